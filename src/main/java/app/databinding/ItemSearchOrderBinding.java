/*
 * Binds one sort-order option on a search screen: the order button found by id shows the order's
 * name and its selected state. setOrder and setSelected store their values, share one dirty bit
 * and request a rebind. executeBindings applies both values whenever that bit or a full
 * invalidation is pending. The superclass holds the button as a plain View, and it is treated as a
 * TextView only when its text is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_search_order (res/layout/item_search_order.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSearchOrderBinding extends databinding.ItemOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // order_button fills slot 1, the only view the superclass constructor takes.
        sViewsWithIds.put(ViewIds.order_button, 1);
    }

    private long mDirtyFlags = -1;

    public ItemSearchOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSearchOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.order == variableId) {
            // Both setters set the same bit, so a change to either one rewrites both the text and
            // the selected state.
            setOrder((app.entrance.Order) variable);
        } else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOrder(@Nullable app.entrance.Order order) {
        this.mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any nonzero snapshot redraws, including the 1L left by the constructor's invalidateAll;
        // a null order sets the text to null, which a TextView shows as empty.
        if (dirtyFlags != 0) {
            // The order button names its order and is selected for the current one.
            ((android.widget.TextView) orderButton).setText(mOrder != null ? mOrder.getName() : null);
            // Boolean.TRUE.equals treats both false and null as not selected, so a null mSelected
            // deselects the button without any unboxing.
            orderButton.setSelected(Boolean.TRUE.equals(mSelected));
        }
    }
}
