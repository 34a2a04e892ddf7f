/*
 * Connects the activity_ad_event_content views to an event-detail view model. setViewModel and
 * changes in either tracked LiveData set one shared dirty bit and request a rebind.
 * executeBindings clears the bit under the lock, re-registers both LiveData and rewrites the
 * title, the button label and the button's click listener, so any change redraws all three.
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
 * Binds layout/activity_ad_event_content (res/layout/activity_ad_event_content.xml).
 * The layout's binding expressions did not survive, so the views are found by id; the bottom
 * button (no id) shows viewModel.buttonText and calls viewModel.onApplyClicked().
 */
public class AdEventContentBinding extends app.databinding.AdEventContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to indexes 1 to 3 of the array mapBindings returns, and index 4 is the button
        // without an id. The size of 5 passed to mapBindings must therefore exceed every index
        // used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recycler_view, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.title, 3);
    }

    /**
     * Starts at -1, with every bit set, so a binding is pending from construction; only the 1L bit
     * is set afterwards.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView4;

    public AdEventContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdEventContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots, matching registrations 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views are filled even when no view model is ever set.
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
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.eventDetailData, slot 1 viewModel.buttonText.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives while views are being written
            // sets the bit again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The ad event's title, once its detail has loaded.
            androidx.lifecycle.LiveData<app.event.content.AdEventContent> detail = viewModel != null ? viewModel.getEventDetailData() : null;
            // Registering slot 0 with the current LiveData replaces any earlier one, so after a
            // view model swap only the new one is observed. Updates arrive only once a lifecycle
            // owner is set on the binding.
            updateLiveDataRegistration(0, detail);
            app.event.content.AdEventContent content = detail != null ? detail.getValue() : null;
            // A null view model, a null LiveData or a value not yet loaded all give null text.
            title.setText(content != null ? content.getTitle() : null);
            // The bottom button's label for the event's status, and its tap.
            androidx.lifecycle.LiveData<java.lang.String> buttonText = viewModel != null ? viewModel.getButtonText() : null;
            updateLiveDataRegistration(1, buttonText);
            mboundView4.setText(buttonText != null ? buttonText.getValue() : null);
            // With no view model the listener is removed, so taps do nothing.
            mboundView4.setOnClickListener(viewModel == null ? null : v -> viewModel.onApplyClicked());
        }
    }
}
