/*
 * Binds a note row: dot indicators built from progress and maxProgress, a label text and an
 * optional hint. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings takes the bits and updates only the views whose inputs changed. Bits: 0x1
 * progress, 0x2 maxProgress, 0x4 label, 0x8 hint, 0x10 full invalidation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IndexConstants;
import ui.adapter.ViewBindingAdapters;

public class ProductNoteBinding extends ProductNoteBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are looked up by id. All four slots come from binding tags.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ProductNoteBinding(DataBindingComponent bindingComponent, View view) {
    // The size 4 covers the root at slot 0 plus three tagged views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  public ProductNoteBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 0 means no observable fields are watched. Changes arrive only through the four setters.
    super(bindingComponent, view, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.indicatorLayout.setTag(null);
    this.hintText.setTag(null);
    this.labelText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      // 0x10 is in every mask below (0x18, 0x13, 0x14), so the first pass sets all views.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Progress and maxProgress are unboxed. A null value throws NullPointerException, and a
    // non-Integer throws ClassCastException.
    if (IndexConstants.progress == variableId) {
      setProgress(((Integer) variable).intValue());
    } else if (IndexConstants.maxProgress == variableId) {
      setMaxProgress(((Integer) variable).intValue());
    } else if (IndexConstants.label == variableId) {
      setLabel(((String) variable));
    } else if (IndexConstants.hint == variableId) {
      setHint(((String) variable));
    } else {
      return false;
    }
    return true;
  }

  /**
   * Null is allowed here and hides the hint view in the next pass.
   */
  @Override
  public void setHint(String hint) {
    this.mHint = hint;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(IndexConstants.hint);
    super.requestRebind();
  }
  @Override
  public void setProgress(int progress) {
    // Progress and maxProgress share one output, the dot indicator, so a change to either rebuilds
    // the dots.
    this.mProgress = progress;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(IndexConstants.progress);
    super.requestRebind();
  }
  @Override
  public void setMaxProgress(int maxProgress) {
    this.mMaxProgress = maxProgress;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(IndexConstants.maxProgress);
    super.requestRebind();
  }
  @Override
  public void setLabel(String label) {
    this.mLabel = label;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(IndexConstants.label);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The copy and reset happen under one lock, so setter calls made during this pass leave bits
    // for the next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read once, so all views in this pass see the same values.
    int progress = mProgress;
    int maxProgress = mMaxProgress;
    String label = mLabel;
    String hint = mHint;
    // Stays 0 (View.VISIBLE) unless the hint block runs, and it is only applied under the same
    // 0x18 mask.
    int hintVisibility = 0;

    if ((dirtyFlags & 0x18L) != 0) {
      // Only null hides the hint. An empty string keeps the view visible with no text. Example:
      // setHint(null) gives visibility 8, setHint("x") gives 0.
      boolean hintNull = (hint) == (null);
      if ((dirtyFlags & 0x18L) != 0) {
        dirtyFlags |= hintNull ? 0x40L : 0x20L;
      }
      // the hint is hidden (View.GONE) when there is none
      hintVisibility = hintNull ? 8 : 0;
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // Receives both values together, so the adapter always draws with a matching pair. Example:
      // setMaxProgress(5) alone sets 0x2, which is in 0x13, so the dots are redrawn with the
      // current progress.
      ViewBindingAdapters.setupIndicatorDots(this.indicatorLayout, progress, maxProgress);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.hintText, hint);
      this.hintText.setVisibility(hintVisibility);
    }
    // 0x14 is label or full invalidation. A hint or progress change leaves the label text alone.
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, label);
    }
  }
}
