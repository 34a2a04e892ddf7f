/*
 * Gives typed access to a screen made of a toolbar and a web view. inflate builds it from
 * activity_special_offer_crew_web without a parent, and callers then use the two public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SpecialOfferCrewWebBinding extends ViewDataBinding {
  // views
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.ValraZoWebView webView;

  /**
   * Both views are stored as received, and the other arguments go unchanged to ViewDataBinding.
   */
  public SpecialOfferCrewWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar,
      kr.co.dralero.valrazo.presentation.view.ValraZoWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
    public static SpecialOfferCrewWebBinding inflate(@NonNull LayoutInflater inflater) {
  
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, bindingComponent);
  }

  @NonNull
    public static SpecialOfferCrewWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
  
    // The root is returned detached, with no parent to resolve its layout parameters.
    return ViewDataBinding.<SpecialOfferCrewWebBinding>inflateInternal(inflater, app.res.LayoutIds.activity_special_offer_crew_web, null, false, component);
  }
}
