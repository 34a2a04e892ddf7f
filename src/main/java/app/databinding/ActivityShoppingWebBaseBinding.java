/*
 * Holds the shopping web base layout's Compose host, progress bar, web view and toolbar wrapper,
 * and inflates that layout. Unlike the authentication web binding, the web view field here is
 * typed as the custom ValraZoWebView class. inflate passes the default binding component to
 * inflateWith, which inflates without a parent and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

public abstract class ActivityShoppingWebBaseBinding extends androidx.databinding.ViewDataBinding {
  public final ComposeView composeView;

  public final ProgressBar progressBar;

  public final ValraZoWebView webView;

  public final CustomToolbarWrapper toolbar;

  public ActivityShoppingWebBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, ProgressBar progressBar, ValraZoWebView webView,
      CustomToolbarWrapper toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  public static ActivityShoppingWebBaseBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShoppingWebBaseBinding inflateWith(LayoutInflater inflater, Object obj) {
    // Because the root comes back unattached, an activity using this must pass the root to
    // setContentView itself.
    return (ActivityShoppingWebBaseBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_shopping_web_base, null, false, obj);
  }
}
