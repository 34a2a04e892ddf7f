/*
 * Concrete binding for activity_ad_survey_complete that maps the two buttons and the toolbar by
 * id. It shows the view model's formatted submission date in a TextView that has no id.
 * setViewModel and changes in that date's LiveData set one dirty bit and request a rebind.
 * executeBindings clears the bit under the lock, re-registers the LiveData in slot 0 and sets the
 * text.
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
 * Binds layout/activity_ad_survey_complete (res/layout/activity_ad_survey_complete.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class AdSurveyCompleteBinding extends databinding.AdSurveyCompleteActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.another_try_button, 1);
        sViewsWithIds.put(ViewIds.resubmit_button, 2);
        // Ids take indexes 1 to 3 and the date TextView without an id takes 4, so the size of 5
        // passed to mapBindings must exceed each index.
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView4;

    public AdSurveyCompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdSurveyCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, for the single LiveData registered at 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[3]);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so with no view model the date text starts out null.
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
            setViewModel((kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.event.viewmodel.SurveyCompleteViewModel viewModel) {
        // mViewModel is the parent's protected field, so getViewModel returns this value at once,
        // before any rebind.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.formattedDate.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // Zeroing under the lock lets a change that arrives mid-pass set the bit again and run
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The survey's submission date.
            androidx.lifecycle.LiveData<java.lang.String> formattedDate = mViewModel != null ? mViewModel.getFormattedDate() : null;
            // Re-registering slot 0 replaces the earlier view model's LiveData. New dates reach
            // the view only after a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, formattedDate);
            // A null view model, LiveData or value all give null text.
            mboundView4.setText(formattedDate != null ? formattedDate.getValue() : null);
        }
    }
}
