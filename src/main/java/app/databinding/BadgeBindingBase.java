/*
 * Declares a binding for a label-with-icon component that keeps two variables, the icon drawable
 * and the label text, in protected fields. A subclass fills those fields through the abstract
 * setters. The getters return the fields directly, so they report null until a subclass has
 * assigned them. Instances come from the inflate overloads or from bind on an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for component_maintitle_l_48 (a label with an icon); BadgeBinding declares the views and
 * implements the setters.
 */
public abstract class BadgeBindingBase extends ViewDataBinding {
  /**
   * Unlike labelText this field carries no annotation, but it too starts null until a subclass
   * assigns it.
   */
  protected android.graphics.drawable.Drawable iconDrawable;

  @Nullable
  protected CharSequence labelText;

  public BadgeBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public android.graphics.drawable.Drawable getIconDrawable() {
      return iconDrawable;
  }

  public CharSequence getLabelText() {
      return labelText;
  }

  public abstract void setIconDrawable(android.graphics.drawable.Drawable iconDrawable);

  public abstract void setLabelText(@Nullable CharSequence labelText);

  @NonNull
  public static BadgeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the only overload that takes a component, and the other two inflate overloads both
   * route through it. The result of inflateInternal is cast to this type.
   */
  @NonNull
  public static BadgeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (BadgeBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.component_maintitle_l_48, root, attachToRoot, component);
  }

  @NonNull
  public static BadgeBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always uses the default component; no bind overload takes another one.
   */
  @NonNull
  public static BadgeBindingBase bind(@NonNull View view) {
    return (BadgeBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.component_maintitle_l_48);
  }
}
