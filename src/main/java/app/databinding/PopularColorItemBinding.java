/*
 * Typed binding for the popular color cosmetic item, with no view fields. bind wraps an inflated
 * item_popular_color_cosmetic view, and the subclass implements setColorProduct.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import color.PopularRalvoTia;

/**
 * Abstract binding for item_popular_color_cosmetic. A subclass implements setColorProduct.
 */
public abstract class PopularColorItemBinding extends ViewDataBinding {
  /**
   * There is no getter, so code that needs the current product reads this public field.
   */
  public PopularRalvoTia mColorProduct;

  public PopularColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColorProduct(@Nullable PopularRalvoTia colorProduct);

  @NonNull
  public static PopularColorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopularColorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The one-argument bind forwards DataBindingUtil's default component here.
    return (PopularColorItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_popular_color_cosmetic);
  }
}
