/*
 * Binding for the large rounded badge item. It holds one TextView for the label and no bound
 * variables, so the caller sets text on badgeText. It differs from the medium badge binding only
 * in the layout id it inflates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of item_goods_badge_rounded_large: a large rounded sale badge (ComponentLabel_Rounded_Large style, accent tint), one label of the goods badge rows (presentation.util.SaleBadgeViews).
 */
public abstract class RoundedLargeBadgeBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the mapped view; it is final, so it cannot be swapped
     * after inflation.
     */
    public final TextView badgeText;

    public RoundedLargeBadgeBinding(Object paramObject, View paramView, int paramInt, TextView paramBadgeText) {
        super(paramObject, paramView, paramInt);
        this.badgeText = paramBadgeText;
    }

    /**
     * Default-component overload; root and attachToRoot follow LayoutInflater's usual rules.
     */
    public static RoundedLargeBadgeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static RoundedLargeBadgeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast succeeds only if the binding built for item_goods_badge_rounded_large extends
        // this class.
        return (RoundedLargeBadgeBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_goods_badge_rounded_large, paramViewGroup, paramBoolean, paramObject);
    }
}
