/*
 * Holds the single text view of the caution list's header row and inflates that row. The short
 * inflate adds DataBindingUtil's default component and calls the long one, which inflates
 * item_material_bullet_header and casts the binding. setText is left to a subclass.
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
 * Binding of item_material_bullet_header: the header row of the functional-material caution list, one text.
 */
public abstract class TitleItemBinding extends ViewDataBinding {
    public final TextView tvTitle;
    /**
     * Public and not final; it is null until assigned, and there is no getter.
     */
    public String mText;

    public TitleItemBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.tvTitle = paramTextView;
    }

    public static TitleItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Fills in the default component and delegates to the four-argument inflate.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TitleItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // A non-null paramViewGroup supplies layout parameters, and paramBoolean true also adds
        // the header to it.
        return (TitleItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_material_bullet_header, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setText(String text);
}
