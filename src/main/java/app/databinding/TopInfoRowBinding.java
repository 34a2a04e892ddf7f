/*
 * Declares one top info row of the product detail: four values, label, title, description and
 * hasAction, and a container for extra content. The inflate overloads fill in the default
 * component and cast the inflated layout_product_detail_top_info_row. The getters return the
 * protected fields; the four setters are abstract, so how the values reach the views is up to a
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class TopInfoRowBinding
        extends ViewDataBinding {
    /**
     * The four values are null until a subclass assigns them; the getters return them as they are.
     */
    protected String label;
    protected String title;
    protected String description;
    /**
     * Boxed, so getHasAction can return null; unboxing that into a boolean throws
     * NullPointerException.
     */
    protected Boolean hasAction;

    /** The row's extra content (GoodsAdditionalInfoFragment adds the sample payback banner here). */
    public final LinearLayout infoContainer;

    public TopInfoRowBinding(Object paramObject, View paramView, int paramInt, LinearLayout infoContainer) {
        super(paramObject, paramView, paramInt);
        this.infoContainer = infoContainer;
    }

    public static TopInfoRowBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Fills in the default component and delegates to the four-argument inflate.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static TopInfoRowBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // A non-null paramViewGroup supplies layout parameters, and paramBoolean true also adds
        // the row to it.
        return (TopInfoRowBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_product_detail_top_info_row, paramViewGroup, paramBoolean, paramObject);
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getHasAction() {
        return hasAction;
    }

    public abstract void setLabel(String paramString);

    public abstract void setTitle(String paramString);

    public abstract void setDescription(String paramString);

    public abstract void setHasAction(Boolean paramBoolean);
}
