/*
 * Controls the add-category button of the pigment upload section from two variables: a label and
 * an expanded state. The recycler and the button are found by id and handed to
 * ViewPigmentUploadBinding, and only the button is written here. Each setter stores its value,
 * sets the one dirty bit and schedules a rebind. executeBindings then reads and clears that bit
 * before updating the button's text and visibility.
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
 * Binds layout/item_pigment_upload (res/layout/item_pigment_upload.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPigmentUploadBinding extends databinding.ViewPigmentUploadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pigment_upload_recycler, 1);
        // The recycler takes slot 1 and the button slot 2, the order in which the constructor
        // casts them.
        sViewsWithIds.put(ViewIds.add_category_button, 2);
    }

    private long mDirtyFlags = -1;

    public ItemPigmentUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPigmentUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]);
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
        if (BR.isExpanded == variableId) {
            // A Boolean is expected here; a value of another type throws ClassCastException.
            setIsExpanded((java.lang.Boolean) variable);
        } else if (BR.showMoreText == variableId) {
            setShowMoreText((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsExpanded(@Nullable java.lang.Boolean isExpanded) {
        this.mIsExpanded = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    @Override
    public void setShowMoreText(@Nullable java.lang.String showMoreText) {
        this.mShowMoreText = showMoreText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showMoreText);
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
            // Reading and clearing under the lock keeps a bit set by a later setter for the next
            // pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The "more categories" button names what it adds and goes away once the categories are expanded.
            if (mShowMoreText != null) this.addCategoryButton.setText(mShowMoreText);
            // Only an explicit true hides the button; false or a never-set null keeps it visible.
            // GONE also removes the button's space from the layout.
            this.addCategoryButton.setVisibility(Boolean.TRUE.equals(mIsExpanded) ? View.GONE : View.VISIBLE);
        }
    }
}
