/*
 * Declares the binding for a single text row with one text variable, which a subclass applies
 * through setText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class CategoryItemBinding2
        extends ViewDataBinding {
    public final TextView textView;
    /**
     * No getter exists, so the text can be read back only inside this class and its subclasses.
     */
    protected String mText;

    public CategoryItemBinding2(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.textView = paramTextView;
    }

    public static CategoryItemBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_in_my_pouch_category and casts the result; the three-argument form passes the
     * default component.
     */
    public static CategoryItemBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (CategoryItemBinding2) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_in_my_pouch_category, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setText(String paramString);
}
