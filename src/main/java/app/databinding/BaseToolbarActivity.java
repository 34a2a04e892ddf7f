/*
 * Declares the binding for a screen that holds a toolbar wrapper and a web view, both fixed at
 * construction. It has no data variables and offers only inflation without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Abstract binding for activity_event_pigment_review (concrete: ValraZoWebViewBinding): a toolbar
 * above the web view of the event pigment-review page (EventSyroRexActivity).
 */
public abstract class BaseToolbarActivity extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbar;

  @NonNull
  public final ValraZoWebView webview;

  public BaseToolbarActivity(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbar, ValraZoWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * Uses the default component and forwards to the two-argument inflate.
   */
  @NonNull
  public static BaseToolbarActivity inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root is meant to be handed to the
   * activity as its content view. No bind overload exists for a view that is already inflated.
   */
  @NonNull
  public static BaseToolbarActivity inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseToolbarActivity>inflateInternal(inflater, LayoutIds.activity_event_pigment_review, null, false, component);
  }
}
