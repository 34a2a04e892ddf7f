/*
 * Binds a review toolbar whose only bound value, isVisible, shows or hides the back button.
 * setIsVisible stores the value, sets bit 0x1 and asks for a rebind. executeBindings turns the
 * value into VISIBLE or GONE whenever that bit or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ReviewToolbarBinding extends ReviewToolbarBindingBase{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the back button is found by id, in slot 2. Slot 1, the title TextView, and slot 0,
        // the toolbar, are found by layout tag, which gives three slots.
        sViewsWithIds.put(app.res.ViewIds.actionbar_review_back, 2);
    }
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ReviewToolbarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ReviewToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.actionbarReviewBack.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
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
        if (kr.co.dralero.valrazo.BR.isVisible == variableId) {
            // The value arrives as a boxed Boolean and is unboxed into the boolean setter.
            setIsVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        this.isVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.isVisible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int isVisibleViewVISIBLEViewGONE = 0;
        boolean isVisible = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                isVisible = this.isVisible;
            // 0x3 is isVisible (0x1) plus the full refresh (0x2). On the first pass only 0x2 is
            // set, so the button takes whatever isVisible holds at that point.
            if((dirtyFlags & 0x3L) != 0) {
                // flags 0x4/0x8 record which branch of the visibility expression applies
                if(isVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

                // read isVisible ? View.VISIBLE : View.GONE
                isVisibleViewVISIBLEViewGONE = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // After setIsVisible(true), dirtyFlags is 0x1, so this test passes and the back button is
        // set to VISIBLE; after setIsVisible(false) it is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionbarReviewBack.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): null
        flag 2 (0x4L): isVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): isVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
