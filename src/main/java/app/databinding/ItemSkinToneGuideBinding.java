/*
 * Shows a skin tone's description in a row of a guide list. The tone and the selected tone are set
 * through their setters or setVariable. Each setter marks the single dirty bit, notifies observers
 * of its property and schedules a rebind. executeBindings then writes the tone's description into
 * the row's text view.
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
 * Binds layout/item_skin_tone_guide (res/layout/item_skin_tone_guide.xml).
 * The layout's binding expressions did not survive; executeBindings shows the tone's name in the row.
 */
public class ItemSkinToneGuideBinding extends app.databinding.SkinToneGuideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * All bits are set at first, so hasPendingBindings reports true until the first pass clears
     * the flags.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;

    public ItemSkinToneGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the description text view at 1, both found by their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSkinToneGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        if (BR.skinTone == variableId) {
            setSkinTone((pigment.model.SkinToneGuide) variable);
        } else if (BR.selectedSkinTone == variableId) {
            // Either setter may receive null, and executeBindings handles a null tone by clearing
            // the text.
            setSelectedSkinTone((kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSkinTone(@Nullable pigment.model.SkinToneGuide skinTone) {
        this.mSkinTone = skinTone;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.skinTone);
        super.requestRebind();
    }

    @Override
    public void setSelectedSkinTone(@Nullable kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity selectedSkinTone) {
        this.mSelectedSkinTone = selectedSkinTone;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectedSkinTone);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The text is written on every pass without checking the flags, so an explicit
        // executePendingBindings rewrites it even when nothing changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null tone sets the text to null, which leaves the view empty.
        mboundView1.setText(mSkinTone != null ? mSkinTone.getDescription() : null);
    }
}
