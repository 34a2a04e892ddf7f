/*
 * Looks up the next button, the item list and the dialog container by id, and holds a skin tone
 * and a button text. Each setter stores its value, sets the single dirty bit, notifies observers
 * and requests a rebind. executeBindings writes only the button text to btnNext. The skin tone is
 * stored and reported to observers but is not written to any view by this binding.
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
 * Binds layout/fragment_select_skin_tone_bottom_dialog (res/layout/fragment_select_skin_tone_bottom_dialog.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentSelectSkinToneBottomDialogBinding extends app.databinding.SkinToneDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the TextView, RecyclerView and View casts in the constructor, in
        // that order.
        sViewsWithIds.put(ViewIds.btn_next, 1);
        sViewsWithIds.put(ViewIds.item_list, 2);
        sViewsWithIds.put(ViewIds.layout_dialog, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentSelectSkinToneBottomDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSelectSkinToneBottomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]);
        setRootTag(root);
        // The first pass runs before setBtnText, so the button starts with null text, which a
        // TextView shows as empty.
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
        if (BR.skinTone == variableId) {
            setSkinTone((kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity) variable);
        } else if (BR.btnText == variableId) {
            // Any non-String value fails this cast with ClassCastException, while null is
            // accepted.
            setBtnText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSkinTone(@Nullable kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity skinTone) {
        this.mSkinTone = skinTone;
        synchronized (this) {
            // Both setters share this bit, so a new skin tone also rewrites the button text with
            // its current value.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.skinTone);
        super.requestRebind();
    }

    @Override
    public void setBtnText(@Nullable String btnText) {
        this.mBtnText = btnText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.btnText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the 0 passed to super registers no local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the lock means a setter that runs during this pass schedules
            // another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The bottom button shows the text the sheet was given.
            btnNext.setText(mBtnText);
        }
    }
}
