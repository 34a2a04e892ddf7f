/*
 * Abstract data binding for a sub-product choice row with three variables: a name, a selected flag
 * and a click listener. The getters return the protected fields and the setters are abstract, so a
 * concrete subclass decides how the values reach the views. The inflate overloads create
 * item_sub_product_select; the single-argument form inflates with no parent and the default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class ItemSubProductBinding
        extends ViewDataBinding {
    /**
     * All three variables are null until set. selected is a Boolean, so null differs from false.
     */
    protected String name;
    protected Boolean selected;
    protected OnClickListener clickListener;

    public ItemSubProductBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ItemSubProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSubProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The layout inflated is item_sub_product_select; with paramBoolean false the group only
        // supplies layout parameters.
        return (ItemSubProductBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_sub_product_select, paramViewGroup, paramBoolean, paramObject);
    }

    public static ItemSubProductBinding inflate(LayoutInflater paramLayoutInflater) {
        // Detached: with no parent, the row has no layout parameters until it is added.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public String getName() {
        return name;
    }

    public Boolean getSelected() {
        return selected;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setName(String param);

    public abstract void setSelected(Boolean param);

    public abstract void setClickListener(OnClickListener param);
}
