/*
 * Connects the step-one layout's views to four variables: a view model, a checked flag, a
 * visibility flag and a click listener. Each setter stores its value, marks the binding dirty and
 * requests a rebind. executeBindings then pushes every value onto the views on each pass, without
 * testing which one changed. The included text field has its own binding, so invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to nicknameInput.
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
 * Binds layout/content_old_user_modify_step_one (res/layout/content_old_user_modify_step_one.xml).
 * The layout's binding expressions did not survive; executeBindings joins the variables the step-one
 * fragment sets: the typed nickname goes to the view model, and the baby check row (shown for a valid
 * birth year) follows checked / marketingVisible and calls onCheckClickListener.
 */
public class ContentOldUserModifyStepOneBinding extends app.databinding.OldUserStepBinding {

    /**
     * The include at root index 0 puts the text field's binding into slot 2 of the five slots that
     * mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"component_form_text_field"}, new int[] {2}, new int[] {LayoutIds.component_form_text_field});
        sViewsWithIds = new SparseIntArray();
        // The dropdown found by its view id lands in slot 1, which the constructor passes to the
        // superclass constructor.
        sViewsWithIds.put(ViewIds.birth_dropdown, 1);
    }

    private final android.widget.LinearLayout mCheckRow;
    private final android.widget.CheckBox mCheckBox;
    // The check box writes its state back into checked, so the fragment's click listener reads it.
    private final androidx.databinding.InverseBindingListener checkedAttrChanged;

    /**
     * -1 sets every bit, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ContentOldUserModifyStepOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentOldUserModifyStepOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.sign.signin.view.component.Dropdown) bindings[1]
            , (app.databinding.TextInputBinding) bindings[2]);
        this.mCheckRow = (android.widget.LinearLayout) bindings[3];
        this.mCheckRow.setTag(null);
        this.mCheckBox = (android.widget.CheckBox) bindings[4];
        this.mCheckBox.setTag(null);
        // The lambda reads the box's state at the moment of the change, so a tap stores the new
        // value in checked through the normal setter.
        this.checkedAttrChanged = () -> setChecked(mCheckBox.isChecked());
        // Makes this binding the container of the text field's binding, so a rebind the text field
        // requests is routed through this binding.
        setContainedBinding(this.nicknameInput);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views get their
        // values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        nicknameInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nicknameInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.marketingVisible == variableId) {
            setMarketingVisible((Boolean) variable);
        } else if (BR.onCheckClickListener == variableId) {
            setOnCheckClickListener((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setMarketingVisible(boolean marketingVisible) {
        this.mMarketingVisible = marketingVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.marketingVisible);
        super.requestRebind();
    }

    @Override
    public void setOnCheckClickListener(@Nullable View.OnClickListener onCheckClickListener) {
        this.mOnCheckClickListener = onCheckClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onCheckClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nicknameInput.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, so a change inside the view model never starts a rebind on
     * its own; only the setters do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the views are written, so a setter called during this
            // pass marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel = mViewModel;
        // With no view model, the text field gets null and typing changes nothing. Otherwise each
        // text change stores the nickname and clears the current error.
        nicknameInput.setTextStyle(viewModel == null ? null : text -> {
            viewModel.setOldUserNickname(text.toString());
            viewModel.resetErrorMessage();
        });
        mCheckRow.setVisibility(mMarketingVisible ? View.VISIBLE : View.GONE);
        mCheckRow.setOnClickListener(mOnCheckClickListener);
        // The adapter's setChecked only writes when the value differs, so the round trip through
        // checkedAttrChanged stops after one pass instead of looping.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mCheckBox, mChecked);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(mCheckBox, null, checkedAttrChanged);
        // CompoundButton toggles before it calls its click listener, so when the box itself is
        // tapped, checked already holds the new state by the time mOnCheckClickListener runs.
        mCheckBox.setOnClickListener(mOnCheckClickListener);
        executeBindingsOn(nicknameInput);
    }
}
