/*
 * Binds a present-box layout whose visible parts follow one Boolean variable, selected. The root
 * and three views without ids are found through layout tags in slots 0 to 3, and three more views
 * come from ids in slots 4 to 6. setSelected stores the value, raises bit 0x1 and requests a
 * rebind, while invalidateAll raises bit 0x2. executeBindings reacts to either bit by showing the
 * button and primary animation when not selected and the secondary animation when selected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.dralero.valrazo.BR;
import app.res.ViewIds;
import ui.adapter.ViewBindingAdapters;

public class PresentBoxBinding extends EventCompleteBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 4 because slots 0 to 3 go to the root, the button and the two
        // animations.
        sViewsWithIds.put(ViewIds.ll_present_box_container, 4);
        sViewsWithIds.put(ViewIds.tv_title, 5);
        sViewsWithIds.put(ViewIds.tv_content, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public PresentBoxBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PresentBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order is not slot order: the button is slot 3 and the two
        // animations are slots 1 and 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These three views are written by executeBindings, and their layout tags are cleared once
        // mapped.
        this.button.setTag(null);
        this.primaryAnimation.setTag(null);
        this.secondaryAnimation.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2 so the first pass evaluates the visibility
        // expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.selected is accepted, and any other id returns false.
        if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so each call to setSelected triggers a visibility
            // update on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock before evaluation, so a concurrent setSelected
        // marks a fresh rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        boolean unReadSelected = false;
        boolean selectedSafeUnbox = false;

        // Example: selected true gives selectedSafeUnbox true and unReadSelected false, so only
        // the secondary animation is visible. Selected null or false gives the reverse, showing
        // the button and primary animation.
        if ((dirtyFlags & 0x3L) != 0) {


            //         is androidx.databinding.ViewDataBinding.safeUnbox(selected)
            selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(selected)
            unReadSelected = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(selected));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button and the primary animation always get the same flag, and the secondary
            // animation always gets its opposite.
            ViewBindingAdapters.setVisible(this.button, unReadSelected);
            ViewBindingAdapters.setVisible(this.primaryAnimation, unReadSelected);
            ViewBindingAdapters.setVisible(this.secondaryAnimation, selectedSafeUnbox);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/
}
