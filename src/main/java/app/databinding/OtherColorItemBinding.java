/*
 * Holds the badge text view and the colour product of one other-colour item. A subclass implements
 * setColorProduct. The two bind methods attach the binding to a view inflated from
 * item_other_color_product.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import color.OtherColorProduct;

/**
 * Abstract binding for item_other_color_product. A subclass implements setColorProduct.
 */
public abstract class OtherColorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeText;

  /**
   * The field is public and not final, so it can be read or written without going through
   * setColorProduct.
   */
  public OtherColorProduct mColorProduct;

  public OtherColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
  }

  public abstract void setColorProduct(@Nullable OtherColorProduct colorProduct);

  @NonNull
  public static OtherColorItemBinding bind(@NonNull View view) {
    // The default binding component is used here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtherColorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // component is passed through unchanged and may be null, as the annotation allows.
    return (OtherColorItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_other_color_product);
  }
}
