/*
 * Shows the promotion text of a PigmentViewModel in the empty gallery row, next to the upload
 * button that is found by id. Setting the view model marks the dirty bit and schedules a rebind.
 * executeBindings then takes the model's promotion LiveData, registers it in observed slot 0 and
 * writes the upload text from its current value. Later changes to that LiveData come back through
 * onFieldChange, which marks the row dirty again, so the text follows new values without another
 * setViewModel call.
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
 * Binds layout/item_pigment_empty (res/layout/item_pigment_empty.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemPigmentEmptyBinding2 extends app.databinding.ItemPigmentEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.upload_button, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;

    public ItemPigmentEmptyBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPigmentEmptyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots; slot 0 holds the promotion LiveData
        // registration made in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]);
        // Index 2 has no entry in sViewsWithIds, so mapBindings fills it from the view's binding
        // tag; the tag is cleared once read.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.promotionText: a new text rewrites the row.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true makes the base class schedule a rebind for this change.
            return true;
        }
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
            // The empty gallery says what uploading gives (the server's text).
            androidx.lifecycle.LiveData<pigment3.PigmentPromotionTextEntity> promotion = viewModel != null ? viewModel.getPromotionText() : null;
            // Registering again on each pass moves the observer to the current model's LiveData,
            // and a null model drops the earlier one. The LiveData is only observed while a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, promotion);
            pigment3.PigmentPromotionTextEntity promotionValue = promotion != null ? promotion.getValue() : null;
            mboundView2.setText(promotionValue != null ? promotionValue.getPigmentGalleryEmptyPigmentUploadText() : null);
        }
    }
}
