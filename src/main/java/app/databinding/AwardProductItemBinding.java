/*
 * Declares the binding for a product card row. It holds the card's image, its brand and product
 * name text views and the compare check box. It also holds four nullable variables, the product
 * and three Boolean flags, which a concrete subclass applies to those views. Callers get an
 * instance from an inflate overload, or bind a view that is already inflated, and then push data
 * through the abstract setters. Each getter only reads back its m-field, so it reports a value
 * only after a subclass has stored one there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.product4.ProductCardEntity;
import app.res.LayoutIds;
import java.lang.Boolean;

/**
 * Abstract binding for item_product_common. A product card (award product list, product card lists).
 */
public abstract class AwardProductItemBinding extends ViewDataBinding {
  /**
   * Each view reference is set once by the constructor and never reassigned, so a binding always
   * points at the views it was built with.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView productName;

  @NonNull
  public final CheckBox cbCompareCheck;

  /**
   * The product and the boxed Boolean flags below may all stay null until set, and null is a
   * separate state from false for code that reads them through the getters.
   */
  @Nullable
  public ProductCardEntity mProduct;

  @Nullable
  public Boolean mIsSelected;

  @Nullable
  public Boolean mShowBadge;

  @Nullable
  public Boolean mSelectable;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its tracking of
   * observable variables. A subclass must pass the four views in this exact order.
   */
  public AwardProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView productImage, TextView brandName, TextView productName, CheckBox cbCompareCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.brandName = brandName;
    this.productName = productName;
    this.cbCompareCheck = cbCompareCheck;
  }

  public abstract void setProduct(@Nullable ProductCardEntity product);

  @Nullable
  public ProductCardEntity getProduct() {
    return mProduct;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setShowBadge(@Nullable Boolean showBadge);

  public abstract void setSelectable(@Nullable Boolean selectable);

  @Nullable
  public Boolean getSelectable() {
    return mSelectable;
  }

  @Nullable
  public Boolean getShowBadge() {
    return mShowBadge;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated root is added to root,
   * so root must then be non-null.
   */
  @NonNull
  public static AwardProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AwardProductItemBinding>inflateInternal(inflater, LayoutIds.item_product_common, root, attachToRoot, component);
  }

  @NonNull
  public static AwardProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any parent. For a list row, the overload that takes the RecyclerView as root with
   * attachToRoot false keeps them.
   */
  @NonNull
  public static AwardProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AwardProductItemBinding>inflateInternal(inflater, LayoutIds.item_product_common, null, false, component);
  }

  @NonNull
  public static AwardProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_product_common. The cast assumes the binding the
   * library maps to that layout is this type.
   */
  @NonNull
  public static AwardProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AwardProductItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_product_common);
  }
}
