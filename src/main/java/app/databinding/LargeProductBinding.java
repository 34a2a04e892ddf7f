/*
 * Holds the image, brand and product-name views of the large first product row of award layout A,
 * together with the award product they show. Subclasses implement setAwardProduct and are the only
 * writers of mAwardProduct, which getAwardProduct returns as is. All four inflate overloads
 * resolve to ViewDataBinding.inflateInternal, and both bind overloads to ViewDataBinding.bind.
 * Each uses the item_award_detail_a_large layout id and, when no component is passed,
 * DataBindingUtil's default component.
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
 * Abstract binding for item_award_detail_a_large. First product row of award layout A.
 */
public abstract class LargeProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView productName;

  /**
   * Stays null until a subclass's setAwardProduct stores a value, because no code in this class
   * assigns it.
   */
  @Nullable
  public AwardProductEntity mAwardProduct;

  public LargeProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView productImage, TextView brandName, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.brandName = brandName;
    this.productName = productName;
  }

  /**
   * Abstract here, so getAwardProduct returns only what the concrete subclass leaves in
   * mAwardProduct.
   */
  public abstract void setAwardProduct(@Nullable AwardProductEntity awardProduct);

  @Nullable
  public AwardProductEntity getAwardProduct() {
    return mAwardProduct;
  }

  @NonNull
  public static LargeProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root only supplies layout parameters unless attachToRoot is true, in which case the
    // row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LargeProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LargeProductBinding>inflateInternal(inflater, LayoutIds.item_award_detail_a_large, root, attachToRoot, component);
  }

  @NonNull
  public static LargeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LargeProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view still has to
    // be added to a container.
    return ViewDataBinding.<LargeProductBinding>inflateInternal(inflater, LayoutIds.item_award_detail_a_large, null, false, component);
  }

  @NonNull
  public static LargeProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LargeProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The cast assumes the
    // view came from item_award_detail_a_large.
    return (LargeProductBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_detail_a_large);
  }
}
