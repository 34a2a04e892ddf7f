/*
 * Concrete binding for the pigment history activity. A toolbar, the history list and a
 * scroll-to-top button come from slots 1 to 3, and a TextView found through its binding tag comes
 * from slot 4. The setters for the two variables, the empty-state flag and the write click
 * listener, store the value, mark the dirty bit and request a rebind. executeBindings then shows
 * either the history list or the text view, never both, and attaches the click listener to the
 * text view.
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
 * Binds layout/activity_pigment_history (res/layout/activity_pigment_history.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class PigmentHistoryBinding extends app.databinding.ActivityPigmentHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.history_list, 2);
        // Slot 4 has no entry here because mboundView4 is found by its binding tag rather than by
        // an id.
        sViewsWithIds.put(ViewIds.btn_scroll_to_top, 3);
    }

    private long mDirtyFlags = -1;
    /**
     * The field is private, so only executeBindings changes this view's visibility and listener.
     */
    private final android.widget.TextView mboundView4;

    public PigmentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PigmentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clearing the tag removes the marker used to find this view once it has been mapped.
        this.mboundView4.setTag(null);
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
        // Each recognised id casts its value to the setter's type; any other id returns false.
        if (BR.isEmptyState == variableId) {
            setIsEmptyState((java.lang.Boolean) variable);
        } else if (BR.writeClickListener == variableId) {
            setWriteClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsEmptyState(@Nullable java.lang.Boolean isEmptyState) {
        // Both setters set the same bit 1, so either change recomputes both visibilities and the
        // listener.
        this.mIsEmptyState = isEmptyState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isEmptyState);
        super.requestRebind();
    }

    @Override
    public void setWriteClickListener(@Nullable android.view.View.OnClickListener writeClickListener) {
        this.mWriteClickListener = writeClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.writeClickListener);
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
            // A setter that runs after this reset marks the binding dirty again and schedules
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // With no history the list gives way to the write button.
            this.historyList.setVisibility(Boolean.TRUE.equals(mIsEmptyState) ? View.GONE : View.VISIBLE);
            // Boolean.TRUE.equals treats null as false, so an unset flag shows the list and hides
            // this view; for example, mIsEmptyState null gives historyList VISIBLE and mboundView4
            // GONE.
            mboundView4.setVisibility(Boolean.TRUE.equals(mIsEmptyState) ? View.VISIBLE : View.GONE);
            // Passing null removes the listener, so taps on the view then do nothing.
            mboundView4.setOnClickListener(mWriteClickListener);
        }
    }
}
