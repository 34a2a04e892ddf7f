/*
 * Exposes the goods item layout: two flexbox containers for tags and badges, an image, ten text
 * views, a cart button and a divider, plus one SaleGoods variable. setGoods is abstract and there
 * is no getter, so the current item is read back through the public mGoods field. inflate forwards
 * the caller's parent and attach flag, with the default binding component, to inflateWith.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.ui.listener.SaleGoods;

public abstract class ItemGoodsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * When the binding is reused for another item, this field keeps the previous goods until
   * setGoods or a direct write replaces it.
   */
  public SaleGoods mGoods;

  /**
   * FlexboxLayout wraps its children onto new lines as the width runs out.
   */
  public final FlexboxLayout flexTags;

  public final FlexboxLayout flexBadges;

  public final ImageView imageView;

  public final TextView textName;

  public final TextView textBrand;

  public final TextView textPrice;

  public final TextView textDiscount;

  public final TextView textRating;

  public final TextView textReview;

  public final TextView textSales;

  public final TextView textTag;

  public final TextView textBadge;

  public final TextView textCount;

  public final MaterialButton buttonCart;

  public final View divider;

  /**
   * Many parameters share the TextView type, so a swapped argument compiles yet binds the wrong
   * view; keep the order in step with the caller.
   */
  public ItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexTags, FlexboxLayout flexBadges, ImageView imageView, TextView textName,
      TextView textBrand, TextView textPrice, TextView textDiscount, TextView textRating,
      TextView textReview, TextView textSales, TextView textTag, TextView textBadge,
      TextView textCount, MaterialButton buttonCart, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexTags = flexTags;
    this.flexBadges = flexBadges;
    this.imageView = imageView;
    this.textName = textName;
    this.textBrand = textBrand;
    this.textPrice = textPrice;
    this.textDiscount = textDiscount;
    this.textRating = textRating;
    this.textReview = textReview;
    this.textSales = textSales;
    this.textTag = textTag;
    this.textBadge = textBadge;
    this.textCount = textCount;
    this.buttonCart = buttonCart;
    this.divider = divider;
  }

  public abstract void setGoods(SaleGoods goods);

  public static ItemGoodsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsBinding inflateWith(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object obj) {
    // For list items, pass attachToRoot false, since a RecyclerView attaches item views itself.
    return (ItemGoodsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_goods, root, attachToRoot, obj);
  }
}
