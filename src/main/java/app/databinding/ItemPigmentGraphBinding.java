/*
 * Binds a ResultSkinTone to a graph row, writing its name and percentage into two text views. The
 * progress bar is found by id and handed to PigmentItemBinding, but it is not written here.
 * setSkinTone stores the tone, marks the dirty bit and schedules a rebind, and executeBindings
 * reads and clears that bit before writing the texts.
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
 * Binds layout/item_pigment_graph (res/layout/item_pigment_graph.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPigmentGraphBinding extends app.databinding.PigmentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.progress_bar, 1);
        sViewsWithIds.put(ViewIds.percent_text, 2);
        sViewsWithIds.put(ViewIds.name_text, 3);
    }

    private long mDirtyFlags = -1;

    public ItemPigmentGraphBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 4 holds the root in slot 0, then the progress bar, percent text and name
        // text in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPigmentGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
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
        if (BR.skinTone == variableId) {
            // A value of another type under this id throws ClassCastException.
            setSkinTone((color.ResultSkinTone) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSkinTone(@Nullable color.ResultSkinTone skinTone) {
        this.mSkinTone = skinTone;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.skinTone);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flag in one locked step means a setter that runs after this
        // point keeps its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The graph row shows the tone's name and share; the adapter colours the bar and labels.
            this.nameText.setText(mSkinTone != null ? mSkinTone.getName() : null);
            // The value is joined to a percent sign by string concatenation, so an integer 42
            // reads 42%. A null tone clears both texts.
            this.percentText.setText(mSkinTone != null ? mSkinTone.getValuePercent() + "%" : null);
        }
    }
}
