/*
 * Holds the toolbar and web view of activity_makeup_giveaway and inflates that layout without a
 * parent, using the default binding component unless one is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Abstract binding for activity_makeup_giveaway: the toolbar and the web view of the make-up
 * giveaway page (MakeupGiveawayActivity).
 */
public abstract class ActivityMakeupGiveawayBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbar;

  @NonNull
  public final ValraZoWebView webview;

  /**
   * Stores the views found in the inflated layout; the superclass receives the component, the root
   * and the local-field count.
   */
  public ActivityMakeupGiveawayBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbar, ValraZoWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityMakeupGiveawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component and delegates.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMakeupGiveawayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root null and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<ActivityMakeupGiveawayBinding>inflateInternal(inflater, LayoutIds.activity_makeup_giveaway, null, false, component);
  }
}
