/*
 * Binds the product recommend layout to an AdRecommendViewModel and a ProductDetailViewModel,
 * driving three views from four Boolean LiveData values. Setters and change callbacks OR bits into
 * mDirtyFlags. executeBindings snapshots those bits, rereads only the LiveData whose bits are set,
 * and passes the results to correctRequestView, fragment1 and fragment. The value for fragment
 * depends on both view models: adInfoFlag decides whether recommendVisible is read at all,
 * recorded by two extra bits (0x80, 0x100) added to the local snapshot during the pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import kr.co.dralero.valrazo.BR;
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.businessInformation.BusinessInformationView;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.AdRecommendViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

public class ProductRecommendBinding extends app.databinding.ProductRecommendBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.selected_review_product_fragment, 4);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.scroll_view, 5);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.review_topic_fragment, 6);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.ad_band_da_banner, 7);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.review_list_fragment, 8);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.container_recommend, 9);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.compose_product_correct_request, 10);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.view_business_information, 11);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.line_no_shadow, 12);
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.shadow, 13);
    }
    public final ConstraintLayout mboundView0;

    public ProductRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots, one more than the highest index 13 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ProductRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches local ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (ComposeView) bindings[7]
            , (ComposeView) bindings[10]
            , (LinearLayout) bindings[9]
            , (FragmentContainerView) bindings[2]
            , (FragmentContainerView) bindings[1]
            , (View) bindings[12]
            , (FragmentContainerView) bindings[8]
            , (FragmentContainerView) bindings[3]
            , (FragmentContainerView) bindings[6]
            , (NestedScrollView) bindings[5]
            , (FragmentContainerView) bindings[4]
            , (View) bindings[13]
            , (BusinessInformationView) bindings[11]
            );
        this.correctRequestView.setTag(null);
        this.fragment1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, present in every mask executeBindings tests except 0x100, which
                // the pass derives itself from 0x75, so a full invalidation recomputes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than the two view models leave variableSet false.
        if (BR.adRecommendViewModel == variableId) {
            setAdRecommendViewModel((AdRecommendViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdRecommendViewModel(AdRecommendViewModel AdRecommendViewModel) {
        this.mAdRecommendViewModel = AdRecommendViewModel;
        synchronized(this) {
            // Flag 4 appears only in the 0x75 mask, so a new ad view model rereads adInfoFlag and
            // the recommend result but leaves the review and correction views untouched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adRecommendViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 is in both 0x75 and 0x6a, so a new product view model rereads all three of
            // its LiveData, with recommendVisible read only when adInfoFlag turns out true.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 adInfoFlag, 1 reviewVisible, 2
        // recommendVisible, 3 correctRequest.
        switch (localFieldId) {
            case 0 :
                return onChangeAdRecommendViewModelAdInfoFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelReviewVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRecommendVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCorrectRequest((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAdRecommendViewModelAdInfoFlag(LiveData<Boolean> AdRecommendViewModelAdInfoFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelReviewVisible(LiveData<Boolean> ViewModelReviewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecommendVisible(LiveData<Boolean> ViewModelRecommendVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCorrectRequest(LiveData<Boolean> ViewModelCorrectRequest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock while copying lets changes made during this pass set new
            // bits and schedule another one.
            mDirtyFlags = 0;
        }
        AdRecommendViewModel adRecommendViewModel = mAdRecommendViewModel;
        ProductDetailViewModel viewModel = mViewModel;
        // 0x75 is flags 0, 2, 4, 5 and 6, every input of the recommend result, so adInfoFlag is
        // reread whenever any of them changes, because it decides that result.
        long adInfoFlagDirtyFlags = dirtyFlags & 0x75L;
        boolean adRecommendViewModelAdInfoFlagBoolean;
        if (adInfoFlagDirtyFlags != 0) {
            LiveData<Boolean> adRecommendViewModelAdInfoFlag = null;
            if (adRecommendViewModel != null) {
                // read adRecommendViewModel.adInfoFlag
                adRecommendViewModelAdInfoFlag = adRecommendViewModel.getAdInfoFlag();
            }
            updateLiveDataRegistration(0, adRecommendViewModelAdInfoFlag);
            // A null LiveData or null value unboxes to false.
            adRecommendViewModelAdInfoFlagBoolean = ViewDataBinding.safeUnbox(adRecommendViewModelAdInfoFlag != null ? adRecommendViewModelAdInfoFlag.getValue() : null);
            if (adInfoFlagDirtyFlags != 0) {
                // The chosen branch is recorded only in the local dirtyFlags, never in
                // mDirtyFlags: 0x100 when adInfoFlag is true, 0x80 when it is false.
                if (adRecommendViewModelAdInfoFlagBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        } else {
            adRecommendViewModelAdInfoFlagBoolean = false;
        }
        boolean viewModelReviewVisibleBoolean;
        boolean viewModelCorrectRequestBoolean;
        // 0x6a is flags 1, 3, 5 and 6, the inputs of the review and correction views; the ad view
        // model bit is not among them.
        if ((dirtyFlags & 0x6aL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> viewModelReviewVisible = null;
                if (viewModel != null) {
                    // read viewModel.reviewVisible
                    viewModelReviewVisible = viewModel.getReviewVisible();
                }
                updateLiveDataRegistration(1, viewModelReviewVisible);
                // Registration under local id 1 is updated even when the view model is null, so it
                // follows the current view model.
                viewModelReviewVisibleBoolean = ViewDataBinding.safeUnbox(viewModelReviewVisible != null ? viewModelReviewVisible.getValue() : null);
            } else {
                viewModelReviewVisibleBoolean = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> viewModelCorrectRequest = null;
                if (viewModel != null) {
                    // read viewModel.correctRequest
                    viewModelCorrectRequest = viewModel.getCorrectRequest();
                }
                updateLiveDataRegistration(3, viewModelCorrectRequest);
                viewModelCorrectRequestBoolean = ViewDataBinding.safeUnbox(viewModelCorrectRequest != null ? viewModelCorrectRequest.getValue() : null);
            } else {
                viewModelCorrectRequestBoolean = false;
            }
        } else {
            viewModelReviewVisibleBoolean = false;
            viewModelCorrectRequestBoolean = false;
        }
        boolean viewModelRecommendVisibleBoolean;
        // recommendVisible is read and registered only on the adInfoFlag-true branch. For example,
        // dirtyFlags 0x4 with adInfoFlag true becomes 0x104 and the LiveData is reread. With
        // adInfoFlag false it becomes 0x84 and getRecommendVisible is not called.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> viewModelRecommendVisible = null;
            if (viewModel != null) {
                // read viewModel.recommendVisible
                viewModelRecommendVisible = viewModel.getRecommendVisible();
            }
            updateLiveDataRegistration(2, viewModelRecommendVisible);
            viewModelRecommendVisibleBoolean = ViewDataBinding.safeUnbox(viewModelRecommendVisible != null ? viewModelRecommendVisible.getValue() : null);
        } else {
            viewModelRecommendVisibleBoolean = false;
        }
        long recommendDirtyFlags = 0x75L & dirtyFlags;
        // read adInfoFlag ? viewModel.recommendVisible : false
        boolean recommendVisible = recommendDirtyFlags != 0 ? adRecommendViewModelAdInfoFlagBoolean ? viewModelRecommendVisibleBoolean : false : false;
        // Each view is written only under the mask of the value it uses, so views whose inputs did
        // not change are left alone.
        if ((dirtyFlags & 0x68L) != 0) {
            app.databinding.UtilsKt.setVisible(this.correctRequestView, viewModelCorrectRequestBoolean);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            app.databinding.UtilsKt.setVisible(this.fragment1, viewModelReviewVisibleBoolean);
        }
        if (recommendDirtyFlags != 0) {
            // fragment is updated only in passes where some bit of 0x75 was set.
            app.databinding.UtilsKt.setVisible(this.fragment, recommendVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adRecommendViewModel.adInfoFlag
        flag 1 (0x2L): viewModel.reviewVisible
        flag 2 (0x4L): viewModel.recommendVisible
        flag 3 (0x8L): viewModel.correctRequest
        flag 4 (0x10L): adRecommendViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): adRecommendViewModel.adInfoFlag.getValue() is false
        flag 8 (0x100L): adRecommendViewModel.adInfoFlag.getValue() is true
    flag mapping end*/
}
