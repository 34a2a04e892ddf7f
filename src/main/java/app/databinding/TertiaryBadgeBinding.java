/*
 * Holds the one text view of the tertiary squared badge and inflates the badge layout. The
 * three-argument inflate passes DataBindingUtil's default component to the four-argument one,
 * which inflates the badge layout and casts the result to this type.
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
 * Binding of item_goods_badge_squared_tertiary: a squared sale badge in the tertiary colour (ComponentLabel_Squared_Tertiary), one label of the goods badge rows (presentation.util.SaleBadgeViews).
 */
public abstract class TertiaryBadgeBinding extends ViewDataBinding {
    /**
     * Final and set once by the subclass constructor; code writes the badge label through this
     * view.
     */
    public final TextView badgeText;

    public TertiaryBadgeBinding(Object paramObject, View paramView, int paramInt, TextView paramBadgeText) {
        super(paramObject, paramView, paramInt);
        this.badgeText = paramBadgeText;
    }

    public static TertiaryBadgeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Fills in the default component so callers need not supply one.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TertiaryBadgeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // A non-null paramViewGroup gives the badge its layout parameters, and paramBoolean true
        // also adds the badge to that group.
        return (TertiaryBadgeBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_goods_badge_squared_tertiary, paramViewGroup, paramBoolean, paramObject);
    }
}
