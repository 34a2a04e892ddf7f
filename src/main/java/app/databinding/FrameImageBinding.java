/*
 * Shows two drawables in a frame. The leading drawable becomes the image view's drawable, and the
 * trailing drawable becomes the frame layout's background. Each setter stores its drawable, sets
 * its own dirty bit (0x1 for leading, 0x2 for trailing) and requests a rebind. invalidateAll sets
 * 0x4, which both checks in executeBindings include.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IndexConstants;

public class FrameImageBinding extends DrawableStateBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ImageView imageView;
  /**
   * Begins at -1, so a pass is pending until the constructor's invalidateAll sets it to 0x4.
   */
  public long dirtyFlags = -1L;

  public FrameImageBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: index 0 for the frame root and index 1 for the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FrameImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4l;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An unknown id returns false without touching any drawable or flag.
    if (IndexConstants.T1 == variableId) {
      setLeadingDrawable((Drawable) variable);
    } else if (IndexConstants.y == variableId) {
      setTrailingDrawable((Drawable) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setTrailingDrawable(@Nullable Drawable trailingDrawable) {
    this.mRightIcon = trailingDrawable;
    synchronized (this) {
      dirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(IndexConstants.y);
    super.requestRebind();
  }

  public void setLeadingDrawable(@Nullable Drawable leadingDrawable) {
    this.mLeftIcon = leadingDrawable;
    synchronized (this) {
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(IndexConstants.T1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The local copy shadows the field. The field itself is zeroed under the lock, so bits set
    // during the pass wait for the next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Drawable leftIconValue = this.mLeftIcon;
    Drawable rightIconValue = this.mRightIcon;
    // Mask 0x6 is the trailing bit 0x2 plus 0x4, so setting only the leading drawable (0x1) leaves
    // the background untouched.
    if ((dirtyFlags & 0x6l) != 0) {
      ViewBindingAdapter.setBackground(this.frameLayout, rightIconValue);
    }
    // Mask 0x5 pairs the leading bit with invalidation; a null drawable is passed through as it
    // is.
    if ((dirtyFlags & 0x5l) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.imageView, leftIconValue);
    }
  }
}
