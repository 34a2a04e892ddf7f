/*
 * Binds the makeup collection screen: a refresh layout and scroll view around a Compose header and
 * body, an event button, a scroll-to-top button, and two included section layouts whose own
 * bindings become child bindings. The parent forwards invalidation, pending checks and the
 * lifecycle owner to both children, and runs their bindings inside its own pass, so one rebind of
 * the screen refreshes the sections too. The viewModel setter only stores the value and marks the
 * binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/fragment_makeup_collection (res/layout/fragment_makeup_collection.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 * The sections are included in the scroll container tagged binding_9 (index 9 of the bindings).
 */
public class FragmentMakeupCollectionBinding extends databinding.MakeupCollectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The two includes are listed by layout name, then the binding slots 4 and 5 their
        // bindings go into, then their layout ids, all in the same order.
        sIncludes.setIncludes(9, new String[] {"layout_makeup_ranking", "layout_makeup_shopping"}, new int[] {4, 5}, new int[] {LayoutIds.layout_makeup_ranking, LayoutIds.layout_makeup_shopping});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.refresh_layout, 1);
        sViewsWithIds.put(ViewIds.scroll_view, 2);
        sViewsWithIds.put(ViewIds.compose_header, 3);
        // Slots 4 and 5 are taken by the included sections, so the ids here skip from 3 to 6.
        sViewsWithIds.put(ViewIds.compose_body, 6);
        sViewsWithIds.put(ViewIds.event_button, 7);
        sViewsWithIds.put(ViewIds.scroll_top_button, 8);
    }

    private long mDirtyFlags = -1;

    public FragmentMakeupCollectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMakeupCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (databinding.LayoutMakeupRankingBinding) bindings[4]
            , (databinding.LayoutMakeupShoppingBinding) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (kr.co.dralero.valrazo.presentation.event.view.ScrollTopButton) bindings[8]);
        // Making this binding the container routes a section's rebind requests through this
        // parent.
        setContainedBinding(this.rankingSection);
        setContainedBinding(this.shoppingSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated with the parent, so one invalidateAll marks the whole screen
        // dirty.
        rankingSection.invalidateAll();
        shoppingSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either section still has unapplied changes, even if
        // the parent's own bit is clear.
        if (rankingSection.hasPendingBindings()) {
            return true;
        }
        if (shoppingSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both sections get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        rankingSection.setLifecycleOwner(lifecycleOwner);
        shoppingSection.setLifecycleOwner(lifecycleOwner);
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
        // Runs each section's pending bindings now, after the parent's flags are cleared, so the
        // sections are up to date when this pass returns.
        executeBindingsOn(rankingSection);
        executeBindingsOn(shoppingSection);
    }
}
