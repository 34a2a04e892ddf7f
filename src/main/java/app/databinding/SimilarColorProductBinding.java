/*
 * Abstract binding for the item_similar_color_product layout that exposes its product image, brand
 * name and price views, plus one colorProduct variable whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import color.SimilarColorProduct;
import app.res.LayoutIds;

public abstract class SimilarColorProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView priceText;

  /**
   * Backing field for the colorProduct variable; nothing in this class assigns it.
   */
  public SimilarColorProduct mColorProduct;

  public SimilarColorProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, TextView brandName, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.brandName = brandName;
    this.priceText = priceText;
  }

  public abstract void setColorProduct(@Nullable SimilarColorProduct colorProduct);

  @NonNull
  public static SimilarColorProductBinding bind(@NonNull View view) {
    // The default component is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimilarColorProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_similar_color_product, rather than inflating one,
    // and casts the result to this type.
    return (SimilarColorProductBinding) ViewDataBinding.bind(component, view, LayoutIds.item_similar_color_product);
  }
}
