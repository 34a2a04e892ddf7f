/*
 * Concrete binding for the subscribed-editor screen that maps six views by id and accepts one
 * variable, the editor list, stored in the parent's items field. setList, or setVariable with
 * BR.list, sets the dirty flag, notifies listeners and schedules executeBindings. That pass hands
 * the list to the recycler view and swaps the recycler and the empty-state layout by visibility.
 * The first pass after construction runs the same code with whatever items holds at that point.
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
import kr.co.dralero.valrazo.presentation.util.RecyclerViewUtilsKt;

/**
 * Binds layout/activity_subscribing_editor (res/layout/activity_subscribing_editor.xml).
 * The layout's binding expressions did not survive, so the views are found by id; the list goes to
 * the editor list through replaceMyPageItems (the binding adapter of util/RecyclerViewUtils), and an
 * empty list shows the empty state (root_layout) in its place.
 */
public class SubscribingEditorBinding2 extends app.databinding.SubscribingEditorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 match the casts in the private constructor; the array from mapBindings has
        // 7 entries.
        sViewsWithIds.put(ViewIds.root_layout, 1);
        sViewsWithIds.put(ViewIds.title_text, 2);
        sViewsWithIds.put(ViewIds.description_text, 3);
        sViewsWithIds.put(ViewIds.submit_button, 4);
        sViewsWithIds.put(ViewIds.recycler_view, 5);
        sViewsWithIds.put(ViewIds.toolbar, 6);
    }

    private long mDirtyFlags = -1;

    public SubscribingEditorBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SubscribingEditorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[6]);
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
        if (BR.list == variableId) {
            // Raw List cast: any List is accepted, and a value that is not a List throws
            // ClassCastException here.
            setList((java.util.List) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setList(@Nullable java.util.List list) {
        // The list is stored by reference, and the views do not change until executeBindings runs.
        this.items = list;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding learn that list changed before the scheduled rebind runs.
        notifyPropertyChanged(BR.list);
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
            mDirtyFlags = 0;
        }
        // Bit 1 is set by both invalidateAll and setList, so either one refreshes the list and the
        // visibility.
        if ((dirtyFlags & 1L) != 0) {
            // Runs before the visibility swap, even when items is null.
            RecyclerViewUtilsKt.replaceMyPageItems(this.recyclerView, items);
            // a loaded list with no editor shows the empty state in its place
            boolean empty = items != null && items.isEmpty();
            // The two views always get opposite visibilities, so exactly one of them is shown
            // after each pass.
            this.rootLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
