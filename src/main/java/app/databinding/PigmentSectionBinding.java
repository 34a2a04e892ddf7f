/*
 * Binds the pigment section layout to a click listener and a PigmentDetailViewModel, and keeps an
 * included review-upload binding in step with it. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots those bits, rereads
 * just the view-model values whose bits are set, and re-registers each LiveData under its local
 * id. It then pushes the results to views and to the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the included binding, and
 * executeBindings ends by binding it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kr.co.dralero.valrazo.BR;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel;
import kr.co.dralero.valrazo.presentation.view.toolbar.CustomTooltipView;
import ui.response.pigmentproductdetail.PigmentPromotionRangeVo;

public class PigmentSectionBinding extends app.databinding.PigmentFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts table is sized 22 to match the slot count passed to mapBindings in
        // the first constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The root, index 0, includes the review-upload layout at slot 8. That slot is passed to
        // the superclass as layoutInfoSyroRexUpload.
        sIncludes.setIncludes(0, 
            new String[] {"layout_info_pigment_review_upload"},
            new int[] {8},
            new int[] {kr.co.dralero.valrazo.R.layout.layout_info_pigment_review_upload});
        // Slots 9 to 21 are views located by id; slots 0 to 7 and the include at slot 8 are not in
        // this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.guideline_start, 9);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.guideline_end, 10);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.tv_title, 11);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.layout_request_pigment, 12);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.container_pigment_image, 13);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.tooltip, 14);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.btn_title, 15);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.btn_arrow, 16);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.tv_other_color_title, 17);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.tv_other_color_notice, 18);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.rv_other_color, 19);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.tv_similar_color_title, 20);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.rv_similar_color, 21);
    }
    public final ConstraintLayout mboundView0;

    public PigmentSectionBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots, indices 0 to 21, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public PigmentSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the local field ids 0 to 5 that onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (ImageFilterView) bindings[16]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (app.databinding.SyroRexUploadBinding) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[21]
            , (TabLayout) bindings[1]
            , (CustomTooltipView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            );
        // Tags are cleared on the root and on exactly the seven views that executeBindings writes
        // to; the included layout is attached instead of cleared.
        this.similarColorEmptyLayout.setTag(null);
        this.containerPigment.setTag(null);
        // Registers the included binding from slot 8 as contained in this one before the first
        // invalidateAll reaches it.
        setContainedBinding(this.layoutInfoSyroRexUpload);
        this.pigmentImageLayout.setTag(null);
        this.otherColorLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pigmentImageRecycle.setTag(null);
        this.similarColorRecycle.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, which every mask in executeBindings includes, so overwriting
                // the other bits loses nothing and the next pass recomputes every value.
                mDirtyFlags = 0x100L;
        }
        // The included layout is invalidated as well, so it also gets a full rebind.
        layoutInfoSyroRexUpload.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings
        // finishes by binding it.
        if (layoutInfoSyroRexUpload.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The variable id picks the setter; any other id leaves variableSet false, so the caller
        // learns this layout has no such variable.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PigmentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Flag 6 feeds only the 0x140 mask, so a new listener is pushed to the included
            // binding without rereading the view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PigmentDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 7 is in every view-model mask (0x181, 0x182, 0x188, 0x190, 0x1a0, 0x180), so a
            // new view model makes the next pass reread all its values and move each LiveData
            // registration to the new objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        layoutInfoSyroRexUpload.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of the updateLiveDataRegistration calls in
        // executeBindings: 0 other colors, 1 similar colors, 3 pigment info, 4 images, 5 enabled,
        // while 2 is the included binding; a true result reports that a flag was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherColors((LiveData<List<Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelSimilarColors((LiveData<List<Object>>) object, fieldId);
            case 2 :
                return onChangeIncludeLayout((app.databinding.SyroRexUploadBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPigmentInfo((LiveData<PigmentPromotionRangeVo>) object, fieldId);
            case 4 :
                return onChangeViewModelPigmentImages((LiveData<List<Object>>) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelOtherColors(LiveData<List<Object>> ViewModelOtherColors, int fieldId) {
        // Only a change reported with fieldId BR._all sets the bit; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSimilarColors(LiveData<List<Object>> ViewModelSimilarColors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayout(app.databinding.SyroRexUploadBinding IncludeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPigmentInfo(LiveData<PigmentPromotionRangeVo> ViewModelPigmentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPigmentImages(LiveData<List<Object>> ViewModelPigmentImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        PigmentDetailViewModel viewModel = mViewModel;
        // 0x140 is flag 6 plus the full-invalidation flag 8; for example, after setClickListener
        // alone dirtyFlags is 0x40, so only the listener is pushed and no view-model value is
        // read.
        long clickListenerDirtyFlags = 0x140L & dirtyFlags;
        boolean viewModelPigmentImagesNotEmpty;
        boolean viewModelEnabledInverse;
        String viewModelPigmentInfoUploadText;
        boolean viewModelOtherColorsNotEmpty;
        boolean viewModelReviewUploadVisible;
        boolean viewModelSimilarColorsNotEmpty;
        boolean viewModelSimilarColorsEmpty;

        // 0x1bb covers flags 0, 1, 3, 4, 5, 7 and 8, every input read from the view model. When
        // none is set, the defaults in the else branch are never used, because each view update
        // that reads these locals is guarded by a mask inside 0x1bb.
        if ((dirtyFlags & 0x1bbL) != 0) {
            // For example, a change to otherColors sets only 0x1, so of these blocks only this one
            // runs, and of the view updates only otherColorLayout is written.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<? extends List<?>> viewModelOtherColors = null;
                if (viewModel != null) {
                    // read viewModel.otherColors
                    viewModelOtherColors = viewModel.getOtherColors();
                }
                // The registration is updated even when the view model or its LiveData is null, so
                // local id 0 tracks whatever the current view model returns.
                updateLiveDataRegistration(0, viewModelOtherColors);
                List<?> viewModelOtherColorsValue = null;
                if (viewModelOtherColors != null) {
                    viewModelOtherColorsValue = viewModelOtherColors.getValue();
                }
                // read viewModel.otherColors.getValue().size() > 0
                viewModelOtherColorsNotEmpty = (viewModelOtherColorsValue != null ? viewModelOtherColorsValue.size() : 0) > 0;
            } else {
                viewModelOtherColorsNotEmpty = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<? extends List<?>> viewModelSimilarColors = null;
                if (viewModel != null) {
                    // read viewModel.similarColors
                    viewModelSimilarColors = viewModel.getSimilarColors();
                }
                updateLiveDataRegistration(1, viewModelSimilarColors);
                List<?> viewModelSimilarColorsValue = null;
                if (viewModelSimilarColors != null) {
                    viewModelSimilarColorsValue = viewModelSimilarColors.getValue();
                }
                int viewModelSimilarColorsSize;
                if (viewModelSimilarColorsValue != null) {
                    viewModelSimilarColorsSize = viewModelSimilarColorsValue.size();
                } else {
                    viewModelSimilarColorsSize = 0;
                }
                // Both results come from one size: a null or empty list gives empty true and
                // not-empty false, and a list of 3 gives the reverse. So the empty layout and the
                // similar-color list always receive opposite values.
                viewModelSimilarColorsEmpty = viewModelSimilarColorsSize == 0;
                viewModelSimilarColorsNotEmpty = viewModelSimilarColorsSize > 0;
            } else {
                viewModelSimilarColorsNotEmpty = false;
                viewModelSimilarColorsEmpty = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<PigmentPromotionRangeVo> viewModelPigmentInfo = null;
                if (viewModel != null) {
                    // read viewModel.pigmentInfo
                    viewModelPigmentInfo = viewModel.getPigmentInfo();
                }
                updateLiveDataRegistration(3, viewModelPigmentInfo);
                PigmentPromotionRangeVo viewModelPigmentInfoValue = null;
                if (viewModelPigmentInfo != null) {
                    viewModelPigmentInfoValue = viewModelPigmentInfo.getValue();
                }
                // A missing pigment info value leaves the upload text null, and that null is still
                // passed to the included binding below.
                if (viewModelPigmentInfoValue != null) {
                    viewModelPigmentInfoUploadText = viewModelPigmentInfoValue.getUploadText();
                } else {
                    viewModelPigmentInfoUploadText = null;
                }
            } else {
                viewModelPigmentInfoUploadText = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<? extends List<?>> viewModelPigmentImages = null;
                if (viewModel != null) {
                    // read viewModel.pigmentImages
                    viewModelPigmentImages = viewModel.getPigmentImages();
                }
                updateLiveDataRegistration(4, viewModelPigmentImages);
                List<?> viewModelPigmentImagesValue = null;
                if (viewModelPigmentImages != null) {
                    viewModelPigmentImagesValue = viewModelPigmentImages.getValue();
                }
                // read viewModel.pigmentImages.getValue().size() > 0
                viewModelPigmentImagesNotEmpty = (viewModelPigmentImagesValue != null ? viewModelPigmentImagesValue.size() : 0) > 0;
            } else {
                viewModelPigmentImagesNotEmpty = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Boolean> viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(5, viewModelEnabled);
                // read !viewModel.enabled.getValue()
                viewModelEnabledInverse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null));
            } else {
                viewModelEnabledInverse = false;
            }
            // isReviewUploadVisible is a plain call rather than a LiveData, so it is reread only
            // when flag 7 or flag 8 is set.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelReviewUploadVisible = viewModel.isReviewUploadVisible();
            } else {
                viewModelReviewUploadVisible = false;
            }
        } else {
            viewModelPigmentInfoUploadText = null;
            viewModelSimilarColorsNotEmpty = false;
            viewModelReviewUploadVisible = false;
            viewModelSimilarColorsEmpty = false;
            viewModelOtherColorsNotEmpty = false;
            viewModelPigmentImagesNotEmpty = false;
            viewModelEnabledInverse = false;
        }

        // Each view update uses the same mask as the value it reads, so a view is written only
        // when that value was recomputed in this pass.
        if ((dirtyFlags & 0x182L) != 0) {
            app.databinding.UtilsKt.setVisible(this.similarColorEmptyLayout, viewModelSimilarColorsEmpty);
            app.databinding.UtilsKt.setVisible(this.similarColorRecycle, viewModelSimilarColorsNotEmpty);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            app.databinding.UtilsKt.setVisible(this.containerPigment, viewModelEnabledInverse);
            app.databinding.UtilsKt.setVisible(this.pigmentImageRecycle, viewModelEnabledInverse);
            app.databinding.UtilsKt.setVisible(this.tabLayout, viewModelEnabledInverse);
        }
        if (clickListenerDirtyFlags != 0) {
            // The listener goes to the included binding, not to a view of this layout.
            this.layoutInfoSyroRexUpload.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.layoutInfoSyroRexUpload.setUploadText(viewModelPigmentInfoUploadText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The root view of the included binding is passed, so the value applies to the
            // included layout as a whole rather than a view inside it.
            app.databinding.UtilsKt.setVisible(this.layoutInfoSyroRexUpload.getRoot(), viewModelReviewUploadVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            app.databinding.UtilsKt.setVisible(this.pigmentImageLayout, viewModelPigmentImagesNotEmpty);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            app.databinding.UtilsKt.setVisible(this.otherColorLayout, viewModelOtherColorsNotEmpty);
        }
        // Binding the include last means it sees the listener and upload text set just above in
        // the same pass.
        executeBindingsOn(layoutInfoSyroRexUpload);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.otherColors
        flag 1 (0x2L): viewModel.similarColors
        flag 2 (0x4L): layoutInfoSyroRexUpload
        flag 3 (0x8L): viewModel.pigmentInfo
        flag 4 (0x10L): viewModel.pigmentImages
        flag 5 (0x20L): viewModel.enabled
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
