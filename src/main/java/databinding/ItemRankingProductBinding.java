/*
 * Abstract data binding for one ranked product card. It exposes the image, name and price views,
 * and stores the product and price values that the concrete subclass's setters receive. The price
 * is held as its own variable next to the product. The inflate overloads create
 * item_ranking_product, with or without a parent, and bind wraps a view already made from that
 * layout. Every overload lacking a component uses DataBindingUtil's default.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import java.lang.Integer;
import ranking3.RankingProductDetail;

/**
 * Abstract binding for item_ranking_product. One ranked product of the makeup collection.
 */
public abstract class ItemRankingProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView priceText;

  /**
   * Null until a product is assigned; getProduct returns this field unchanged.
   */
  @Nullable
  public RankingProductDetail mProduct;

  /**
   * A boxed Integer: null means no price has been set, which is not the same as a price of 0.
   */
  @Nullable
  public Integer mPrice;

  public ItemRankingProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView productImage, TextView productName, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productName = productName;
    this.priceText = priceText;
  }

  public abstract void setProduct(@Nullable RankingProductDetail product);

  @Nullable
  public RankingProductDetail getProduct() {
    return mProduct;
  }

  public abstract void setPrice(@Nullable Integer price);

  @Nullable
  public Integer getPrice() {
    return mPrice;
  }

  @NonNull
  public static ItemRankingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemRankingProductBinding>inflateInternal(inflater, LayoutIds.item_ranking_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankingProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<ItemRankingProductBinding>inflateInternal(inflater, LayoutIds.item_ranking_product, null, false, component);
  }

  @NonNull
  public static ItemRankingProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankingProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_ranking_product.
    return (ItemRankingProductBinding) ViewDataBinding.bind(component, view, LayoutIds.item_ranking_product);
  }
}
