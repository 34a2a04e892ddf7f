/*
 * Abstract data binding for one MDPick item with three variables: the MDPick, an ItemClickListener
 * and the item's index. The getters return the protected fields and the setters are abstract for a
 * concrete subclass. The inflate overloads create layout_mdpick_item and use the default component
 * when none is passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.ui.listener.ItemClickListener;
import app.ui.listener.MDPick;

/**
 * layout_mdpick_item: one MD pick goods of the home screen; listener gets the click with index.
 */
public abstract class LayoutMdpickItemBinding extends ViewDataBinding {
    /**
     * All three variables are null until their setters assign them.
     */
    protected MDPick mdPick;
    protected ItemClickListener listener;
    /**
     * A boxed Integer, so null means no index is bound, while 0 is a real position.
     */
    protected Integer index;

    public LayoutMdpickItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static LayoutMdpickItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMdpickItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast needs the binding made for layout_mdpick_item to extend this class; the group
        // only supplies layout parameters unless paramBoolean is true.
        return (LayoutMdpickItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_mdpick_item, paramViewGroup, paramBoolean, paramObject);
    }

    public MDPick getMdPick() {
        return mdPick;
    }

    public ItemClickListener getListener() {
        return listener;
    }

    public Integer getIndex() {
        return index;
    }

    public abstract void setMdPick(MDPick paramMdPick);

    public abstract void setListener(ItemClickListener paramListener);

    public abstract void setIndex(Integer paramIndex);
}
