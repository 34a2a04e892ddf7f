/*
 * Abstract data-binding base for one category tab: it holds the tab's name and selected state as
 * protected fields, which a concrete subclass fills through the abstract setters. Its static
 * inflate methods create that subclass through the library's inflateInternal, keyed on the tab
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of item_event_category_tab: one category tab (name, selected) of the event lists.
 */
public abstract class CategoryListBinding
        extends ViewDataBinding {
    protected java.lang.String mName;
    /**
     * Boxed Boolean, so until setSelected runs the value is null, which is distinct from false.
     */
    protected java.lang.Boolean mSelected;

    public CategoryListBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static CategoryListBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Passes the library's default component, so callers without a component share the
        // four-argument path.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryListBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if the binding registered for this layout id is a subclass of this
        // class.
        return (CategoryListBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_event_category_tab, paramViewGroup, paramBoolean, paramObject);
    }

    public java.lang.String getName() {
        return mName;
    }

    public java.lang.Boolean getSelected() {
        return mSelected;
    }

    public abstract void setName(java.lang.String paramString);

    public abstract void setSelected(java.lang.Boolean paramBoolean);
}
