/*
 * Shows a point total in the header row and attaches the row's click listener. setTotal and
 * setClickListener each store their value, set the shared dirty bit and schedule a rebind.
 * executeBindings then formats the total through a string resource and puts the listener on the
 * root view, so a click anywhere on the row reaches it.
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
 * Binds layout/item_pigment_history_header (res/layout/item_pigment_history_header.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings shows the total points (in points, under the header's title) and sets the row's click listener.
 */
public class ItemPigmentHistoryHeaderBinding extends app.databinding.PigmentHistoryHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_total_point takes slot 1 of a two-slot array; slot 0 is the root.
        sViewsWithIds.put(ViewIds.tv_total_point, 1);
    }

    private long mDirtyFlags = -1;

    public ItemPigmentHistoryHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPigmentHistoryHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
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
        if (BR.total == variableId) {
            // A value of another type under these ids throws ClassCastException.
            setTotal((java.lang.Integer) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTotal(@Nullable java.lang.Integer total) {
        this.mTotal = total;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being checked, so each pass rewrites both the text and the
        // listener.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null total empties the text. Otherwise the number's decimal string is the format
        // argument, so 1500 is passed as "1500" into point_amount_P.
        this.tvTotalPoint.setText(mTotal == null ? "" : getRoot().getResources().getString(app.res.StringRes.point_amount_P, String.valueOf(mTotal)));
        // This is set on every pass, so a null listener removes the previous one from the row.
        this.getRoot().setOnClickListener(mClickListener);
    }
}
