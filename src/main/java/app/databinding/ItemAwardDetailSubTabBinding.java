/*
 * Binds an award detail sub-tab: the header view, recycler view and top button are taken from
 * slots 1 to 3 of the mapped array and passed to the parent in that order. Three variables are
 * held for other code: a view model, header data and a listener. Each setter stores its value,
 * sets the one shared dirty bit, announces the property change and asks for a rebind.
 * executeBindings then only clears the bit, because nothing here writes to a view.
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
 * Binds layout/item_award_detail_sub_tab (res/layout/item_award_detail_sub_tab.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardDetailSubTabBinding extends databinding.FragmentAwardDetailSubTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_view, 1);
        sViewsWithIds.put(ViewIds.recycler_view, 2);
        // Each number is a slot in the bindings array. The size 4 given to mapBindings is the
        // highest slot plus one, so that slot 0 stays free for the root.
        sViewsWithIds.put(ViewIds.top_button, 3);
    }

    /**
     * All bits are set at first so the binding reads as pending; the constructor's invalidateAll
     * reduces this to bit 1.
     */
    private long mDirtyFlags = -1;

    public ItemAwardDetailSubTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAwardDetailSubTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]);
        setRootTag(root);
        // This runs only after the parent holds its views, so the first scheduled pass sees a
        // fully built binding.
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
        // A matching id casts the value to the declared type, applies it and returns true. A value
        // of the wrong type throws ClassCastException instead of being skipped. An unknown id
        // returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel) variable);
        } else if (BR.awardHeader == variableId) {
            setAwardHeader((kr.co.dralero.valrazo.presentation.award.model.AwardHeader) variable);
        } else if (BR.listener == variableId) {
            setListener((kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // All three setters OR in the same bit, so a change to any one marks the whole binding
            // dirty. Two changes made before the next frame still give one pass.
            mDirtyFlags |= 1L;
        }
        // Observers of this binding hear about the new value before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAwardHeader(@Nullable kr.co.dralero.valrazo.presentation.award.model.AwardHeader awardHeader) {
        this.mAwardHeader = awardHeader;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.awardHeader);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is reset under the same lock the setters use. A setter that runs after this
            // point sets the bit again and gets a later pass of its own.
            mDirtyFlags = 0;
        }
    }
}
