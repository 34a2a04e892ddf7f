/*
 * Abstract binding for an icon beside a text. It holds the two views and the icon, icon resource
 * and title variables, and subclasses implement the setters.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView textView;

  /**
   * The icon can come as a Drawable or as a resource id in mIconResId. The two are separate
   * variables, each with its own setter.
   */
  public Drawable mIcon;

  public int mIconResId;

  /**
   * CharSequence rather than String, so styled text can be bound as-is.
   */
  public CharSequence mTitle;

  public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView = textView;
  }

  public abstract void setIcon(Drawable icon);

  public abstract void setIconResId(int iconResId);

  public abstract void setTitle(CharSequence title);
}
