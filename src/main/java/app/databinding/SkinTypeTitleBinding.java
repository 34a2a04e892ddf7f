/*
 * Abstract binding for the header row of the skin-type ingredient list. It stores a title string,
 * returns it through getTitle and leaves setTitle to a subclass. Its inflate overloads load
 * item_skin_type_ingredient_header; the shorter ones supply the default component, and the
 * one-argument form also uses no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class SkinTypeTitleBinding
        extends ViewDataBinding {
    protected String title;

    public SkinTypeTitleBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static SkinTypeTitleBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SkinTypeTitleBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Uses item_skin_type_ingredient_header, not the row layout that SkinTypeIngredientBinding
        // inflates.
        return (SkinTypeTitleBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_skin_type_ingredient_header, paramViewGroup, paramBoolean, paramObject);
    }

    public static SkinTypeTitleBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public String getTitle() {
        // Returns null until a subclass's setTitle has stored a value.
        return title;
    }

    public abstract void setTitle(String param);
}
