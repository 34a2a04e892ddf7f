/*
 * Concrete binding for the reset-password screen. It combines an included text-field binding for
 * the e-mail, a send button and a toolbar, with one variable, submitEnabled, that drives the
 * button's enabled state. setSubmitEnabled stores the value, sets the single dirty bit and
 * requests a rebind. executeBindings then copies the value into the button and runs the included
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the included
 * binding so it stays in step with this one.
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
 * Binds layout/activity_reset_password (res/layout/activity_reset_password.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ResetPasswordBinding extends app.databinding.ActivityResetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The view at index 0 contains the included component_form_text_field at slot 1;
        // mapBindings creates its binding, which the constructor receives as bindings[1].
        sIncludes.setIncludes(0, new String[] {"component_form_text_field"}, new int[] {1}, new int[] {LayoutIds.component_form_text_field});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.send_button, 2);
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }

    private long mDirtyFlags = -1;

    public ResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.TextInputBinding) bindings[1]
            , (android.widget.Button) bindings[2]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[3]);
        // Registers emailInput as a contained child of this binding. It must come after super(),
        // because that call is what assigns the field.
        setContainedBinding(this.emailInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Forwarding also marks the included field dirty, so a full invalidate refreshes it too.
        emailInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending in the included binding counts as pending for the whole screen.
        if (emailInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.submitEnabled == variableId) {
            // The cast unboxes into a primitive parameter, so passing null for submitEnabled
            // throws NullPointerException.
            setSubmitEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        this.mSubmitEnabled = submitEnabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding hear about the change first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.submitEnabled);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        emailInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs later in this
            // method sets the bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The send button is enabled once the e-mail is valid.
            sendButton.setEnabled(mSubmitEnabled);
        }
        // Runs even when the local flags were 0, because the included binding tracks its own dirty
        // state.
        executeBindingsOn(emailInput);
    }
}
