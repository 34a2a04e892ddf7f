/*
 * Binds a layout whose root is a LinearLayout holding a CustomToolbarWrapper and a ValraZoWebView,
 * with no variables or expressions. The views are mapped by id and handed to the
 * BaseToolbarActivity superclass. invalidateAll and executeBindings only set and clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

public class ValraZoWebViewBinding extends BaseToolbarActivity {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The toolbar wrapper goes to slot 1 and the web view to slot 2. Slot 0 is the root, and the
   * size 3 in mapBindings must exceed slot 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
    sViewsWithIds.put(ViewIds.webview, 2);
  }
  public final LinearLayout mboundView0;
  /**
   * Starts with every bit set, so the binding reads as pending until a pass runs.
   */
  public long mDirtyFlags = -1L;

  public ValraZoWebViewBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  public ValraZoWebViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 0 is the observed field count. This binding watches nothing.
    super(bindingComponent, view, 0
        , (CustomToolbarWrapper) bindings[1]
        , (ValraZoWebView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties the binding to the root view so DataBindingUtil.getBinding can return it.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id reports success, but the value is not stored.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only clears the flags and hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
