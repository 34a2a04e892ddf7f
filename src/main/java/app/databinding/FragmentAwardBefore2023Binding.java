/*
 * Concrete binding for fragment_award_before_2023 that finds a NestedScrollView, a TabLayout and a
 * ViewPager2 by id and passes them to AwardBefore2023FragmentBinding. Its one variable, the
 * AwardCategoryViewModel, arrives either through setViewModel or through setVariable with
 * BR.viewModel. Either path stores the model, sets bit 1 of mDirtyFlags, notifies observers and
 * requests a rebind. executeBindings then only clears the flags, so no view changes when the model
 * does.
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
 * Binds layout/fragment_award_before_2023 (res/layout/fragment_award_before_2023.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentAwardBefore2023Binding extends databinding.AwardBefore2023FragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scroll_view, 1);
        sViewsWithIds.put(ViewIds.tab_layout, 2);
        // Slots 1 to 3 hold the scroll view, the tab layout and the pager, and slot 0 holds the
        // root, so mapBindings is asked for 4 entries.
        sViewsWithIds.put(ViewIds.pager, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentAwardBefore2023Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAwardBefore2023Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]);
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
        // Any other id returns false, telling the caller this binding has no such variable. A
        // matching id whose value is of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel viewModel) {
        this.mViewModel = viewModel;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
