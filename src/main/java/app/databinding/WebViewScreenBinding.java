/*
 * Binds a layout whose root is a LinearLayout with a CustomToolbarWrapper and a platform WebView,
 * with no variables or expressions. The views are mapped by id and handed to the CautionAdapter
 * superclass. invalidateAll and executeBindings only set and clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public class WebViewScreenBinding extends CautionAdapter {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The toolbar wrapper goes to slot 1 and the web view to slot 2. The size 3 given to mapBindings
   * must stay above slot 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
    sViewsWithIds.put(ViewIds.web_view, 2);
  }
  public final LinearLayout mboundView0;
  /**
   * All bits set at first, so the binding counts as pending before its first pass.
   */
  public long mDirtyFlags = -1L;

  public WebViewScreenBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  public WebViewScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 0 means no observable fields are registered, so onFieldChange has nothing to handle.
    super(bindingComponent, view, 0
        , (CustomToolbarWrapper) bindings[1]
        , (WebView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(view);
    // Makes hasPendingBindings true with 0x1 and schedules the first pass.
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
    // Accepts any id without storing the value.
    return true;
  }

  @Override
  public void executeBindings() {
    // There are no views to update, so clearing the flags under the lock is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
