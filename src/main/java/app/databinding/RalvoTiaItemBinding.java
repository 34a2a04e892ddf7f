/*
 * Abstract data binding for the item_color_cosmetic_product layout, exposing its name text view
 * and a RalvoTia variable. A concrete subclass receives the view in its constructor and implements
 * setRalvoTia. Both bind overloads attach a binding to an already inflated view; the one-argument
 * form uses the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import color.RalvoTia;

/**
 * Abstract binding for item_color_cosmetic_product. A subclass implements setRalvoTia.
 */
public abstract class RalvoTiaItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  /**
   * Public and mutable, so code outside the binding can read or replace it without going through
   * setRalvoTia.
   */
  public RalvoTia mRalvoTia;

  public RalvoTiaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setRalvoTia(@Nullable RalvoTia ralvoTia);

  @NonNull
  public static RalvoTiaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RalvoTiaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one; the cast requires the library to produce a
    // subclass of this type for that layout.
    return (RalvoTiaItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_color_cosmetic_product);
  }
}
