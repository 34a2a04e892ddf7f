/*
 * Wires the info screen's button to a view model. setViewModel stores the model, raises the dirty
 * bit and schedules a rebind. executeBindings then sets the button's click listener to call
 * syncSkinTone on that model. Only BR.viewModel is accepted by setVariable, and no observable
 * field is watched, so the listener changes only when a model is set or invalidateAll runs.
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
 * Binds layout/fragment_in_my_pouch_info (res/layout/fragment_in_my_pouch_info.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentTorroVexInfoBinding extends app.databinding.TorroVexInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must stay the button, since executeBindings attaches the click listener to the
        // superclass's button field.
        sViewsWithIds.put(ViewIds.button, 1);
        sViewsWithIds.put(ViewIds.info_text, 2);
    }

    private long mDirtyFlags = -1;

    public FragmentTorroVexInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in 0, then the button and the info text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTorroVexInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]);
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
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2 viewModel) {
        // The field is written before the flag so the scheduled executeBindings reads the new
        // model.
        this.viewModel = viewModel;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Start: the saved history's skin tone, or the skin-tone sheet when there is none.
            final kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2 vm = viewModel;
            // The model is copied to a final local, so the lambda keeps the one seen in this pass;
            // a later setViewModel installs a new listener on the next rebind. A null model
            // removes the listener, so taps do nothing.
            this.button.setOnClickListener(vm == null ? null : v -> vm.syncSkinTone());
        }
    }
}
