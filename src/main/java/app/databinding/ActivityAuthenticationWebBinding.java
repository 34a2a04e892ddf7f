/*
 * Holds the two views of the authentication web screen layout, a toolbar wrapper and a web view,
 * and inflates that layout through the data binding base class. The static inflate entry point
 * resolves the default binding component and delegates to inflateWith, which does the actual
 * inflation and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * This binding holds a plain android.webkit.WebView rather than ValraZoWebView. Both fields are
 * final.
 */
public abstract class ActivityAuthenticationWebBinding extends
    androidx.databinding.ViewDataBinding {
  public final CustomToolbarWrapper toolbar;

  public final WebView webView;

  public ActivityAuthenticationWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomToolbarWrapper toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as its default, which is null unless
   * one was registered.
   */
  public static ActivityAuthenticationWebBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAuthenticationWebBinding inflateWith(LayoutInflater inflater, Object obj) {
    // Inflates with no parent and attachToRoot false, so the root is detached and gets no layout
    // params from a parent; the caller must attach it, for example with setContentView.
    return (ActivityAuthenticationWebBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_authentication_web, null, false, obj);
  }
}
