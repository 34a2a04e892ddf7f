/*
 * Binds the completion screen of an event application: a Compose view, a root ConstraintLayout,
 * the event RecyclerView, a toolbar and an included premium banner layout. Four variables come in
 * through setVariable or their setters, and each setter stores its value, sets the one dirty bit,
 * notifies observers and requests a rebind. executeBindings then copies and clears that bit under
 * the lock and applies the two visibility flags, after which the included banner binding runs its
 * own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to
 * the included binding, so the two stay in step.
 */
package databinding;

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
 * Binds layout/activity_event_apply_complete (res/layout/activity_event_apply_complete.xml).
 * The layout's binding expressions did not survive, so the views are found by id; executeBindings
 * applies the two flags whose views the screen's code names (visibleB: the event list, visibleC: the
 * premium banner). visibleA and onClick are kept for the code that reads them (no view is known).
 */
public class EventApplyCompleteBinding extends app.databinding.EventApplyCompleteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six entries, one for each slot in the bindings array. The include sits directly under
        // the root at index 0 and fills slot 4 with the item_event_premium_da binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"item_event_premium_da"}, new int[] {4}, new int[] {LayoutIds.item_event_premium_da});
        // Ids take slots 1, 2, 3 and 5, and slot 4 is skipped because the included layout occupies
        // it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.compose_view, 1);
        sViewsWithIds.put(ViewIds.root_layout, 2);
        sViewsWithIds.put(ViewIds.recycler_view, 3);
        sViewsWithIds.put(ViewIds.toolbar, 5);
    }

    private long mDirtyFlags = -1;

    public EventApplyCompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover the root at slot 0 plus the five views and the include that follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EventApplyCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (app.databinding.EventPremiumDaBinding) bindings[4]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[5]);
        // Registers the included binding as a child of this one, so its views take part in this
        // binding's rebind cycle.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child as well makes a full refresh redraw the banner too, not only this
        // layout.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report true, even when this binding's flag
        // is clear.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the four known ids and false for any other. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else if (BR.visibleA == variableId) {
            setVisibleA((java.lang.Boolean) variable);
        } else if (BR.visibleB == variableId) {
            setVisibleB((java.lang.Boolean) variable);
        } else if (BR.visibleC == variableId) {
            setVisibleC((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized (this) {
            // All four setters share the single bit 1, so any one change re-runs the whole block
            // in executeBindings.
            mDirtyFlags |= 1L;
        }
        // Tells any registered property-change callbacks that this variable changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public void setVisibleA(@Nullable java.lang.Boolean visibleA) {
        this.isVisibleA = visibleA;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.visibleA);
        super.requestRebind();
    }

    @Override
    public void setVisibleB(@Nullable java.lang.Boolean visibleB) {
        this.isVisibleB = visibleB;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.visibleB);
        super.requestRebind();
    }

    @Override
    public void setVisibleC(@Nullable java.lang.Boolean visibleC) {
        this.isVisibleC = visibleC;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.visibleC);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner also reaches the included binding, so LiveData observed there follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding sets the
            // bit again, and its change is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            // The screen sets visibleB to whether the user has events (the list in recycler_view)
            // and visibleC to whether a premium banner was served (the included banner). A flag
            // that was never set (null) leaves its view as it is.
            if (isVisibleB != null) {
                // The Boolean is unboxed: true gives VISIBLE and false gives GONE, so a hidden
                // list takes up no space in the layout.
                recyclerView.setVisibility(isVisibleB ? View.VISIBLE : View.GONE);
            }
            if (isVisibleC != null) {
                // Acts on the root view of the included banner layout, not on any view inside it.
                contentBinding.getRoot().setVisibility(isVisibleC ? View.VISIBLE : View.GONE);
            }
        }
        // Runs after the flags are applied, so the child's own pending bindings are flushed in the
        // same frame.
        executeBindingsOn(contentBinding);
    }
}
