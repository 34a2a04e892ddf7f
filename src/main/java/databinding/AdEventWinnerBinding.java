/*
 * Connects the activity_ad_event_winner views to a winner view model, from which a mission button
 * gets its label, its enabled state and its tap. setViewModel and changes in either tracked
 * LiveData set one shared dirty bit and request a rebind. executeBindings clears that bit under
 * the lock, re-registers both LiveData and rewrites all three properties together.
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
 * Binds layout/activity_ad_event_winner (res/layout/activity_ad_event_winner.xml).
 * The layout's binding expressions did not survive, so the views are found by id; the bottom
 * mission button (no id) shows viewModel.messageText, is enabled by viewModel.claimable and calls
 * viewModel.claimReward().
 */
public class AdEventWinnerBinding extends databinding.ActivityAdEventWinnerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recycler_view, 1);
        // Ids take indexes 1 and 2 of the mapped array and the button without an id takes 3. The
        // size of 4 passed to mapBindings must therefore exceed every index.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 2);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;

    public AdEventWinnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdEventWinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots, matching registrations 0 and 1 below.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so with no view model the button starts out with null text,
        // disabled and without a listener.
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
            setViewModel((kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2 viewModel) {
        // The field is declared in the parent binding; the dirty bit and the rebind make
        // executeBindings read the new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.messageText, slot 1 viewModel.claimable.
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
            // Zeroing under the lock means a change that lands mid-pass sets the bit again and
            // causes another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The mission button's label for the mission's window and state, its state and its tap.
            androidx.lifecycle.LiveData<java.lang.String> messageText = mViewModel != null ? mViewModel.getMessageText() : null;
            // Re-registering slot 0 drops the previous view model's LiveData. Values update only
            // after a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, messageText);
            mboundView3.setText(messageText != null ? messageText.getValue() : null);
            androidx.lifecycle.LiveData<java.lang.Boolean> claimable = mViewModel != null ? mViewModel.getClaimable() : null;
            updateLiveDataRegistration(1, claimable);
            // The button is enabled only for an exact TRUE. A missing LiveData, a null value or
            // FALSE all disable it, so a claimable value that has not loaded yet leaves the button
            // off.
            mboundView3.setEnabled(claimable != null && java.lang.Boolean.TRUE.equals(claimable.getValue()));
            // The lambda reads mViewModel when tapped, and with no view model the listener is
            // removed.
            mboundView3.setOnClickListener(mViewModel == null ? null : v -> mViewModel.claimReward());
        }
    }
}
