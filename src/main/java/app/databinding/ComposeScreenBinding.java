/*
 * Binds a layout whose root is a FrameLayout holding two ComposeViews and a FragmentContainerView,
 * with no variables or expressions to evaluate. The views are located through sViewsWithIds and
 * handed to the base class by slot. invalidateAll and executeBindings only set and clear
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.ViewIds;

public class ComposeScreenBinding extends ComposeScreenBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids start at
   * 1. The size 4 passed to mapBindings must stay above the largest slot, which is 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.compose_view_top_bar, 1);
    sViewsWithIds.put(ViewIds.fragment_container_view, 2);
    sViewsWithIds.put(ViewIds.compose_view, 3);
  }
  public final FrameLayout mboundView0;
  /**
   * Starts with every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll narrows this to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ComposeScreenBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  public ComposeScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots go in the base constructor's parameter order, not slot order: 3, then 1, then 2. The 0
    // is the count of observed local fields, since nothing here is observed.
    super(bindingComponent, view, 0
        , (ComposeView) bindings[3]
        , (ComposeView) bindings[1]
        , (FragmentContainerView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view, so DataBindingUtil.getBinding can find it from the view.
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
    // Reports success for any id and stores nothing.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // With no expressions to apply, a pass only marks the binding clean, so hasPendingBindings
      // returns false afterwards.
      mDirtyFlags = 0;
    }
  }
}
