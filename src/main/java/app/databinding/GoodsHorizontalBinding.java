/*
 * Abstract binding for the horizontal goods row layout item_goods_horizontal. It exposes seventeen
 * view fields (two FlexboxLayouts, an ImageView, twelve TextViews, a MaterialButton and a plain
 * View) and two bindable variables, soldOut and item. The subclass implements the setters and the
 * binding expressions, and the getters here only return the stored values. The two inflate
 * overloads differ only in whether the caller supplies the binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import app.ui.listener.SaleGoods;

/**
 * Abstract binding of item_goods_horizontal (concrete class: PromotionGoodsBinding): one sale-goods row with
 * its image, brand and goods name, price/discount/sample texts, badge rows and the sold-out cover. Variables:
 * item (SaleGoods) and soldOut.
 */
public abstract class GoodsHorizontalBinding extends ViewDataBinding {
    /**
     * Two separate flex rows, one for labels and one for properties.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLabels;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxProperties;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView ratePer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceLabel;

    @NonNull
    public final TextView tvSalePrice;

    @NonNull
    public final TextView tvSalePriceLabel;

    @NonNull
    public final TextView tvSalePriceOwn;

    @NonNull
    public final TextView tvSampleLabel;

    @NonNull
    public final TextView tvSampleScore;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvSamplePriceOwn;

    @NonNull
    public final com.google.android.material.button.MaterialButton tvSoldout;

    @NonNull
    public final View vSoldout;

    @Bindable
    protected Boolean mSoldOut;

    @Bindable
    protected SaleGoods mItem;

    /**
     * Each view arrives already found by the subclass. Parameter order must match what the
     * subclass passes, because most of them share the TextView type and a swap would still
     * compile.
     */
    protected GoodsHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout flexboxLabels, com.google.android.flexbox.FlexboxLayout flexboxProperties, ImageView imageView, TextView name, TextView ratePer, TextView title, TextView tvPrice, TextView tvPriceLabel, TextView tvSalePrice, TextView tvSalePriceLabel, TextView tvSalePriceOwn, TextView tvSampleLabel, TextView tvSampleScore, TextView tvScore, TextView tvSamplePriceOwn, com.google.android.material.button.MaterialButton tvSoldout, View vSoldout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flexboxLabels = flexboxLabels;
        this.flexboxProperties = flexboxProperties;
        this.imageView = imageView;
        this.name = name;
        this.ratePer = ratePer;
        this.title = title;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvSalePrice = tvSalePrice;
        this.tvSalePriceLabel = tvSalePriceLabel;
        this.tvSalePriceOwn = tvSalePriceOwn;
        this.tvSampleLabel = tvSampleLabel;
        this.tvSampleScore = tvSampleScore;
        this.tvScore = tvScore;
        this.tvSamplePriceOwn = tvSamplePriceOwn;
        this.tvSoldout = tvSoldout;
        this.vSoldout = vSoldout;
    }

    public abstract void setSoldOut(@Nullable Boolean soldOut);

    @Nullable
    public Boolean getSoldOut() {
        return mSoldOut;
    }

    public abstract void setItem(@Nullable SaleGoods item);

    @Nullable
    public SaleGoods getItem() {
        return mItem;
    }

    @NonNull
    public static GoodsHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic call infers the binding type, so no cast is written. The component may be
        // null, as annotated.
        return ViewDataBinding.<GoodsHorizontalBinding>inflateInternal(inflater, LayoutIds.item_goods_horizontal, root, attachToRoot, component);
    }
}
