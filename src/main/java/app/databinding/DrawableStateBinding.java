/*
 * Carries two public Drawable fields for left and right icons, with no view references, setters or
 * inflate methods. Both fields stay null until assigned.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class DrawableStateBinding extends androidx.databinding.ViewDataBinding {
  public Drawable mLeftIcon;

  public Drawable mRightIcon;

  public DrawableStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
