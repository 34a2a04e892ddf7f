/*
 * Holds the single text view of one bullet row and inflates that row. The short inflate adds
 * DataBindingUtil's default component and calls the long one, which inflates item_material_bullet
 * and casts the binding. setText is left to a subclass.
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
 * Binding of item_material_bullet: the bullet row of the functional-material lists (ingredient, functionality and caution lines), one text.
 */
public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView tvText;
    /**
     * Public and not final; it is null until assigned, and there is no getter, so callers read it
     * directly.
     */
    public String mText;

    public TextItemBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.tvText = paramTextView;
    }

    public static TextItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Fills in the default component and delegates to the four-argument inflate.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TextItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // A non-null paramViewGroup supplies layout parameters, and paramBoolean true also adds
        // the row to it.
        return (TextItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_material_bullet, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setText(String text);
}
