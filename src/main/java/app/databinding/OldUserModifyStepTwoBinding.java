/*
 * Binds a modify screen to an OldUserSignInViewModel and a click listener. The view model is
 * forwarded to an included content binding, a boolean LiveData from it enables or disables the
 * next button, and the listener is attached to that button. Setters set dirty bits and request a
 * rebind. executeBindings applies only the updates whose bits are set, then runs the included
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel;

public class OldUserModifyStepTwoBinding extends databinding.OldUserModifyStepTwoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the view in slot 1 hosts the included content layout, whose binding goes to
        // slot 3. sViewsWithIds is null, so every bound view is found through its binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_old_user_modify_step_two"},
            new int[] {3},
            new int[] {LayoutIds.content_old_user_modify_step_two});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout linearRoot;
    @NonNull
    public final ScrollView scrollRoot;

    public OldUserModifyStepTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public OldUserModifyStepTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 for the included content binding and 1 for the enabled
        // LiveData.
        super(bindingComponent, root, 2
            , (ContentOldUserModifyStepTwoBinding) bindings[3]
            , (Button) bindings[2]
            );
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.scrollRoot = (ScrollView) bindings[1];
        this.scrollRoot.setTag(null);
        this.nextButton.setTag(null);
        setContainedBinding(this.content);
        setRootTag(root);
        // Starts with the 0x10 full pass, so the first executeBindings sets the content's view
        // model, the button's enabled state and its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Values set through the generic variable path go to the typed setters, which mark the
        // matching bit.
        if (BR.click == variableId) {
            setNextClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OldUserSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextClickListener(@Nullable View.OnClickListener click) {
        this.mNextClickListener = click;
        synchronized(this) {
            // Bit 0x4 is only in the 0x14 mask, so a new listener is re-attached without touching
            // the LiveData.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OldUserSignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x1a and 0x18, so a new view model re-registers the LiveData and
            // is pushed into the content binding.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentState((ContentOldUserModifyStepTwoBinding) object, fieldId);
            case 1 :
                return onChangeEnabledLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContentState(ContentOldUserModifyStepTwoBinding ContentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabledLiveData(LiveData<Boolean> EnabledLiveData, int fieldId) {
        // Bit 0x2 is only in 0x1a, so an emission refreshes just the button's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabledLiveDataBoolean = false;
        View.OnClickListener clickListener = this.mNextClickListener;
        LiveData<Boolean> enabledLiveData = null;
        OldUserSignInViewModel viewModel = this.mViewModel;

        // 0x1a covers the LiveData, the view model and a full invalidate. With no view model, no
        // LiveData or no value yet, safeUnbox yields false and the button is disabled.
        if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.enabledLiveData
                    enabledLiveData = viewModel != null ? viewModel.getCanLoginLive() : null;
                    // Local field 1 follows the current view model's LiveData; a null LiveData
                    // removes the previous observer.
                    updateLiveDataRegistration(1, enabledLiveData);

                    // read safeUnbox(viewModel.enabledLiveData)
                    enabledLiveDataBoolean = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The content binding receives the same view model, possibly null, before its own pass
            // below.
            this.content.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.nextButton.setEnabled(enabledLiveDataBoolean);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.nextButton.setOnClickListener(clickListener);
        }
        // The content binding runs last so it applies the view model just handed to it.
        executeBindingsOn(content);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): enabledLiveData
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
