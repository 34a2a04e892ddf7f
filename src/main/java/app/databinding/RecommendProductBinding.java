/*
 * Renders one recommended sale product card: thumbnail, badge rows, brand and product name,
 * prices, discount rate, review count and average, a sold-out overlay, an included promotion stamp
 * and a recommend group. Three variables (showStamp, clickHandler, recommendItem) each set a dirty
 * bit, and executeBindings snapshots the bits and recomputes only the view groups that depend on
 * what changed. Item-derived text and visibility update on an item change or a full invalidation,
 * and the root click listener on a handler change. The recommend group updates whenever the stamp
 * flag or the item changes, since it needs both. The stamp's included binding is rebound at the
 * end of every pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import ui.adapter.ViewBindingAdapters;
import app.ui.listener.SaleGoods;
import image2.ImageSize;
import app.image2.ImageLoadHelper;
import kr.co.dralero.valrazo.presentation.shopping.model.PromotionStamp;
import kr.co.dralero.valrazo.presentation.util.SaleBadgeViews;
import kr.co.dralero.valrazo.presentation.util.TextViewUtils;
import app.res.DimenResourceIds;
import app.res.IndexConstants;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

public class RecommendProductBinding extends RecommendProductBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots in total; the promotion stamp layout is included under the root (slot 0)
        // and occupies slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"layout_promotion_stamp"},
            new int[] {13},
            new int[] {LayoutIds.layout_promotion_stamp});
        // Slots 14 to 17 are views reached only by id, with no expressions bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_recommend_origin_price_won, 14);
        sViewsWithIds.put(ViewIds.tv_recommend_discount_price_won, 15);
        sViewsWithIds.put(ViewIds.v_soldout, 16);
        sViewsWithIds.put(ViewIds.tv_soldout, 17);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PromotionStampBinding stampBinding;
    @NonNull
    public final Group recommendGroup;

    public RecommendProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public RecommendProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[10]
            , (FlexboxLayout) bindings[11]
            , (Group) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (MaterialButton) bindings[17]
            , (View) bindings[16]
            );
        this.primaryBadges.setTag(null);
        this.secondaryBadges.setTag(null);
        this.soldOutGroup.setTag(null);
        this.thumbnail.setTag(null);
        this.reviewAvgBadge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stampBinding = (PromotionStampBinding) bindings[13];
        setContainedBinding(this.stampBinding);
        this.recommendGroup = (Group) bindings[12];
        this.recommendGroup.setTag(null);
        this.discountPriceText.setTag(null);
        this.discountRateText.setTag(null);
        this.brandProductNameText.setTag(null);
        this.originalPriceText.setTag(null);
        this.reviewCountText.setTag(null);
        this.reviewAvgText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is showStamp, 0x2 is clickHandler, 0x4 is recommendItem and 0x8 is a
                // full invalidation. In executeBindings, 0x40 and 0x80 record the unboxed stamp
                // flag as false or true.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the stamp child as well makes its next executeBindingsOn rebind its views
        // in full.
        stampBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included stamp binding counts as pending for this card.
        if (stampBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (IndexConstants.SHOW_STAMP == variableId) {
            // The cast accepts null; a null stamp flag later unboxes to false.
            setShowStamp((java.lang.Boolean) variable);
        }
        else if (IndexConstants.CLICK_HANDLER == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (IndexConstants.RECOMMEND_ITEM == variableId) {
            setRecommendItem((SaleGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowStamp(@Nullable java.lang.Boolean ShowStamp) {
        this.showStamp = ShowStamp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexConstants.SHOW_STAMP);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IndexConstants.CLICK_HANDLER);
        super.requestRebind();
    }
    @Override
    public void setRecommendItem(@Nullable SaleGoods RecommendItem) {
        this.recommendItem = RecommendItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IndexConstants.RECOMMEND_ITEM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showStamp = this.showStamp;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        SaleGoods recommendItem = this.recommendItem;

        // 0xd is showStamp, recommendItem or a full invalidation, which are the inputs to the
        // recommend group. safeUnbox turns a null Boolean into false, so a null flag selects bit
        // 0x40 and later hides the group.
        long showStampDirtyFlags = dirtyFlags & 0xdL;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowStamp;
        if (showStampDirtyFlags != 0) {
            androidxDatabindingViewDataBindingSafeUnboxShowStamp = ViewDataBinding.safeUnbox(showStamp);
            if (showStampDirtyFlags != 0) {
                dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxShowStamp ? 0x80L : 0x40L;
            }
        } else {
            androidxDatabindingViewDataBindingSafeUnboxShowStamp = false;
        }
        List secondaryBadgeList;
        String discountRate;
        String pointAmount;
        String brandProductName;
        String stampTitle;
        boolean secondaryBadgesVisible;
        boolean primaryBadgesVisible;
        boolean reviewAvgVisible;
        String reviewCount;
        List primaryBadgeList;
        String reviewAvg;
        boolean reviewCountVisible;
        String pointAmount1;
        String img;
        boolean soldOut;
        // 0xc means the item changed or everything was invalidated; only then are item-derived
        // strings and flags recomputed, otherwise they stay null or false and are not applied.
        if ((dirtyFlags & 0xcL) != 0) {
            int reviewCountValue;
            PromotionStamp typePromotionStamp;
            int discountPrice;
            int originalPrice;
            String productName;
            String brandName;
            if (recommendItem != null) {
                secondaryBadgeList = recommendItem.getSecondaryBadgeList();
                soldOut = recommendItem.isSoldOut();
                reviewCountValue = recommendItem.getReviewCount();
                primaryBadgeList = recommendItem.getPrimaryBadgeList();
                typePromotionStamp = recommendItem.getTypePromotionStamp();
                discountPrice = recommendItem.getDiscountPrice();
                productName = recommendItem.getName();
                brandName = recommendItem.getBrandName();
                discountRate = recommendItem.getDiscountRate();
                reviewAvg = recommendItem.getReviewAvg();
                originalPrice = recommendItem.getOriginalPrice();
                img = recommendItem.getImg();
            } else {
                secondaryBadgeList = null;
                productName = null;
                brandName = null;
                discountRate = null;
                soldOut = false;
                reviewCountValue = 0;
                primaryBadgeList = null;
                typePromotionStamp = null;
                discountPrice = 0;
                reviewAvg = null;
                originalPrice = 0;
                img = null;
            }
            // A count of 0 still counts as visible; only a negative count hides the review count
            // text. For example, 0 gives visible and the review_cnt string formatted with 0.
            reviewCountVisible = reviewCountValue >= 0;
            reviewCount = this.reviewCountText.getResources().getString(StringRes.review_cnt, Integer.valueOf(reviewCountValue));
            // Both price strings use the point_amount format; the discount price is formatted with
            // discountPrice and, further down, the original price with originalPrice.
            Resources resources = this.discountPriceText.getResources();
            int point_amount = StringRes.point_amount;
            pointAmount = resources.getString(point_amount, Integer.valueOf(discountPrice));
            brandProductName = this.brandProductNameText.getResources().getString(StringRes.brand_product_name, brandName, productName);
            pointAmount1 = this.originalPriceText.getResources().getString(point_amount, Integer.valueOf(originalPrice));
            // A null list yields isEmpty false here, so a null badge list leaves its row visible
            // and only an empty list hides it; the same holds for a null review average.
            boolean secondaryBadgeListIsEmpty = secondaryBadgeList != null ? secondaryBadgeList.isEmpty() : false;
            boolean primaryBadgeListIsEmpty = primaryBadgeList != null ? primaryBadgeList.isEmpty() : false;
            stampTitle = typePromotionStamp != null ? typePromotionStamp.getTitle() : null;
            boolean recommendItemGetReviewAvgIsEmpty = reviewAvg != null ? reviewAvg.isEmpty() : false;
            secondaryBadgesVisible = !secondaryBadgeListIsEmpty;
            primaryBadgesVisible = !primaryBadgeListIsEmpty;
            reviewAvgVisible = !recommendItemGetReviewAvgIsEmpty;
        } else {
            primaryBadgeList = null;
            pointAmount = null;
            soldOut = false;
            img = null;
            brandProductName = null;
            secondaryBadgeList = null;
            secondaryBadgesVisible = false;
            primaryBadgesVisible = false;
            stampTitle = null;
            reviewAvgVisible = false;
            discountRate = null;
            reviewCount = null;
            pointAmount1 = null;
            reviewAvg = null;
            reviewCountVisible = false;
        }
        boolean recommendVisible;
        // The item's recommend flag is read only when bit 0x80 was set above, meaning the unboxed
        // stamp flag is true; otherwise recommendVisible starts false.
        if ((dirtyFlags & 0x80L) != 0 && recommendItem != null) {
            recommendVisible = recommendItem.isRecommendVisible();
        } else {
            recommendVisible = false;
        }
        long groupDirtyFlags = dirtyFlags & 0xdL;
        int recommendItemLHiddenDivVisible;
        if (groupDirtyFlags != 0) {
            // the group is shown only while the stamp flag is set as well
            if (!androidxDatabindingViewDataBindingSafeUnboxShowStamp) {
                recommendVisible = false;
            }
            if (groupDirtyFlags != 0) {
                dirtyFlags |= recommendVisible ? 0x20L : 0x10L;
            }
            // For example, showStamp true and isRecommendVisible true give VISIBLE, while
            // showStamp false gives GONE whatever the item says. A change of showStamp alone still
            // reaches here through 0xd, so the group updates without recomputing the 0xc block.
            recommendItemLHiddenDivVisible = recommendVisible ? View.VISIBLE : View.GONE;
        } else {
            // The value 0 is never applied, because the group is only written under the same 0xd
            // check.
            recommendItemLHiddenDivVisible = 0;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setVisible(this.primaryBadges, primaryBadgesVisible);
            // The two badge rows are rendered through SaleBadgeViews with different extra
            // arguments: TRUE and null for the primary row, null and 3 for the secondary row.
            SaleBadgeViews.renderBadges(this.primaryBadges, primaryBadgeList, java.lang.Boolean.TRUE, null);
            ViewBindingAdapters.setVisible(this.secondaryBadges, secondaryBadgesVisible);
            SaleBadgeViews.renderBadges(this.secondaryBadges, secondaryBadgeList, null, 3);
            ViewBindingAdapters.setVisible(this.soldOutGroup, soldOut);
            ImageView thumbnailView = this.thumbnail;
            // The thumbnail is loaded at ImageSize.M with the dp_2 dimension, which getDimension
            // returns in pixels for this view's resources.
            ImageLoadHelper.loadRounded(thumbnailView, img, ImageSize.M, thumbnailView.getResources().getDimension(DimenResourceIds.dp_2));
            ViewBindingAdapters.setVisible(this.reviewAvgBadge, reviewAvgVisible);
            // The stamp title is pushed into the child binding here; it reaches the child's views
            // when executeBindingsOn runs at the end of this method.
            stampBinding.setTitle(stampTitle);
            TextViewBindingAdapter.setText(this.discountPriceText, pointAmount);
            TextViewBindingAdapter.setText(this.discountRateText, discountRate);
            // The brand and product name string goes through TextViewUtils.setHtmlText rather than
            // a plain text setter.
            TextViewUtils.setHtmlText(this.brandProductNameText, brandProductName);
            TextViewBindingAdapter.setText(this.originalPriceText, pointAmount1);
            TextViewBindingAdapter.setText(this.reviewCountText, reviewCount);
            ViewBindingAdapters.setVisible(this.reviewCountText, reviewCountVisible);
            TextViewBindingAdapter.setText(this.reviewAvgText, reviewAvg);
            ViewBindingAdapters.setVisible(this.reviewAvgText, reviewAvgVisible);
        }
        // 0xa is a click handler change or a full invalidation; a null handler is passed through
        // to setOnClickListener as well.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.recommendGroup.setVisibility(recommendItemLHiddenDivVisible);
        }
            // Runs the stamp binding's pending work in this same pass so its new title appears
            // together with the card.
            ViewDataBinding.executeBindingsOn(stampBinding);
    }
    /**
     * Declared after the methods but still initialized before the constructor body runs, so
     * invalidateAll in the constructor overwrites the all-ones value with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
