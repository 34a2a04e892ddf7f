/*
 * Abstract binding for the goods description footer layout item_goods_extend_footer_image. It
 * exposes a single TextView used as the collapse button, and inflates through ViewDataBinding with
 * either the default or a given binding component.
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
 * Footer under the expanded goods description, with the button that folds it again
 * (item_goods_extend_footer_image).
 */
public abstract class GoodsCollapseBinding
        extends ViewDataBinding {
    /**
     * Set once by the constructor; nothing in this class attaches a click handler to it.
     */
    public final TextView collapseButton;

    public GoodsCollapseBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.collapseButton = paramTextView;
    }

    public static GoodsCollapseBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Delegates to the four-argument overload with the library's default component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsCollapseBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (GoodsCollapseBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_goods_extend_footer_image, paramViewGroup, paramBoolean, paramObject);
    }
}
