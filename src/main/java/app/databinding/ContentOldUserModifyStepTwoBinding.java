/*
 * Connects the step-two layout to a view model, a selected radio id and five listeners, tracked in
 * three dirty bits: 0x1 for any listener, 0x2 for the view model and 0x4 for the checked id.
 * executeBindings copies box states from the view model only when bit 0x2 is set, and selects the
 * radio button only when bit 0x4 is set. As a result, changing a listener does not overwrite what
 * the user has picked. All listeners are attached again on every pass.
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
 * Binds layout/content_old_user_modify_step_two (res/layout/content_old_user_modify_step_two.xml).
 * The layout's binding expressions did not survive; executeBindings joins the variables the step-two
 * fragment sets: checkedId / radioListener on the skin-type group, the four listeners on the concern
 * boxes, and each box's state to the view model's answer (none: all three answered "no"; agree: atopy,
 * marketing: trouble, adult: sensitive), checked from the view model's answers when it is set.
 */
public class ContentOldUserModifyStepTwoBinding extends app.databinding.OldUserStepTwoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts; slot 0 is the root and slots 1 to 9
        // come from the ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.check_adult, 1);
        sViewsWithIds.put(ViewIds.check_agree, 2);
        sViewsWithIds.put(ViewIds.check_marketing, 3);
        sViewsWithIds.put(ViewIds.edit_birth, 4);
        sViewsWithIds.put(ViewIds.edit_email, 5);
        sViewsWithIds.put(ViewIds.edit_name, 6);
        sViewsWithIds.put(ViewIds.edit_phone, 7);
        sViewsWithIds.put(ViewIds.none, 8);
        sViewsWithIds.put(ViewIds.radio_group, 9);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to the three bits in use.
     */
    private long mDirtyFlags = -1;

    public ContentOldUserModifyStepTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContentOldUserModifyStepTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows its slot number and must line up with the superclass constructor's
        // parameter order. Reordering either side hands views to the wrong fields or fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.sign.signup.view.UserPropertyCheckBox) bindings[1]
            , (kr.co.dralero.valrazo.presentation.sign.signup.view.UserPropertyCheckBox) bindings[2]
            , (kr.co.dralero.valrazo.presentation.sign.signup.view.UserPropertyCheckBox) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (kr.co.dralero.valrazo.presentation.sign.signup.view.UserPropertyCheckBox) bindings[8]
            , (android.widget.RadioGroup) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 sets the listener, view model and checked-id bits, so the first pass applies
            // every value.
            mDirtyFlags = 0x7L;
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
        if (BR.checkedId == variableId) {
            setCheckedId((Integer) variable);
        } else if (BR.radioListener == variableId) {
            setRadioListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        } else if (BR.allAgreeListener == variableId) {
            setAllAgreeListener((View.OnClickListener) variable);
        } else if (BR.agreeListener == variableId) {
            setAgreeListener((View.OnClickListener) variable);
        } else if (BR.marketingListener == variableId) {
            setMarketingListener((View.OnClickListener) variable);
        } else if (BR.adultListener == variableId) {
            setAdultListener((View.OnClickListener) variable);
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
            // Only this bit lets executeBindings copy the view model's answers onto the boxes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setCheckedId(int checkedId) {
        this.mCheckedId = checkedId;
        synchronized (this) {
            // A separate bit, so the radio group is re-selected only when a new id is set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checkedId);
        super.requestRebind();
    }

    @Override
    public void setRadioListener(@Nullable android.widget.RadioGroup.OnCheckedChangeListener radioListener) {
        this.mRadioListener = radioListener;
        synchronized (this) {
            // All five listener setters share bit 0x1, since executeBindings reattaches every
            // listener on each pass anyway.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.radioListener);
        super.requestRebind();
    }

    @Override
    public void setAllAgreeListener(@Nullable View.OnClickListener allAgreeListener) {
        this.mAllAgreeListener = allAgreeListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.allAgreeListener);
        super.requestRebind();
    }

    @Override
    public void setAgreeListener(@Nullable View.OnClickListener agreeListener) {
        this.mAgreeListener = agreeListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.agreeListener);
        super.requestRebind();
    }

    @Override
    public void setMarketingListener(@Nullable View.OnClickListener marketingListener) {
        this.mMarketingListener = marketingListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.marketingListener);
        super.requestRebind();
    }

    @Override
    public void setAdultListener(@Nullable View.OnClickListener adultListener) {
        this.mAdultListener = adultListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.adultListener);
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
            // The flags are read and cleared under the lock, so a setter called during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel viewModel = mViewModel;
        // This block is skipped when the view model is null, so the boxes keep their current state
        // instead of being cleared. Boolean.TRUE.equals treats a null answer as unchecked.
        if ((dirtyFlags & 0x2L) != 0 && viewModel != null) {
            none.setChecked(viewModel.isOldUserUnverified());
            checkAgree.setChecked(Boolean.TRUE.equals(viewModel.getOldUserFormMarketing()));
            checkMarketing.setChecked(Boolean.TRUE.equals(viewModel.getOldUserFormAgreed()));
            checkAdult.setChecked(Boolean.TRUE.equals(viewModel.getOldUserFormFlag()));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: after setCheckedId alone the flags are 0x4, so this runs and the block
            // above does not. After a listener setter they are 0x1, so neither runs and the user's
            // selection stays.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(radioGroup, mCheckedId);
        }
        radioGroup.setOnCheckedChangeListener(mRadioListener);
        // With no view model, every box's callback is set to null. Otherwise the none box passes
        // its state to clearOldUserFlags and each other box stores its own answer in the view
        // model.
        none.setOnCheckedChangeListener(viewModel == null ? null : (v, checked) -> viewModel.clearOldUserFlags(checked));
        checkAgree.setOnCheckedChangeListener(viewModel == null ? null : (v, checked) -> viewModel.setOldUserFormAgreed(checked));
        checkMarketing.setOnCheckedChangeListener(viewModel == null ? null : (v, checked) -> viewModel.setOldUserFormMarketing(checked));
        checkAdult.setOnCheckedChangeListener(viewModel == null ? null : (v, checked) -> viewModel.setOldUserFormAdult(checked));
        // Each box also gets a click listener from the fragment, set independently of its
        // view-model callback above.
        none.setOnClickListener(mAllAgreeListener);
        checkAgree.setOnClickListener(mAgreeListener);
        checkMarketing.setOnClickListener(mMarketingListener);
        checkAdult.setOnClickListener(mAdultListener);
    }
}
