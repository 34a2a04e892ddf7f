/*
 * Holds the single text view of the squared accent badge layout and inflates that layout through
 * the data-binding runtime. Both inflate overloads end in inflateInternal with
 * item_goods_badge_squared_accent; the three-argument form fills in DataBindingUtil's default
 * component.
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
 * Binding of item_goods_badge_squared_accent: a squared sale badge in the accent colour (ComponentLabel_Squared_Accent), one label of the goods badge rows (presentation.util.SaleBadgeViews).
 */
public abstract class AccentBadgeBinding extends ViewDataBinding {
    /**
     * The only view this binding exposes: the label the badge shows.
     */
    public final TextView badgeText;

    public AccentBadgeBinding(Object paramObject, View paramView, int paramInt, TextView paramBadgeText) {
        super(paramObject, paramView, paramInt);
        this.badgeText = paramBadgeText;
    }

    /**
     * paramBoolean is attachToRoot: when true, the inflated view is added to paramViewGroup.
     */
    public static AccentBadgeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AccentBadgeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (AccentBadgeBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_goods_badge_squared_accent, paramViewGroup, paramBoolean, paramObject);
    }
}
