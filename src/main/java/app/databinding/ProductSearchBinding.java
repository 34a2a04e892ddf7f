/*
 * Binds a screen that compares up to three ProductSummary items, taken from positions 0, 1 and 2
 * of a CompareViewModel's observable items list, to the views of one layout. Setting the view
 * model, changing that list or invalidating everything sets bits in two dirty-flag words and
 * requests a rebind. executeBindings then takes and clears those words under the object lock,
 * reads every field of the three items once, derives texts, colours, star drawables, layout
 * weights, visibilities and clickability, and writes them to the views. Thirty click listeners are
 * created once, each with a source id that _internalCallbackOnClick maps to one view-model call
 * for one column, and they are attached on a full invalidation. A column that the list lacks gets
 * a null item, which becomes zero counts, dash placeholders, hidden rows and non-clickable rows.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerImpl;
import image2.ImageSize;
import app.image2.ImageLoadHelper;
import kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import domain.ProductSummary;
import product.ValueRange;
import kr.co.dralero.valrazo.BR;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringRes;
import app.res.ViewIds;

/**
 * mViewModel, firstProductLayout, secondProductLayout and thirdProductLayout are not declared
 * here, so they are inherited from ProductCompareBinding. As a ClickListenerImpl.ClickHandler,
 * this binding is handed to every ClickListenerImpl it builds, together with a source id that
 * _internalCallbackOnClick switches on.
 */
public class ProductSearchBinding extends ProductCompareBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Handed to mapBindings as the table of included layouts; it stays null for this binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, for views that mapBindings
     * locates by id; the toolbar wrapper is the one entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 121 is the last of the 122 slots that the first constructor asks mapBindings for,
        // and it is the slot the second constructor casts to CustomToolbarWrapper; the id, this
        // number and that cast must change together.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 121);
    }
    /**
     * First dirty word. Bit 0x1 is set by onViewModelChanged, 0x2 by setViewModel and 0x4 by
     * invalidateAll; executeBindings recomputes every column when any bit in mask 7 is set and
     * attaches the click listeners only when 0x4 is set. The start value of -1 is overwritten with
     * 0x4 when the constructor calls invalidateAll, before any bind can run.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second dirty word. Outside its start value it is only ever set to zero, by invalidateAll and
     * by executeBindings; the bits that later decide which rating strings get formatted are added
     * to executeBindings' local copy during a pass.
     */
    public long mDirtyFlags1 = -1L;
    // views
    public final LinearLayout rootContainer;
    /**
     * Shows the item at index 1's subproduct name through the compare_subproduct_name string and
     * is GONE when that name is null.
     */
    public final TextView subproductNameText;
    /**
     * Shows, as decimal text, the first value of the item at index 2's first range;
     * chipFooterSeventhDivider gets the same number as its weight.
     */
    public final TextView subproductCountText;
    /**
     * Clicking calls openSkinTypeChip with the item at index 0 (source id 25); it is attached with
     * plain setOnClickListener, so its clickability does not depend on the item count.
     */
    public final LinearLayout ratingContainer;
    /**
     * Its weight comes from the second value of the item at index 0's third range, the same number
     * reviewCountText shows; a null range gives weight 0 and text "0".
     */
    public final View ratingDivider;
    public final TextView reviewCountText;
    public final View reviewDivider;
    public final TextView priceText;
    public final LinearLayout priceRow;
    public final View priceDivider;
    public final TextView discountText;
    public final View salePriceDivider;
    public final TextView salePriceText;
    public final LinearLayout brandContainer;
    public final LinearLayout tagContainer;
    public final View tagDivider;
    public final TextView tagText;
    public final LinearLayout optionContainer;
    public final View optionDivider;
    public final TextView optionText;
    /**
     * Holds the item at index 0's tag list through bindKeywords and, on click, calls
     * openPurposeGroupSummary with that item (source id 28).
     */
    public final FlexboxLayout ingredientFlexbox;
    public final FlexboxLayout categoryFlexbox;
    /**
     * Loads the item at index 2's image URL with ImageLoadHelper; when that item is missing the
     * URL passed is null.
     */
    public final ImageView thumbnailImage;
    public final FlexboxLayout skinTypeFlexbox;
    public final TextView skinTypeText;
    public final TextView concernText;
    public final TextView ingredientNameText;
    /**
     * VISIBLE unless the item at index 0 has a non-null but empty highlight list; a click posts
     * postIngredientSelected(0) (source id 4).
     */
    public final TextView ingredientRatingText;
    public final TextView ingredientRatingLabelText;
    /**
     * Turns INVISIBLE rather than GONE when the list does not hold exactly three items, so it
     * keeps its space while the other third-column rows collapse.
     */
    public final LinearLayout ingredientRow;
    public final TextView ingredientStatusText;
    /**
     * Loads the item at index 0's image URL with the same size constant used for thumbnailImage
     * and chipIconImage.
     */
    public final ImageView ingredientIcon;
    public final LinearLayout ratingRow;
    /**
     * Gets ico_star_g when the item at index 0 has a null rating and ico_star_y otherwise.
     */
    public final ImageView ratingStarIcon;
    public final TextView ratingScoreText;
    public final TextView ratingCountLabelText;
    public final LinearLayout favoriteRow;
    public final ImageView favoriteIcon;
    public final TextView favoriteCountText;
    public final TextView favoriteLabelText;
    public final LinearLayout shareRow;
    public final LinearLayout moreRow;
    /**
     * Shows the item at index 0's bracket text formatted through the append_bracket string.
     */
    public final TextView moreText;
    public final ImageView moreIcon;
    public final TextView moreCountText;
    public final TextView moreLabelText;
    public final LinearLayout detailRow;
    public final TextView detailText;
    /**
     * Receives no text from this binding, only the item at index 0's description visibility, so it
     * is hidden together with detailText when that description is null.
     */
    public final TextView detailLabelText;
    public final TextView detailValueText;
    public final TextView detailSubValueText;
    public final LinearLayout extraRow;
    public final TextView extraText;
    public final TextView extraLabelText;
    public final TextView extraSubText;
    public final TextView extraDetailText;
    public final TextView extraDetailLabelText;
    public final LinearLayout extraRowContainer;
    public final LinearLayout footerRow;
    public final TextView footerText;
    /**
     * Declared as a TextView; it only receives the visibility of the item at index 2's
     * description, the same value footerText gets.
     */
    public final TextView footerDivider;
    public final TextView footerLabelText;
    public final TextView footerCountText;
    public final FlexboxLayout footerFlexbox;
    /**
     * Shows the item at index 0's subproduct name through compare_subproduct_name and is GONE when
     * the name is null.
     */
    public final TextView footerIconText;
    public final FlexboxLayout tagFlexbox;
    public final FlexboxLayout chipFlexbox;
    public final LinearLayout chipRow;
    public final LinearLayout chipRowSecond;
    public final LinearLayout chipRowThird;
    public final LinearLayout chipRowFourth;
    /**
     * Shows the item at index 0's secondary count as text, coloured warm_gray_3 for 0 and
     * warm_gray_6 for any other count.
     */
    public final TextView chipCountText;
    public final LinearLayout chipContainer;
    public final TextView chipLabelText;
    public final LinearLayout chipActionRow;
    public final TextView chipActionText;
    public final LinearLayout chipIconRow;
    public final TextView chipIconText;
    public final LinearLayout chipExtraRow;
    public final TextView chipValueText;
    public final LinearLayout chipValueRow;
    public final TextView chipValueLabelText;
    public final LinearLayout chipValueContainer;
    public final View chipValueDivider;
    public final TextView chipSubText;
    public final ImageView chipIconImage;
    public final View chipSubDivider;
    public final TextView chipSubLabelText;
    public final LinearLayout chipSubRow;
    public final View chipSubDividerTwo;
    public final TextView chipSubValueText;
    public final View chipSubDividerThree;
    public final TextView chipSubValueLabelText;
    public final LinearLayout chipSubRowTwo;
    public final LinearLayout chipSubRowThree;
    public final View chipSubDividerFour;
    public final TextView chipFooterLabelText;
    public final TextView chipFooterText;
    public final LinearLayout chipFooterRow;
    public final View chipFooterDivider;
    public final TextView chipFooterValueText;
    public final LinearLayout chipFooterContainer;
    public final View chipFooterSecondDivider;
    public final TextView chipFooterSecondText;
    public final View chipFooterThirdDivider;
    public final TextView chipFooterThirdText;
    public final LinearLayout chipFooterRowTwo;
    /**
     * Shows the item at index 1's title; when that item is missing it receives null.
     */
    public final TextView chipFooterNumberText;
    public final View chipFooterFourthDivider;
    public final TextView chipFooterFourthText;
    public final View chipFooterFifthDivider;
    public final TextView chipFooterFifthText;
    public final LinearLayout chipFooterRowThree;
    public final LinearLayout chipFooterRowFour;
    public final View chipFooterSixthDivider;
    public final TextView chipFooterSixthText;
    public final LinearLayout chipFooterRowFive;
    public final View chipFooterSeventhDivider;
    // listeners
    public final View.OnClickListener onIngredientClickListener;
    /**
     * Source id 23: openSkinTypeSummary with the item at index 1; attached to chipFooterRowTwo
     * with plain setOnClickListener.
     */
    public final View.OnClickListener onChipRowClickListener;
    /**
     * Source id 12: onPriceClick with the item at index 2; attached to extraRowContainer, which is
     * clickable only when that item's primary and secondary info are not both null.
     */
    public final View.OnClickListener onFooterClickListener;
    /**
     * Source id 9: openProductReview with the clicked view and index 2; attached to shareRow,
     * clickable only with at least three items and a non-null rating at index 2.
     */
    public final View.OnClickListener onRatingClickListener;
    /**
     * Source id 21: openSkinTypeDetail with the item at index 2; attached to chipSubRowTwo,
     * clickable only when the list holds exactly three items.
     */
    public final View.OnClickListener onExtraClickListener;
    /**
     * Source id 22: openSkinTypeSummary with the item at index 0; attached to chipFooterContainer.
     */
    public final View.OnClickListener onChipClickListener;
    /**
     * Source id 10: onPriceClick with the item at index 0; attached to detailRow, clickable unless
     * that item's primary and secondary info are both null.
     */
    public final View.OnClickListener onFavoriteClickListener;
    /**
     * Source id 7: openProductReview with the clicked view and index 0; attached to ratingRow,
     * clickable only while the item at index 0 has a non-null rating.
     */
    public final View.OnClickListener onThumbnailClickListener;
    /**
     * Source id 19: openSkinTypeDetail with the item at index 0; attached to chipValueContainer.
     */
    public final View.OnClickListener onOptionClickListener;
    /**
     * Source id 20: openSkinTypeDetail with the item at index 1; attached to chipSubRow.
     */
    public final View.OnClickListener onTagClickListener;
    /**
     * Source id 8: openProductReview with the clicked view and index 1; attached to favoriteRow,
     * clickable only while the item at index 1 has a non-null rating.
     */
    public final View.OnClickListener onShareClickListener;
    /**
     * Source id 29: openPurposeGroupSummary with the item at index 1; attached to categoryFlexbox.
     */
    public final View.OnClickListener onCategoryClickListener;
    /**
     * Source id 5: postIngredientSelected(1); attached to ingredientRatingLabelText, whose
     * visibility follows the item at index 1's highlight list.
     */
    public final View.OnClickListener onDetailClickListener;
    /**
     * Source id 17: openSafetySummary with the item at index 1; attached to chipExtraRow.
     */
    public final View.OnClickListener onSkinTypeClickListener;
    /**
     * Source id 4: postIngredientSelected(0); attached to ingredientRatingText, whose visibility
     * follows the item at index 0's highlight list.
     */
    public final View.OnClickListener onMoreClickListener;
    /**
     * Source id 18: openSafetySummary with the item at index 2; attached to chipValueRow,
     * clickable only when the list holds exactly three items.
     */
    public final View.OnClickListener onConcernClickListener;
    /**
     * Source id 30: openPurposeGroupSummary with the item at index 2; attached to skinTypeFlexbox
     * with plain setOnClickListener, so with fewer than three items a click hands null to the view
     * model.
     */
    public final View.OnClickListener onSalePriceClickListener;
    /**
     * Source id 6: postIngredientSelected(2); attached to ingredientStatusText, whose visibility
     * follows the item at index 2's highlight list.
     */
    public final View.OnClickListener onBrandClickListener;
    /**
     * Source id 27: openSkinTypeChip with the item at index 2; attached to brandContainer,
     * clickable only when the list holds exactly three items.
     */
    public final View.OnClickListener onPriceClickListener;
    /**
     * Source id 14: openSafetyChip with the item at index 1; attached to chipContainer.
     */
    public final View.OnClickListener onReviewClickListener;
    /**
     * Source id 26: openSkinTypeChip with the item at index 1; attached to priceRow.
     */
    public final View.OnClickListener onSubproductClickListener;
    /**
     * Source id 16: openSafetySummary with the item at index 0; attached to chipIconRow.
     */
    public final View.OnClickListener onIngredientRowClickListener;
    /**
     * Source id 28: openPurposeGroupSummary with the item at index 0; attached to
     * ingredientFlexbox.
     */
    public final View.OnClickListener onDiscountClickListener;
    /**
     * Source id 15: openSafetyChip with the item at index 2; attached to chipActionRow, clickable
     * only when the list holds exactly three items.
     */
    public final View.OnClickListener onChipFooterClickListener;
    /**
     * Source id 24: openSkinTypeSummary with the item at index 2; attached to chipFooterRowThree,
     * clickable only when the list holds exactly three items.
     */
    public final View.OnClickListener onChipSubClickListener;
    /**
     * Source id 25: openSkinTypeChip with the item at index 0; attached to ratingContainer.
     */
    public final View.OnClickListener onChipSubRowClickListener;
    /**
     * Source id 3: onProductClick with the item at index 2; attached to thirdProductLayout.
     */
    public final View.OnClickListener onHeaderClickListener;
    /**
     * Source id 1: onProductClick with the item at index 0; attached to firstProductLayout.
     */
    public final View.OnClickListener onTitleClickListener;
    /**
     * Source id 13: openSafetyChip with the item at index 0; attached to chipRowFourth.
     */
    public final View.OnClickListener onToolbarClickListener;
    /**
     * Source id 2: onProductClick with the item at index 1; attached to secondProductLayout.
     */
    public final View.OnClickListener onBackClickListener;

    /**
     * Collects this layout's views into a 122-slot array through mapBindings, using sViewsWithIds
     * for the toolbar wrapper, and hands the array to the second constructor.
     */
    public ProductSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 122 is the slot count, so valid indices run from 0 to 121, and 121 is the highest one
        // the second constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 122, sIncludes, sViewsWithIds));
    }
    /**
     * Assigns every view from a fixed slot, clears the views' tags, ties the root to this binding,
     * creates the thirty listeners and finally requests the first full bind.
     */
    public ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 6 and 11 and the toolbar at 121 go to ProductCompareBinding; the 1 before them
        // matches the single local field id 0 that executeBindings registers for the items list.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (CustomToolbarWrapper) bindings[121]
        );
        // firstProductLayout has already been set by the super call, so its tag can be cleared
        // before this class's own fields are assigned.
        this.firstProductLayout.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.subproductNameText = (TextView) bindings[10];
        this.subproductNameText.setTag(null);
        this.subproductCountText = (TextView) bindings[100];
        this.subproductCountText.setTag(null);
        this.ratingContainer = (LinearLayout) bindings[101];
        this.ratingContainer.setTag(null);
        this.ratingDivider = (View) bindings[102];
        this.ratingDivider.setTag(null);
        this.reviewCountText = (TextView) bindings[103];
        this.reviewCountText.setTag(null);
        this.reviewDivider = (View) bindings[104];
        this.reviewDivider.setTag(null);
        this.priceText = (TextView) bindings[105];
        this.priceText.setTag(null);
        this.priceRow = (LinearLayout) bindings[106];
        this.priceRow.setTag(null);
        this.priceDivider = (View) bindings[107];
        this.priceDivider.setTag(null);
        this.discountText = (TextView) bindings[108];
        this.discountText.setTag(null);
        this.salePriceDivider = (View) bindings[109];
        this.salePriceDivider.setTag(null);
        this.salePriceText = (TextView) bindings[110];
        this.salePriceText.setTag(null);
        this.brandContainer = (LinearLayout) bindings[111];
        this.brandContainer.setTag(null);
        this.tagContainer = (LinearLayout) bindings[112];
        this.tagContainer.setTag(null);
        this.tagDivider = (View) bindings[113];
        this.tagDivider.setTag(null);
        this.tagText = (TextView) bindings[114];
        this.tagText.setTag(null);
        this.optionContainer = (LinearLayout) bindings[115];
        this.optionContainer.setTag(null);
        this.optionDivider = (View) bindings[116];
        this.optionDivider.setTag(null);
        this.optionText = (TextView) bindings[117];
        this.optionText.setTag(null);
        this.ingredientFlexbox = (FlexboxLayout) bindings[118];
        this.ingredientFlexbox.setTag(null);
        this.categoryFlexbox = (FlexboxLayout) bindings[119];
        this.categoryFlexbox.setTag(null);
        this.thumbnailImage = (ImageView) bindings[12];
        this.thumbnailImage.setTag(null);
        this.skinTypeFlexbox = (FlexboxLayout) bindings[120];
        this.skinTypeFlexbox.setTag(null);
        this.skinTypeText = (TextView) bindings[13];
        this.skinTypeText.setTag(null);
        this.concernText = (TextView) bindings[14];
        this.concernText.setTag(null);
        this.ingredientNameText = (TextView) bindings[15];
        this.ingredientNameText.setTag(null);
        this.ingredientRatingText = (TextView) bindings[16];
        this.ingredientRatingText.setTag(null);
        this.ingredientRatingLabelText = (TextView) bindings[17];
        this.ingredientRatingLabelText.setTag(null);
        this.ingredientRow = (LinearLayout) bindings[18];
        this.ingredientRow.setTag(null);
        this.ingredientStatusText = (TextView) bindings[19];
        this.ingredientStatusText.setTag(null);
        this.ingredientIcon = (ImageView) bindings[2];
        this.ingredientIcon.setTag(null);
        this.ratingRow = (LinearLayout) bindings[20];
        this.ratingRow.setTag(null);
        this.ratingStarIcon = (ImageView) bindings[21];
        this.ratingStarIcon.setTag(null);
        this.ratingScoreText = (TextView) bindings[22];
        this.ratingScoreText.setTag(null);
        this.ratingCountLabelText = (TextView) bindings[23];
        this.ratingCountLabelText.setTag(null);
        this.favoriteRow = (LinearLayout) bindings[24];
        this.favoriteRow.setTag(null);
        this.favoriteIcon = (ImageView) bindings[25];
        this.favoriteIcon.setTag(null);
        this.favoriteCountText = (TextView) bindings[26];
        this.favoriteCountText.setTag(null);
        this.favoriteLabelText = (TextView) bindings[27];
        this.favoriteLabelText.setTag(null);
        this.shareRow = (LinearLayout) bindings[28];
        this.shareRow.setTag(null);
        this.moreRow = (LinearLayout) bindings[29];
        this.moreRow.setTag(null);
        this.moreText = (TextView) bindings[3];
        this.moreText.setTag(null);
        this.moreIcon = (ImageView) bindings[30];
        this.moreIcon.setTag(null);
        this.moreCountText = (TextView) bindings[31];
        this.moreCountText.setTag(null);
        this.moreLabelText = (TextView) bindings[32];
        this.moreLabelText.setTag(null);
        this.detailRow = (LinearLayout) bindings[33];
        this.detailRow.setTag(null);
        this.detailText = (TextView) bindings[34];
        this.detailText.setTag(null);
        this.detailLabelText = (TextView) bindings[35];
        this.detailLabelText.setTag(null);
        this.detailValueText = (TextView) bindings[36];
        this.detailValueText.setTag(null);
        this.detailSubValueText = (TextView) bindings[37];
        this.detailSubValueText.setTag(null);
        this.extraRow = (LinearLayout) bindings[38];
        this.extraRow.setTag(null);
        this.extraText = (TextView) bindings[39];
        this.extraText.setTag(null);
        this.extraLabelText = (TextView) bindings[4];
        this.extraLabelText.setTag(null);
        this.extraSubText = (TextView) bindings[40];
        this.extraSubText.setTag(null);
        this.extraDetailText = (TextView) bindings[41];
        this.extraDetailText.setTag(null);
        this.extraDetailLabelText = (TextView) bindings[42];
        this.extraDetailLabelText.setTag(null);
        this.extraRowContainer = (LinearLayout) bindings[43];
        this.extraRowContainer.setTag(null);
        this.footerRow = (LinearLayout) bindings[44];
        this.footerRow.setTag(null);
        this.footerText = (TextView) bindings[45];
        this.footerText.setTag(null);
        this.footerDivider = (TextView) bindings[46];
        this.footerDivider.setTag(null);
        this.footerLabelText = (TextView) bindings[47];
        this.footerLabelText.setTag(null);
        this.footerCountText = (TextView) bindings[48];
        this.footerCountText.setTag(null);
        this.footerFlexbox = (FlexboxLayout) bindings[49];
        this.footerFlexbox.setTag(null);
        this.footerIconText = (TextView) bindings[5];
        this.footerIconText.setTag(null);
        this.tagFlexbox = (FlexboxLayout) bindings[50];
        this.tagFlexbox.setTag(null);
        this.chipFlexbox = (FlexboxLayout) bindings[51];
        this.chipFlexbox.setTag(null);
        this.chipRow = (LinearLayout) bindings[52];
        this.chipRow.setTag(null);
        this.chipRowSecond = (LinearLayout) bindings[53];
        this.chipRowSecond.setTag(null);
        this.chipRowThird = (LinearLayout) bindings[54];
        this.chipRowThird.setTag(null);
        this.chipRowFourth = (LinearLayout) bindings[55];
        this.chipRowFourth.setTag(null);
        this.chipCountText = (TextView) bindings[56];
        this.chipCountText.setTag(null);
        this.chipContainer = (LinearLayout) bindings[57];
        this.chipContainer.setTag(null);
        this.chipLabelText = (TextView) bindings[58];
        this.chipLabelText.setTag(null);
        this.chipActionRow = (LinearLayout) bindings[59];
        this.chipActionRow.setTag(null);
        this.chipActionText = (TextView) bindings[60];
        this.chipActionText.setTag(null);
        this.chipIconRow = (LinearLayout) bindings[61];
        this.chipIconRow.setTag(null);
        this.chipIconText = (TextView) bindings[62];
        this.chipIconText.setTag(null);
        this.chipExtraRow = (LinearLayout) bindings[63];
        this.chipExtraRow.setTag(null);
        this.chipValueText = (TextView) bindings[64];
        this.chipValueText.setTag(null);
        this.chipValueRow = (LinearLayout) bindings[65];
        this.chipValueRow.setTag(null);
        this.chipValueLabelText = (TextView) bindings[66];
        this.chipValueLabelText.setTag(null);
        this.chipValueContainer = (LinearLayout) bindings[67];
        this.chipValueContainer.setTag(null);
        this.chipValueDivider = (View) bindings[68];
        this.chipValueDivider.setTag(null);
        this.chipSubText = (TextView) bindings[69];
        this.chipSubText.setTag(null);
        this.chipIconImage = (ImageView) bindings[7];
        this.chipIconImage.setTag(null);
        this.chipSubDivider = (View) bindings[70];
        this.chipSubDivider.setTag(null);
        this.chipSubLabelText = (TextView) bindings[71];
        this.chipSubLabelText.setTag(null);
        this.chipSubRow = (LinearLayout) bindings[72];
        this.chipSubRow.setTag(null);
        this.chipSubDividerTwo = (View) bindings[73];
        this.chipSubDividerTwo.setTag(null);
        this.chipSubValueText = (TextView) bindings[74];
        this.chipSubValueText.setTag(null);
        this.chipSubDividerThree = (View) bindings[75];
        this.chipSubDividerThree.setTag(null);
        this.chipSubValueLabelText = (TextView) bindings[76];
        this.chipSubValueLabelText.setTag(null);
        this.chipSubRowTwo = (LinearLayout) bindings[77];
        this.chipSubRowTwo.setTag(null);
        this.chipSubRowThree = (LinearLayout) bindings[78];
        this.chipSubRowThree.setTag(null);
        this.chipSubDividerFour = (View) bindings[79];
        this.chipSubDividerFour.setTag(null);
        this.chipFooterLabelText = (TextView) bindings[8];
        this.chipFooterLabelText.setTag(null);
        this.chipFooterText = (TextView) bindings[80];
        this.chipFooterText.setTag(null);
        this.chipFooterRow = (LinearLayout) bindings[81];
        this.chipFooterRow.setTag(null);
        this.chipFooterDivider = (View) bindings[82];
        this.chipFooterDivider.setTag(null);
        this.chipFooterValueText = (TextView) bindings[83];
        this.chipFooterValueText.setTag(null);
        this.chipFooterContainer = (LinearLayout) bindings[84];
        this.chipFooterContainer.setTag(null);
        this.chipFooterSecondDivider = (View) bindings[85];
        this.chipFooterSecondDivider.setTag(null);
        this.chipFooterSecondText = (TextView) bindings[86];
        this.chipFooterSecondText.setTag(null);
        this.chipFooterThirdDivider = (View) bindings[87];
        this.chipFooterThirdDivider.setTag(null);
        this.chipFooterThirdText = (TextView) bindings[88];
        this.chipFooterThirdText.setTag(null);
        this.chipFooterRowTwo = (LinearLayout) bindings[89];
        this.chipFooterRowTwo.setTag(null);
        this.chipFooterNumberText = (TextView) bindings[9];
        this.chipFooterNumberText.setTag(null);
        this.chipFooterFourthDivider = (View) bindings[90];
        this.chipFooterFourthDivider.setTag(null);
        this.chipFooterFourthText = (TextView) bindings[91];
        this.chipFooterFourthText.setTag(null);
        this.chipFooterFifthDivider = (View) bindings[92];
        this.chipFooterFifthDivider.setTag(null);
        this.chipFooterFifthText = (TextView) bindings[93];
        this.chipFooterFifthText.setTag(null);
        this.chipFooterRowThree = (LinearLayout) bindings[94];
        this.chipFooterRowThree.setTag(null);
        this.chipFooterRowFour = (LinearLayout) bindings[95];
        this.chipFooterRowFour.setTag(null);
        this.chipFooterSixthDivider = (View) bindings[96];
        this.chipFooterSixthDivider.setTag(null);
        this.chipFooterSixthText = (TextView) bindings[97];
        this.chipFooterSixthText.setTag(null);
        this.chipFooterRowFive = (LinearLayout) bindings[98];
        this.chipFooterRowFive.setTag(null);
        this.chipFooterSeventhDivider = (View) bindings[99];
        this.chipFooterSeventhDivider.setTag(null);
        // The second and third column layouts also arrive through the super call; each cast above
        // fixes a slot's type, so a layout change that moves a view to another slot or type fails
        // here with ClassCastException.
        this.secondProductLayout.setTag(null);
        this.thirdProductLayout.setTag(null);
        // setRootTag ties the root view to this binding object, after every slot view has been
        // cast and its tag cleared.
        setRootTag(root);
        // listeners
        this.onIngredientClickListener = new ClickListenerImpl(this, 11);
        // Each listener pairs this binding, as handler, with the source id that
        // _internalCallbackOnClick switches on; the field names do not follow the ids, so look up
        // the id to know the action. onIngredientClickListener, assigned just above, has id 11,
        // onPriceClick for the item at index 1.
        this.onChipRowClickListener = new ClickListenerImpl(this, 23);
        this.onFooterClickListener = new ClickListenerImpl(this, 12);
        this.onRatingClickListener = new ClickListenerImpl(this, 9);
        this.onExtraClickListener = new ClickListenerImpl(this, 21);
        this.onChipClickListener = new ClickListenerImpl(this, 22);
        this.onFavoriteClickListener = new ClickListenerImpl(this, 10);
        this.onThumbnailClickListener = new ClickListenerImpl(this, 7);
        this.onOptionClickListener = new ClickListenerImpl(this, 19);
        this.onTagClickListener = new ClickListenerImpl(this, 20);
        this.onShareClickListener = new ClickListenerImpl(this, 8);
        this.onCategoryClickListener = new ClickListenerImpl(this, 29);
        this.onDetailClickListener = new ClickListenerImpl(this, 5);
        this.onSkinTypeClickListener = new ClickListenerImpl(this, 17);
        this.onMoreClickListener = new ClickListenerImpl(this, 4);
        this.onConcernClickListener = new ClickListenerImpl(this, 18);
        this.onSalePriceClickListener = new ClickListenerImpl(this, 30);
        this.onBrandClickListener = new ClickListenerImpl(this, 6);
        this.onPriceClickListener = new ClickListenerImpl(this, 27);
        this.onReviewClickListener = new ClickListenerImpl(this, 14);
        this.onSubproductClickListener = new ClickListenerImpl(this, 26);
        this.onIngredientRowClickListener = new ClickListenerImpl(this, 16);
        this.onDiscountClickListener = new ClickListenerImpl(this, 28);
        this.onChipFooterClickListener = new ClickListenerImpl(this, 15);
        this.onChipSubClickListener = new ClickListenerImpl(this, 24);
        this.onChipSubRowClickListener = new ClickListenerImpl(this, 25);
        this.onHeaderClickListener = new ClickListenerImpl(this, 3);
        this.onTitleClickListener = new ClickListenerImpl(this, 1);
        this.onToolbarClickListener = new ClickListenerImpl(this, 13);
        this.onBackClickListener = new ClickListenerImpl(this, 2);
        // Runs after every final field is assigned: it sets bit 0x4 and requests a rebind, so the
        // first executeBindings attaches the listeners and fills every view.
        invalidateAll();
    }

    /**
     * True while either dirty word holds any bit; the check takes the same lock that setViewModel,
     * onViewModelChanged, invalidateAll and executeBindings use for the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites both words instead of ORing into them: a pending 0x1 or 0x2 is dropped, and
     * nothing is lost, because 0x4 is in the same mask 7 that makes executeBindings recompute
     * every column, and 0x4 also reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
            mDirtyFlags1 = 0x0L;
        }
        requestRebind();
    }
    /**
     * Local field id 0 is the items list that executeBindings registers with updateRegistration(0,
     * ...); the boolean reports whether that change needs a rebind, and any other id gives false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ObservableList) object, fieldId);
        }
        return false;
    }
    /**
     * Dispatches a click by source id. The ids come in runs of three, one per column, so id n
     * serves index (n - 1) % 3: id 14 gives 13 % 3 = 1, the item at index 1 through
     * openSafetyChip. Each case reads mViewModel at click time, so a view model set later is used
     * without reattaching listeners; with no view model the click does nothing, and an id outside
     * 1 to 30 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read into a local once, so the null check and the call below use the same
                // reference.
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // getFromList gives null for an index outside the list, so an item missing
                        // from the list reaches the view model as null instead of throwing.
                        viewModel.onProductClick(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 2: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // The cast is checked only at run time; an element that is not a
                        // ProductSummary throws ClassCastException here.
                        viewModel.onProductClick(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 3: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.onProductClick(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            // Cases 4 to 6 post only a column index, so they never read the items list and still
            // act when it is empty or null.
            case 4: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.postIngredientSelected(0)
                    viewModel.postIngredientSelected(0);
                }
                break;
            }
            case 5: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.postIngredientSelected(1)
                    viewModel.postIngredientSelected(1);
                }
                break;
            }
            case 6: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.postIngredientSelected(2)
                    viewModel.postIngredientSelected(2);
                }
                break;
            }
            // Cases 7 to 9 pass the clicked view and a column index rather than the item itself.
            case 7: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openProductReview(view, 0)
                    viewModel.openProductReview(callbackArg_0,0);
                }
                break;
            }
            case 8: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openProductReview(view, 1)
                    viewModel.openProductReview(callbackArg_0,1);
                }
                break;
            }
            case 9: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.openProductReview(view, 2)
                    viewModel.openProductReview(callbackArg_0,2);
                }
                break;
            }
            case 10: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 10 to 12 pass the column's item to onPriceClick; their rows are
                        // clickable only when that item's primary and secondary info are not both
                        // null.
                        viewModel.onPriceClick(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 11: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.onPriceClick(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 12: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.onPriceClick(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            case 13: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 13 to 15 call openSafetyChip; case 15 belongs to chipActionRow,
                        // which is clickable only with exactly three items.
                        viewModel.openSafetyChip(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 14: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSafetyChip(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 15: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSafetyChip(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            case 16: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 16 to 18 call openSafetySummary; case 18 belongs to chipValueRow,
                        // which is clickable only with exactly three items.
                        viewModel.openSafetySummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 17: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSafetySummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 18: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSafetySummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            case 19: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 19 to 21 call openSkinTypeDetail; case 21 belongs to
                        // chipSubRowTwo, which is clickable only with exactly three items.
                        viewModel.openSkinTypeDetail(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 20: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSkinTypeDetail(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 21: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSkinTypeDetail(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            case 22: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 22 to 24 call openSkinTypeSummary; case 24 belongs to
                        // chipFooterRowThree, which is clickable only with exactly three items.
                        viewModel.openSkinTypeSummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 23: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSkinTypeSummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 24: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSkinTypeSummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            case 25: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 25 to 27 call openSkinTypeChip; case 27 belongs to brandContainer,
                        // which is clickable only with exactly three items.
                        viewModel.openSkinTypeChip(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 26: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSkinTypeChip(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 27: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openSkinTypeChip(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
            case 28: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        // Cases 28 to 30 call openPurposeGroupSummary from the three flexboxes,
                        // which carry no item-count condition on their clickability.
                        viewModel.openPurposeGroupSummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0));
                    }
                }
                break;
            }
            case 29: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openPurposeGroupSummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1));
                    }
                }
                break;
            }
            case 30: {
                CompareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getItems()
                    ObservableList viewModelItems = viewModel.getItems();
                    // viewModel.getItems() != null
                    boolean viewModelItemsJavaLangObjectNull = (viewModelItems) != (null);
                    if (viewModelItemsJavaLangObjectNull) {
                        viewModel.openPurposeGroupSummary(callbackArg_0, (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2));
                    }
                }
                break;
            }
        }
    }
    /**
     * Accepts only BR.viewModel and returns true for it; any other id changes nothing and returns
     * false. A null value is passed on to setViewModel, and a value of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CompareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x2 so the next executeBindings re-reads its items and moves
     * the list registration, notifies observers of BR.viewModel and asks for a rebind. The
     * listeners are not reattached, because they read mViewModel when clicked.
     */
    @Override
    public void setViewModel(CompareViewModel ViewModel) {
        // Assigned outside the synchronized block; only the flag update is locked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for local field 0. Only BR._all sets bit 0x1 and returns true;
     * any other fieldId returns false and marks nothing.
     */
    public final boolean onViewModelChanged(ObservableList mViewModelItems, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies pending changes in three stages: it takes and clears both dirty words under the
     * lock, derives every value from up to three items when bit 0x1, 0x2 or 0x4 is set, then
     * writes the values to the views, attaching listeners only for 0x4. Derived bits go into the
     * local copies, never the fields, so they last only for this pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Both words are read and zeroed in one locked step, so a change flagged while this method
        // runs waits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0L;
        }
        // Read once, so every use in this pass, including the bindIngredientPairs calls, sees the
        // same reference.
        CompareViewModel viewModel = mViewModel;
        // Mask 7 covers bits 0x1, 0x2 and 0x4. From here on dirtyFlags only has bits ORed in, so
        // every later dirtyFlags & 7L test in this pass gives the same answer as this one.
        long itemsDirty = dirtyFlags & 7L;
        // Declared before the branch so both branches assign them, which Java's
        // definite-assignment rule needs for the view writes at the end.
        Double item0Rating;
        int fewerThanThreeItems;
        int item2PrimaryInfoMissing;
        boolean item2RatingMissing;
        int item0PrimaryInfoMissing;
        String item1RangeASecondText;
        int thirdProductVisibility;
        int secondProductVisibility;
        int item1RangeASecond;
        List item2LabelList;
        int item0RangeBSecond;
        String item1ImageUrl;
        String item1PrimaryCountText;
        List item1EntryList;
        int item1RangeAFirst;
        List item1LabelList;
        String item1Title;
        String item1Description;
        int item1RangeBFirst;
        int item1RangeBSecond;
        List item2EntryList;
        String item2Description;
        int item2RangeAFirst;
        int item2ReviewCountVisibility;
        String item2PrimaryCountText;
        String item0PrimaryCountText;
        int item2RangeBFirst;
        List item0LabelList;
        int item0RangeAFirst;
        int item0PrimaryCountColor;
        String item0ReviewCountText;
        String item0Title;
        String item0Description;
        int item0SecondaryInfoColor;
        List item0EntryList;
        int thirdInvisibleVisibility;
        int item1RangeCFirst;
        int item2RangeASecond;
        int item2RangeCFirst;
        int item2RangeBSecond;
        int item0RangeBFirst;
        int item0RangeASecond;
        int item1PrimaryCountColor;
        String item1SubproductNameText;
        String item1ReviewCountText;
        int item1SecondaryInfoColor;
        String item2SecondaryCountText;
        int item2SubproductNameVisibility;
        String item1BracketLabel;
        String item1SecondaryCountText;
        int item2SecondaryCountColor;
        String item2BracketLabel;
        Drawable item2StarDrawable;
        int item0SubproductNameVisibility;
        String item0SecondaryCountText;
        int item2PrimaryCountColor;
        Drawable item0StarDrawable;
        String item1RangeAFirstText;
        String item1RangeBFirstText;
        String item1RangeBSecondText;
        String item2RangeASecondText;
        String item2RangeAFirstText;
        String item2RangeCFirstText;
        String item2RangeCSecondText;
        String item2RangeBSecondText;
        String item2RangeBFirstText;
        String item0RangeASecondText;
        String item0RangeAFirstText;
        String item0RangeBFirstText;
        String item0RangeBSecondText;
        int item0SecondaryCountColor;
        boolean item0RatingMissing;
        int item1PrimaryInfoMissing;
        boolean item1SecondaryInfoMissing;
        Double item1Rating;
        List item1TagList;
        int item1RangeCSecond;
        String item2Title;
        List item2TagList;
        String item0ImageUrl;
        int item0HighlightsVisibility;
        List item0TagList;
        boolean item1RatingPresent;
        String item2SubproductNameText;
        String item0SubproductNameText;
        Drawable item1StarDrawable;
        int item2SecondaryInfoColor;
        boolean item0RatingPresent;
        String item1RangeCSecondText;
        String item0RangeCSecondText;
        int item1HighlightsVisibility;
        boolean item0SecondaryInfoMissing;
        boolean item1RatingMissing;
        int firstProductVisibility;
        boolean item2SecondaryInfoMissing;
        Double item2Rating;
        int item0RangeCFirst;
        int item1SubproductNameVisibility;
        int item0ReviewCountVisibility;
        String item0RangeCFirstText;
        int item2HighlightsVisibility;
        int item1ReviewCountVisibility;
        int item0RangeCSecond;
        String item1RangeCFirstText;
        String item2ImageUrl;
        String item0BracketLabel;
        int item1SecondaryCountColor;
        String item2ReviewCountText;
        String item1PrimaryInfo;
        String item1SecondaryInfo;
        String item2SecondaryInfo;
        String item2PrimaryInfo;
        String item0SecondaryInfo;
        String item0PrimaryInfo;
        int item2RangeCSecond;
        boolean threeItems;
        int thirdGoneVisibility;
        int item0DescriptionVisibility;
        int item1DescriptionVisibility;
        int item2DescriptionVisibility;
        if (itemsDirty != 0L) {
            ObservableList viewModelItems;
            // A null view model is handled like a null list: no items and a count of zero.
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            } else {
                viewModelItems = null;
            }
            // Moves the observation for local field 0 to whatever list the view model now returns,
            // so later changes to that list reach onFieldChange; a null list drops the
            // observation.
            updateRegistration(0, viewModelItems);
            ProductSummary item1;
            ProductSummary item2;
            ProductSummary item0;
            int itemCount;
            // getFromList returns null past the end of the list, so a two-item list gives item0
            // and item1 and a null item2.
            if (viewModelItems != null) {
                item1 = (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 1);
                item2 = (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 2);
                item0 = (ProductSummary) ViewDataBinding.getFromList(viewModelItems, 0);
                // The count is not capped; only positions 0 to 2 are read, whatever the size.
                itemCount = viewModelItems.size();
            } else {
                itemCount = 0;
                item1 = null;
                item2 = null;
                item0 = null;
            }
            String item1SubproductName;
            int item1ReviewCount;
            List item1HighlightList;
            int item1PrimaryCount;
            String item1BracketText;
            ValueRange item1RangeA;
            ValueRange item1RangeB;
            ValueRange item1RangeC;
            int item1SecondaryCount;
            // Every field of the item at index 1 is read once; a null item gives zeros for the
            // counts and null for everything else, which later become "0" texts, dash placeholders
            // or hidden views.
            if (item1 != null) {
                item1ImageUrl = item1.getImageUrl();
                item1SubproductName = item1.getSubproductName();
                item1EntryList = item1.getEntryList();
                item1ReviewCount = item1.getReviewCount();
                item1HighlightList = item1.getHighlightList();
                item1PrimaryCount = item1.getPrimaryCount();
                item1PrimaryInfo = item1.getPrimaryInfo();
                item1BracketText = item1.getBracketText();
                item1LabelList = item1.getLabelList();
                item1Rating = item1.getRating();
                item1Title = item1.getTitle();
                item1TagList = item1.getTagList();
                item1SecondaryInfo = item1.getSecondaryInfo();
                item1Description = item1.getDescription();
                item1RangeA = item1.getFirstRange();
                item1RangeB = item1.getSecondRange();
                item1RangeC = item1.getThirdRange();
                item1SecondaryCount = item1.getSecondaryCount();
            } else {
                item1SecondaryCount = 0;
                item1ReviewCount = 0;
                item1PrimaryCount = 0;
                item1ImageUrl = null;
                item1SubproductName = null;
                item1EntryList = null;
                item1HighlightList = null;
                item1PrimaryInfo = null;
                item1BracketText = null;
                item1LabelList = null;
                item1Rating = null;
                item1Title = null;
                item1TagList = null;
                item1SecondaryInfo = null;
                item1Description = null;
                item1RangeA = null;
                item1RangeB = null;
                item1RangeC = null;
            }
            int item2SecondaryCount;
            ValueRange item2RangeA;
            String item2SubproductName;
            int item2ReviewCount;
            int item2PrimaryCount;
            List item2HighlightList;
            ValueRange item2RangeC;
            String item2BracketText;
            ValueRange item2RangeB;
            // Same pattern for the item at index 2, which is null whenever the list holds fewer
            // than three items.
            if (item2 != null) {
                item2SecondaryCount = item2.getSecondaryCount();
                item2EntryList = item2.getEntryList();
                item2Description = item2.getDescription();
                item2RangeA = item2.getFirstRange();
                item2SubproductName = item2.getSubproductName();
                item2ReviewCount = item2.getReviewCount();
                item2ImageUrl = item2.getImageUrl();
                item2PrimaryCount = item2.getPrimaryCount();
                item2HighlightList = item2.getHighlightList();
                item2RangeC = item2.getThirdRange();
                item2Title = item2.getTitle();
                item2SecondaryInfo = item2.getSecondaryInfo();
                item2PrimaryInfo = item2.getPrimaryInfo();
                item2Rating = item2.getRating();
                item2BracketText = item2.getBracketText();
                item2RangeB = item2.getSecondRange();
                item2TagList = item2.getTagList();
                item2LabelList = item2.getLabelList();
            } else {
                item2SecondaryCount = 0;
                item2ReviewCount = 0;
                item2PrimaryCount = 0;
                item2LabelList = null;
                item2EntryList = null;
                item2Description = null;
                item2RangeA = null;
                item2SubproductName = null;
                item2ImageUrl = null;
                item2HighlightList = null;
                item2RangeC = null;
                item2Title = null;
                item2SecondaryInfo = null;
                item2PrimaryInfo = null;
                item2Rating = null;
                item2BracketText = null;
                item2RangeB = null;
                item2TagList = null;
            }
            ValueRange item0RangeA;
            int item0PrimaryCount;
            ValueRange item0RangeC;
            List item0HighlightList;
            int item0ReviewCount;
            String item0SubproductName;
            int item0SecondaryCount;
            String item0BracketText;
            ValueRange item0RangeB;
            // Same pattern for the item at index 0, which is null only when the list is empty or
            // absent.
            if (item0 != null) {
                item0LabelList = item0.getLabelList();
                item0RangeA = item0.getFirstRange();
                item0ImageUrl = item0.getImageUrl();
                item0PrimaryCount = item0.getPrimaryCount();
                item0RangeC = item0.getThirdRange();
                item0HighlightList = item0.getHighlightList();
                item0ReviewCount = item0.getReviewCount();
                item0TagList = item0.getTagList();
                item0Rating = item0.getRating();
                item0SubproductName = item0.getSubproductName();
                item0Title = item0.getTitle();
                item0SecondaryInfo = item0.getSecondaryInfo();
                item0Description = item0.getDescription();
                item0PrimaryInfo = item0.getPrimaryInfo();
                item0SecondaryCount = item0.getSecondaryCount();
                item0BracketText = item0.getBracketText();
                item0EntryList = item0.getEntryList();
                item0RangeB = item0.getSecondRange();
            } else {
                item0PrimaryCount = 0;
                item0ReviewCount = 0;
                item0SecondaryCount = 0;
                item0RangeB = null;
                item0LabelList = null;
                item0RangeA = null;
                item0ImageUrl = null;
                item0RangeC = null;
                item0HighlightList = null;
                item0TagList = null;
                item0Rating = null;
                item0SubproductName = null;
                item0Title = null;
                item0SecondaryInfo = null;
                item0Description = null;
                item0PrimaryInfo = null;
                item0BracketText = null;
                item0EntryList = null;
            }
            // For a count of 2: moreThanOneItem 1, moreThanTwoItems 0, fewerThanThreeItems 1,
            // threeItems false and hasItems 1.
            int moreThanOneItem = itemCount > 1 ? 1 : 0;
            int moreThanTwoItems = itemCount > 2 ? 1 : 0;
            fewerThanThreeItems = itemCount < 3 ? 1 : 0;
            // Needs exactly three: with four items moreThanTwoItems is 1 but threeItems is false,
            // so the rows keyed to threeItems are hidden and not clickable.
            threeItems = itemCount == 3;
            int hasItems = itemCount > 0 ? 1 : 0;
            // Later in this method dirtyFlags1 0x200000, dirtyFlags 0x200000000000000 and
            // dirtyFlags1 0x8000 are tested to decide which rating strings to format; those bits
            // are set by the rating branches below.
            if (itemsDirty != 0L) {
                dirtyFlags |= moreThanOneItem != 0 ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (moreThanTwoItems != 0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            long itemCountDirty = dirtyFlags & 7L;
            if (itemCountDirty != 0L) {
                dirtyFlags1 |= fewerThanThreeItems != 0 ? 268435456L : 134217728L;
            }
            if (itemCountDirty != 0L) {
                long threeItemsFlags;
                if (threeItems) {
                    dirtyFlags |= 0x4000000000L;
                    threeItemsFlags = 4672924418048L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                    threeItemsFlags = 2336462209024L;
                }
                dirtyFlags1 |= threeItemsFlags;
            }
            long hasItemsDirty = dirtyFlags & 7L;
            if (hasItemsDirty != 0L) {
                if (hasItems != 0) {
                    dirtyFlags1 |= 0x100000000L;
                } else {
                    dirtyFlags1 |= 0x80000000L;
                }
            }
            // Null and zero tests are kept as 0/1 ints or booleans and reused further down for
            // both visibility and colour choices.
            int item1SubproductNameMissing = item1SubproductName == null ? 1 : 0;
            // Resources are read through views of this layout; the same compare_subproduct_name,
            // review_cnt and append_bracket formats serve all three columns.
            Resources item1NameResources = subproductNameText.getResources();
            int compareSubproductName = StringRes.compare_subproduct_name;
            // The name is formatted even when null; subproductNameText is then GONE through
            // item1SubproductNameVisibility, so that text is not seen.
            item1SubproductNameText = item1NameResources.getString(compareSubproductName, item1SubproductName);
            Resources item1ReviewResources = favoriteLabelText.getResources();
            int reviewCnt = StringRes.review_cnt;
            // review_cnt gets the count boxed as an Integer; a count of 0 still gets formatted,
            // but favoriteLabelText is then set GONE.
            item1ReviewCountText = item1ReviewResources.getString(reviewCnt, Integer.valueOf(item1ReviewCount));
            int item1ReviewCountZero = item1ReviewCount == 0 ? 1 : 0;
            // Counts become plain decimal strings: 12 gives "12", and a missing item gives "0".
            item1PrimaryCountText = Integer.toString(item1PrimaryCount);
            int item1PrimaryCountZero = item1PrimaryCount == 0 ? 1 : 0;
            item1PrimaryInfoMissing = item1PrimaryInfo == null ? 1 : 0;
            Resources item1BracketResources = chipFooterLabelText.getResources();
            int appendBracket = StringRes.append_bracket;
            // append_bracket is formatted with the bracket text even when it is null; this
            // column's result goes to chipFooterLabelText.
            item1BracketLabel = item1BracketResources.getString(appendBracket, item1BracketText);
            // The rating is a Double, so a missing rating is null rather than 0; this flag picks
            // the star drawable, the dash label and the rating row's clickability.
            item1RatingMissing = item1Rating == null;
            item1SecondaryInfoMissing = item1SecondaryInfo == null;
            int item1DescriptionMissing = item1Description == null ? 1 : 0;
            int item1SecondaryCountZero = item1SecondaryCount == 0 ? 1 : 0;
            item1SecondaryCountText = Integer.toString(item1SecondaryCount);
            item2SecondaryCountText = Integer.toString(item2SecondaryCount);
            int item2SecondaryCountZero = item2SecondaryCount == 0 ? 1 : 0;
            int item2DescriptionMissing = item2Description == null ? 1 : 0;
            item2SubproductNameText = ingredientNameText.getResources().getString(compareSubproductName, item2SubproductName);
            int item2SubproductNameMissing = item2SubproductName == null ? 1 : 0;
            int item2ReviewCountZero = item2ReviewCount == 0 ? 1 : 0;
            item2ReviewCountText = moreLabelText.getResources().getString(reviewCnt, Integer.valueOf(item2ReviewCount));
            int item2PrimaryCountZero = item2PrimaryCount == 0 ? 1 : 0;
            item2PrimaryCountText = Integer.toString(item2PrimaryCount);
            item2SecondaryInfoMissing = item2SecondaryInfo == null;
            item2PrimaryInfoMissing = item2PrimaryInfo == null ? 1 : 0;
            item2RatingMissing = item2Rating == null;
            item2BracketLabel = skinTypeText.getResources().getString(appendBracket, item2BracketText);
            int item0PrimaryCountZero = item0PrimaryCount == 0 ? 1 : 0;
            item0PrimaryCountText = Integer.toString(item0PrimaryCount);
            int item0ReviewCountZero = item0ReviewCount == 0 ? 1 : 0;
            item0ReviewCountText = ratingCountLabelText.getResources().getString(reviewCnt, Integer.valueOf(item0ReviewCount));
            item0RatingMissing = item0Rating == null;
            int item0SubproductNameMissing = item0SubproductName == null ? 1 : 0;
            item0SubproductNameText = footerIconText.getResources().getString(compareSubproductName, item0SubproductName);
            item0SecondaryInfoMissing = item0SecondaryInfo == null;
            int item0DescriptionMissing = item0Description == null ? 1 : 0;
            item0PrimaryInfoMissing = item0PrimaryInfo == null ? 1 : 0;
            item0SecondaryCountText = Integer.toString(item0SecondaryCount);
            int item0SecondaryCountZero = item0SecondaryCount == 0 ? 1 : 0;
            item0BracketLabel = moreText.getResources().getString(appendBracket, item0BracketText);
            // The values are Android View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. The first
            // column starts INVISIBLE and becomes VISIBLE below once at least one item exists.
            firstProductVisibility = 4;
            // Missing second and third columns turn INVISIBLE and keep their space: one item gives
            // 0, 4, 4 for the three product layouts, and three items give 0, 0, 0.
            secondProductVisibility = moreThanOneItem != 0 ? 0 : 4;
            thirdProductVisibility = moreThanTwoItems != 0 ? 0 : 4;
            // Rows tied to the third product are GONE unless there are exactly three items, while
            // ingredientRow only turns INVISIBLE.
            thirdGoneVisibility = threeItems ? 0 : 8;
            thirdInvisibleVisibility = threeItems ? 0 : 4;
            if (hasItems != 0) {
                firstProductVisibility = 0;
            }
            if (hasItemsDirty != 0L) {
                if (item1SubproductNameMissing != 0) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (item1ReviewCountZero != 0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            long primaryCountDirty = dirtyFlags & 7L;
            if (primaryCountDirty != 0L) {
                dirtyFlags1 |= item1PrimaryCountZero != 0 ? 1024L : 512L;
            }
            if (primaryCountDirty != 0L) {
                dirtyFlags |= item1PrimaryInfoMissing != 0 ? 70368760954880L : 35184380477440L;
            }
            // For the item at index 1, 35651584 is 0x2200000 and contains bit 0x200000, while
            // 71303168 is 0x4400000 and does not; no other constant here sets that bit, so
            // item1RatingText is formatted only for a non-null rating.
            if ((dirtyFlags & 7L) != 0L) {
                long item1RatingFlags;
                if (item1RatingMissing) {
                    dirtyFlags |= 0x4000000L;
                    item1RatingFlags = 71303168L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    item1RatingFlags = 35651584L;
                }
                dirtyFlags1 |= item1RatingFlags;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (item1SecondaryInfoMissing) {
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags1 |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags1 |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= item1DescriptionMissing != 0 ? 281474976710656L : 140737488355328L;
            }
            long secondaryCountDirty = dirtyFlags & 7L;
            if (secondaryCountDirty != 0L) {
                dirtyFlags1 |= item1SecondaryCountZero != 0 ? 262144L : 131072L;
            }
            if (secondaryCountDirty != 0L) {
                if (item2SecondaryCountZero != 0) {
                    dirtyFlags1 |= 0x4000L;
                } else {
                    dirtyFlags1 |= 0x2000L;
                }
            }
            if (secondaryCountDirty != 0L) {
                if (item2DescriptionMissing != 0) {
                    dirtyFlags1 |= 0x100000L;
                } else {
                    dirtyFlags1 |= 0x80000L;
                }
            }
            if (secondaryCountDirty != 0L) {
                dirtyFlags |= item2SubproductNameMissing != 0 ? 16L : 8L;
            }
            long reviewCountDirty = dirtyFlags & 7L;
            if (reviewCountDirty != 0L) {
                if (item2ReviewCountZero != 0) {
                    dirtyFlags1 |= 0x1000000000L;
                } else {
                    dirtyFlags1 |= 0x800000000L;
                }
            }
            if (reviewCountDirty != 0L) {
                dirtyFlags |= item2PrimaryCountZero != 0 ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (item2SecondaryInfoMissing) {
                    dirtyFlags |= 0x400000000L;
                    dirtyFlags1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000200000000L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= item2PrimaryInfoMissing != 0 ? 1074003968L : 537001984L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                // 288230376420147200 is 0x400000010000000 and 144115188210073600 is
                // 0x200000008000000; only the second contains bit 0x200000000000000, and no other
                // constant here sets it, so item2RatingText is formatted only for a non-null
                // rating.
                dirtyFlags |= item2RatingMissing ? 288230376420147200L : 144115188210073600L;
            }
            long item0CountDirty = dirtyFlags & 7L;
            if (item0CountDirty != 0L) {
                dirtyFlags1 |= item0PrimaryCountZero != 0 ? 256L : 128L;
            }
            if (item0CountDirty != 0L) {
                if (item0ReviewCountZero != 0) {
                    dirtyFlags1 |= 0x1000L;
                } else {
                    dirtyFlags1 |= 0x800L;
                }
            }
            // 1073807360 is 0x40010000 and 536903680 is 0x20008000; only the non-null branch sets
            // dirtyFlags1 0x8000, which no other constant here sets, and that bit is what lets
            // item0RatingText be formatted.
            if (item0CountDirty != 0L) {
                long item0RatingFlags;
                if (item0RatingMissing) {
                    dirtyFlags |= 0x1000000000000000L;
                    item0RatingFlags = 1073807360L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                    item0RatingFlags = 536903680L;
                }
                dirtyFlags1 |= item0RatingFlags;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (item0SubproductNameMissing != 0) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= item0SecondaryInfoMissing ? 1125899906843648L : 562949953421824L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= item0DescriptionMissing != 0 ? 17592186044416L : 8796093022208L;
            }
            long secondaryCountZeroFlag = 64L;
            if ((dirtyFlags & 7L) != 0L) {
                if (item0PrimaryInfoMissing != 0) {
                    dirtyFlags |= 0x40000000000000L;
                    dirtyFlags1 |= 0x40L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                    dirtyFlags1 |= 0x20L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= item0SecondaryCountZero == 0 ? 32L : secondaryCountZeroFlag;
            }
            // A null highlight list counts as not empty, so its view stays VISIBLE; only a
            // non-null empty list hides it: [] gives GONE, null gives VISIBLE.
            boolean item1HighlightsEmpty;
            if (item1HighlightList != null) {
                item1HighlightsEmpty = item1HighlightList.isEmpty();
            } else {
                item1HighlightsEmpty = false;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (item1HighlightsEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Each ValueRange gives two ints, both 0 when the range is null; each int serves as a
            // divider weight and, as decimal text, as a label.
            if (item1RangeA != null) {
                item1RangeASecond = item1RangeA.getSecondValue();
                item1RangeAFirst = item1RangeA.getFirstValue();
            } else {
                item1RangeASecond = 0;
                item1RangeAFirst = 0;
            }
            if (item1RangeB != null) {
                item1RangeBFirst = item1RangeB.getFirstValue();
                item1RangeBSecond = item1RangeB.getSecondValue();
            } else {
                item1RangeBFirst = 0;
                item1RangeBSecond = 0;
            }
            if (item1RangeC != null) {
                item1RangeCFirst = item1RangeC.getFirstValue();
                item1RangeCSecond = item1RangeC.getSecondValue();
            } else {
                item1RangeCSecond = 0;
                item1RangeCFirst = 0;
            }
            if (item2RangeA != null) {
                item2RangeASecond = item2RangeA.getSecondValue();
                item2RangeAFirst = item2RangeA.getFirstValue();
            } else {
                item2RangeAFirst = 0;
                item2RangeASecond = 0;
            }
            boolean item2HighlightsEmpty;
            if (item2HighlightList != null) {
                item2HighlightsEmpty = item2HighlightList.isEmpty();
            } else {
                item2HighlightsEmpty = false;
            }
            long highlightsDirty = dirtyFlags & 7L;
            if (highlightsDirty != 0L) {
                dirtyFlags1 |= item2HighlightsEmpty ? 16777216L : 8388608L;
            }
            if (item2RangeC != null) {
                item2RangeCFirst = item2RangeC.getFirstValue();
                item2RangeCSecond = item2RangeC.getSecondValue();
            } else {
                item2RangeCSecond = 0;
                item2RangeCFirst = 0;
            }
            if (item2RangeB != null) {
                item2RangeBSecond = item2RangeB.getSecondValue();
                item2RangeBFirst = item2RangeB.getFirstValue();
            } else {
                item2RangeBFirst = 0;
                item2RangeBSecond = 0;
            }
            if (item0RangeA != null) {
                item0RangeASecond = item0RangeA.getSecondValue();
                item0RangeAFirst = item0RangeA.getFirstValue();
            } else {
                item0RangeAFirst = 0;
                item0RangeASecond = 0;
            }
            if (item0RangeC != null) {
                item0RangeCSecond = item0RangeC.getSecondValue();
                item0RangeCFirst = item0RangeC.getFirstValue();
            } else {
                item0RangeCFirst = 0;
                item0RangeCSecond = 0;
            }
            boolean item0HighlightsEmpty;
            if (item0HighlightList != null) {
                item0HighlightsEmpty = item0HighlightList.isEmpty();
            } else {
                item0HighlightsEmpty = false;
            }
            if (highlightsDirty != 0L) {
                dirtyFlags |= item0HighlightsEmpty ? 4611686018427387904L : 2305843009213693952L;
            }
            if (item0RangeB != null) {
                item0RangeBFirst = item0RangeB.getFirstValue();
                item0RangeBSecond = item0RangeB.getSecondValue();
            } else {
                item0RangeBSecond = 0;
                item0RangeBFirst = 0;
            }
            // A null subproduct name or a review count of 0 hides the matching text with GONE;
            // otherwise it is VISIBLE.
            item1SubproductNameVisibility = item1SubproductNameMissing != 0 ? 8 : 0;
            item1ReviewCountVisibility = item1ReviewCountZero != 0 ? 8 : 0;
            TextView item1PrimaryCountView;
            int item1PrimaryCountColorRes;
            // Both branches use chipValueText for the colour lookup and differ only in the
            // resource: a primary count of 0 picks warm_gray_3, any other count warm_gray_6.
            if (item1PrimaryCountZero != 0) {
                item1PrimaryCountView = this.chipValueText;
                item1PrimaryCountColorRes = ColorRes.warm_gray_3;
            } else {
                item1PrimaryCountView = this.chipValueText;
                item1PrimaryCountColorRes = ColorRes.warm_gray_6;
            }
            item1PrimaryCountColor = ViewDataBinding.getColorFromResource(item1PrimaryCountView, item1PrimaryCountColorRes);
            item1RatingPresent = !item1RatingMissing;
            // A null rating shows ico_star_g, a present one ico_star_y; the other two columns
            // follow the same rule for their own icons.
            if (item1RatingMissing) {
                item1StarDrawable = AppCompatResources.getDrawable(favoriteIcon.getContext(), DrawableRes.ico_star_g);
            } else {
                item1StarDrawable = AppCompatResources.getDrawable(favoriteIcon.getContext(), DrawableRes.ico_star_y);
            }
            // Secondary info uses the opposite order to the counts: null, later shown as "-",
            // picks warm_gray_6, while present text picks warm_gray_3.
            if (item1SecondaryInfoMissing) {
                item1SecondaryInfoColor = ViewDataBinding.getColorFromResource(extraDetailLabelText, ColorRes.warm_gray_6);
            } else {
                item1SecondaryInfoColor = ViewDataBinding.getColorFromResource(extraDetailLabelText, ColorRes.warm_gray_3);
            }
            item1DescriptionVisibility = item1DescriptionMissing != 0 ? 8 : 0;
            TextView item1SecondaryCountView;
            int item1SecondaryCountColorRes;
            if (item1SecondaryCountZero != 0) {
                item1SecondaryCountView = this.chipLabelText;
                item1SecondaryCountColorRes = ColorRes.warm_gray_3;
            } else {
                item1SecondaryCountView = this.chipLabelText;
                item1SecondaryCountColorRes = ColorRes.warm_gray_6;
            }
            item1SecondaryCountColor = ViewDataBinding.getColorFromResource(item1SecondaryCountView, item1SecondaryCountColorRes);
            if (item2SecondaryCountZero != 0) {
                item2SecondaryCountColor = ViewDataBinding.getColorFromResource(chipActionText, ColorRes.warm_gray_3);
            } else {
                item2SecondaryCountColor = ViewDataBinding.getColorFromResource(chipActionText, ColorRes.warm_gray_6);
            }
            if (item2DescriptionMissing != 0) {
                item2DescriptionVisibility = 8;
            } else {
                item2DescriptionVisibility = 0;
            }
            item2SubproductNameVisibility = item2SubproductNameMissing != 0 ? 8 : 0;
            item2ReviewCountVisibility = item2ReviewCountZero != 0 ? 8 : 0;
            TextView item2PrimaryCountView;
            int item2PrimaryCountColorRes;
            if (item2PrimaryCountZero != 0) {
                item2PrimaryCountView = this.chipValueLabelText;
                item2PrimaryCountColorRes = ColorRes.warm_gray_3;
            } else {
                item2PrimaryCountView = this.chipValueLabelText;
                item2PrimaryCountColorRes = ColorRes.warm_gray_6;
            }
            item2PrimaryCountColor = ViewDataBinding.getColorFromResource(item2PrimaryCountView, item2PrimaryCountColorRes);
            if (item2SecondaryInfoMissing) {
                item2SecondaryInfoColor = ViewDataBinding.getColorFromResource(footerCountText, ColorRes.warm_gray_6);
            } else {
                item2SecondaryInfoColor = ViewDataBinding.getColorFromResource(footerCountText, ColorRes.warm_gray_3);
            }
            if (item2RatingMissing) {
                item2StarDrawable = AppCompatResources.getDrawable(moreIcon.getContext(), DrawableRes.ico_star_g);
            } else {
                item2StarDrawable = AppCompatResources.getDrawable(moreIcon.getContext(), DrawableRes.ico_star_y);
            }
            if (item0PrimaryCountZero != 0) {
                item0PrimaryCountColor = ViewDataBinding.getColorFromResource(this.chipIconText, ColorRes.warm_gray_3);
            } else {
                item0PrimaryCountColor = ViewDataBinding.getColorFromResource(this.chipIconText, ColorRes.warm_gray_6);
            }
            if (item0ReviewCountZero != 0) {
                item0ReviewCountVisibility = 8;
            } else {
                item0ReviewCountVisibility = 0;
            }
            Context item0StarContext;
            int item0StarRes;
            if (item0RatingMissing) {
                item0StarContext = ratingStarIcon.getContext();
                item0StarRes = DrawableRes.ico_star_g;
            } else {
                item0StarContext = ratingStarIcon.getContext();
                item0StarRes = DrawableRes.ico_star_y;
            }
            item0StarDrawable = AppCompatResources.getDrawable(item0StarContext, item0StarRes);
            item0RatingPresent = !item0RatingMissing;
            item0SubproductNameVisibility = item0SubproductNameMissing != 0 ? 8 : 0;
            TextView item0SecondaryInfoView;
            int item0SecondaryInfoColorRes;
            if (item0SecondaryInfoMissing) {
                item0SecondaryInfoView = detailSubValueText;
                item0SecondaryInfoColorRes = ColorRes.warm_gray_6;
            } else {
                item0SecondaryInfoView = detailSubValueText;
                item0SecondaryInfoColorRes = ColorRes.warm_gray_3;
            }
            item0SecondaryInfoColor = ViewDataBinding.getColorFromResource(item0SecondaryInfoView, item0SecondaryInfoColorRes);
            if (item0DescriptionMissing != 0) {
                item0DescriptionVisibility = 8;
            } else {
                item0DescriptionVisibility = 0;
            }
            TextView item0SecondaryCountView;
            int item0SecondaryCountColorRes;
            if (item0SecondaryCountZero != 0) {
                item0SecondaryCountView = this.chipCountText;
                item0SecondaryCountColorRes = ColorRes.warm_gray_3;
            } else {
                item0SecondaryCountView = this.chipCountText;
                item0SecondaryCountColorRes = ColorRes.warm_gray_6;
            }
            item0SecondaryCountColor = ViewDataBinding.getColorFromResource(item0SecondaryCountView, item0SecondaryCountColorRes);
            // The highlight visibilities go to ingredientRatingText, ingredientRatingLabelText and
            // ingredientStatusText, the three views whose clicks post postIngredientSelected.
            item1HighlightsVisibility = item1HighlightsEmpty ? 8 : 0;
            // Range values become decimal text: a first value of 3 gives "3", and a null range
            // gives "0" for both values.
            item1RangeASecondText = Integer.toString(item1RangeASecond);
            item1RangeAFirstText = Integer.toString(item1RangeAFirst);
            item1RangeBFirstText = Integer.toString(item1RangeBFirst);
            item1RangeBSecondText = Integer.toString(item1RangeBSecond);
            item1RangeCFirstText = Integer.toString(item1RangeCFirst);
            item1RangeCSecondText = Integer.toString(item1RangeCSecond);
            item2RangeASecondText = Integer.toString(item2RangeASecond);
            item2RangeAFirstText = Integer.toString(item2RangeAFirst);
            item2HighlightsVisibility = item2HighlightsEmpty ? 8 : 0;
            item2RangeCFirstText = Integer.toString(item2RangeCFirst);
            item2RangeCSecondText = Integer.toString(item2RangeCSecond);
            item2RangeBSecondText = Integer.toString(item2RangeBSecond);
            item2RangeBFirstText = Integer.toString(item2RangeBFirst);
            item0RangeASecondText = Integer.toString(item0RangeASecond);
            item0RangeAFirstText = Integer.toString(item0RangeAFirst);
            item0RangeCSecondText = Integer.toString(item0RangeCSecond);
            item0RangeCFirstText = Integer.toString(item0RangeCFirst);
            item0HighlightsVisibility = item0HighlightsEmpty ? 8 : 0;
            item0RangeBFirstText = Integer.toString(item0RangeBFirst);
            item0RangeBSecondText = Integer.toString(item0RangeBSecond);
        } else {
            // Reached only when none of bits 0x1, 0x2 and 0x4 is set; the view writes below are
            // guarded by the same mask, so these placeholders never reach a view and only satisfy
            // definite assignment.
            item0RangeCSecondText = null;
            firstProductVisibility = 0;
            item1RangeCSecond = 0;
            item1SubproductNameVisibility = 0;
            item0RangeCFirst = 0;
            item0RangeCSecond = 0;
            threeItems = false;
            item1RangeCSecondText = null;
            item0RangeCFirstText = null;
            item1RangeCFirst = 0;
            item2RangeAFirstText = null;
            item1SubproductNameText = null;
            item1RangeCFirstText = null;
            thirdGoneVisibility = 0;
            item2RangeCSecond = 0;
            item1BracketLabel = null;
            item2PrimaryCountColor = 0;
            item1PrimaryCountColor = 0;
            item0PrimaryCountColor = 0;
            item2SecondaryCountColor = 0;
            item1SecondaryCountColor = 0;
            item0SecondaryCountColor = 0;
            item0SubproductNameText = null;
            item2SecondaryInfoColor = 0;
            item2DescriptionVisibility = 0;
            item1SecondaryInfoColor = 0;
            item0SecondaryInfoMissing = false;
            item1DescriptionVisibility = 0;
            item1RatingMissing = false;
            item0RatingMissing = false;
            item0SecondaryInfoColor = 0;
            item0DescriptionVisibility = 0;
            item2ReviewCountText = null;
            item2StarDrawable = null;
            item1PrimaryInfoMissing = 0;
            item1PrimaryInfo = null;
            item1SecondaryInfoMissing = false;
            item1Rating = null;
            item0BracketLabel = null;
            item1SecondaryInfo = null;
            item1ReviewCountVisibility = 0;
            item1ReviewCountText = null;
            item2SecondaryInfoMissing = false;
            item1StarDrawable = null;
            item1RatingPresent = false;
            item0ReviewCountVisibility = 0;
            item2SecondaryInfo = null;
            item2PrimaryInfo = null;
            item2Rating = null;
            item0ReviewCountText = null;
            item0StarDrawable = null;
            item0RatingPresent = false;
            item0ImageUrl = null;
            item2HighlightsVisibility = 0;
            item1HighlightsVisibility = 0;
            item0HighlightsVisibility = 0;
            item2SubproductNameText = null;
            item0Rating = null;
            item0PrimaryInfoMissing = 0;
            item2Title = null;
            item0SecondaryInfo = null;
            item2BracketLabel = null;
            item0PrimaryInfo = null;
            item2TagList = null;
            item2ImageUrl = null;
            item1TagList = null;
            item0TagList = null;
            fewerThanThreeItems = 0;
            item2RangeCFirstText = null;
            item2RangeCFirst = 0;
            item2RangeCSecondText = null;
            item2PrimaryInfoMissing = 0;
            item2RatingMissing = false;
            item1RangeASecondText = null;
            thirdProductVisibility = 0;
            secondProductVisibility = 0;
            item1SecondaryCountText = null;
            item1RangeASecond = 0;
            item2LabelList = null;
            item0RangeBSecond = 0;
            item1ImageUrl = null;
            item1PrimaryCountText = null;
            item1EntryList = null;
            item1RangeAFirst = 0;
            item1LabelList = null;
            item1Title = null;
            item1Description = null;
            item1RangeBFirst = 0;
            item1RangeBSecond = 0;
            item2EntryList = null;
            item2Description = null;
            item2RangeAFirst = 0;
            item2ReviewCountVisibility = 0;
            item2PrimaryCountText = null;
            item0PrimaryCountText = null;
            item2RangeBFirst = 0;
            item0LabelList = null;
            item0RangeAFirst = 0;
            item0Title = null;
            item0Description = null;
            item0EntryList = null;
            thirdInvisibleVisibility = 0;
            item2RangeASecond = 0;
            item2RangeBSecond = 0;
            item0RangeBFirst = 0;
            item0RangeASecond = 0;
            item2SecondaryCountText = null;
            item2SubproductNameVisibility = 0;
            item0SubproductNameVisibility = 0;
            item0SecondaryCountText = null;
            item1RangeAFirstText = null;
            item1RangeBFirstText = null;
            item1RangeBSecondText = null;
            item2RangeASecondText = null;
            item2RangeBSecondText = null;
            item2RangeBFirstText = null;
            item0RangeASecondText = null;
            item0RangeAFirstText = null;
            item0RangeBFirstText = null;
            item0RangeBSecondText = null;
        }
        // Second stage: replaces null info texts with "-" and works out which info and rating rows
        // are hidden or clickable; it runs under the same mask as the first stage.
        long fallbackDirty = dirtyFlags & 7L;
        int item0InfoVisibility;
        boolean item0InfoClickable;
        boolean item2RatingClickable;
        boolean item1InfoClickable;
        int item1InfoVisibility;
        int item2InfoVisibility;
        boolean item2InfoClickable;
        if (fallbackDirty != 0L) {
            // Must stay ahead of the narrowing of item0SecondaryInfoMissing below, because here
            // the flag still means that the secondary text alone is null.
            if (item0SecondaryInfoMissing) {
                item0SecondaryInfo = "-";
            }
            if (item2PrimaryInfoMissing != 0) {
                item2PrimaryInfo = "-";
            }
            boolean item1InfoMissing;
            // True only when both info texts of the item at index 1 are null; then
            // extraDetailLabelText is GONE and extraRow is not clickable, while a single null
            // shows "-" and keeps the row clickable.
            if (item1PrimaryInfoMissing != 0) {
                item1InfoMissing = item1SecondaryInfoMissing;
            } else {
                item1InfoMissing = false;
            }
            boolean item2InfoMissing;
            // Same rule for the item at index 2, acting on footerCountText and extraRowContainer.
            if (item2PrimaryInfoMissing != 0) {
                item2InfoMissing = item2SecondaryInfoMissing;
            } else {
                item2InfoMissing = false;
            }
            // Each null text is replaced by "-": a null primary with a present secondary shows "-"
            // beside the secondary text, and the row stays clickable.
            if (item1SecondaryInfoMissing) {
                item1SecondaryInfo = "-";
            }
            if (item1PrimaryInfoMissing != 0) {
                item1PrimaryInfo = "-";
            }
            // from here on it is only true when both info texts of the first item are missing
            if (item0PrimaryInfoMissing == 0) {
                item0SecondaryInfoMissing = false;
            }
            if (item2SecondaryInfoMissing) {
                item2SecondaryInfo = "-";
            }
            if (item0PrimaryInfoMissing != 0) {
                item0PrimaryInfo = "-";
            }
            boolean item2RatingHidden;
            // With fewer than three items the third rating row counts as hidden whatever the
            // rating, so shareRow is not clickable; with three or more it depends only on whether
            // that rating is null.
            if (fewerThanThreeItems != 0) {
                item2RatingHidden = true;
            } else {
                item2RatingHidden = item2RatingMissing;
            }
            if (fallbackDirty != 0L) {
                dirtyFlags |= item1InfoMissing ? 4398046511360L : 2199023255680L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                long item2InfoFlags;
                if (item2InfoMissing) {
                    dirtyFlags |= 0x10000000000L;
                    item2InfoFlags = 4L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                    item2InfoFlags = 2L;
                }
                dirtyFlags1 |= item2InfoFlags;
            }
            long infoDirty = dirtyFlags & 7L;
            if (infoDirty != 0L) {
                dirtyFlags1 |= item0SecondaryInfoMissing ? 1099511627792L : 549755813896L;
            }
            if (infoDirty != 0L) {
                dirtyFlags |= item2RatingHidden ? 65536L : 32768L;
            }
            // Both texts null for the item at index 0 means detailValueText shows "-",
            // detailSubValueText is GONE and detailRow is not clickable; the other two columns
            // work the same way.
            item2InfoVisibility = item2InfoMissing ? 8 : 0;
            item2InfoClickable = !item2InfoMissing;
            item0InfoVisibility = item0SecondaryInfoMissing ? 8 : 0;
            item0InfoClickable = !item0SecondaryInfoMissing;
            item2RatingClickable = !item2RatingHidden;
            item1InfoClickable = !item1InfoMissing;
            item1InfoVisibility = item1InfoMissing ? 8 : 0;
        } else {
            // Placeholders for definite assignment, as in the first stage's else branch; no view
            // is written when this branch runs.
            item1InfoClickable = false;
            item2RatingClickable = false;
            item2InfoVisibility = 0;
            item1InfoVisibility = 0;
            item2InfoClickable = false;
            item0InfoVisibility = 0;
            item0InfoClickable = false;
            item1PrimaryInfo = null;
            item1SecondaryInfo = null;
            item2SecondaryInfo = null;
            item2PrimaryInfo = null;
            item0SecondaryInfo = null;
            item0PrimaryInfo = null;
        }
        String item1RatingText;
        // Formatted with format_rating only when the rating is non-null, through the bit set in
        // the rating branch above; otherwise left null and replaced by "-" below.
        if ((dirtyFlags1 & 0x200000L) != 0L) {
            item1RatingText = favoriteCountText.getResources().getString(StringRes.format_rating, item1Rating);
        } else {
            item1RatingText = null;
        }
        String item2RatingText;
        // Same rule for the item at index 2, read through moreCountText's resources.
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            item2RatingText = moreCountText.getResources().getString(StringRes.format_rating, item2Rating);
        } else {
            item2RatingText = null;
        }
        String item0RatingText;
        // Same rule for the item at index 0, read through ratingScoreText's resources.
        if ((dirtyFlags1 & 0x8000L) != 0L) {
            item0RatingText = ratingScoreText.getResources().getString(StringRes.format_rating, item0Rating);
        } else {
            item0RatingText = null;
        }
        long bindDirty = dirtyFlags & 7L;
        String item2RatingLabel;
        String item1RatingLabel;
        String item0RatingLabel;
        if (bindDirty != 0L) {
            // A null rating shows "-"; a present one shows its format_rating text, and a missing
            // column counts as a null rating.
            item2RatingLabel = item2RatingMissing ? "-" : item2RatingText;
            item0RatingLabel = item0RatingMissing ? "-" : item0RatingText;
            item1RatingLabel = item1RatingMissing ? "-" : item1RatingText;
        } else {
            item1RatingLabel = null;
            item0RatingLabel = null;
            item2RatingLabel = null;
        }
        // Plain listeners are attached only when bit 0x4 is set, that is on the first bind after
        // construction and after each invalidateAll; plain setOnClickListener also makes each of
        // these views clickable.
        if ((dirtyFlags & 4L) != 0L) {
            // The product layouts get ids 1, 2 and 3, each calling onProductClick with its
            // column's item.
            this.firstProductLayout.setOnClickListener(onTitleClickListener);
            this.ratingContainer.setOnClickListener(onChipSubRowClickListener);
            this.priceRow.setOnClickListener(onSubproductClickListener);
            this.ingredientFlexbox.setOnClickListener(onDiscountClickListener);
            this.categoryFlexbox.setOnClickListener(onCategoryClickListener);
            this.skinTypeFlexbox.setOnClickListener(onSalePriceClickListener);
            this.ingredientRatingText.setOnClickListener(onMoreClickListener);
            this.ingredientRatingLabelText.setOnClickListener(onDetailClickListener);
            this.ingredientStatusText.setOnClickListener(onBrandClickListener);
            this.chipRowFourth.setOnClickListener(onToolbarClickListener);
            this.chipContainer.setOnClickListener(onReviewClickListener);
            this.chipIconRow.setOnClickListener(onIngredientRowClickListener);
            this.chipExtraRow.setOnClickListener(onSkinTypeClickListener);
            this.chipValueContainer.setOnClickListener(onOptionClickListener);
            this.chipSubRow.setOnClickListener(onTagClickListener);
            this.chipFooterContainer.setOnClickListener(onChipClickListener);
            this.chipFooterRowTwo.setOnClickListener(onChipRowClickListener);
            this.secondProductLayout.setOnClickListener(onBackClickListener);
            this.thirdProductLayout.setOnClickListener(onHeaderClickListener);
        }
        // Third stage: writes every derived value, grouped by view rather than by column; a
        // column's values land in scattered views, so check the item index in each value's name
        // before moving a line.
        if (bindDirty != 0L) {
            this.firstProductLayout.setVisibility(firstProductVisibility);
            TextViewBindingAdapter.setText(this.subproductNameText, item1SubproductNameText);
            this.subproductNameText.setVisibility(item1SubproductNameVisibility);
            // Divider weights and texts come in pairs with the same number: third range 3 and 7 at
            // index 0 give reviewDivider weight 3 with priceText "3" and ratingDivider weight 7
            // with reviewCountText "7".
            TextViewBindingAdapter.setText(this.subproductCountText, item2RangeAFirstText);
            CompareViewModel.BindingAdapters.setWeight(this.ratingDivider, item0RangeCSecond);
            TextViewBindingAdapter.setText(this.reviewCountText, item0RangeCSecondText);
            CompareViewModel.BindingAdapters.setWeight(this.reviewDivider, item0RangeCFirst);
            TextViewBindingAdapter.setText(this.priceText, item0RangeCFirstText);
            CompareViewModel.BindingAdapters.setWeight(this.priceDivider, item1RangeCSecond);
            TextViewBindingAdapter.setText(this.discountText, item1RangeCSecondText);
            CompareViewModel.BindingAdapters.setWeight(this.salePriceDivider, item1RangeCFirst);
            TextViewBindingAdapter.setText(this.salePriceText, item1RangeCFirstText);
            // setOnClick sets the listener and sets clickable from the flag, so with any count
            // other than three brandContainer keeps its listener but is not clickable.
            ViewBindingAdapter.setOnClick(this.brandContainer, onPriceClickListener, threeItems);
            // The third column's rows use thirdGoneVisibility: GONE unless there are exactly three
            // items.
            this.tagContainer.setVisibility(thirdGoneVisibility);
            CompareViewModel.BindingAdapters.setWeight(this.tagDivider, item2RangeCSecond);
            TextViewBindingAdapter.setText(this.tagText, item2RangeCSecondText);
            this.optionContainer.setVisibility(thirdGoneVisibility);
            CompareViewModel.BindingAdapters.setWeight(this.optionDivider, item2RangeCFirst);
            TextViewBindingAdapter.setText(this.optionText, item2RangeCFirstText);
            // bindKeywords fills ingredientFlexbox, categoryFlexbox and skinTypeFlexbox with the
            // tag lists at index 0, 1 and 2.
            CompareViewModel.BindingAdapters.bindKeywords(this.ingredientFlexbox, item0TagList);
            CompareViewModel.BindingAdapters.bindKeywords(this.categoryFlexbox, item1TagList);
            // The item at index 2's image goes to thumbnailImage; the same size constant is reused
            // for ingredientIcon (index 0) and chipIconImage (index 1).
            ImageView thumbnail = this.thumbnailImage;
            ImageSize imageSize = ImageSize.S;
            ImageLoadHelper.load(thumbnail, item2ImageUrl, imageSize);
            CompareViewModel.BindingAdapters.bindKeywords(this.skinTypeFlexbox, item2TagList);
            TextViewBindingAdapter.setText(this.skinTypeText, item2BracketLabel);
            TextViewBindingAdapter.setText(this.concernText, item2Title);
            TextViewBindingAdapter.setText(this.ingredientNameText, item2SubproductNameText);
            this.ingredientNameText.setVisibility(item2SubproductNameVisibility);
            this.ingredientRatingText.setVisibility(item0HighlightsVisibility);
            this.ingredientRatingLabelText.setVisibility(item1HighlightsVisibility);
            // Uses thirdInvisibleVisibility, INVISIBLE rather than GONE, when there are not
            // exactly three items.
            this.ingredientRow.setVisibility(thirdInvisibleVisibility);
            this.ingredientStatusText.setVisibility(item2HighlightsVisibility);
            ImageLoadHelper.load(this.ingredientIcon, item0ImageUrl, imageSize);
            // ratingRow, favoriteRow and shareRow carry review listeners 7, 8 and 9; the first two
            // are clickable when their rating is non-null, and shareRow also needs at least three
            // items.
            ViewBindingAdapter.setOnClick(this.ratingRow, onThumbnailClickListener, item0RatingPresent);
            ImageViewBindingAdapter.setImageDrawable(this.ratingStarIcon, item0StarDrawable);
            TextViewBindingAdapter.setText(this.ratingScoreText, item0RatingLabel);
            TextViewBindingAdapter.setText(this.ratingCountLabelText, item0ReviewCountText);
            this.ratingCountLabelText.setVisibility(item0ReviewCountVisibility);
            ViewBindingAdapter.setOnClick(this.favoriteRow, onShareClickListener, item1RatingPresent);
            ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, item1StarDrawable);
            TextViewBindingAdapter.setText(this.favoriteCountText, item1RatingLabel);
            TextViewBindingAdapter.setText(this.favoriteLabelText, item1ReviewCountText);
            this.favoriteLabelText.setVisibility(item1ReviewCountVisibility);
            ViewBindingAdapter.setOnClick(this.shareRow, onRatingClickListener, item2RatingClickable);
            this.moreRow.setVisibility(thirdGoneVisibility);
            TextViewBindingAdapter.setText(this.moreText, item0BracketLabel);
            ImageViewBindingAdapter.setImageDrawable(this.moreIcon, item2StarDrawable);
            TextViewBindingAdapter.setText(this.moreCountText, item2RatingLabel);
            TextViewBindingAdapter.setText(this.moreLabelText, item2ReviewCountText);
            this.moreLabelText.setVisibility(item2ReviewCountVisibility);
            // detailRow, extraRow and extraRowContainer carry listeners 10, 11 and 12 for
            // onPriceClick; each is clickable unless both info texts of its item are null.
            ViewBindingAdapter.setOnClick(this.detailRow, onFavoriteClickListener, item0InfoClickable);
            TextViewBindingAdapter.setText(this.detailText, item0Description);
            this.detailText.setVisibility(item0DescriptionVisibility);
            // detailLabelText gets only the visibility of the item at index 0's description, so it
            // is hidden together with detailText.
            this.detailLabelText.setVisibility(item0DescriptionVisibility);
            TextViewBindingAdapter.setText(this.detailValueText, item0PrimaryInfo);
            TextViewBindingAdapter.setText(this.detailSubValueText, item0SecondaryInfo);
            this.detailSubValueText.setTextColor(item0SecondaryInfoColor);
            this.detailSubValueText.setVisibility(item0InfoVisibility);
            ViewBindingAdapter.setOnClick(this.extraRow, onIngredientClickListener, item1InfoClickable);
            TextViewBindingAdapter.setText(this.extraText, item1Description);
            this.extraText.setVisibility(item1DescriptionVisibility);
            // The item at index 0's title goes to extraLabelText; the item at index 1's title goes
            // to chipFooterNumberText and index 2's to concernText.
            TextViewBindingAdapter.setText(this.extraLabelText, item0Title);
            this.extraSubText.setVisibility(item1DescriptionVisibility);
            TextViewBindingAdapter.setText(this.extraDetailText, item1PrimaryInfo);
            TextViewBindingAdapter.setText(this.extraDetailLabelText, item1SecondaryInfo);
            this.extraDetailLabelText.setTextColor(item1SecondaryInfoColor);
            this.extraDetailLabelText.setVisibility(item1InfoVisibility);
            ViewBindingAdapter.setOnClick(this.extraRowContainer, onFooterClickListener, item2InfoClickable);
            this.footerRow.setVisibility(thirdGoneVisibility);
            TextViewBindingAdapter.setText(this.footerText, item2Description);
            this.footerText.setVisibility(item2DescriptionVisibility);
            this.footerDivider.setVisibility(item2DescriptionVisibility);
            TextViewBindingAdapter.setText(this.footerLabelText, item2PrimaryInfo);
            TextViewBindingAdapter.setText(this.footerCountText, item2SecondaryInfo);
            this.footerCountText.setTextColor(item2SecondaryInfoColor);
            this.footerCountText.setVisibility(item2InfoVisibility);
            // bindCosmedicalNames receives each column's label list: footerFlexbox index 0,
            // tagFlexbox index 1, chipFlexbox index 2.
            CompareViewModel.BindingAdapters.bindCosmedicalNames(this.footerFlexbox, item0LabelList);
            TextViewBindingAdapter.setText(this.footerIconText, item0SubproductNameText);
            this.footerIconText.setVisibility(item0SubproductNameVisibility);
            CompareViewModel.BindingAdapters.bindCosmedicalNames(this.tagFlexbox, item1LabelList);
            CompareViewModel.BindingAdapters.bindCosmedicalNames(this.chipFlexbox, item2LabelList);
            // bindIngredientPairs gets each column's entry list and the view model read at the
            // start of this pass, which is null when no view model is set.
            CompareViewModel.BindingAdapters.bindIngredientPairs(this.chipRow, item0EntryList, viewModel);
            CompareViewModel.BindingAdapters.bindIngredientPairs(this.chipRowSecond, item1EntryList, viewModel);
            CompareViewModel.BindingAdapters.bindIngredientPairs(this.chipRowThird, item2EntryList, viewModel);
            // Count texts and colours: index 0 uses chipCountText and chipIconText, index 1
            // chipLabelText and chipValueText, index 2 chipActionText and chipValueLabelText,
            // which are also GONE unless there are exactly three items.
            TextViewBindingAdapter.setText(this.chipCountText, item0SecondaryCountText);
            this.chipCountText.setTextColor(item0SecondaryCountColor);
            TextViewBindingAdapter.setText(this.chipLabelText, item1SecondaryCountText);
            this.chipLabelText.setTextColor(item1SecondaryCountColor);
            // Listeners 15, 18, 21, 24 and 27 use threeItems as their clickable flag, so the third
            // column's rows only respond with exactly three items.
            ViewBindingAdapter.setOnClick(this.chipActionRow, onChipFooterClickListener, threeItems);
            TextViewBindingAdapter.setText(this.chipActionText, item2SecondaryCountText);
            this.chipActionText.setTextColor(item2SecondaryCountColor);
            this.chipActionText.setVisibility(thirdGoneVisibility);
            TextViewBindingAdapter.setText(this.chipIconText, item0PrimaryCountText);
            this.chipIconText.setTextColor(item0PrimaryCountColor);
            TextViewBindingAdapter.setText(this.chipValueText, item1PrimaryCountText);
            this.chipValueText.setTextColor(item1PrimaryCountColor);
            ViewBindingAdapter.setOnClick(this.chipValueRow, onConcernClickListener, threeItems);
            TextViewBindingAdapter.setText(this.chipValueLabelText, item2PrimaryCountText);
            this.chipValueLabelText.setTextColor(item2PrimaryCountColor);
            this.chipValueLabelText.setVisibility(thirdGoneVisibility);
            // The item at index 0's second range feeds chipValueDivider and chipSubText (second
            // value) and chipSubDivider and chipSubLabelText (first value).
            CompareViewModel.BindingAdapters.setWeight(this.chipValueDivider, item0RangeBSecond);
            TextViewBindingAdapter.setText(this.chipSubText, item0RangeBSecondText);
            ImageLoadHelper.load(this.chipIconImage, item1ImageUrl, imageSize);
            CompareViewModel.BindingAdapters.setWeight(this.chipSubDivider, item0RangeBFirst);
            TextViewBindingAdapter.setText(this.chipSubLabelText, item0RangeBFirstText);
            CompareViewModel.BindingAdapters.setWeight(this.chipSubDividerTwo, item1RangeBSecond);
            TextViewBindingAdapter.setText(this.chipSubValueText, item1RangeBSecondText);
            CompareViewModel.BindingAdapters.setWeight(this.chipSubDividerThree, item1RangeBFirst);
            TextViewBindingAdapter.setText(this.chipSubValueLabelText, item1RangeBFirstText);
            ViewBindingAdapter.setOnClick(this.chipSubRowTwo, onExtraClickListener, threeItems);
            this.chipSubRowThree.setVisibility(thirdGoneVisibility);
            CompareViewModel.BindingAdapters.setWeight(this.chipSubDividerFour, item2RangeBSecond);
            // The item at index 1's bracket text, formatted with append_bracket, goes to
            // chipFooterLabelText.
            TextViewBindingAdapter.setText(this.chipFooterLabelText, item1BracketLabel);
            TextViewBindingAdapter.setText(this.chipFooterText, item2RangeBSecondText);
            this.chipFooterRow.setVisibility(thirdGoneVisibility);
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterDivider, item2RangeBFirst);
            TextViewBindingAdapter.setText(this.chipFooterValueText, item2RangeBFirstText);
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterSecondDivider, item0RangeASecond);
            TextViewBindingAdapter.setText(this.chipFooterSecondText, item0RangeASecondText);
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterThirdDivider, item0RangeAFirst);
            TextViewBindingAdapter.setText(this.chipFooterThirdText, item0RangeAFirstText);
            TextViewBindingAdapter.setText(this.chipFooterNumberText, item1Title);
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterFourthDivider, item1RangeASecond);
            TextViewBindingAdapter.setText(this.chipFooterFourthText, item1RangeASecondText);
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterFifthDivider, item1RangeAFirst);
            TextViewBindingAdapter.setText(this.chipFooterFifthText, item1RangeAFirstText);
            // The third column's footer rows follow threeItems both for clickability and, through
            // thirdGoneVisibility, for visibility.
            ViewBindingAdapter.setOnClick(this.chipFooterRowThree, onChipSubClickListener, threeItems);
            this.chipFooterRowFour.setVisibility(thirdGoneVisibility);
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterSixthDivider, item2RangeASecond);
            TextViewBindingAdapter.setText(this.chipFooterSixthText, item2RangeASecondText);
            this.chipFooterRowFive.setVisibility(thirdGoneVisibility);
            // Pairs with subproductCountText, which shows the same first value of the item at
            // index 2's first range as text.
            CompareViewModel.BindingAdapters.setWeight(this.chipFooterSeventhDivider, item2RangeAFirst);
            // The column layouts take the count-based visibilities last: two items make the second
            // layout VISIBLE and the third INVISIBLE.
            this.secondProductLayout.setVisibility(secondProductVisibility);
            this.thirdProductLayout.setVisibility(thirdProductVisibility);
        }
    }
}
