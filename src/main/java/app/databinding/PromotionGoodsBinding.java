/*
 * Binds a sale goods item and a nullable sold-out Boolean onto a horizontal goods card. The card
 * holds an image, brand, title, prices, discount rate, review score and count, two badge rows,
 * sold-out and sample groups, and an included promotion stamp. The item bit 0x2 causes every item
 * getter to be read and every string to be formatted. The sold-out bit 0x1 alone only re-reads
 * isSample and updates the visibility of the review average and review count. Derived bits above
 * 0x7 are added inside executeBindings to choose between the sample and regular layouts and
 * between a numeric and a dash review average.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import ui.adapter.ViewBindingAdapters;
import app.ui.listener.SaleGoods;
import app.image2.ImageLoadHelper;
import databinding.PromotionStampBinding;
import kr.co.dralero.valrazo.presentation.shopping.model.PromotionStamp;
import kr.co.dralero.valrazo.presentation.util.SaleBadgeViews;
import app.res.DimenResourceIds;
import app.res.IndexConstants;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import image2.ImageSize;

public class PromotionGoodsBinding extends GoodsHorizontalBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The stamp layout is included at the root, index 0, and its binding takes slot 17.
        sIncludes.setIncludes(0, 
            new String[] {"layout_promotion_stamp"},
            new int[] {17},
            new int[] {LayoutIds.layout_promotion_stamp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_sample_price_own, 18);
        sViewsWithIds.put(ViewIds.v_soldout, 19);
        sViewsWithIds.put(ViewIds.tv_soldout, 20);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final PromotionStampBinding mboundView17;
    public final androidx.constraintlayout.widget.Group mboundView16;
    public final androidx.constraintlayout.widget.Group mboundView8;

    public PromotionGoodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 21 slots: the tagged views, slot 17 for the stamp binding, and slots 18 to 20
        // for the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public PromotionGoodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (View) bindings[19]
            );
        this.flexboxLabels.setTag(null);
        this.flexboxProperties.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (PromotionStampBinding) bindings[17];
        // The stamp binding becomes a child of this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView17);
        this.mboundView16 = (androidx.constraintlayout.widget.Group) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.ratePer.setTag(null);
        this.title.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPriceLabel.setTag(null);
        this.tvSalePrice.setTag(null);
        this.tvSalePriceLabel.setTag(null);
        this.tvSalePriceOwn.setTag(null);
        this.tvScore.setTag(null);
        this.tvSampleLabel.setTag(null);
        this.tvSampleScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The stamp binding is invalidated too, so a full refresh also rebinds the stamp.
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids here come from IndexConstants, not BR; any other id returns false and
        // changes nothing.
        if (IndexConstants.SOLD_OUT == variableId) {
            setSoldOut((Boolean) variable);
        }
        else if (IndexConstants.ITEM == variableId) {
            setItem((SaleGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSoldOut(Boolean SoldOut) {
        this.mSoldOut = SoldOut;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexConstants.SOLD_OUT);
        super.requestRebind();
    }
    @Override
    public void setItem(SaleGoods Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IndexConstants.ITEM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean soldOut = mSoldOut;
        SaleGoods item = mItem;
        int discountRate = 0;
        boolean reviewAvgIsZero = false;
        java.lang.String stampText = null;
        boolean isSample = false;
        boolean isNotSample = false;
        java.lang.String salePriceString = null;
        java.lang.String samplePriceString = null;
        List secondaryBadges = null;
        boolean isSoldOut = false;
        java.lang.String goodsName = null;
        java.lang.String reviewCountString = null;
        java.lang.String discountRateString = null;
        List primaryBadges = null;
        java.lang.String imageUrl = null;
        java.lang.String originalPriceString = null;
        java.lang.String brandName = null;

        // Mask 0x7 is any of soldOut, item or invalidate all; mask 0x6 leaves out a soldOut-only
        // change.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    int reviewCount = 0;
                    PromotionStamp stamp = null;
                    int discountPrice = 0;
                    int originalPrice = 0;
                    float reviewAvg = 0f;
                    // A null item keeps every default: null strings and lists, zero counts, prices
                    // and rate, and false flags. The formatted strings below are still built from
                    // those zeros.
                    if (item != null) {
                        // read item.secondaryBadges
                        secondaryBadges = item.getSecondaryBadges();
                        // read item.reviewCount
                        reviewCount = item.getReviewCount();
                        // read item.primaryBadges
                        primaryBadges = item.getPrimaryBadges();
                        // read item.discountRate
                        discountRate = item.getDiscountRate();
                        // read item.stamp
                        stamp = item.getStamp();
                        // read item.isSoldOut()
                        isSoldOut = item.isSoldOut();
                        // read item.discountPrice
                        discountPrice = item.getDiscountPrice();
                        // read item.goodsName
                        goodsName = item.getGoodsName();
                        // read item.brandName
                        brandName = item.getBrandName();
                        // read item.originalPrice
                        originalPrice = item.getOriginalPrice();
                        // read item.imageUrl
                        imageUrl = item.getImageUrl();
                        // read item.reviewAvg
                        reviewAvg = item.getReviewAvg();
                    }
                    // The review count goes through String.format on the resource text, while the
                    // other strings pass their argument straight to getString; each uses an
                    // Integer as the format argument.
                    reviewCountString = String.format(tvScore.getResources().getString(StringRes.goods_review_count), Integer.valueOf(reviewCount));
                    discountRateString = ratePer.getResources().getString(StringRes.format_discountrate, Integer.valueOf(discountRate));
                    Resources resources = tvSalePrice.getResources();
                    int formatPrice = StringRes.format_price;
                    salePriceString = resources.getString(formatPrice, Integer.valueOf(discountPrice));
                    // The sample price is formatted from discountPrice, the same value as the sale
                    // price, and shown in a different view.
                    samplePriceString = tvSampleScore.getResources().getString(formatPrice, Integer.valueOf(discountPrice));
                    originalPriceString = tvPrice.getResources().getString(formatPrice, Integer.valueOf(originalPrice));
                    // read reviewAvg == 0f
                    reviewAvgIsZero = reviewAvg == 0.0F;

                    if((dirtyFlags & 0x6L) != 0) {
                        if(reviewAvgIsZero) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // read stamp text
                    stampText = stamp != null ? stamp.getImageUrl() : null;
                }
                // isSample is read under 0x7 so that a soldOut-only change still knows whether the
                // item is a sample; it stays false for a null item.
                if (item != null) {
                    // read item.isSample()
                    isSample = item.isSample();
                }
            // read !item.isSample()
            isNotSample = !isSample;

            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x40 marks a regular item and enables reading soldOut; bit 0x20 marks a
                // sample.
                if(isNotSample) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // A regular item sets 0x4000, 0x1000, 0x400 and 0x100, the bits for secondary
                // badges, discount, primary badges and discount rate. A sample sets 0x2000, 0x800,
                // 0x200 and 0x80 instead, so every value gated on the first group stays false for
                // samples.
                if(isNotSample) {
                        dirtyFlags |= 0x5500L;
                }
                else {
                        dirtyFlags |= 0x2a80L;
                }
            }
        }
        java.lang.String reviewAvgText = (dirtyFlags & 0x8L) != 0 && item != null ? item.getReviewAvgTrimmed() : null;
        // A primary badge list counts as present unless it is non-null and empty, so a null list
        // gives true here; the secondary list below follows the same rule.
        boolean hasPrimaryBadges = (dirtyFlags & 0x400L) != 0 ? !(primaryBadges != null ? primaryBadges.isEmpty() : false) : false;
        // Example for a regular item: discountRate 15 makes hasDiscountRate and hasDiscount true,
        // showing the rate and the original price. discountRate -5 shows the rate but hides the
        // original price, because hasDiscount needs a positive value.
        boolean hasDiscountRate = (dirtyFlags & 0x100L) != 0 && discountRate != 0;
        boolean hasSecondaryBadges = (dirtyFlags & 0x4000L) != 0 ? !(secondaryBadges != null ? secondaryBadges.isEmpty() : false) : false;
        boolean soldOutValue = false;
        if ((dirtyFlags & 0x40L) != 0) {
                // read safeUnbox(soldOut)
                soldOutValue = ViewDataBinding.safeUnbox(soldOut);
        }
        boolean hasDiscount = (dirtyFlags & 0x1000L) != 0 && discountRate > 0;
        boolean showOriginalPrice = false;
        boolean showSecondaryBadges = false;
        if ((dirtyFlags & 0x6L) != 0) {
                // a missing review average is shown as a dash
                if(reviewAvgIsZero) {
                    // A zero review average replaces the trimmed average with the dash string.
                    reviewAvgText = tvSalePriceOwn.getResources().getString(StringRes.dash);
                }
                // For samples, these resets repeat what the missing 0x100 and 0x400 bits already
                // give.
                if(!isNotSample) {
                    hasDiscountRate = false;
                }
                if(!isNotSample) {
                    hasPrimaryBadges = false;
                }
                showOriginalPrice = isNotSample ? hasDiscount : false;
                showSecondaryBadges = isNotSample ? hasSecondaryBadges : false;
        }
        else {
                // On a soldOut-only pass the item-based values are cleared, but none is written to
                // a view, because every item-based write is gated on 0x6.
                reviewAvgText = null;
                hasPrimaryBadges = false;
                hasDiscountRate = false;
        }
        boolean showReview = false;
        if ((dirtyFlags & 0x7L) != 0) {
                // The review average and count views show only for regular items whose soldOut
                // value unboxes to true.
                showReview = isNotSample ? soldOutValue : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingAdapters.setVisible(flexboxLabels, hasPrimaryBadges);
                // Badges are rendered whatever the row's visibility, and the list is passed
                // through as it is, null included.
                SaleBadgeViews.renderBadges(flexboxLabels, primaryBadges, Boolean.TRUE, null);
                ViewBindingAdapters.setVisible(flexboxProperties, showSecondaryBadges);
                SaleBadgeViews.renderBadges(flexboxProperties, secondaryBadges, null, 2);
                // loadCircle receives the URL, the size constant S and the dp_2 dimension resolved
                // to pixels.
                ImageLoadHelper.loadCircle(imageView, imageUrl, ImageSize.S, imageView.getResources().getDimension(DimenResourceIds.dp_2));
                mboundView17.setStampText(stampText);
                // The sold-out group follows the item's own isSoldOut, not the soldOut variable.
                ViewBindingAdapters.setVisible(mboundView16, isSoldOut);
                // The sample group and sample label show for samples, while the sale price and its
                // label show only for regular items.
                ViewBindingAdapters.setVisible(mboundView8, isSample);
                TextViewBindingAdapter.setText(name, brandName);
                TextViewBindingAdapter.setText(ratePer, discountRateString);
                ViewBindingAdapters.setVisible(ratePer, hasDiscountRate);
                TextViewBindingAdapter.setText(title, goodsName);
                TextViewBindingAdapter.setText(tvPrice, originalPriceString);
                ViewBindingAdapters.setVisible(tvPrice, showOriginalPrice);
                ViewBindingAdapters.setVisible(tvPriceLabel, showOriginalPrice);
                TextViewBindingAdapter.setText(tvSalePrice, salePriceString);
                ViewBindingAdapters.setVisible(tvSalePrice, isNotSample);
                ViewBindingAdapters.setVisible(tvSalePriceLabel, isNotSample);
                TextViewBindingAdapter.setText(tvSalePriceOwn, reviewAvgText);
                TextViewBindingAdapter.setText(tvScore, reviewCountString);
                ViewBindingAdapters.setVisible(tvSampleLabel, isSample);
                TextViewBindingAdapter.setText(tvSampleScore, samplePriceString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // These two views are the only ones refreshed on a soldOut-only change.
                ViewBindingAdapters.setVisible(tvSalePriceOwn, showReview);
                ViewBindingAdapters.setVisible(tvScore, showReview);
        }
        // Flushes the stamp binding's pending work in this same pass, including the stamp text set
        // above.
        executeBindingsOn(mboundView17);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): soldOut
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
