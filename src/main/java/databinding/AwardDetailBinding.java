/*
 * Concrete binding for the award detail screen. The constructor pulls the app bar, toolbar, tab
 * strip and pager out of the root by id, hands them to the parent class, and then marks the
 * binding dirty. Setting either variable stores it, raises the dirty bit, notifies observers and
 * requests a rebind. executeBindings later takes and clears the flags under the object's lock and,
 * if any were set, applies the gradation drawable to the app bar.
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
 * Binds layout/activity_award_detail (res/layout/activity_award_detail.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class AwardDetailBinding extends app.databinding.AwardDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slots 1 to 4 are used,
     * so the constructor asks for an array of 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar, 1);
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 2);
        sViewsWithIds.put(ViewIds.tab_layout, 3);
        sViewsWithIds.put(ViewIds.view_pager, 4);
    }

    /**
     * Any nonzero value means a binding pass is owed. invalidateAll in the constructor replaces
     * the initial value with 1.
     */
    private long mDirtyFlags = -1;

    public AwardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the array by id. The casts in the
        // private constructor assume each id's view has the listed class, and otherwise throw
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AwardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]);
        setRootTag(root);
        // Marking the binding dirty here guarantees that the first executeBindings sets the app
        // bar background, even if no variable is ever set.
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

    /**
     * Only the two ids this layout declares are accepted, and any other id returns false. A value
     * of the wrong type for a matching id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel) variable);
        } else if (BR.gradationDrawable == variableId) {
            setGradationDrawable((android.graphics.drawable.Drawable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Both variables share bit 1, so setting only the view model also re-applies the
            // gradation drawable on the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings rather than running it on the spot, so several
        // setter calls in a row lead to a single pass.
        super.requestRebind();
    }

    @Override
    public void setGradationDrawable(@Nullable android.graphics.drawable.Drawable gradationDrawable) {
        this.mGradationDrawable = gradationDrawable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.gradationDrawable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable inside either variable can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step. A setter that runs afterwards sets a
        // fresh bit, and that bit is picked up by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, a fresh binding holds flags of 1, so the first pass sets the background,
        // and sets it to null when no drawable was supplied.
        if (dirtyFlags != 0) {
            // The award's colour gradation behind the app bar.
            appBar.setBackground(mGradationDrawable);
        }
    }
}
