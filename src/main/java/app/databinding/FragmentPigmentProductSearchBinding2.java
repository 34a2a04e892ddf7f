/*
 * Implements the product search binding: six views found by id go to the base class, and a
 * progress bar and a selected-product label found by their tags are kept here. Each of the five
 * setters stores its value, sets the one dirty bit and requests a rebind. executeBindings then
 * shows the clear and cancel buttons while the search is activated, the progress bar while
 * loading, and the selected product's name.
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
 * Binds layout/fragment_pigment_product_search (res/layout/fragment_pigment_product_search.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentPigmentProductSearchBinding2 extends app.databinding.FragmentPigmentProductSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids take slots 1 to 6; slots 7 and 8 come from the layout's binding tags and slot 0 is the
     * root, so nine slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_layout, 1);
        sViewsWithIds.put(ViewIds.edit_text_search, 2);
        sViewsWithIds.put(ViewIds.search_clear_text_button, 3);
        sViewsWithIds.put(ViewIds.search_clear_focus_button, 4);
        sViewsWithIds.put(ViewIds.product_recycler_view, 5);
        sViewsWithIds.put(ViewIds.btn_scroll_to_top, 6);
    }

    /**
     * A single bit stands for every variable; any setter reruns the whole pass.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ProgressBar mboundView7;
    private final android.widget.TextView mboundView8;

    public FragmentPigmentProductSearchBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPigmentProductSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[6]);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        // The tag that let mapBindings find this view is no longer needed once the field holds it,
        // so it is cleared.
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets visibilities and text even if no variable
        // is ever set; with all variables null, the clear buttons and progress bar start GONE.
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
        // A wrong value type fails with ClassCastException; null is accepted by each setter.
        if (BR.progress == variableId) {
            setProgress((java.lang.Boolean) variable);
        } else if (BR.searchEmptyResult == variableId) {
            setSearchEmptyResult((java.lang.Boolean) variable);
        } else if (BR.activated == variableId) {
            setActivated((java.lang.Boolean) variable);
        } else if (BR.selectedProduct == variableId) {
            setSelectedProduct((app.syrorex.PigmentProductEntity) variable);
        } else if (BR.isButtonEnabled == variableId) {
            setIsButtonEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProgress(@Nullable java.lang.Boolean progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property callbacks for progress; the views update only later, when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public void setSearchEmptyResult(@Nullable java.lang.Boolean searchEmptyResult) {
        this.mSearchEmptyResult = searchEmptyResult;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.searchEmptyResult);
        super.requestRebind();
    }

    @Override
    public void setActivated(@Nullable java.lang.Boolean activated) {
        this.mActivated = activated;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.activated);
        super.requestRebind();
    }

    @Override
    public void setSelectedProduct(@Nullable app.syrorex.PigmentProductEntity selectedProduct) {
        this.mSelectedProduct = selectedProduct;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectedProduct);
        super.requestRebind();
    }

    @Override
    public void setIsButtonEnabled(@Nullable java.lang.Boolean isButtonEnabled) {
        this.mIsButtonEnabled = isButtonEnabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isButtonEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock lets a setter called during the pass leave its own
        // bit for a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // While searching: the clear and cancel buttons; the loading indicator; the product chosen last.
            this.searchClearTextButton.setVisibility(Boolean.TRUE.equals(mActivated) ? View.VISIBLE : View.GONE);
            this.searchClearFocusButton.setVisibility(Boolean.TRUE.equals(mActivated) ? View.VISIBLE : View.GONE);
            // The progress bar is GONE unless progress is exactly TRUE; null and FALSE both hide
            // it.
            mboundView7.setVisibility(Boolean.TRUE.equals(mProgress) ? View.VISIBLE : View.GONE);
            // With no product chosen, the label text is cleared rather than left showing a
            // previous name.
            mboundView8.setText(mSelectedProduct != null ? mSelectedProduct.getProductName() : null);
        }
    }
}
