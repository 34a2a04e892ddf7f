/*
 * Shows a title and an amount in the two text views of a benefit header row. setVariable routes
 * the title and amount ids to their setters, and each setter stores its value in the parent's
 * field, raises the one dirty bit, notifies listeners of that property and schedules a rebind.
 * executeBindings then reads and clears the bit under the lock and writes both views together, so
 * a change to either value redraws both.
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
 * Binds layout/item_goods_maximum_benefit (res/layout/item_goods_maximum_benefit.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemGoodsMaximumBenefitBinding extends app.databinding.GoodsMaximumBenefitCouponHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    /**
     * Both text views come by position from the array mapBindings returns; sViewsWithIds is empty
     * here, so neither is looked up by id.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemGoodsMaximumBenefitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGoodsMaximumBenefitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tag is reset to null once the view has been located.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.amount == variableId) {
            // The amount must arrive as a non-null Integer, because setAmount takes an int and the
            // cast value is unboxed.
            setAmount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized (this) {
            // Every setter in this class raises this same bit, so one bit stands for all of the
            // row's state.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setAmount(int amount) {
        this.mAmount = amount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.amount);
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
            // Reading and clearing under one lock means a setter that runs after the clear raises
            // the bit again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The header names the benefit and its amount in won.
            mboundView1.setText(mTitle);
            // The amount fills the format_price string resource as an int argument; a null title,
            // set just above, leaves the first view empty.
            mboundView2.setText(mboundView2.getResources().getString(app.res.StringRes.format_price,
                mAmount));
        }
    }
}
