/*
 * Binds a sign-in step layout made of a root LinearLayout, a ScrollView hosting an included step
 * layout with its own child binding, and a submit button. sViewsWithIds is null, so every view
 * comes from layout tags. Two variables feed it, a click listener and a view model. The view model
 * is passed down to the child binding, and its next-button-enabled LiveData is observed to drive
 * the button's enabled state. Setters and observed changes each raise their own dirty bit.
 * executeBindings evaluates only the blocks whose mask matches, then runs the child binding.
 * Lifecycle owner, invalidation and the pending-work check are all forwarded to the child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.dralero.valrazo.BR;

public class SignInStepBinding extends SignInBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ScrollView at slot 1 includes one layout whose binding is placed at slot 3. The
        // array size of 4 covers slots 0 to 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"content_old_user_modify_step_one"},
            new int[] {3},
            new int[] {app.res.LayoutIds.content_old_user_modify_step_one});
        // With no id map, each of the four slots is found only through its layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mRootLayout;
    @NonNull
    public final android.widget.ScrollView mScrollView;

    public SignInStepBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SignInStepBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed-field count: field 0 is the child binding and field 1 is the
        // next-button LiveData.
        super(bindingComponent, root, 2
            , (OldUserStepBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        // Makes the included step binding a child, so its changes come back through local field 0.
        setContainedBinding(this.header);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[1];
        this.mScrollView.setTag(null);
        // The submit button is written by executeBindings, so its layout tag is cleared once it is
        // mapped.
        this.submitButton.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x10 so every block runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidates the child too, so the executeBindingsOn call re-applies its bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the child binding makes this binding pending as well.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickListener and viewModel ids are accepted, and any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 is part of mask 0x14 only, so a new listener re-attaches the click handler
            // and re-reads nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x1a and 0x18, so a new view model updates the child
            // binding and re-reads the enabled LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child gets the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((OldUserStepBinding) object, fieldId);
            case 1 :
                return onChangeViewModelNextButtonEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeader(OldUserStepBinding Header, int fieldId) {
        // A whole-object change in the child raises 0x1. No mask in executeBindings includes it,
        // so only the child's own bindings are run.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNextButtonEnabled(androidx.lifecycle.LiveData viewModelNextButtonEnabled, int fieldId) {
        // A change in the enabled LiveData raises 0x2, which is inside mask 0x1a, so the button's
        // enabled state is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before any value is read.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelNextButtonEnabled = null;
        java.lang.Boolean viewModelNextButtonEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNextButtonEnabled = false;

        // Mask 0x1a combines invalidate-all, a new view model and a LiveData change. A new
        // listener alone (0x4) skips this block.
        if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.nextButtonEnabled
                        viewModelNextButtonEnabled = viewModel.getNextButtonEnabledLive();
                    }
                // Points observer slot 1 at the current LiveData, or drops it when the view model
                // is null.
                updateLiveDataRegistration(1, viewModelNextButtonEnabled);


                if (viewModelNextButtonEnabled != null) {
                    // read viewModel.nextButtonEnabled.getValue()
                    viewModelNextButtonEnabledGetValue = (java.lang.Boolean) viewModelNextButtonEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextButtonEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNextButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(((java.lang.Boolean) viewModelNextButtonEnabledGetValue));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The child binding receives the same view model whenever it or all bindings change.
            this.header.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelNextButtonEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Example: setClickListener alone leaves flags at 0x4. Only this block matches mask
            // 0x14, so the listener is attached without touching the enabled state.
            this.submitButton.setOnClickListener(clickListener);
        }
        // Runs the child binding after its view model is set, so it works from the new value in
        // the same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
