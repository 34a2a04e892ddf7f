/*
 * Declares the product search row binding, which exposes the product name view and holds a
 * PigmentProductEntity that subclasses store through setProduct.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.syrorex.PigmentProductEntity;

/**
 * One row of the pigment review product search (item_pigment_product_search,
 * PigmentProductSearchAdapter); the adapter writes the highlighted product name itself.
 */
public abstract class ItemPigmentProductSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvProductName;

  @Bindable
  protected PigmentProductEntity mProduct;

  protected ItemPigmentProductSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProductName = tvProductName;
  }

  public abstract void setProduct(@Nullable PigmentProductEntity product);

  @Nullable
  public PigmentProductEntity getProduct() {
    return mProduct;
  }
}
