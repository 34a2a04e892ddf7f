/*
 * Binds a year tab: one text view comes from slot 1, and a year string and a selected flag are
 * held as variables. Either setter sets the shared dirty bit, notifies observers and requests a
 * rebind. The pass writes both the text and the selected state to that same text view, not to the
 * root.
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
 * Binds layout/item_award_year (res/layout/item_award_year.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardYearBinding extends app.databinding.YearItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is slot 1 of a two-slot array; slot 0 holds the root.
        sViewsWithIds.put(ViewIds.year_text_view, 1);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll leaves only bit 1.
     */
    private long mDirtyFlags = -1;

    public ItemAwardYearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAwardYearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only the two ids here are accepted. Any other id returns false and leaves the binding
        // untouched.
        if (BR.yearText == variableId) {
            setYearText((java.lang.String) variable);
        } else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setYearText(@Nullable java.lang.String yearText) {
        this.mYearText = yearText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.yearText);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        // Null is accepted here and treated as false when the view is written.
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
            // Taking a copy and resetting the flag under one lock means a setter that runs
            // mid-pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The year tab shows its year and marks the selected one.
            yearTextView.setText(mYearText);
            // The equals check maps null to false. For example, setSelected(null) leaves the tab
            // unselected instead of failing during unboxing.
            yearTextView.setSelected(Boolean.TRUE.equals(mSelected));
        }
    }
}
