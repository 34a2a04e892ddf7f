/*
 * Binds the product detail screen's views to a ProductDetailViewModel, a
 * SampleGoodsReviewViewModel, a FirstPurchaseDealViewModel and plain variables such as brandName,
 * showBanner and loading. Each setter, and each observed LiveData or StateFlow when it fires, ORs
 * one bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits, recomputes only the values whose inputs changed, and writes them to views under the same
 * bit masks. During a pass it also ORs high bits into its local copy of the flags to record
 * intermediate outcomes such as "not loading" or "not sale ended", which later branches of the
 * same pass test. Four included layouts act as child bindings: they receive the lifecycle owner,
 * invalidation and values from this class, and they run at the end of each pass.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import databinding.LoadingProductDetailBinding;
import databinding.PromotionStampBinding;

import app.model.Goods;
import app.model.ProductDetail;
import app.product3.SampleGoodsReviewEntity;
import app.res.DimenResourceIds;
import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.image2.ImageLoadHelper;
import image2.ImageSize;
import ui.adapter.ViewBindingAdapters;
import ui.adapter.ViewFloatBindingAdapter;

import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductImageBannerAdapter;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel;
import kr.co.dralero.valrazo.presentation.shopping.model.PromotionStamp;
import kr.co.dralero.valrazo.presentation.util.SaleBadgeViews;
import kr.co.dralero.valrazo.presentation.view.ValraZoIndicator;
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout;

/**
 * Adds to ProductDetailActivityBinding the fields for the root, the content layout and the
 * promotion stamp include, all read from parts after the super call, and holds all dirty-bit and
 * binding logic for the screen.
 */
public class ProductDetailBinding2 extends ProductDetailActivityBinding {

    /**
     * Records which layouts are included under which parent view; its size of 40 matches the 40
     * slots that mapBindings fills in the first constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(40);

    /**
     * Maps the ids of views found by id rather than by binding tag to their slot index in parts.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    // Each bit marks a variable or observable whose bindings need refreshing.
    public long mDirtyFlags = -1L;

    /**
     * Taken from slot 0 of parts; the loading layout include is attached under this view.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Taken from slot 2 of parts; the promotion stamp, food type and upload includes in slots 20
     * to 22 sit under it.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Include binding from slot 20. It gets its stamp text from the goods' PromotionStamp image
     * URL, and its showStamp is set to true only on a full invalidation.
     */
    public final PromotionStampBinding promotionStamp;

    static {
        // The loading layout goes under the view in slot 0, and its binding lands in slot 23,
        // which the constructor casts to LoadingProductDetailBinding.
        INCLUDES.setIncludes(0, new String[]{"layout_loading_product_detail"}, new int[]{23},
                new int[]{LayoutIds.layout_loading_product_detail});
        // Three layouts go under slot 2, and their bindings fill slots 20, 21 and 22 in the listed
        // order; the constructor's casts depend on this order.
        INCLUDES.setIncludes(2, new String[]{"layout_promotion_stamp", "layout_food_type_info_section",
                "layout_info_pigment_review_upload"}, new int[]{20, 21, 22},
                new int[]{LayoutIds.layout_promotion_stamp, LayoutIds.layout_food_type_info_section,
                LayoutIds.layout_info_pigment_review_upload});
        // Slots 24 to 39 are filled by id. Each index here must match the cast in the constructor;
        // for example, compose_cta at 37 is cast to ComposeView and btn_test at 38 to
        // MaterialButton.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.compose_toolbar, 24);
        VIEWS_WITH_IDS.put(ViewIds.vp_detail, 25);
        VIEWS_WITH_IDS.put(ViewIds.abl_detail, 26);
        VIEWS_WITH_IDS.put(ViewIds.compose_product_top_info, 27);
        VIEWS_WITH_IDS.put(ViewIds.ll_related_goods, 28);
        VIEWS_WITH_IDS.put(ViewIds.compose_highlight_reviews, 29);
        VIEWS_WITH_IDS.put(ViewIds.ll_additional_info, 30);
        VIEWS_WITH_IDS.put(ViewIds.compose_brand_entry, 31);
        VIEWS_WITH_IDS.put(ViewIds.fragment_first_deal_goods_guide, 32);
        VIEWS_WITH_IDS.put(ViewIds.fragment_first_deal_other_goods_list, 33);
        VIEWS_WITH_IDS.put(ViewIds.bottom_space, 34);
        VIEWS_WITH_IDS.put(ViewIds.tab_detail, 35);
        VIEWS_WITH_IDS.put(ViewIds.btn_scroll_to_top, 36);
        VIEWS_WITH_IDS.put(ViewIds.compose_cta, 37);
        VIEWS_WITH_IDS.put(ViewIds.btn_test, 38);
        VIEWS_WITH_IDS.put(ViewIds.compose_layout_tooltip, 39);
    }

    /**
     * Walks the inflated view tree once to fill a 40-slot array of views and include bindings,
     * using INCLUDES and VIEWS_WITH_IDS, then passes the array to the main constructor.
     */
    public ProductDetailBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 40, ProductDetailBinding2.INCLUDES, ProductDetailBinding2.VIEWS_WITH_IDS));
    }

    public ProductDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] parts) {
        // The 12 is the number of local observable slots, matching cases 0 to 11 in onFieldChange.
        // Each parts index here must hold an object of the cast type, or construction fails with a
        // ClassCastException.
        super(bindingComponent, view, 12,
                (AppBarLayout) parts[26],
                (Space) parts[34],
                (ImageButton) parts[36],
                (MaterialButton) parts[38],
                (CoordinatorLayout) parts[1],
                (ComposeView) parts[31],
                (ComposeView) parts[37],
                (ComposeView) parts[29],
                (HDSTooltipFrameLayout) parts[39],
                (ComposeView) parts[27],
                (ComposeView) parts[24],
                (LinearLayout) parts[17],
                (FlexboxLayout) parts[11],
                (LayoutFoodTypeInfoSectionBinding) parts[21],
                (FragmentContainerView) parts[13],
                (FragmentContainerView) parts[32],
                (FragmentContainerView) parts[33],
                (FragmentContainerView) parts[15],
                (FragmentContainerView) parts[16],
                (FragmentContainerView) parts[10],
                (FragmentContainerView) parts[9],
                (FragmentContainerView) parts[12],
                (FragmentContainerView) parts[14],
                (FragmentContainerView) parts[8],
                (FragmentContainerView) parts[7],
                (ValraZoIndicator) parts[6],
                (ImageView) parts[4],
                (LayoutInfoSyroRexUploadBinding) parts[22],
                (LoadingProductDetailBinding) parts[23],
                (LinearLayoutCompat) parts[30],
                (LinearLayout) parts[28],
                (FragmentContainerView) parts[19],
                (RelativeLayout) parts[3],
                (FragmentContainerView) parts[18],
                (TabLayout) parts[35],
                (ViewPager) parts[25],
                (ViewPager) parts[5]);
        // Clears the tags that mapBindings used to locate bound views, so the views no longer
        // carry binding markers after lookup.
        this.coordinator.setTag(null);
        this.firstDealTargetLayout.setTag(null);
        this.badgeLayout.setTag(null);
        // Registers the food type include as a contained binding, so its rebind requests are
        // routed through this binding.
        this.setContainedBinding(this.foodTypeInfoSection);
        this.firstDealEligibleFragment.setTag(null);
        this.saleInfoFragment.setTag(null);
        this.marketingFragment.setTag(null);
        this.saleMarketingFragment.setTag(null);
        this.tooltipFragment.setTag(null);
        this.productGuideFragment.setTag(null);
        this.saleDetailFragment.setTag(null);
        this.updateInfoFragment.setTag(null);
        this.ingredientFragment.setTag(null);
        this.imageIndicator.setTag(null);
        this.headerImage.setTag(null);
        this.setContainedBinding(this.syroRexUpload);
        this.setContainedBinding(this.loadingLayout);
        // These three are fields of this class, so they can only be assigned after the super call.
        // promotionStamp must be assigned before it is registered as a contained binding two lines
        // below.
        this.rootLayout = (ConstraintLayout) parts[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) parts[2];
        this.contentLayout.setTag(null);
        this.promotionStamp = (PromotionStampBinding) parts[20];
        this.setContainedBinding(this.promotionStamp);
        this.bannerFragment.setTag(null);
        this.headerImageLayout.setTag(null);
        this.sampleReviewFragment.setTag(null);
        this.imagePager.setTag(null);
        // Associates this binding with the root view, so it can be fetched from that view later.
        this.setRootTag(view);
        // Replaces the initial -1 flags with the single full-invalidation bit, and schedules the
        // first pass that writes every view.
        this.invalidateAll();
    }

    /**
     * Sets only bit 0x1000000. Every mask that guards a view write at the end of executeBindings
     * includes that bit, so the next pass rewrites all views. The assignment overwrites pending
     * bits instead of ORing them; this loses nothing, because those writes are covered by the
     * full-invalidation bit. Each include is invalidated as well, so it also rewrites everything
     * in its own next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1000000L;
        }
        this.promotionStamp.invalidateAll();
        this.foodTypeInfoSection.invalidateAll();
        this.syroRexUpload.invalidateAll();
        this.loadingLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit or any of the four includes reports pending work. The
     * flag read takes the same lock that setters and observers use when writing.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.promotionStamp.hasPendingBindings()) {
            return true;
        }
        if (this.foodTypeInfoSection.hasPendingBindings()) {
            return true;
        }
        if (this.syroRexUpload.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when the observed source in local slot localFieldId changes. Slots 1, 2, 3, 5 to 9
     * and 11 match the numbers passed to updateLiveDataRegistration and
     * updateStateFlowRegistration in executeBindings, and slots 0, 4 and 10 are dispatched as
     * include bindings. A true result asks for a rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeSyroRexUpload((LayoutInfoSyroRexUploadBinding) object, fieldId);
            case 1 :
                return this.onChangeViewModelProductDetail((LiveData) object, fieldId);
            case 2 :
                return this.onChangeReviewStateSampleReviews((LiveData) object, fieldId);
            case 3 :
                return this.onChangeFirstPurchaseDealEligible((StateFlow) object, fieldId);
            case 4 :
                return this.onChangeLoadingLayout((LoadingProductDetailBinding) object, fieldId);
            case 5 :
                return this.onChangeViewModelLoading((LiveData) object, fieldId);
            case 6 :
                return this.onChangeViewModelUpdateInfo((LiveData) object, fieldId);
            case 7 :
                return this.onChangeViewModelFoodTypeInfo((LiveData) object, fieldId);
            case 8 :
                return this.onChangeViewModelProductGuide((LiveData) object, fieldId);
            case 9 :
                return this.onChangeViewModelIngredient((LiveData) object, fieldId);
            case 10 :
                return this.onChangeFoodTypeInfoSection((LayoutFoodTypeInfoSectionBinding) object, fieldId);
            case 11 :
                return this.onChangeFirstPurchaseDealTargetProduct((StateFlow) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 0x20, which executeBindings tests through mask 0x1800022 to re-read
     * viewModel.getLoading() and recompute coordinator visibility. A fieldId other than BR._all
     * leaves the flags unchanged and returns false.
     */
    private boolean onChangeViewModelLoading(LiveData loadingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 appears in masks such as 0x1846002, 0x1800002 and 0x1842002. A new ProductDetail
     * value therefore recomputes stamp, badges, sale state, image list, header margin and the
     * banner and tooltip sections.
     */
    public final boolean onChangeViewModelProductDetail(LiveData productDetailLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 is tested through mask 0x1800080, which re-reads getShowFoodTypeInfo and sets the
     * visibility of the food type include's root.
     */
    public final boolean onChangeViewModelFoodTypeInfo(LiveData foodTypeInfoLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 is tested through mask 0x1800100 and drives only productGuideFragment's
     * visibility.
     */
    public final boolean onChangeViewModelProductGuide(LiveData productGuideLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 is tested through mask 0x1800040 and drives only updateInfoFragment's visibility.
     */
    public final boolean onChangeViewModelUpdateInfo(LiveData updateInfoLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 follows the viewModel's getShowIngredient LiveData for ingredientFragment. It is
     * separate from the showIngredient variable, whose bit is 0x2000 and which feeds the banner
     * and upload sections.
     */
    public final boolean onChangeViewModelIngredient(LiveData ingredientLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x800 is tested through mask 0x1400800, which re-reads isTargetProduct and sets
     * firstDealTargetLayout's visibility.
     */
    public final boolean onChangeFirstPurchaseDealTargetProduct(StateFlow targetProductFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is tested through mask 0x1400008, which re-reads isWelcomeDealTargetUser and sets
     * firstDealEligibleFragment's visibility.
     */
    public final boolean onChangeFirstPurchaseDealEligible(StateFlow eligibleFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change from the food type include, marking bit 0x400 and
     * returning true so a rebind is requested.
     */
    public final boolean onChangeFoodTypeInfoSection(LayoutFoodTypeInfoSectionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change from the upload include, marking bit 0x1 and returning
     * true so a rebind is requested.
     */
    public final boolean onChangeSyroRexUpload(LayoutInfoSyroRexUploadBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change from the loading include, marking bit 0x10 and
     * returning true so a rebind is requested.
     */
    public final boolean onChangeLoadingLayout(LoadingProductDetailBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 is tested through mask 0x1100004, which re-reads the sample review list and sets
     * sampleReviewFragment's visibility.
     */
    public final boolean onChangeReviewStateSampleReviews(LiveData sampleReviewsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the owner on to every include. LiveData and StateFlow registrations in data binding
     * observe only while a lifecycle owner is set, so observed values reach the views only after
     * this call.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.promotionStamp.setLifecycleOwner(lifecycleOwner);
        this.foodTypeInfoSection.setLifecycleOwner(lifecycleOwner);
        this.syroRexUpload.setLifecycleOwner(lifecycleOwner);
        this.loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids not handled here. A value
     * of the wrong type throws ClassCastException from the cast before any setter runs.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (BR.brandName == variableId) {
            setBrandName((String) object);
        }
        else if (BR.showIngredient == variableId) {
            setShowIngredient((Boolean) object);
        }
        else if (BR.showTooltip == variableId) {
            setShowTooltip((Boolean) object);
        }
        else if (BR.isCouponVisible == variableId) {
            setIsCouponVisible((Boolean) object);
        }
        else if (BR.shareListener == variableId) {
            setShareListener((View.OnClickListener) object);
        }
        else if (BR.productName == variableId) {
            setProductName((String) object);
        }
        else if (BR.showBanner == variableId) {
            setShowBanner((Boolean) object);
        }
        else if (BR.wishlisted == variableId) {
            setWishlisted((Boolean) object);
        }
        else if (BR.reviewState == variableId) {
            setReviewState((SampleGoodsReviewViewModel) object);
        }
        else if (BR.loading == variableId) {
            setLoading((Boolean) object);
        }
        else if (BR.firstPurchaseDeal == variableId) {
            setFirstPurchaseDeal((FirstPurchaseDealViewModel) object);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the other setters, this one only stores the value: it marks no dirty bit, sends no
     * property notification and requests no rebind.
     */
    public void setIsCouponVisible(Boolean isCouponVisible) {
        this.mIsCouponVisible = isCouponVisible;
    }

    /**
     * Each setter stores its field first and then ORs its bit under the lock, so a pass that sees
     * the bit also sees the new value. Bit 0x1000 is tested only through mask 0x1001000, which
     * sets the upload include's title.
     */
    @Override
    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
        synchronized(this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.brandName);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is part of masks 0x1846002, 0x1842002 and 0x1a42002. A change re-reads
     * ProductDetail and recomputes the banner fragment and upload include visibility, both of
     * which depend on showIngredient.
     */
    @Override
    public void setShowIngredient(Boolean showIngredient) {
        this.mShowIngredient = showIngredient;
        synchronized(this) {
            this.mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.showIngredient);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 is part of masks 0x1846002 and 0x1804002, so the tooltip section is recomputed
     * together with the sale state it depends on.
     */
    @Override
    public void setShowTooltip(Boolean showTooltip) {
        this.mShowTooltip = showTooltip;
        synchronized(this) {
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.showTooltip);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 is tested only through mask 0x1010000, which passes the listener to the upload
     * include as its click listener.
     */
    @Override
    public void setShareListener(View.OnClickListener shareListener) {
        this.mShareListener = shareListener;
        synchronized(this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.shareListener);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 is tested only through mask 0x1020000, which reloads headerImage through
     * ImageLoadHelper.
     */
    @Override
    public void setProductName(String productName) {
        this.mProductName = productName;
        synchronized(this) {
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.productName);
        super.requestRebind();
    }

    /**
     * Bit 0x40000 is part of masks 0x1842002 and 0x1a42002, which cover the banner fragment, the
     * upload include and the sale state they need.
     */
    @Override
    public void setShowBanner(Boolean showBanner) {
        this.mShowBanner = showBanner;
        synchronized(this) {
            this.mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.showBanner);
        super.requestRebind();
    }

    /**
     * Bit 0x80000 is tested through mask 0x1080000, which sets the visibility of both headerImage
     * and headerImageLayout.
     */
    @Override
    public void setWishlisted(Boolean wishlisted) {
        this.mWishlisted = wishlisted;
        synchronized(this) {
            this.mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.wishlisted);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 is tested through mask 0x1100004, so a new reviewState also moves the slot 2
     * observer onto that object's reviews LiveData.
     */
    @Override
    public void setReviewState(SampleGoodsReviewViewModel reviewState) {
        this.mReviewState = reviewState;
        synchronized(this) {
            this.mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.reviewState);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 is part of mask 0x1a42002, which reads loading and feeds the
     * loading-and-not-sale-ended result used by the upload include.
     */
    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            this.mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    /**
     * Bit 0x400000 is part of mask 0x1400808, so both StateFlow registrations, in slots 3 and 11,
     * move to the new object's flows.
     */
    @Override
    public void setFirstPurchaseDeal(FirstPurchaseDealViewModel firstPurchaseDeal) {
        this.mFirstPurchaseDeal = firstPurchaseDeal;
        synchronized(this) {
            this.mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.firstPurchaseDeal);
        super.requestRebind();
    }

    /**
     * Bit 0x800000 is in every mask that reads a viewModel LiveData, and in mask 0x1800000, which
     * hands the viewModel to the loading include.
     */
    @Override
    public void setViewModel(ProductDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs one pass: takes and clears the pending bits, derives values only where the bits show a
     * changed input, and writes views under matching masks. High bits ORed into the local
     * dirtyFlags during the pass never reach mDirtyFlags; they only carry results from an earlier
     * branch to a later one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock means a setter that runs after
        // this point sets its bit again, which triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read after the flags are cleared, so each value is at least as new as the
        // bits taken.
        String brandName = this.mBrandName;
        Boolean showIngredient = this.mShowIngredient;
        Boolean showTooltip = this.mShowTooltip;
        View.OnClickListener shareListener = this.mShareListener;
        String productName = this.mProductName;
        Boolean showBanner = this.mShowBanner;
        Boolean wishlisted = this.mWishlisted;
        SampleGoodsReviewViewModel reviewState = this.mReviewState;
        Boolean loading = this.mLoading;
        FirstPurchaseDealViewModel firstPurchaseDeal = this.mFirstPurchaseDeal;
        ProductDetailViewModel viewModel = this.mViewModel;
        boolean hidden = false;
        boolean wishlistedValue;
        // A null wishlisted unboxes to false, which hides headerImage and headerImageLayout.
        if ((dirtyFlags & 0x1080000L) != 0L) {
            wishlistedValue = ViewDataBinding.safeUnbox(wishlisted);
        }
        else {
            wishlistedValue = false;
        }
        boolean hasSampleReviews;
        if ((dirtyFlags & 0x1100004L) != 0L) {
            LiveData sampleReviewsLiveData;
            if (reviewState != null) {
                sampleReviewsLiveData = reviewState.getReviews();
            }
            else {
                sampleReviewsLiveData = null;
            }
            // Re-registering slot 2 moves observation onto the current reviewState's reviews
            // LiveData; with a null reviewState, slot 2 is registered with null.
            updateLiveDataRegistration(2, sampleReviewsLiveData);
            SampleGoodsReviewEntity sampleGoodsReviewEntity;
            if (sampleReviewsLiveData != null) {
                sampleGoodsReviewEntity = (SampleGoodsReviewEntity) sampleReviewsLiveData.getValue();
            }
            else {
                sampleGoodsReviewEntity = null;
            }
            List reviews;
            if (sampleGoodsReviewEntity != null) {
                reviews = sampleGoodsReviewEntity.getProducts();
            }
            else {
                reviews = null;
            }
            // A non-empty product list gives true and a non-null empty list gives false. A null
            // list, including one caused by a null reviewState, LiveData or entity, also gives
            // true.
            hasSampleReviews = !(reviews != null ? reviews.isEmpty() : false);
        }
        else {
            hasSampleReviews = false;
        }
        // After loading is unboxed (null gives false), bit 0x40000000 records true and 0x20000000
        // records false. Bit 0x40000000 is one of the bits in mask 0x10140000000 tested further
        // down.
        long loadingFlags = dirtyFlags & 0x1a42002L;
        boolean loadingValue;
        if (loadingFlags != 0L) {
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                dirtyFlags |= loadingValue ? 1073741824L : 536870912L;
            }
        }
        else {
            loadingValue = false;
        }
        boolean eligibleForFirstDeal;
        boolean firstDealTarget;
        if ((dirtyFlags & 0x1400808L) != 0L) {
            if ((dirtyFlags & 0x1400008L) != 0L) {
                StateFlow eligibleFlow;
                if (firstPurchaseDeal != null) {
                    eligibleFlow = firstPurchaseDeal.isWelcomeDealTargetUser();
                }
                else {
                    eligibleFlow = null;
                }
                // Slot 3 follows the current firstPurchaseDeal's isWelcomeDealTargetUser flow; a
                // null flow or null value unboxes to false, which hides firstDealEligibleFragment.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, eligibleFlow);
                eligibleForFirstDeal = ViewDataBinding.safeUnbox(eligibleFlow != null ? (Boolean) eligibleFlow.getValue() : null);
            }
            else {
                eligibleForFirstDeal = false;
            }
            if ((dirtyFlags & 0x1400800L) != 0L) {
                StateFlow targetProductFlow;
                if (firstPurchaseDeal != null) {
                    targetProductFlow = firstPurchaseDeal.isTargetProduct();
                }
                else {
                    targetProductFlow = null;
                }
                // Slot 11 follows isTargetProduct in the same way and drives
                // firstDealTargetLayout; a null flow or value gives false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, targetProductFlow);
                firstDealTarget = ViewDataBinding.safeUnbox(targetProductFlow != null ? (Boolean) targetProductFlow.getValue() : null);
            }
            else {
                firstDealTarget = false;
            }
        }
        else {
            eligibleForFirstDeal = false;
            firstDealTarget = false;
        }
        // Stays 0 unless the ProductDetail branch below computes a margin.
        float coordinatorTopMargin = 0.0F;
        LiveData productDetailLiveData;
        boolean notLoading;
        boolean showFoodTypeInfo;
        boolean hasMultipleImages;
        boolean showProductGuide;
        boolean foodType;
        List badges;
        boolean showIngredientSection;
        List imageUrls;
        ProductDetail productDetail;
        boolean showUpdateInfo;
        boolean hasMarketing;
        boolean saleEnded;
        Goods goods;
        String stampText;
        boolean notSaleEnded;
        // Mask 0x18463e2 is the union of the bits behind viewModel-derived values: 0x2 and 0x20 to
        // 0x200 for its LiveData sources, 0x2000, 0x4000 and 0x40000 for variables combined with
        // sale state, 0x800000 for the viewModel itself, and 0x1000000.
        if ((dirtyFlags & 0x18463e2L) != 0L) {
            if ((dirtyFlags & 0x1846002L) != 0L) {
                if (viewModel != null) {
                    productDetailLiveData = viewModel.getProductDetail();
                }
                else {
                    productDetailLiveData = null;
                }
                // Slot 1 follows the current viewModel's ProductDetail LiveData, so a later value
                // change arrives as bit 0x2.
                updateLiveDataRegistration(1, productDetailLiveData);
                if (productDetailLiveData != null) {
                    productDetail = (ProductDetail) productDetailLiveData.getValue();
                }
                else {
                    productDetail = null;
                }
                if (productDetail != null) {
                    goods = productDetail.getGoods();
                }
                else {
                    goods = null;
                }
                if ((dirtyFlags & 0x1800002L) != 0L) {
                    PromotionStamp stamp;
                    if (goods != null) {
                        stamp = goods.getStamp();
                        badges = goods.getBadges();
                    }
                    else {
                        stamp = null;
                        badges = null;
                    }
                    // The stamp's image URL is the text handed to the promotion stamp include; a
                    // null stamp or goods gives null.
                    if (stamp != null) {
                        stampText = stamp.getImageUrl();
                    }
                    else {
                        stampText = null;
                    }
                }
                else {
                    stampText = null;
                    badges = null;
                }
                // With no goods, saleEnded is false, so the sale sections are treated as not
                // ended.
                if (goods != null) {
                    saleEnded = goods.isSaleEnded();
                }
                else {
                    saleEnded = false;
                }
                notSaleEnded = !saleEnded;
                // Bit 0x10000000 records "not sale ended" and 0x8000000 records "ended" for the
                // tooltip branch. The tooltip line reads showTooltip only when 0x10000000 is set.
                if ((dirtyFlags & 0x1804002L) != 0L) {
                    if (notSaleEnded) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Bit 0x400000000 records "not sale ended" for the banner branch and is one of the
                // two bits in mask 0x4400000000 that cause showBanner to be read.
                if ((dirtyFlags & 0x1842002L) != 0L) {
                    if (notSaleEnded) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                long productFlags = dirtyFlags & 0x1800002L;
                if (productFlags != 0L) {
                    boolean overlapHeader;
                    if (productDetail != null) {
                        foodType = productDetail.isFoodType();
                        hasMarketing = productDetail.hasMarketing();
                        imageUrls = productDetail.getImageUrls();
                        overlapHeader = productDetail.isOverlapHeader();
                    }
                    else {
                        foodType = false;
                        hasMarketing = false;
                        overlapHeader = false;
                        imageUrls = null;
                    }
                    if (productFlags != 0L) {
                        // Bit 0x10000000000 records hasMarketing true and is one of the bits that
                        // trigger the ProductDetail re-read in mask 0x10140000000.
                        dirtyFlags |= hasMarketing ? 1099511627776L : 549755813888L;
                    }
                    if ((dirtyFlags & 0x1800002L) != 0L) {
                        dirtyFlags |= overlapHeader ? 68719476736L : 34359738368L;
                    }
                    int imageCount;
                    if (imageUrls != null) {
                        imageCount = imageUrls.size();
                    }
                    else {
                        imageCount = 0;
                    }
                    Resources resources;
                    int dimenId;
                    // An overlapping header uses the dp_minus_24 dimension, otherwise dp_0.
                    // getDimension converts the chosen resource to pixels for setTopMargin on the
                    // coordinator.
                    if (overlapHeader) {
                        resources = this.coordinator.getResources();
                        dimenId = DimenResourceIds.dp_minus_24;
                    }
                    else {
                        resources = this.coordinator.getResources();
                        dimenId = DimenResourceIds.dp_0;
                    }
                    coordinatorTopMargin = resources.getDimension(dimenId);
                    // More than one image shows the indicator: one image gives false, two give
                    // true, and a null list counts as zero.
                    hasMultipleImages = imageCount > 1;
                }
                else {
                    hasMultipleImages = false;
                    hasMarketing = false;
                    imageUrls = null;
                    foodType = false;
                }
            }
            else {
                // Used when neither ProductDetail nor any variable combined with it changed, so
                // all product values fall back to defaults.
                hasMultipleImages = false;
                foodType = false;
                saleEnded = false;
                notSaleEnded = false;
                hasMarketing = false;
                productDetailLiveData = null;
                goods = null;
                stampText = null;
                badges = null;
                productDetail = null;
                imageUrls = null;
            }
            long loadingObserveFlags = dirtyFlags & 0x1800022L;
            if (loadingObserveFlags != 0L) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoading();
                }
                else {
                    loadingLiveData = null;
                }
                // Slot 5 follows the current viewModel's loading LiveData.
                updateLiveDataRegistration(5, loadingLiveData);
                // A null LiveData or null value unboxes to false, which makes notLoading true.
                notLoading = !ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
                if (loadingObserveFlags != 0L) {
                    // Bit 0x100000000 records "not loading" and is required later for showContent
                    // to stay true.
                    if (notLoading) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
            else {
                notLoading = false;
            }
            if ((dirtyFlags & 0x1800040L) != 0L) {
                LiveData updateInfoLiveData;
                if (viewModel != null) {
                    updateInfoLiveData = viewModel.getShowUpdateInfo();
                }
                else {
                    updateInfoLiveData = null;
                }
                // Slot 6; a null LiveData or value gives false, which hides updateInfoFragment.
                updateLiveDataRegistration(6, updateInfoLiveData);
                showUpdateInfo = ViewDataBinding.safeUnbox(updateInfoLiveData != null ? (Boolean) updateInfoLiveData.getValue() : null);
            }
            else {
                showUpdateInfo = false;
            }
            if ((dirtyFlags & 0x1800080L) != 0L) {
                LiveData foodTypeInfoLiveData;
                if (viewModel != null) {
                    foodTypeInfoLiveData = viewModel.getShowFoodTypeInfo();
                }
                else {
                    foodTypeInfoLiveData = null;
                }
                // Slot 7; a null LiveData or value gives false, which hides the food type include.
                updateLiveDataRegistration(7, foodTypeInfoLiveData);
                showFoodTypeInfo = ViewDataBinding.safeUnbox(foodTypeInfoLiveData != null ? (Boolean) foodTypeInfoLiveData.getValue() : null);
            }
            else {
                showFoodTypeInfo = false;
            }
            if ((dirtyFlags & 0x1800100L) != 0L) {
                LiveData productGuideLiveData;
                if (viewModel != null) {
                    productGuideLiveData = viewModel.getShowProductGuide();
                }
                else {
                    productGuideLiveData = null;
                }
                // Slot 8; a null LiveData or value gives false, which hides productGuideFragment.
                updateLiveDataRegistration(8, productGuideLiveData);
                showProductGuide = ViewDataBinding.safeUnbox(productGuideLiveData != null ? (Boolean) productGuideLiveData.getValue() : null);
            }
            else {
                showProductGuide = false;
            }
            if ((dirtyFlags & 0x1800200L) != 0L) {
                LiveData ingredientLiveData;
                if (viewModel != null) {
                    ingredientLiveData = viewModel.getShowIngredient();
                }
                else {
                    ingredientLiveData = null;
                }
                // Slot 9; a null LiveData or value gives false, which hides ingredientFragment.
                updateLiveDataRegistration(9, ingredientLiveData);
                showIngredientSection = ViewDataBinding.safeUnbox(ingredientLiveData != null ? (Boolean) ingredientLiveData.getValue() : null);
            }
            else {
                showIngredientSection = false;
            }
        }
        else {
            hasMarketing = false;
            foodType = false;
            hasMultipleImages = false;
            showIngredientSection = false;
            showUpdateInfo = false;
            showProductGuide = false;
            saleEnded = false;
            notLoading = false;
            notSaleEnded = false;
            showFoodTypeInfo = false;
            coordinatorTopMargin = 0.0F;
            badges = null;
            stampText = null;
            goods = null;
            productDetail = null;
            productDetailLiveData = null;
            imageUrls = null;
        }
        boolean showContent;
        // Runs when loading was true (0x40000000), the viewModel's loading was not true
        // (0x100000000) or hasMarketing was true (0x10000000000). It re-reads ProductDetail from
        // the current viewModel, so showContent and notSaleEnded use a current value even if the
        // product branch above was skipped.
        if ((dirtyFlags & 0x10140000000L) != 0L) {
            LiveData currentProductDetailLiveData = viewModel != null ? viewModel.getProductDetail() : productDetailLiveData;
            updateLiveDataRegistration(1, currentProductDetailLiveData);
            if (currentProductDetailLiveData != null) {
                productDetail = (ProductDetail) currentProductDetailLiveData.getValue();
            }
            if ((dirtyFlags & 0x10040000000L) != 0L) {
                if (productDetail != null) {
                    goods = productDetail.getGoods();
                }
                // Keeps the earlier saleEnded when goods is still null.
                boolean saleEndedValue = goods != null ? goods.isSaleEnded() : saleEnded;
                showContent = true;
                notSaleEnded = !saleEndedValue;
                if ((dirtyFlags & 0x1804002L) != 0L) {
                    if (notSaleEnded) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1842002L) != 0L) {
                    if (notSaleEnded) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            else {
                showContent = true;
            }
            // showContent needs both the not-loading bit and a non-null ProductDetail.
            if ((dirtyFlags & 0x100000000L) == 0L || productDetail == null) {
                showContent = false;
            }
        }
        else {
            showContent = false;
        }
        // loadingAndNotSaleEnded is true only when the loading variable is true and the goods are
        // not sale ended. Bit 0x4000000000 records true and is one of the bits that cause
        // showBanner to be read.
        long loadingSaleFlags = dirtyFlags & 0x1a42002L;
        boolean loadingAndNotSaleEnded;
        if (loadingSaleFlags != 0L) {
            if (loadingValue) {
                loadingAndNotSaleEnded = notSaleEnded;
            }
            else {
                loadingAndNotSaleEnded = false;
            }
            if (loadingSaleFlags != 0L) {
                dirtyFlags |= loadingAndNotSaleEnded ? 274877906944L : 137438953472L;
            }
        }
        else {
            loadingAndNotSaleEnded = false;
        }
        // Final gate for the coordinator. For example, a loading LiveData of false with a
        // ProductDetail present gives notLoading true and sets bit 0x100000000, so showContent is
        // true; a loading LiveData of true hides the coordinator.
        if ((dirtyFlags & 0x1800022L) == 0L || !notLoading) {
            showContent = false;
        }
        boolean showSaleMarketing;
        if ((dirtyFlags & 0x1800002L) != 0L) {
            // Badges and the sale marketing fragment show only when the product has marketing and
            // its sale has not ended.
            showSaleMarketing = hasMarketing ? notSaleEnded : false;
        }
        else {
            showSaleMarketing = false;
        }
        // Reads showTooltip only when bit 0x10000000 recorded "not sale ended"; a null showTooltip
        // unboxes to false.
        boolean showTooltipSection = (dirtyFlags & 0x10000000L) != 0L ? ViewDataBinding.safeUnbox(showTooltip) : false;
        boolean showBannerValue;
        if ((dirtyFlags & 0x4400000000L) != 0L) {
            showBannerValue = ViewDataBinding.safeUnbox(showBanner);
        }
        else {
            showBannerValue = false;
        }
        // Forces the tooltip section hidden when the goods are sale ended, whatever showTooltip
        // says.
        if ((dirtyFlags & 0x1804002L) == 0L || !notSaleEnded) {
            showTooltipSection = false;
        }
        long bannerFlags = dirtyFlags & 0x1842002L;
        boolean notSaleEndedAndBanner;
        // notSaleEndedAndBanner equals showBanner while not sale ended, otherwise false. Bit
        // 0x4000000 records true and is tested at the showIngredient read below.
        if (bannerFlags != 0L) {
            if (notSaleEnded) {
                notSaleEndedAndBanner = showBannerValue;
            }
            else {
                notSaleEndedAndBanner = false;
            }
            if (bannerFlags != 0L) {
                dirtyFlags |= notSaleEndedAndBanner ? 67108864L : 33554432L;
            }
        }
        else {
            notSaleEndedAndBanner = false;
        }
        long uploadFlags = dirtyFlags & 0x1a42002L;
        if (uploadFlags != 0L) {
            // From here, showBannerValue is true only when loading, not sale ended and showBanner
            // are all true. Bit 0x40000000000 records that and enables hideIngredient.
            if (!loadingAndNotSaleEnded) {
                showBannerValue = false;
            }
            if (uploadFlags != 0L) {
                dirtyFlags |= showBannerValue ? 4398046511104L : 2199023255552L;
            }
        }
        else {
            showBannerValue = false;
        }
        boolean showIngredientValue;
        boolean hideIngredient;
        // showIngredient is read when either 0x40000000000 (loading, not sale ended, banner) or
        // 0x4000000 (not sale ended, banner) is set. hideIngredient is computed only in the first
        // case.
        if ((dirtyFlags & 0x40004000000L) != 0L) {
            showIngredientValue = ViewDataBinding.safeUnbox(showIngredient);
            hideIngredient = (dirtyFlags & 0x40000000000L) != 0L ? !showIngredientValue : false;
        }
        else {
            showIngredientValue = false;
            hideIngredient = false;
        }
        long ingredientFlags = dirtyFlags & 0x1842002L;
        // bannerFragment shows only when the goods are not sale ended and both showBanner and
        // showIngredient are true.
        if (ingredientFlags == 0L || !notSaleEndedAndBanner) {
            showIngredientValue = false;
        }
        long pigmentFlags = dirtyFlags & 0x1a42002L;
        // For example, loading true, goods not sale ended, showBanner true and showIngredient
        // false give loadingAndNotSaleEnded true, showBannerValue true and hideIngredient true, so
        // the upload include is shown. Turning any one of them the other way hides it.
        boolean showSyroRexUpload = pigmentFlags != 0L && showBannerValue ? hideIngredient : hidden;
        // All ProductDetail-derived writes share mask 0x1800002, so they rerun only for a new
        // ProductDetail value, a new viewModel or a full invalidation.
        if ((dirtyFlags & 0x1800002L) != 0L) {
            ViewFloatBindingAdapter.setTopMargin(this.coordinator, coordinatorTopMargin);
            ViewBindingAdapters.setVisible(this.badgeLayout, showSaleMarketing);
            SaleBadgeViews.setBadges(this.badgeLayout, badges, null, null);
            // Only stores the value in the include; it reaches the include's views when
            // executeBindingsOn runs at the end of this pass.
            this.foodTypeInfoSection.setFoodType(foodType);
            ViewBindingAdapters.setVisible(this.saleInfoFragment, notSaleEnded);
            ViewBindingAdapters.setVisible(this.marketingFragment, hasMarketing);
            ViewBindingAdapters.setVisible(this.saleMarketingFragment, showSaleMarketing);
            ViewBindingAdapters.setVisible(this.saleDetailFragment, notSaleEnded);
            ViewBindingAdapters.setVisible(this.imageIndicator, hasMultipleImages);
            this.promotionStamp.setStampText(stampText);
            ProductImageBannerAdapter.setImages(this.imagePager, imageUrls);
        }
        if ((dirtyFlags & 0x1800022L) != 0L) {
            // Mask 0x1800022 covers ProductDetail, the viewModel's loading LiveData, the viewModel
            // and full invalidation.
            ViewBindingAdapters.setVisible(this.coordinator, showContent);
        }
        if ((dirtyFlags & 0x1400800L) != 0L) {
            ViewBindingAdapters.setVisible(this.firstDealTargetLayout, firstDealTarget);
        }
        if ((dirtyFlags & 0x1800080L) != 0L) {
            ViewBindingAdapters.setVisible(this.foodTypeInfoSection.getRoot(), showFoodTypeInfo);
        }
        if ((dirtyFlags & 0x1400008L) != 0L) {
            ViewBindingAdapters.setVisible(this.firstDealEligibleFragment, eligibleForFirstDeal);
        }
        if ((dirtyFlags & 0x1804002L) != 0L) {
            ViewBindingAdapters.setVisible(this.tooltipFragment, showTooltipSection);
        }
        if ((dirtyFlags & 0x1800100L) != 0L) {
            ViewBindingAdapters.setVisible(this.productGuideFragment, showProductGuide);
        }
        if ((dirtyFlags & 0x1800040L) != 0L) {
            ViewBindingAdapters.setVisible(this.updateInfoFragment, showUpdateInfo);
        }
        if ((dirtyFlags & 0x1800200L) != 0L) {
            ViewBindingAdapters.setVisible(this.ingredientFragment, showIngredientSection);
        }
        if ((dirtyFlags & 0x1080000L) != 0L) {
            ViewBindingAdapters.setVisible(this.headerImage, wishlistedValue);
            ViewBindingAdapters.setVisible(this.headerImageLayout, wishlistedValue);
        }
        if ((0x1020000L & dirtyFlags) != 0L) {
            // Reloads only when productName changes or on full invalidation, at
            // ImageSize.ORIGINAL.
            ImageLoadHelper.load(this.headerImage, productName, ImageSize.ORIGINAL);
        }
        if ((0x1010000L & dirtyFlags) != 0L) {
            this.syroRexUpload.setUploadClickListener(shareListener);
        }
        if ((0x1001000L & dirtyFlags) != 0L) {
            this.syroRexUpload.setUploadTitle(brandName);
        }
        if (pigmentFlags != 0L) {
            ViewBindingAdapters.setVisible(this.syroRexUpload.getRoot(), showSyroRexUpload);
        }
        if ((0x1800000L & dirtyFlags) != 0L) {
            // The loading include observes the same viewModel instance this binding uses.
            this.loadingLayout.setViewModel(viewModel);
        }
        if ((0x1000000L & dirtyFlags) != 0L) {
            // Mask 0x1000000 is set only by invalidateAll, so the stamp's showStamp is set during
            // the constructor's first pass and after any later full invalidation.
            this.promotionStamp.setShowStamp(Boolean.TRUE);
        }
        if (ingredientFlags != 0L) {
            ViewBindingAdapters.setVisible(this.bannerFragment, showIngredientValue);
        }
        if ((dirtyFlags & 0x1100004L) != 0L) {
            ViewBindingAdapters.setVisible(this.sampleReviewFragment, hasSampleReviews);
        }
        // Includes run last, so the values pushed into them above (stamp text, food type, upload
        // title and listener, viewModel) are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.promotionStamp);
        ViewDataBinding.executeBindingsOn(this.foodTypeInfoSection);
        ViewDataBinding.executeBindingsOn(this.syroRexUpload);
        ViewDataBinding.executeBindingsOn(this.loadingLayout);
    }
}
