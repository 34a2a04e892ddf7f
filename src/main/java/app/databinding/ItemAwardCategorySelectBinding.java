/*
 * Concrete binding for an award category select item that finds its root RelativeLayout and three
 * TextViews by id and passes them to the superclass. Its one variable, an AwardMetaInfoEntity
 * named viewModel, is stored by setViewModel, which sets the single dirty bit, notifies observers
 * and requests a rebind. executeBindings then writes only the entity's name into the name view;
 * the count and label views are not written here.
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
 * Binds layout/item_award_category_select (res/layout/item_award_category_select.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardCategorySelectBinding extends app.databinding.AwardCategorySelectItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // root, name, count and label map to slots 1 to 4, in the order the private constructor
        // passes them on.
        sViewsWithIds.put(ViewIds.root, 1);
        sViewsWithIds.put(ViewIds.name, 2);
        sViewsWithIds.put(ViewIds.count, 3);
        sViewsWithIds.put(ViewIds.label, 4);
    }

    private long mDirtyFlags = -1;

    public ItemAwardCategorySelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, covering indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAwardCategorySelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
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
        if (BR.viewModel == variableId) {
            // A value of another type for BR.viewModel fails this cast; any other id returns
            // false.
            setViewModel((app.award.AwardMetaInfoEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.award.AwardMetaInfoEntity viewModel) {
        // Writes the superclass field read by executeBindings before the dirty bit is set.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Clearing under the lock lets a setViewModel call made during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The header names the award.
            name.setText(viewModel != null ? viewModel.getName() : null);
        }
    }
}
