/*
 * Concrete data binding for the pouch screen. mapBindings fills a five-slot array from the root:
 * slot 1 holds the toolbar wrapper, found by id, and slots 2–4 hold the three views kept below.
 * Each of the five setters stores its Boolean in the superclass field, sets the single dirty bit,
 * notifies observers and asks for a rebind. executeBindings then takes and clears the flags under
 * the lock, and turns three of the values into VISIBLE or GONE. The switch and tooltip values are
 * stored and notified, but no view in this class reads them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/activity_in_my_pouch (res/layout/activity_in_my_pouch.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class InMyPouchBinding extends app.databinding.ActivityTorroVexBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the toolbar wrapper's slot in the bindings array that the private
        // constructor casts.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;
    // Intro, content (the pouch's products), loading indicator.
    private final View mboundView2;
    private final View mboundView3;
    private final View mboundView4;

    public InMyPouchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bindings array size: the private constructor reads indexes 1 to 4 and does
        // not read index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InMyPouchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable fields are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]);
        this.mboundView2 = (View) bindings[2];
        this.mboundView3 = (View) bindings[3];
        this.mboundView4 = (View) bindings[4];
        // The root is tagged with this binding before the first rebind is requested, and
        // invalidateAll schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: there is only one flag bit, so every invalidation sets it
            // to 1.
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
        // An unknown id returns false, so callers can tell the variable is not in this layout. A
        // non-Boolean value throws ClassCastException at the cast, while null passes through.
        if (BR.isSwitchOn == variableId) {
            setIsSwitchOn((java.lang.Boolean) variable);
        } else if (BR.isTooltipVisible == variableId) {
            setIsTooltipVisible((java.lang.Boolean) variable);
        } else if (BR.isLoadingVisible == variableId) {
            setIsLoadingVisible((java.lang.Boolean) variable);
        } else if (BR.isIntroVisible == variableId) {
            setIsIntroVisible((java.lang.Boolean) variable);
        } else if (BR.isContentVisible == variableId) {
            setIsContentVisible((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsSwitchOn(@Nullable java.lang.Boolean isSwitchOn) {
        this.mIsSwitchOn = isSwitchOn;
        synchronized (this) {
            // All five setters share bit 1, so executeBindings cannot tell which one changed and
            // reapplies all three visibilities.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isSwitchOn);
        // requestRebind schedules a pass rather than running it, so several setter calls in a row
        // lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setIsTooltipVisible(@Nullable java.lang.Boolean isTooltipVisible) {
        this.mIsTooltipVisible = isTooltipVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isTooltipVisible);
        super.requestRebind();
    }

    @Override
    public void setIsLoadingVisible(@Nullable java.lang.Boolean isLoadingVisible) {
        this.mIsLoadingVisible = isLoadingVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLoadingVisible);
        super.requestRebind();
    }

    @Override
    public void setIsIntroVisible(@Nullable java.lang.Boolean isIntroVisible) {
        this.mIsIntroVisible = isIntroVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isIntroVisible);
        super.requestRebind();
    }

    @Override
    public void setIsContentVisible(@Nullable java.lang.Boolean isContentVisible) {
        this.mIsContentVisible = isContentVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isContentVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs meanwhile re-sets the
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Boolean.TRUE.equals treats null as false. For example, mIsIntroVisible equal to null
            // or FALSE gives GONE, and only TRUE gives VISIBLE.
            mboundView2.setVisibility(Boolean.TRUE.equals(mIsIntroVisible) ? View.VISIBLE : View.GONE);
            mboundView3.setVisibility(Boolean.TRUE.equals(mIsContentVisible) ? View.VISIBLE : View.GONE);
            mboundView4.setVisibility(Boolean.TRUE.equals(mIsLoadingVisible) ? View.VISIBLE : View.GONE);
        }
    }
}
