/*
 * Typed binding for the award layout C product row, with the same shape as the layout B binding
 * but a different layout id. Inflate overloads build item_award_detail_c under a parent or
 * detached. bind wraps an existing view. Each shorter overload supplies DataBindingUtil's default
 * component. The AwardProductEntity variable is written by the subclass's setAwardProduct and read
 * back through getAwardProduct.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.award.AwardProductEntity;
import app.res.LayoutIds;

/**
 * Abstract binding for item_award_detail_c. Product row of award layout C.
 */
public abstract class ProductCBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView productName;

  /**
   * Nullable public field returned unchanged by getAwardProduct. It stays null until something
   * stores a product.
   */
  @Nullable
  public AwardProductEntity mAwardProduct;

  /**
   * The two TextViews, brandName and productName, are matched by argument position only, so their
   * order here must match the caller's order.
   */
  public ProductCBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView productImage, TextView brandName, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.brandName = brandName;
    this.productName = productName;
  }

  public abstract void setAwardProduct(@Nullable AwardProductEntity awardProduct);

  @Nullable
  public AwardProductEntity getAwardProduct() {
    return mAwardProduct;
  }

  @NonNull
  public static ProductCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductCBinding>inflateInternal(inflater, LayoutIds.item_award_detail_c, root, attachToRoot, component);
  }

  @NonNull
  public static ProductCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductCBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and attach false produce a standalone tree that the caller must add to a parent
    // itself.
    return ViewDataBinding.<ProductCBinding>inflateInternal(inflater, LayoutIds.item_award_detail_c, null, false, component);
  }

  @NonNull
  public static ProductCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductCBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from item_award_detail_c for this cast to
    // succeed.
    return (ProductCBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_detail_c);
  }
}
