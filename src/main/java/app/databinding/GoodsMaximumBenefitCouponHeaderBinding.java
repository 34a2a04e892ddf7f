/*
 * Abstract binding for the item_goods_maximum_benefit layout, with no view fields and two
 * variables: a nullable String title and an int amount. The subclass implements the setters, and
 * the getters return what was last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding for item_goods_maximum_benefit: a header row of the maximum benefit (its title and
 * amount: the coupons' total, the usable point), above its sub rows.
 */
public abstract class GoodsMaximumBenefitCouponHeaderBinding extends ViewDataBinding {

    @Nullable
    protected String mTitle;

    /**
     * A primitive int, so it reads 0 before setAmount is called and cannot be null, unlike mTitle.
     */
    protected int mAmount;

    protected GoodsMaximumBenefitCouponHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setAmount(int amount);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public int getAmount() {
        return mAmount;
    }

    @NonNull
    public static GoodsMaximumBenefitCouponHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component only; no overload accepts one.
        return ViewDataBinding.<GoodsMaximumBenefitCouponHeaderBinding>inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
