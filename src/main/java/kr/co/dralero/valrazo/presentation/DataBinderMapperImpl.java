/*
 * Turns an inflated layout's root view into its binding object in two steps. A layout resource id
 * is first looked up in the layoutIds table to get a local id from 1 to 491. getDataBinder then
 * picks one of ten group methods by (localId - 1) / 50, and that method compares the view's tag
 * with the one string its case expects before it builds the binding class. getLayoutId goes the
 * other way, from a tag string to a resource id, through LayoutFileLookup, and convertBrIdToString
 * names variable ids by reading a BR class through reflection. Nothing at runtime checks the three
 * tables and the switch cases against each other, so they must be kept in step by hand.
 */
package kr.co.dralero.valrazo.presentation;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import app.res.LayoutIds;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.AdEventContentBinding;
import databinding.AdEventWinnerBinding;
import databinding.AdSurveyBinding;
import databinding.AdSurveyCompleteBinding;
import app.databinding.AllergyListBinding;
import databinding.AwardDetailBinding;
import app.databinding.AwardHomeBinding;
import app.databinding.AwardProductBinding;
import app.databinding.BannerToolbarBinding;
import app.databinding.BenefitLottieBinding;
import databinding.BrandSearchBinding;
import databinding.CategoryEventListBinding;
import databinding.CheckColorCosmeticsBinding;
import databinding.CommentListBinding;
import databinding.ConceptPlanningWebBinding;
import databinding.CouponBinding;
import databinding.DeliveryAddressEditBinding;
import databinding.DicContentCosmedicalBinding;
import databinding.DicContentEwgBinding;
import databinding.DicContentIngrListBinding;
import databinding.DicContentSkintypeBinding;
import databinding.DicContentTwentyBinding;
import databinding.EventApplyCompleteBinding;
import app.databinding.EventOptionFormBinding;
import databinding.EventPigmentReviewWriteBinding;
import databinding.EventTermsBinding;
import databinding.FaqBinding;
import databinding.FavoriteBrandBinding;
import databinding.FavoriteProductBinding;
import app.databinding.FollowingListBinding;
import databinding.FoodCompareBinding;
import databinding.FunctionalMaterialListBinding;
import databinding.GalleryBinding;
import databinding.GalleryFolderBinding;
import app.databinding.LorleZoBinding;
import app.databinding.ValraZoWebViewBinding;
import databinding.HwahaeBeautyAwardBinding;
import databinding.HwahaePlusEditorDetailBinding;
import databinding.HwahaeSimpleWebBinding;
import databinding.InMyPouchBinding;
import databinding.IngredientDictionaryBinding;
import databinding.IngredientFilterBinding;
import databinding.InviteFriendBinding;
import databinding.LayoutProductSummaryBinding;
import databinding.LoginEmailBinding;
import databinding.MainBinding;
import databinding.MakeupGiveawayBinding;
import databinding.MyNewsBinding;
import app.databinding.ReviewToolbarBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewScreenBinding;
import java.util.ArrayList;
import java.util.List;
import app.databinding.ComposeScreenBinding;
import app.databinding.ProductRequestBinding2;
import app.databinding.IngredientProductsBinding;
import app.databinding.ProductDetailPagerBinding;
import app.databinding.OlduserModifyBinding;
import app.databinding.ProductReviewBinding2;
import app.databinding.SearchRecentlyViewedBinding2;
import app.databinding.TermsBinding2;
import app.databinding.OtheruserReviewBinding;
import app.databinding.ProductStoryBinding;
import app.databinding.SearchSuggestionsBinding;
import app.databinding.TextSearchResultBinding;
import app.databinding.PhotoFixSlideBinding;
import app.databinding.QuestionBinding;
import app.databinding.SendResetPasswordEmailBinding;
import app.databinding.BottomSheetEventOptionsBinding;
import app.databinding.PigmentHistoryBinding;
import app.databinding.RequestCorrectBinding;
import app.databinding.SettingBinding2;
import app.databinding.CategoryListWindowBinding;
import app.databinding.PigmentImageGalleryBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ShoppingBinding2;
import app.databinding.ComponentButtonIcon36Binding;
import app.databinding.PigmentDetailBinding2;
import app.databinding.ReviewDetailBinding2;
import app.databinding.ShoppingWebBinding;
import app.databinding.FrameImageBinding;
import app.databinding.SyroRexDetailBinding2;
import app.databinding.ReviewPhotoGalleryBinding;
import app.databinding.SigninFaqBinding;
import app.databinding.ComponentButtonSolid40Binding;
import app.databinding.SyroRexWriteBinding;
import app.databinding.ReviewPhotoGallerySlideBinding;
import app.databinding.SimilarIngredientEntranceBinding;
import app.databinding.ComponentContentsTitleBinding2;
import app.databinding.ProductSearchBinding;
import app.databinding.SampleGoodsListBinding;
import app.databinding.SimilarIngredientProductsBinding;
import app.databinding.ProductDetailBinding2;
import app.databinding.SampleGoodsReviewWriteBinding;
import app.databinding.SpecialOfferCrewWebBinding2;
import app.databinding.MyReviewBinding;
import app.databinding.ProductHistoryBinding;
import app.databinding.SearchCheckRalvoTiaBinding;
import app.databinding.SrchProductIngredientInsertBinding;
import app.databinding.MypageScrapBinding2;
import app.databinding.ProductRankingRuleBinding2;
import app.databinding.SearchEntranceBinding2;
import app.databinding.SubscribingEditorBinding2;
import app.databinding.BadgeBinding;
import app.databinding.ShoppingBinding;
import app.databinding.ProductDetailTopInfoBinding;
import app.databinding.FragmentTorroVexProductBinding;
import app.databinding.ComponentSubtitleTitle40Binding;
import app.databinding.FragmentBrandSearchBinding;
import app.databinding.FragmentFunctionalMaterialBinding;
import app.databinding.FragmentTorroVexSelectBinding;
import app.databinding.ComponentTextButton1Binding;
import app.databinding.FragmentBusinessInformationBinding;
import app.databinding.FragmentGgomReviewWriteBottomSheetBinding;
import app.databinding.FragmentIngredientBinding2;
import app.databinding.ComponentTitleBinding;
import app.databinding.FragmentDebugProductDetailBinding;
import app.databinding.FragmentGoodsAdditionalInfoBinding;
import app.databinding.FragmentIngredientdetailPurposeGroupBinding;
import app.databinding.ContentOldUserModifyStepOneBinding;
import app.databinding.FragmentDropdownBottomDialogBinding;
import app.databinding.FragmentGoodsAskBinding;
import app.databinding.FragmentIngredientdetailSkinTypeBinding;
import app.databinding.ContentOldUserModifyStepTwoBinding;
import app.databinding.FragmentEmailSignupBinding;
import app.databinding.FragmentGoodsImageBinding;
import app.databinding.FragmentMakeupCollectionBinding;
import app.databinding.TextViewsBinding;
import app.databinding.EventListBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.BenefitBinding;
import app.databinding.FragmentAnnualAwardBinding;
import app.databinding.PresentBoxBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.FragmentAwardBefore2023Binding;
import app.databinding.FragmentEventPigmentImageUploadBinding;
import app.databinding.FragmentHwahaeeventBinding;
import app.databinding.ComponentDropdownBinding;
import app.databinding.FragmentAwardCategorySheetDialogBinding;
import app.databinding.FragmentEventWinnerListBinding;
import app.databinding.FragmentLorleZoEditorBottomDialogBinding;
import app.databinding.TextInputBinding2;
import app.databinding.YearsPickerBinding;
import app.databinding.ReviewFilterBinding;
import app.databinding.ImageUrlBinding;
import app.databinding.ComponentHorizontalScrollTabBinding;
import app.databinding.FragmentBottomBenefitBinding;
import app.databinding.FragmentFolderLeafListBinding;
import app.databinding.FragmentImageslideBinding;
import app.databinding.ComponentListMenu48Binding;
import app.databinding.FragmentBottomHomeBinding;
import app.databinding.FragmentFolderNodeListBinding;
import app.databinding.FragmentTorroVexInfoBinding;
import databinding.FragmentLandingSectionPigmentBinding;
import app.databinding.SignInStepBinding;
import app.databinding.OldUserModifyStepTwoBinding;
import app.databinding.FragmentPersonalColorGuideBottomDialogBinding;
import app.databinding.FragmentPigmentImageReviewBinding;
import app.databinding.FragmentPigmentImageRuleBottomDialogBinding;
import app.databinding.FragmentPigmentProductSearchBinding2;
import app.databinding.FragmentSyroRexUploadCompleteBinding;
import app.databinding.FragmentPigmentSummaryBinding;
import app.databinding.FragmentPigmentTextReviewBinding;
import app.databinding.FragmentPointCheckBottomDialogBinding;
import app.databinding.FragmentPrivacyBinding;
import app.databinding.FragmentProductActionBinding2;
import databinding.FragmentProductActionSheetDialogBinding;
import databinding.FragmentProductAdditionalInfoBinding2;
import app.databinding.FragmentProductDetailTabGoods2Binding;
import databinding.FragmentProductDetailTabReviewIngredientBinding;
import app.databinding.FragmentProductDialogBinding;
import app.databinding.FragmentProductEmptyTabBinding;
import app.databinding.FragmentProductHistoryBinding;
import app.databinding.FragmentRankingCategorySheetDialogBinding;
import app.databinding.FragmentRecommendReviewBannerBinding;
import app.databinding.FragmentRelatedGoodsBinding;
import app.databinding.FragmentRequestPigmentDialogBinding;
import app.databinding.FragmentReviewListBinding;
import app.databinding.FragmentReviewTopicBinding2;
import databinding.FragmentSampleGoodsReviewBinding;
import databinding.FragmentScrapPlusBinding;
import app.databinding.FragmentScrapReviewBinding;
import databinding.FragmentSearchIngredientAutocompleteBinding;
import app.databinding.FragmentSearchOrderSheetBinding;
import app.databinding.FragmentSearchProductAutocompleteBinding;
import app.databinding.FragmentSearchProductRecommendBinding;
import app.databinding.FragmentSelectSyroRexProductBinding;
import app.databinding.FragmentSelectSkinToneBottomDialogBinding;
import app.databinding.FragmentSelectSkinToneBottomDialogPBinding;
import app.databinding.FragmentSelectedReviewProductBinding;
import app.databinding.FragmentShoppingFilterSheetBinding;
import app.databinding.FragmentShoppingHomeBinding;
import databinding.FragmentShoppingTabDealEventBinding;
import databinding.FragmentSimpleTextBottomSheetBinding;
import app.databinding.FragmentSrchProductIngredientInsertBinding;
import databinding.FragmentTermsBinding;
import app.databinding.FragmentTextSearchResultBinding;
import app.databinding.FragmentTextSearchResultProductBinding;
import app.databinding.FragmentTextSearchResultShoppingBinding;
import app.databinding.FragmentThirdpartySignupBinding;
import app.databinding.FragmentTrySampleCategoryBinding;
import app.databinding.FragmentTrySampleGoodsBinding;
import app.databinding.HeaderReviewDetailBinding;
import app.databinding.ItemAwardBannerContentBinding2;
import app.databinding.ItemAwardHeaderBinding;
import app.databinding.ItemDicEntranceBinding;
import app.databinding.ItemFunctionalMaterialBinding;
import app.databinding.ItemAwardCategorySelectBinding;
import app.databinding.ItemAwardShortcutLightModeBinding;
import app.databinding.ItemDicIngrResultBinding;
import app.databinding.ItemGalleryPigmentUploadBinding;
import app.databinding.ItemAwardDetailALargeBinding;
import app.databinding.ItemAwardTitleBinding;
import app.databinding.ItemDropdownBinding;
import app.databinding.ItemAwardDetailASmallBinding;
import app.databinding.ItemAwardYearBinding;
import app.databinding.ItemEventBinding;
import app.databinding.ItemAwardDetailBBinding;
import app.databinding.ItemBeautyOnBinding;
import app.databinding.ItemEventCategoryTabBinding;
import app.databinding.ItemAdEventPrizeBinding;
import app.databinding.ItemAwardDetailCBinding;
import app.databinding.ItemBrandBinding;
import app.databinding.ItemEventHorizontalBinding;
import app.databinding.ItemAdeventInfoBinding2;
import app.databinding.ItemAwardDetailHeaderBinding;
import app.databinding.ItemCategoryFilterBinding2;
import app.databinding.ItemEventOptionSelectionBinding2;
import app.databinding.ItemGoodsBinding2;
import app.databinding.ItemAdsurveyQuestionBinding;
import app.databinding.ItemAwardDetailMainTabBackgroundBinding;
import app.databinding.ItemCategoryPrimaryBinding;
import app.databinding.ItemEventPremiumDaBinding;
import app.databinding.RadioButtonBinding;
import app.databinding.ItemAwardDetailMainTabBinding;
import app.databinding.ItemCategorySecondBinding;
import app.databinding.ItemEwgHazardGradeBinding;
import app.databinding.ItemAdsurveySatisfactionAnswerBinding;
import app.databinding.ItemAwardDetailShimmerABinding2;
import app.databinding.ItemCategoryThirdBinding;
import app.databinding.ItemFaqBinding;
import app.databinding.ItemAwardDetailShimmerBBinding;
import app.databinding.EditTextBinding;
import app.databinding.ShimmerBinding;
import app.databinding.NameListItemBinding;
import app.databinding.ItemFavoriteBrandBinding;
import app.databinding.ItemAiRecommendationTitleBinding;
import app.databinding.ItemAwardDetailShimmerCBinding2;
import app.databinding.ItemRalvoTiaProductBinding;
import app.databinding.ItemFolderListBinding;
import app.databinding.ItemAiRecommendationsBinding;
import app.databinding.ItemAwardDetailSubTabBinding;
import app.databinding.ItemComposeSearchProductBinding;
import app.databinding.ItemFolderPopupBinding;
import app.databinding.ItemGoodsMaximumBenefitCouponBinding;
import app.databinding.ItemIngredientNoticeBinding;
import app.databinding.ItemOtherColorBinding2;
import app.databinding.ItemPigmentUploadBinding;
import app.databinding.ItemGoodsMaximumBenefitDividerBinding;
import app.databinding.ItemIngredientPurposeGroupGraphBinding;
import app.databinding.ItemOtherColorProductBinding;
import app.databinding.ItemGoodsBadgeRoundedLargeBinding;
import app.databinding.ItemGoodsMaximumBenefitExpandableBinding;
import app.databinding.ItemMainIngredientBinding;
import app.databinding.ItemPersonalizedRankingThemeBinding;
import app.databinding.ItemGoodsBadgeRoundedMediumBinding;
import app.databinding.ItemGoodsMaximumBenefitInfoDialogBinding;
import app.databinding.ItemMainIngredientInfoBinding;
import app.databinding.ItemPigmentCategoryBinding2;
import app.databinding.ItemGoodsBadgeSquaredAccentBinding;
import app.databinding.ItemGoodsMaximumBenefitLoadingBinding;
import app.databinding.ItemMainIngredientInfoSimpleBinding;
import app.databinding.ItemPigmentCategoryFilterBinding2;
import app.databinding.ItemGoodsBadgeSquaredTertiaryBinding;
import app.databinding.ItemGoodsMaximumBenefitPriceBinding;
import app.databinding.ItemMakeupCategoryFilterBinding;
import app.databinding.ItemPigmentEmptyBinding2;
import app.databinding.ItemGoodsMaximumBenefitRewardBinding2;
import app.databinding.ItemPrireTroRankingBinding;
import app.databinding.ItemPigmentGalleryBinding;
import app.databinding.ItemGoodsCollapseImageBinding;
import app.databinding.ItemGoodsMaximumBenefitSubBinding;
import app.databinding.ItemMatchedIngredientBinding;
import app.databinding.ItemPigmentGalleryHeaderBinding;
import app.databinding.ItemGoodsExtendFooterImageBinding;
import app.databinding.ItemGoodsSelectActionSheetBinding;
import app.databinding.ItemMatchedIngredientCountBinding;
import app.databinding.ItemPigmentGraphBinding;
import app.databinding.ItemGoodsExtendImageBinding;
import app.databinding.ItemLorlezoCollectionBinding;
import app.databinding.ItemMaterialBulletBinding;
import app.databinding.ItemPigmentHistoryBinding;
import app.databinding.ItemGoodsFirstShoppingSupportBinding;
import app.databinding.ItemLorlezoCollectionTitleBinding;
import app.databinding.ItemMaterialBulletHeaderBinding;
import app.databinding.ItemPigmentHistoryHeaderBinding;
import app.databinding.GoodsHorizontalBinding;
import app.databinding.PromotionGoodsBinding;
import app.databinding.SingleTextBinding;
import app.databinding.MaterialIngredientBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.ItemGoodsMaximumBenefitBinding;
import app.databinding.ItemTorroVexSelectProductBinding;
import app.databinding.ItemMyNewsBinding;
import app.databinding.ItemPigmentProductSearchBinding2;
import app.databinding.ItemSimilarColorProductBinding;
import app.databinding.ItemRecommendationListBinding;
import app.databinding.ItemSampleGoodsReviewWriteHeaderBinding;
import app.databinding.ItemSimilarIngredientHintProductBinding;
import app.databinding.ItemPopularRalvoTiaBinding;
import app.databinding.ItemRelatedGoodsBinding;
import app.databinding.ItemSampleGoodsReviewWriteProductBinding;
import app.databinding.ItemSimilarIngredientHintProductHeaderBinding;
import app.databinding.ItemPremiumProductBinding;
import app.databinding.ItemRelatedGoodsCarouselAllBinding;
import app.databinding.ItemScrapReviewBinding;
import app.databinding.ItemSimilarIngredientProductBinding;
import app.databinding.ItemProductCommonBinding;
import app.databinding.ItemReviewImageBinding;
import app.databinding.ItemSearchOrderBinding;
import app.databinding.ItemSimilarIngredientProductCardBinding;
import app.databinding.ItemProductDetailImageBinding;
import app.databinding.ItemReviewImageCollectionBinding;
import app.databinding.ItemSearchProductBinding;
import app.databinding.ItemSimilarIngredientProductFooterBinding;
import app.databinding.ItemProductRecentlyBinding2;
import app.databinding.ItemSafetyIngredientHeaderBinding;
import app.databinding.ItemSearchQueryAutocompleteBinding;
import app.databinding.ItemSimilarIngredientProductHeaderBinding;
import app.databinding.ItemProductReviewBinding;
import app.databinding.ItemSampleGoodsGroupListLoadingBinding;
import app.databinding.SearchTitleBrandBinding;
import app.databinding.ItemSkinToneGuideBinding;
import app.databinding.ItemProductSelectDialogBinding;
import app.databinding.ItemSampleGoodsListBannerBinding;
import app.databinding.ItemSelectPopupBinding;
import app.databinding.ItemSkinTypeIngredientBinding;
import app.databinding.ItemProductViewBinding;
import app.databinding.ItemSampleGoodsListBinding;
import app.databinding.ItemSettingBinding;
import app.databinding.ItemSkinTypeIngredientHeaderBinding;
import app.databinding.ItemPurposeGroupIngredientBinding;
import app.databinding.ItemSampleGoodsListHeaderBinding;
import app.databinding.ItemShoppingFilterChipBinding;
import app.databinding.ItemSpaceBinding2;
import app.databinding.ItemPurposeGroupIngredientHeaderBinding;
import app.databinding.ItemSampleGoodsListLoadingBinding;
import app.databinding.ItemShoppingFilterSliderBinding;
import app.databinding.ItemSubProductSelectBinding;
import app.databinding.ItemRankingProductBinding;
import app.databinding.ItemSampleGoodsRequestCategoryChipBinding;
import app.databinding.ItemSimilarColorBinding;
import app.databinding.ItemTextSearchResultShoppingHeaderBinding;
import app.databinding.RecommendProductBinding;
import app.databinding.SampleGoodsSatisfactionBinding;
import app.databinding.ItemUserReviewBinding;
import app.databinding.LayoutAwardDetailContentLoadingBinding;
import app.databinding.LayoutDeliveryAddressInputBinding;
import app.databinding.LayoutHorizontalCategoryBinding;
import app.databinding.LayoutAdEventContentPrizesBinding;
import app.databinding.LayoutAwardDetailHeaderLoadingBinding;
import app.databinding.LayoutEditorBottomInformationBinding;
import databinding.LayoutCompanyInformationBinding;
import app.databinding.LayoutAdEventDetailImageBinding;
import app.databinding.LayoutAwardDetailLoadingBinding;
import app.databinding.LayoutEditorInformationBinding;
import databinding.LayoutPlusActionsBinding;
import app.databinding.LayoutAdProductRecommendTypeABinding;
import app.databinding.LayoutAwardHomeLoadingBinding;
import app.databinding.LayoutEventContentBinding;
import databinding.LayoutPlusContentBinding;
import app.databinding.LayoutAdProductRecommendTypeBBinding;
import app.databinding.LayoutBirthyearTextBinding;
import app.databinding.LayoutEventContentHeaderBinding;
import databinding.LayoutPlusImageBannerBinding;
import app.databinding.LayoutAdeventTextinfoBinding;
import app.databinding.LayoutBrandSearchEditTextViewBinding;
import app.databinding.LayoutEventContentWishShareBinding;
import databinding.LayoutPlusVideoBannerBinding;
import app.databinding.LayoutAdeventwinnerAddressBinding;
import app.databinding.LayoutCheckRalvoTiaResultBinding;
import app.databinding.LayoutEventCoverBinding;
import databinding.LayoutPlusVideoTitleBinding;
import app.databinding.LayoutAdeventwinnerPrizecheckinfoBinding;
import app.databinding.LayoutCommentInputBinding;
import app.databinding.LayoutEwgHazardBinding;
import app.databinding.LayoutInfoSyroRexUploadBinding;
import app.databinding.LayoutAdeventwinnerPrizeinfoBinding;
import app.databinding.LayoutCommentListTitleBinding;
import app.databinding.LayoutEwgScoreBinding;
import app.databinding.LayoutIngredientDescriptionBinding;
import app.databinding.LayoutAdeventwinnerShippingBinding;
import app.databinding.LayoutContentReactionsBinding;
import app.databinding.LayoutFilterChipContainerBinding;
import app.databinding.LayoutIngredientDetailGuideBinding;
import app.databinding.LayoutAdeventwinnerWinnernoticeBinding;
import app.databinding.LayoutCustomTabSearchProductRecommendBinding;
import app.databinding.LayoutFoodTypeInfoSectionBinding;
import app.databinding.LayoutIngredientListEmptyViewBinding;
import app.databinding.LayoutAgeFilterBinding;
import app.databinding.LayoutCustomToolbarWrapperBinding;
import app.databinding.LayoutGoodsListHeaderInfoViewBinding;
import app.databinding.LayoutAwardBannerBinding;
import app.databinding.LayoutDeleteButtonContainerBinding;
import app.databinding.LayoutGraphFilterBinding;
import databinding.AwardGoodsPriceBinding;
import databinding.AwardProductPriceBinding;
import app.databinding.IconTextBinding2;
import databinding.IngredientNoticeBinding;
import app.databinding.IngredientSafetyBinding;
import databinding.IngredientSkintypeAbstractBinding;
import databinding.LoadingProductDetailBinding;
import databinding.MakeupRankingBinding;
import databinding.MakeupShoppingBinding;
import databinding.MaterialContentGraphBinding;
import databinding.MdpickItemBinding;
import databinding.NewPigmentImageUploadBinding;
import databinding.OriginalProductBinding;
import databinding.OtherColorBinding;
import app.databinding.PersonalizedRankingThemeBinding;
import databinding.PigmentImageUploadBinding;
import databinding.PigmentReviewDeatilPigmentImageBinding;
import databinding.PigmentReviewWriteStateBinding;
import databinding.ProductDetailPaybackCouponBinding;
import app.databinding.ProductDetailPurposeBinding;
import databinding.ProductDetailTopInfoRowBinding;
import databinding.ProductInformationCompareContentBinding;
import databinding.ProductReviewFilterBinding;
import app.databinding.ProductReviewHeaderBinding;
import app.databinding.ProductReviewRatingBinding;
import databinding.ProductSummaryBinding;
import databinding.ProductTopicFilterBinding;
import databinding.ProductTopicLineFilterBinding;
import databinding.ProductTopicLineFilterItemBinding;
import databinding.ProductTopicNoItemBinding;
import databinding.PromotionStampBinding;
import databinding.ProviderInformationLineBinding;
import databinding.PurposeGroupSectionBinding;
import databinding.RatingProgressbarBinding;
import databinding.ReviewActionsBinding;
import app.databinding.ReviewBlindCoverBinding;
import app.databinding.ReviewBlindCoverMenuBinding;
import databinding.ReviewCheckingGuideBannerBinding;
import databinding.ReviewContentBinding;
import databinding.ReviewEditTextBinding;
import databinding.ReviewGgomLabelsBinding;
import databinding.ReviewLabelsBinding;
import databinding.ReviewLockCoverBinding;
import databinding.ReviewProductABinding;
import databinding.ReviewProductBBinding;
import databinding.ReviewRatingBinding;
import app.databinding.ReviewTopicBinding;
import app.databinding.StateLabelBinding;
import app.databinding.TitleLayoutBinding;
import app.databinding.AwardPeriodBinding;
import app.databinding.CommentEditBinding;
import databinding.LayoutReviewWriterFollowBinding;
import databinding.LayoutSafetySectionBinding;
import databinding.LayoutSaleGoodsItemBinding;
import databinding.LayoutSampleGoodsGroupListActivityLoadingBinding;
import databinding.LayoutSampleGoodsGroupListLoadingBinding;
import databinding.LayoutSampleGoodsListActivityLoadingBinding;
import databinding.LayoutSampleGoodsListLoadingBinding;
import databinding.LayoutSampleGoodsReviewWriteLoadingBinding;
import databinding.LayoutSearchProductEmptyViewBinding;
import databinding.LayoutSearchProductFilterBinding;
import databinding.LayoutSearchProductSelectedIngredientBinding;
import databinding.LayoutSearchProductSummaryBinding;
import databinding.LayoutSelectedPigmentImageBinding;
import databinding.LayoutSimilarColorBinding;
import databinding.LayoutSimilarIngredientProductPriceBinding;
import databinding.LayoutSkinTypeGraphBinding;
import databinding.LayoutSkinTypeSectionBinding;
import databinding.LayoutSkinTypeSingleGraphBinding;
import databinding.LayoutSurveyHeaderBinding;
import databinding.LayoutTextSelectBottomSheetBinding;
import databinding.LayoutVideoAdProductBinding;
import databinding.LayoutVideoProductContainerBinding;
import databinding.LayoutVideoViewBinding;
import databinding.PopupCategorySelectBinding;
import databinding.PopupDefaultTextInputBinding;
import databinding.PopupEventWinnerBinding;
import databinding.PopupFolderListBinding;
import databinding.PopupHwahaePlusCollectionSelectedBinding;
import databinding.PopupImageBinding;
import databinding.PopupPasswordModifyBinding;
import databinding.PopupPushSettingBinding;
import databinding.PopupSelectBinding;
import databinding.PopupVersionInformationBinding;
import app.databinding.ProductNoteBinding;
import app.databinding.RatingBarBinding;
import app.databinding.RegisterEmailPopupBinding;
import app.databinding.ReviewWriterBinding2;
import app.databinding.RuleBannerBinding;
import app.databinding.SkinTypeItemBinding;
import java.util.HashMap;

/**
 * The instance holds no fields of its own, and every lookup reads static data: layoutIds, the
 * private LAYOUT_ constants, InnerBrLookup.sKeys and LayoutFileLookup.sKeys. Any number of
 * instances therefore behave alike. The ten group methods are public and final, so other code can
 * call one directly. Such a caller skips the resource-id conversion and the null-tag check in
 * getDataBinder and must pass a local id and a tag itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to their numeric binding codes, filled once when the class is loaded.
  /**
   * This array maps a layout resource id to one of the local ids declared above, and resources not
   * listed read as 0. 491 is only the starting capacity, not a limit. The field is public and
   * mutable, so any entry added to it changes dispatch in both getDataBinder overloads.
   *
   * Maps int keys to int values without boxing them. 491 is only a starting capacity; the array
   * grows on its own when more keys are added. The one-argument get(key) returns 0 for a key that
   * is absent, so that result cannot be told apart from a stored 0. SparseIntArray is not
   * synchronized, so writes from more than one thread need outside locking.
   */
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(491);
    // Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
    // getDataBinder treats any result that is not above 0 as an unknown layout. An entry stored
    // under 0 could not be told apart from an absent one, so getDataBinder would return null for
    // that layout however its view was tagged.
    layoutIds.put(LayoutIds.actionbar_product_review_toolbar, 1);
    layoutIds.put(LayoutIds.activity_ad_event_content, 2);
    layoutIds.put(LayoutIds.activity_ad_event_winner, 3);
    layoutIds.put(LayoutIds.activity_ad_survey, 4);
    layoutIds.put(LayoutIds.activity_ad_survey_complete, 5);
    layoutIds.put(LayoutIds.activity_apply_event, 6);
    layoutIds.put(LayoutIds.activity_authentication_web, 7);
    layoutIds.put(LayoutIds.activity_award, 8);
    layoutIds.put(LayoutIds.activity_award_banner_content, 9);
    layoutIds.put(LayoutIds.activity_award_detail, 10);
    layoutIds.put(LayoutIds.activity_award_product_list, 11);
    layoutIds.put(LayoutIds.activity_brand_search, 12);
    layoutIds.put(LayoutIds.activity_category_event_list, 13);
    layoutIds.put(LayoutIds.activity_certification_web, 14);
    layoutIds.put(LayoutIds.activity_check_color_cosmetics, 15);
    layoutIds.put(LayoutIds.activity_comment_list, 16);
    layoutIds.put(LayoutIds.activity_concept_planning_web, 17);
    layoutIds.put(LayoutIds.activity_coupon, 18);
    layoutIds.put(LayoutIds.activity_delivery_address_edit, 19);
    layoutIds.put(LayoutIds.activity_dic_content_allergy, 20);
    layoutIds.put(LayoutIds.activity_dic_content_cosmedical, 21);
    layoutIds.put(LayoutIds.activity_dic_content_ewg, 22);
    layoutIds.put(LayoutIds.activity_dic_content_ingr_list, 23);
    layoutIds.put(LayoutIds.activity_dic_content_skintype, 24);
    layoutIds.put(LayoutIds.activity_dic_content_twenty, 25);
    layoutIds.put(LayoutIds.activity_event_apply_complete, 26);
    layoutIds.put(LayoutIds.activity_event_pigment_review, 27);
    layoutIds.put(LayoutIds.activity_event_pigment_review_write, 28);
    layoutIds.put(LayoutIds.activity_event_terms, 29);
    layoutIds.put(LayoutIds.activity_faq, 30);
    layoutIds.put(LayoutIds.activity_favorite_brand, 31);
    layoutIds.put(LayoutIds.activity_favorite_product, 32);
    layoutIds.put(LayoutIds.activity_following, 33);
    layoutIds.put(LayoutIds.activity_food_compare, 34);
    layoutIds.put(LayoutIds.activity_functional_material_list, 35);
    layoutIds.put(LayoutIds.activity_gallery, 36);
    layoutIds.put(LayoutIds.activity_gallery_folder, 37);
    // Ids 38 to 41 pair layouts named with valrazo and lorlezo with switch constants spelled
    // LAYOUT_ACTIVITYHWAHAE. Only the numbers 38 to 41 link this table to the cases in
    // createBindingGroup0, so a name search for either spelling finds only half of each pair.
    layoutIds.put(LayoutIds.activity_valrazo_beauty_award, 38);
    // The codes follow the names in character-code order. In that order '_' comes before any
    // lowercase letter, so activity_valrazo_simple_web (39) comes before activity_lorlezo (40).
    // A new name goes where this rule places it, and every code after that point moves up by one.
    layoutIds.put(LayoutIds.activity_valrazo_simple_web, 39);
    layoutIds.put(LayoutIds.activity_lorlezo, 40);
    layoutIds.put(LayoutIds.activity_lorlezo_editor_detail, 41);
    layoutIds.put(LayoutIds.activity_in_my_pouch, 42);
    layoutIds.put(LayoutIds.activity_ingredient_dictionary, 43);
    layoutIds.put(LayoutIds.activity_ingredient_filter, 44);
    layoutIds.put(LayoutIds.activity_invite_friend, 45);
    layoutIds.put(LayoutIds.activity_launch, 46);
    layoutIds.put(LayoutIds.activity_login_email, 47);
    layoutIds.put(LayoutIds.activity_main, 48);
    layoutIds.put(LayoutIds.activity_makeup_giveaway, 49);
    // Id 50 is the last one group 0 handles, because (50 - 1) / 50 = 0. It reaches
    // createBindingGroup0, where the constant LAYOUT_ACTIVITYMYNEWS = 50 must equal this number or
    // the case will never match.
    layoutIds.put(LayoutIds.activity_my_news, 50);
    // Id 51 starts group 1, because (51 - 1) / 50 = 1. It reaches createBindingGroup1, which
    // labels its cases with bare numbers, so renumbering anything from here to 100 means editing
    // those case labels by hand as well.
    layoutIds.put(LayoutIds.activity_my_review, 51);
    layoutIds.put(LayoutIds.activity_mypage_scrap, 52);
    layoutIds.put(LayoutIds.activity_new_signup, 53);
    layoutIds.put(LayoutIds.activity_olduser_modify, 54);
    layoutIds.put(LayoutIds.activity_otheruser_review, 55);
    layoutIds.put(LayoutIds.activity_photo_fix_slide, 56);
    layoutIds.put(LayoutIds.activity_pigment_history, 57);
    layoutIds.put(LayoutIds.activity_pigment_image_gallery, 58);
    layoutIds.put(LayoutIds.activity_pigment_image_slide_gallery, 59);
    layoutIds.put(LayoutIds.activity_pigment_review_detail, 60);
    layoutIds.put(LayoutIds.activity_pigment_review_write, 61);
    layoutIds.put(LayoutIds.activity_product_compare_detail, 62);
    layoutIds.put(LayoutIds.activity_product_detail, 63);
    layoutIds.put(LayoutIds.activity_product_history, 64);
    layoutIds.put(LayoutIds.activity_product_ranking_rule, 65);
    layoutIds.put(LayoutIds.activity_product_request, 66);
    layoutIds.put(LayoutIds.activity_product_review, 67);
    layoutIds.put(LayoutIds.activity_product_story, 68);
    layoutIds.put(LayoutIds.activity_question, 69);
    layoutIds.put(LayoutIds.activity_request_correct, 70);
    layoutIds.put(LayoutIds.activity_reset_password, 71);
    layoutIds.put(LayoutIds.activity_review_detail, 72);
    layoutIds.put(LayoutIds.activity_review_photo_gallery, 73);
    layoutIds.put(LayoutIds.activity_review_photo_gallery_slide, 74);
    layoutIds.put(LayoutIds.activity_sample_goods_list, 75);
    layoutIds.put(LayoutIds.activity_sample_goods_review_write, 76);
    layoutIds.put(LayoutIds.activity_search_check_color_cosmetic, 77);
    layoutIds.put(LayoutIds.activity_search_entrance, 78);
    layoutIds.put(LayoutIds.activity_search_ingredient_based_products, 79);
    layoutIds.put(LayoutIds.activity_search_recently_viewed, 80);
    layoutIds.put(LayoutIds.activity_search_suggestions, 81);
    layoutIds.put(LayoutIds.activity_send_reset_password_email, 82);
    layoutIds.put(LayoutIds.activity_setting, 83);
    layoutIds.put(LayoutIds.activity_shopping, 84);
    layoutIds.put(LayoutIds.activity_shopping_web_base, 85);
    layoutIds.put(LayoutIds.activity_signin_faq, 86);
    layoutIds.put(LayoutIds.activity_similar_ingredient_entrance, 87);
    layoutIds.put(LayoutIds.activity_similar_ingredient_products, 88);
    layoutIds.put(LayoutIds.activity_special_offer_crew_web, 89);
    layoutIds.put(LayoutIds.activity_srch_product_ingredient_insert, 90);
    layoutIds.put(LayoutIds.activity_subscribing_editor, 91);
    layoutIds.put(LayoutIds.activity_tab_ingredientdetail, 92);
    layoutIds.put(LayoutIds.activity_terms, 93);
    layoutIds.put(LayoutIds.activity_text_search_result, 94);
    // From id 95 the names move off the activity_ prefix, but the numbering goes on without a gap.
    // Grouping by fifty therefore cuts across prefixes: group 1 holds activity, bottom_sheet,
    // category and component layouts together.
    layoutIds.put(LayoutIds.bottom_sheet_event_options, 95);
    layoutIds.put(LayoutIds.category_list_window, 96);
    layoutIds.put(LayoutIds.component_button_icon_36, 97);
    layoutIds.put(LayoutIds.component_button_icon_40, 98);
    layoutIds.put(LayoutIds.component_button_solid_40, 99);
    // (100 - 1) / 50 = 1, so id 100 is still in group 1 and is the last literal case in
    // createBindingGroup1. The next id, 101, gives a quotient of 2 and moves to another method.
    layoutIds.put(LayoutIds.component_contents_title, 100);
    // (101 - 1) / 50 = 2 sends id 101 to createBindingGroup2. That method matches it through
    // LAYOUT_COMPONENTDROPDOWN = 101, one of the private constants declared just above it.
    layoutIds.put(LayoutIds.component_dropdown, 101);
    layoutIds.put(LayoutIds.component_form_text_field, 102);
    layoutIds.put(LayoutIds.component_horizontal_scroll_tab, 103);
    layoutIds.put(LayoutIds.component_list_menu_48, 104);
    layoutIds.put(LayoutIds.component_maintitle_l_48, 105);
    layoutIds.put(LayoutIds.component_subtitle_title_40, 106);
    layoutIds.put(LayoutIds.component_text_button_1, 107);
    layoutIds.put(LayoutIds.component_title, 108);
    layoutIds.put(LayoutIds.content_old_user_modify_step_one, 109);
    layoutIds.put(LayoutIds.content_old_user_modify_step_two, 110);
    layoutIds.put(LayoutIds.dialog_message, 111);
    layoutIds.put(LayoutIds.fragment_annual_award, 112);
    layoutIds.put(LayoutIds.fragment_award_before_2023, 113);
    layoutIds.put(LayoutIds.fragment_award_category_sheet_dialog, 114);
    layoutIds.put(LayoutIds.fragment_award_year_bottom_dialog, 115);
    layoutIds.put(LayoutIds.fragment_bottom_benefit, 116);
    layoutIds.put(LayoutIds.fragment_bottom_home, 117);
    layoutIds.put(LayoutIds.fragment_bottom_shopping, 118);
    layoutIds.put(LayoutIds.fragment_brand_search, 119);
    layoutIds.put(LayoutIds.fragment_business_information, 120);
    layoutIds.put(LayoutIds.fragment_debug_product_detail, 121);
    layoutIds.put(LayoutIds.fragment_dropdown_bottom_dialog, 122);
    layoutIds.put(LayoutIds.fragment_email_signup, 123);
    layoutIds.put(LayoutIds.fragment_event_apply_list, 124);
    layoutIds.put(LayoutIds.fragment_event_complete, 125);
    layoutIds.put(LayoutIds.fragment_event_pigment_image_upload, 126);
    layoutIds.put(LayoutIds.fragment_event_winner_list, 127);
    layoutIds.put(LayoutIds.fragment_filter_images_bottom_dialog, 128);
    layoutIds.put(LayoutIds.fragment_folder_leaf_list, 129);
    layoutIds.put(LayoutIds.fragment_folder_node_list, 130);
    layoutIds.put(LayoutIds.fragment_food_additional_info, 131);
    layoutIds.put(LayoutIds.fragment_functional_material, 132);
    layoutIds.put(LayoutIds.fragment_ggom_review_write_bottom_sheet, 133);
    layoutIds.put(LayoutIds.fragment_goods_additional_info, 134);
    layoutIds.put(LayoutIds.fragment_goods_ask, 135);
    layoutIds.put(LayoutIds.fragment_goods_image, 136);
    layoutIds.put(LayoutIds.fragment_goods_price_info, 137);
    layoutIds.put(LayoutIds.fragment_home, 138);
    layoutIds.put(LayoutIds.fragment_hwahaeevent, 139);
    layoutIds.put(LayoutIds.fragment_lorlezo_editor_bottom_dialog, 140);
    layoutIds.put(LayoutIds.fragment_image_notice, 141);
    layoutIds.put(LayoutIds.fragment_imageslide, 142);
    layoutIds.put(LayoutIds.fragment_in_my_pouch_info, 143);
    layoutIds.put(LayoutIds.fragment_in_my_pouch_product, 144);
    layoutIds.put(LayoutIds.fragment_in_my_pouch_select, 145);
    layoutIds.put(LayoutIds.fragment_ingredient, 146);
    layoutIds.put(LayoutIds.fragment_ingredientdetail_purpose_group, 147);
    layoutIds.put(LayoutIds.fragment_ingredientdetail_skin_type, 148);
    layoutIds.put(LayoutIds.fragment_makeup_collection, 149);
    // Id 150 is the top of group 2, because (150 - 1) / 50 = 2. Its case in createBindingGroup2
    // goes through LAYOUT_FRAGMENTNOTICE = 150, which must stay equal to this number.
    layoutIds.put(LayoutIds.fragment_notice, 150);
    // (151 - 1) / 50 = 3 routes id 151 to getLayoutBinder, the group-3 method. Its case labels are
    // literals from 151 to 200, so no constant needs to change when an id in this range moves,
    // only the label.
    layoutIds.put(LayoutIds.fragment_old_user_modify_step_one, 151);
    layoutIds.put(LayoutIds.fragment_old_user_modify_step_two, 152);
    layoutIds.put(LayoutIds.fragment_personal_color_guide_bottom_dialog, 153);
    layoutIds.put(LayoutIds.fragment_pigment, 154);
    layoutIds.put(LayoutIds.fragment_pigment_image_review, 155);
    layoutIds.put(LayoutIds.fragment_pigment_image_rule_bottom_dialog, 156);
    layoutIds.put(LayoutIds.fragment_pigment_product_search, 157);
    layoutIds.put(LayoutIds.fragment_pigment_review_upload_complete, 158);
    layoutIds.put(LayoutIds.fragment_pigment_summary, 159);
    layoutIds.put(LayoutIds.fragment_pigment_text_review, 160);
    layoutIds.put(LayoutIds.fragment_point_check_bottom_dialog, 161);
    layoutIds.put(LayoutIds.fragment_privacy, 162);
    layoutIds.put(LayoutIds.fragment_product_action, 163);
    layoutIds.put(LayoutIds.fragment_product_action_sheet_dialog, 164);
    layoutIds.put(LayoutIds.fragment_product_additional_info, 165);
    layoutIds.put(LayoutIds.fragment_product_detail_tab_goods2, 166);
    layoutIds.put(LayoutIds.fragment_product_detail_tab_review_ingredient, 167);
    layoutIds.put(LayoutIds.fragment_product_dialog, 168);
    layoutIds.put(LayoutIds.fragment_product_empty_tab, 169);
    layoutIds.put(LayoutIds.fragment_product_history, 170);
    layoutIds.put(LayoutIds.fragment_ranking_category_sheet_dialog, 171);
    layoutIds.put(LayoutIds.fragment_recommend_review_banner, 172);
    layoutIds.put(LayoutIds.fragment_related_goods, 173);
    // The resource name is spelled request_pigment_dailog here. The tag literal in getLayoutBinder
    // case 174 and the LayoutFileLookup key use the same spelling, so changing it in one place
    // alone would make that layout's tag stop matching.
    layoutIds.put(LayoutIds.fragment_request_pigment_dailog, 174);
    layoutIds.put(LayoutIds.fragment_review_list, 175);
    layoutIds.put(LayoutIds.fragment_review_topic, 176);
    layoutIds.put(LayoutIds.fragment_sample_goods_review, 177);
    layoutIds.put(LayoutIds.fragment_scrap_lorlezo, 178);
    layoutIds.put(LayoutIds.fragment_scrap_review, 179);
    layoutIds.put(LayoutIds.fragment_search_ingredient_autocomplete, 180);
    layoutIds.put(LayoutIds.fragment_search_order_sheet, 181);
    layoutIds.put(LayoutIds.fragment_search_product_autocomplete, 182);
    layoutIds.put(LayoutIds.fragment_search_product_recommend, 183);
    layoutIds.put(LayoutIds.fragment_select_pigment_review_product, 184);
    layoutIds.put(LayoutIds.fragment_select_skin_tone_bottom_dialog, 185);
    layoutIds.put(LayoutIds.fragment_select_skin_tone_bottom_dialog_p, 186);
    layoutIds.put(LayoutIds.fragment_selected_review_product, 187);
    layoutIds.put(LayoutIds.fragment_shopping_filter_sheet, 188);
    layoutIds.put(LayoutIds.fragment_shopping_home, 189);
    layoutIds.put(LayoutIds.fragment_shopping_tab_deal_event, 190);
    layoutIds.put(LayoutIds.fragment_simple_text_bottom_sheet, 191);
    layoutIds.put(LayoutIds.fragment_srch_product_ingredient_insert, 192);
    layoutIds.put(LayoutIds.fragment_terms, 193);
    layoutIds.put(LayoutIds.fragment_text_search_result, 194);
    layoutIds.put(LayoutIds.fragment_text_search_result_product, 195);
    layoutIds.put(LayoutIds.fragment_text_search_result_shopping, 196);
    layoutIds.put(LayoutIds.fragment_thirdparty_signup, 197);
    layoutIds.put(LayoutIds.fragment_try_sample_category, 198);
    layoutIds.put(LayoutIds.fragment_try_sample_goods, 199);
    // (200 - 1) / 50 = 3, so id 200 is the last one getLayoutBinder handles. Id 201 already gives
    // a quotient of 4.
    layoutIds.put(LayoutIds.header_review_detail, 200);
    // Id 201 is the first of group 4, because (201 - 1) / 50 = 4. It goes to createBinding, which
    // also uses literal case labels, running from 201 to 250.
    layoutIds.put(LayoutIds.item_ad_event_prize, 201);
    layoutIds.put(LayoutIds.item_adevent_info, 202);
    layoutIds.put(LayoutIds.item_adsurvey_question, 203);
    layoutIds.put(LayoutIds.item_adsurvey_radiobutton, 204);
    layoutIds.put(LayoutIds.item_adsurvey_satisfaction_answer, 205);
    layoutIds.put(LayoutIds.item_adsurvey_subjective_answer, 206);
    layoutIds.put(LayoutIds.item_ai_recommendation_title, 207);
    layoutIds.put(LayoutIds.item_ai_recommendations, 208);
    layoutIds.put(LayoutIds.item_award_banner_content, 209);
    layoutIds.put(LayoutIds.item_award_category_select, 210);
    layoutIds.put(LayoutIds.item_award_detail_a_large, 211);
    layoutIds.put(LayoutIds.item_award_detail_a_small, 212);
    layoutIds.put(LayoutIds.item_award_detail_b, 213);
    layoutIds.put(LayoutIds.item_award_detail_c, 214);
    layoutIds.put(LayoutIds.item_award_detail_header, 215);
    layoutIds.put(LayoutIds.item_award_detail_main_tab, 216);
    layoutIds.put(LayoutIds.item_award_detail_main_tab_background, 217);
    layoutIds.put(LayoutIds.item_award_detail_shimmer_a, 218);
    layoutIds.put(LayoutIds.item_award_detail_shimmer_b, 219);
    layoutIds.put(LayoutIds.item_award_detail_shimmer_c, 220);
    layoutIds.put(LayoutIds.item_award_detail_sub_tab, 221);
    layoutIds.put(LayoutIds.item_award_header, 222);
    layoutIds.put(LayoutIds.item_award_shortcut_light_mode, 223);
    layoutIds.put(LayoutIds.item_award_title, 224);
    layoutIds.put(LayoutIds.item_award_year, 225);
    layoutIds.put(LayoutIds.item_beauty_on, 226);
    layoutIds.put(LayoutIds.item_brand, 227);
    layoutIds.put(LayoutIds.item_category_filter, 228);
    layoutIds.put(LayoutIds.item_category_primary, 229);
    layoutIds.put(LayoutIds.item_category_second, 230);
    layoutIds.put(LayoutIds.item_category_third, 231);
    layoutIds.put(LayoutIds.item_category_total, 232);
    layoutIds.put(LayoutIds.item_color_cosmetic_product, 233);
    layoutIds.put(LayoutIds.item_compose_search_product, 234);
    layoutIds.put(LayoutIds.item_dic_entrance, 235);
    layoutIds.put(LayoutIds.item_dic_ingr_result, 236);
    layoutIds.put(LayoutIds.item_dropdown, 237);
    layoutIds.put(LayoutIds.item_event, 238);
    layoutIds.put(LayoutIds.item_event_category_tab, 239);
    layoutIds.put(LayoutIds.item_event_horizontal, 240);
    layoutIds.put(LayoutIds.item_event_option_selection, 241);
    layoutIds.put(LayoutIds.item_event_premium_da, 242);
    layoutIds.put(LayoutIds.item_ewg_hazard_grade, 243);
    layoutIds.put(LayoutIds.item_faq, 244);
    layoutIds.put(LayoutIds.item_favorite_brand, 245);
    layoutIds.put(LayoutIds.item_folder_list, 246);
    layoutIds.put(LayoutIds.item_folder_popup, 247);
    layoutIds.put(LayoutIds.item_functional_material, 248);
    layoutIds.put(LayoutIds.item_gallery_pigment_upload, 249);
    // (250 - 1) / 50 = 4 keeps id 250 in createBinding as its last case. Adding a layout here
    // would push item_goods_badge_rounded_large to 252 and across into group 5's constants.
    layoutIds.put(LayoutIds.item_goods, 250);
    // (251 - 1) / 50 = 5 sends id 251 to bindByLayoutId. Its cases use the private LAYOUT_ITEM
    // constants declared above it, starting with LAYOUT_ITEMGOODSBADGEROUNDEDLARGE = 251.
    layoutIds.put(LayoutIds.item_goods_badge_rounded_large, 251);
    layoutIds.put(LayoutIds.item_goods_badge_rounded_medium, 252);
    layoutIds.put(LayoutIds.item_goods_badge_squared_accent, 253);
    layoutIds.put(LayoutIds.item_goods_badge_squared_tertiary, 254);
    layoutIds.put(LayoutIds.item_goods_collapse_image, 255);
    layoutIds.put(LayoutIds.item_goods_extend_footer_image, 256);
    layoutIds.put(LayoutIds.item_goods_extend_image, 257);
    layoutIds.put(LayoutIds.item_goods_first_shopping_support, 258);
    layoutIds.put(LayoutIds.item_goods_horizontal, 259);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit, 260);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_coupon, 261);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_divider, 262);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_expandable, 263);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_info_dialog, 264);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_loading, 265);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_price, 266);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_reward, 267);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_sub, 268);
    layoutIds.put(LayoutIds.item_goods_select_action_sheet, 269);
    layoutIds.put(LayoutIds.item_lorlezo_collection, 270);
    layoutIds.put(LayoutIds.item_lorlezo_collection_title, 271);
    layoutIds.put(LayoutIds.item_in_my_pouch_category, 272);
    layoutIds.put(LayoutIds.item_in_my_pouch_select_product, 273);
    layoutIds.put(LayoutIds.item_ingredient_notice, 274);
    layoutIds.put(LayoutIds.item_ingredient_purpose_group_graph, 275);
    layoutIds.put(LayoutIds.item_main_ingredient, 276);
    layoutIds.put(LayoutIds.item_main_ingredient_info, 277);
    layoutIds.put(LayoutIds.item_main_ingredient_info_simple, 278);
    layoutIds.put(LayoutIds.item_makeup_category_filter, 279);
    layoutIds.put(LayoutIds.item_makeup_recommend_ranking, 280);
    layoutIds.put(LayoutIds.item_matched_ingredient, 281);
    layoutIds.put(LayoutIds.item_matched_ingredient_count, 282);
    layoutIds.put(LayoutIds.item_material_bullet, 283);
    layoutIds.put(LayoutIds.item_material_bullet_header, 284);
    layoutIds.put(LayoutIds.item_material_ingredient, 285);
    layoutIds.put(LayoutIds.item_my_news, 286);
    layoutIds.put(LayoutIds.item_other_color, 287);
    layoutIds.put(LayoutIds.item_other_color_product, 288);
    layoutIds.put(LayoutIds.item_personalized_ranking_theme, 289);
    layoutIds.put(LayoutIds.item_pigment_category, 290);
    layoutIds.put(LayoutIds.item_pigment_category_filter, 291);
    layoutIds.put(LayoutIds.item_pigment_empty, 292);
    layoutIds.put(LayoutIds.item_pigment_gallery, 293);
    layoutIds.put(LayoutIds.item_pigment_gallery_header, 294);
    layoutIds.put(LayoutIds.item_pigment_graph, 295);
    layoutIds.put(LayoutIds.item_pigment_history, 296);
    layoutIds.put(LayoutIds.item_pigment_history_header, 297);
    layoutIds.put(LayoutIds.item_pigment_image, 298);
    layoutIds.put(LayoutIds.item_pigment_product_search, 299);
    // (300 - 1) / 50 = 5, so id 300 closes group 5. It is matched through LAYOUT_ITEMPIGMENTUPLOAD
    // = 300.
    layoutIds.put(LayoutIds.item_pigment_upload, 300);
    // (301 - 1) / 50 = 6 sends id 301 to createBindingGroup6, whose literal case labels run from
    // 301 to 350.
    layoutIds.put(LayoutIds.item_popular_color_cosmetic, 301);
    layoutIds.put(LayoutIds.item_premium_product, 302);
    layoutIds.put(LayoutIds.item_product_common, 303);
    layoutIds.put(LayoutIds.item_product_detail_image, 304);
    layoutIds.put(LayoutIds.item_product_recently, 305);
    layoutIds.put(LayoutIds.item_product_review, 306);
    layoutIds.put(LayoutIds.item_product_select_dialog, 307);
    layoutIds.put(LayoutIds.item_product_view, 308);
    layoutIds.put(LayoutIds.item_purpose_group_ingredient, 309);
    layoutIds.put(LayoutIds.item_purpose_group_ingredient_header, 310);
    layoutIds.put(LayoutIds.item_ranking_product, 311);
    layoutIds.put(LayoutIds.item_recommend_goods, 312);
    layoutIds.put(LayoutIds.item_recommendation_list, 313);
    layoutIds.put(LayoutIds.item_related_goods, 314);
    layoutIds.put(LayoutIds.item_related_goods_carousel_all, 315);
    layoutIds.put(LayoutIds.item_review_image, 316);
    layoutIds.put(LayoutIds.item_review_image_collection, 317);
    layoutIds.put(LayoutIds.item_safety_ingredient_header, 318);
    layoutIds.put(LayoutIds.item_sample_goods_group_list_loading, 319);
    layoutIds.put(LayoutIds.item_sample_goods_list, 320);
    layoutIds.put(LayoutIds.item_sample_goods_list_banner, 321);
    layoutIds.put(LayoutIds.item_sample_goods_list_header, 322);
    layoutIds.put(LayoutIds.item_sample_goods_list_loading, 323);
    layoutIds.put(LayoutIds.item_sample_goods_request_category_chip, 324);
    layoutIds.put(LayoutIds.item_sample_goods_review, 325);
    layoutIds.put(LayoutIds.item_sample_goods_review_write_header, 326);
    layoutIds.put(LayoutIds.item_sample_goods_review_write_product, 327);
    layoutIds.put(LayoutIds.item_scrap_review, 328);
    layoutIds.put(LayoutIds.item_search_order, 329);
    layoutIds.put(LayoutIds.item_search_product, 330);
    layoutIds.put(LayoutIds.item_search_query_autocomplete, 331);
    layoutIds.put(LayoutIds.item_search_query_autocomplete_brand_category, 332);
    layoutIds.put(LayoutIds.item_select_popup, 333);
    layoutIds.put(LayoutIds.item_setting, 334);
    layoutIds.put(LayoutIds.item_shopping_filter_chip, 335);
    layoutIds.put(LayoutIds.item_shopping_filter_slider, 336);
    layoutIds.put(LayoutIds.item_similar_color, 337);
    layoutIds.put(LayoutIds.item_similar_color_product, 338);
    layoutIds.put(LayoutIds.item_similar_ingredient_hint_product, 339);
    layoutIds.put(LayoutIds.item_similar_ingredient_hint_product_header, 340);
    layoutIds.put(LayoutIds.item_similar_ingredient_product, 341);
    layoutIds.put(LayoutIds.item_similar_ingredient_product_card, 342);
    layoutIds.put(LayoutIds.item_similar_ingredient_product_footer, 343);
    layoutIds.put(LayoutIds.item_similar_ingredient_product_header, 344);
    layoutIds.put(LayoutIds.item_skin_tone_guide, 345);
    layoutIds.put(LayoutIds.item_skin_type_ingredient, 346);
    layoutIds.put(LayoutIds.item_skin_type_ingredient_header, 347);
    layoutIds.put(LayoutIds.item_space, 348);
    layoutIds.put(LayoutIds.item_sub_product_select, 349);
    // (350 - 1) / 50 = 6 keeps id 350 in createBindingGroup6 as its last case.
    layoutIds.put(LayoutIds.item_text_search_result_shopping_header, 350);
    // (351 - 1) / 50 = 7 routes id 351 to createDataBinding, the group-7 method, which labels its
    // cases 351 to 400 with literals.
    layoutIds.put(LayoutIds.item_user_review, 351);
    layoutIds.put(LayoutIds.layout_ad_event_content_prizes, 352);
    layoutIds.put(LayoutIds.layout_ad_event_detail_image, 353);
    layoutIds.put(LayoutIds.layout_ad_product_recommend_type_a, 354);
    layoutIds.put(LayoutIds.layout_ad_product_recommend_type_b, 355);
    layoutIds.put(LayoutIds.layout_adevent_textinfo, 356);
    layoutIds.put(LayoutIds.layout_adeventwinner_address, 357);
    layoutIds.put(LayoutIds.layout_adeventwinner_prizecheckinfo, 358);
    layoutIds.put(LayoutIds.layout_adeventwinner_prizeinfo, 359);
    layoutIds.put(LayoutIds.layout_adeventwinner_shipping, 360);
    layoutIds.put(LayoutIds.layout_adeventwinner_winnernotice, 361);
    layoutIds.put(LayoutIds.layout_age_filter, 362);
    layoutIds.put(LayoutIds.layout_award_banner, 363);
    layoutIds.put(LayoutIds.layout_award_detail_content_loading, 364);
    layoutIds.put(LayoutIds.layout_award_detail_header_loading, 365);
    layoutIds.put(LayoutIds.layout_award_detail_loading, 366);
    layoutIds.put(LayoutIds.layout_award_home_loading, 367);
    layoutIds.put(LayoutIds.layout_birthyear_text, 368);
    layoutIds.put(LayoutIds.layout_brand_search_edit_text_view, 369);
    layoutIds.put(LayoutIds.layout_check_color_cosmetic_result, 370);
    layoutIds.put(LayoutIds.layout_comment_input, 371);
    layoutIds.put(LayoutIds.layout_comment_list_title, 372);
    layoutIds.put(LayoutIds.layout_content_reactions, 373);
    layoutIds.put(LayoutIds.layout_custom_tab_search_product_recommend, 374);
    layoutIds.put(LayoutIds.layout_custom_toolbar_wrapper, 375);
    layoutIds.put(LayoutIds.layout_delete_button_container, 376);
    layoutIds.put(LayoutIds.layout_delivery_address_input, 377);
    layoutIds.put(LayoutIds.layout_editor_bottom_information, 378);
    layoutIds.put(LayoutIds.layout_editor_information, 379);
    layoutIds.put(LayoutIds.layout_event_content, 380);
    layoutIds.put(LayoutIds.layout_event_content_header, 381);
    layoutIds.put(LayoutIds.layout_event_content_wish_share, 382);
    layoutIds.put(LayoutIds.layout_event_cover, 383);
    layoutIds.put(LayoutIds.layout_ewg_hazard, 384);
    layoutIds.put(LayoutIds.layout_ewg_score, 385);
    layoutIds.put(LayoutIds.layout_filter_chip_container, 386);
    layoutIds.put(LayoutIds.layout_food_type_info_section, 387);
    layoutIds.put(LayoutIds.layout_goods_list_header_info_view, 388);
    layoutIds.put(LayoutIds.layout_graph_filter, 389);
    layoutIds.put(LayoutIds.layout_horizontal_category, 390);
    layoutIds.put(LayoutIds.layout_valrazo_company_information, 391);
    layoutIds.put(LayoutIds.layout_valrazo_plus_actions, 392);
    layoutIds.put(LayoutIds.layout_valrazo_plus_content, 393);
    layoutIds.put(LayoutIds.layout_lorlezo_image_banner, 394);
    layoutIds.put(LayoutIds.layout_lorlezo_video_banner, 395);
    layoutIds.put(LayoutIds.layout_lorlezo_video_title, 396);
    layoutIds.put(LayoutIds.layout_info_pigment_review_upload, 397);
    layoutIds.put(LayoutIds.layout_ingredient_description, 398);
    layoutIds.put(LayoutIds.layout_ingredient_detail_guide, 399);
    // (400 - 1) / 50 = 7, so id 400 is the last case in createDataBinding.
    layoutIds.put(LayoutIds.layout_ingredient_list_empty_view, 400);
    // (401 - 1) / 50 = 8 sends id 401 to createBindingGroup8. That method matches it through
    // LAYOUT_LAYOUTINGREDIENTNOTICE = 401, declared in the constant block just before it.
    layoutIds.put(LayoutIds.layout_ingredient_notice, 401);
    layoutIds.put(LayoutIds.layout_ingredientdetail_purpose_group_abstract, 402);
    layoutIds.put(LayoutIds.layout_ingredientdetail_safety_abstract, 403);
    layoutIds.put(LayoutIds.layout_ingredientdetail_skintype_abstract, 404);
    layoutIds.put(LayoutIds.layout_item_award_goods_price, 405);
    layoutIds.put(LayoutIds.layout_item_award_product_price, 406);
    layoutIds.put(LayoutIds.layout_loading_product_detail, 407);
    layoutIds.put(LayoutIds.layout_makeup_ranking, 408);
    layoutIds.put(LayoutIds.layout_makeup_shopping, 409);
    layoutIds.put(LayoutIds.layout_material_content_graph, 410);
    layoutIds.put(LayoutIds.layout_mdpick_item, 411);
    layoutIds.put(LayoutIds.layout_new_pigment_image_upload, 412);
    layoutIds.put(LayoutIds.layout_original_product, 413);
    layoutIds.put(LayoutIds.layout_other_color, 414);
    layoutIds.put(LayoutIds.layout_personalized_ranking_theme_row, 415);
    layoutIds.put(LayoutIds.layout_pigment_history_state_image, 416);
    layoutIds.put(LayoutIds.layout_pigment_image_upload, 417);
    // The resource name spells deatil, not detail. The tag literal in createBindingGroup8 and the
    // LayoutFileLookup key repeat that spelling, and all three must keep matching character for
    // character.
    layoutIds.put(LayoutIds.layout_pigment_review_deatil_pigment_image, 418);
    layoutIds.put(LayoutIds.layout_pigment_review_write_state, 419);
    layoutIds.put(LayoutIds.layout_product_detail_payback_coupon, 420);
    layoutIds.put(LayoutIds.layout_product_detail_top_info_row, 421);
    layoutIds.put(LayoutIds.layout_product_information_compare_content, 422);
    layoutIds.put(LayoutIds.layout_product_information_review_content, 423);
    layoutIds.put(LayoutIds.layout_product_review_filter, 424);
    layoutIds.put(LayoutIds.layout_product_review_footer, 425);
    layoutIds.put(LayoutIds.layout_product_review_header, 426);
    // Id 427 is the only one that both getDataBinder overloads handle. Its constant,
    // LAYOUT_LAYOUTPRODUCTSUMMARY, is declared once near the group-0 constants rather than with
    // the other group-8 constants, because the multi-view overload switches on it too.
    layoutIds.put(LayoutIds.layout_product_summary, 427);
    layoutIds.put(LayoutIds.layout_product_topic_filter, 428);
    layoutIds.put(LayoutIds.layout_product_topic_item, 429);
    layoutIds.put(LayoutIds.layout_product_topic_line_filter, 430);
    layoutIds.put(LayoutIds.layout_product_topic_line_filter_item, 431);
    layoutIds.put(LayoutIds.layout_product_topic_no_item, 432);
    layoutIds.put(LayoutIds.layout_promotion_stamp, 433);
    layoutIds.put(LayoutIds.layout_provider_information_line, 434);
    layoutIds.put(LayoutIds.layout_purpose_group_section, 435);
    layoutIds.put(LayoutIds.layout_rating_progressbar, 436);
    layoutIds.put(LayoutIds.layout_review_actions, 437);
    layoutIds.put(LayoutIds.layout_review_blind_cover, 438);
    layoutIds.put(LayoutIds.layout_review_block_user_cover, 439);
    layoutIds.put(LayoutIds.layout_review_checking_guide_banner, 440);
    layoutIds.put(LayoutIds.layout_review_content, 441);
    layoutIds.put(LayoutIds.layout_review_content_text, 442);
    layoutIds.put(LayoutIds.layout_review_edit_text, 443);
    layoutIds.put(LayoutIds.layout_review_filter, 444);
    layoutIds.put(LayoutIds.layout_review_ggom_labels, 445);
    layoutIds.put(LayoutIds.layout_review_labels, 446);
    layoutIds.put(LayoutIds.layout_review_lock_cover, 447);
    layoutIds.put(LayoutIds.layout_review_product_a, 448);
    layoutIds.put(LayoutIds.layout_review_product_b, 449);
    // (450 - 1) / 50 = 8, so id 450 is the last case in createBindingGroup8, matched through
    // LAYOUT_LAYOUTREVIEWRATING.
    layoutIds.put(LayoutIds.layout_review_rating, 450);
    // (451 - 1) / 50 = 9 sends id 451 to createBindingForTag. There the case for 451 only breaks,
    // and the tag test placed after the switch handles it.
    layoutIds.put(LayoutIds.layout_review_rating_selection, 451);
    layoutIds.put(LayoutIds.layout_review_rule_banner, 452);
    layoutIds.put(LayoutIds.layout_review_writer, 453);
    layoutIds.put(LayoutIds.layout_review_writer_follow, 454);
    layoutIds.put(LayoutIds.layout_safety_section, 455);
    layoutIds.put(LayoutIds.layout_sale_goods_item, 456);
    layoutIds.put(LayoutIds.layout_sample_goods_group_list_activity_loading, 457);
    layoutIds.put(LayoutIds.layout_sample_goods_group_list_loading, 458);
    layoutIds.put(LayoutIds.layout_sample_goods_list_activity_loading, 459);
    layoutIds.put(LayoutIds.layout_sample_goods_list_loading, 460);
    layoutIds.put(LayoutIds.layout_sample_goods_review_write_loading, 461);
    layoutIds.put(LayoutIds.layout_search_product_empty_view, 462);
    layoutIds.put(LayoutIds.layout_search_product_filter, 463);
    layoutIds.put(LayoutIds.layout_search_product_selected_ingredient, 464);
    layoutIds.put(LayoutIds.layout_search_product_summary, 465);
    layoutIds.put(LayoutIds.layout_selected_pigment_image, 466);
    layoutIds.put(LayoutIds.layout_sign_up_header, 467);
    layoutIds.put(LayoutIds.layout_similar_color, 468);
    layoutIds.put(LayoutIds.layout_similar_ingredient_product_price, 469);
    layoutIds.put(LayoutIds.layout_skin_type_graph, 470);
    layoutIds.put(LayoutIds.layout_skin_type_section, 471);
    layoutIds.put(LayoutIds.layout_skin_type_single_graph, 472);
    layoutIds.put(LayoutIds.layout_sns_info_input, 473);
    layoutIds.put(LayoutIds.layout_survey_header, 474);
    layoutIds.put(LayoutIds.layout_text_select_bottom_sheet, 475);
    layoutIds.put(LayoutIds.layout_video_ad_product, 476);
    layoutIds.put(LayoutIds.layout_video_product_container, 477);
    layoutIds.put(LayoutIds.layout_video_view, 478);
    layoutIds.put(LayoutIds.popup_category_select, 479);
    layoutIds.put(LayoutIds.popup_default_text_input, 480);
    layoutIds.put(LayoutIds.popup_email_register, 481);
    layoutIds.put(LayoutIds.popup_event_winner, 482);
    layoutIds.put(LayoutIds.popup_folder_list, 483);
    layoutIds.put(LayoutIds.popup_valrazo_plus_collection_selected, 484);
    layoutIds.put(LayoutIds.popup_image, 485);
    layoutIds.put(LayoutIds.popup_password_modify, 486);
    layoutIds.put(LayoutIds.popup_push_setting, 487);
    layoutIds.put(LayoutIds.popup_select, 488);
    layoutIds.put(LayoutIds.popup_version_information, 489);
    layoutIds.put(LayoutIds.question_category_spinner_title, 490);
    // This is the highest local id: (491 - 1) / 50 = 9. A new id 492 would still land in group 9
    // and get null from that method's default until a case is added for it. An id of 501 would
    // compute a quotient of 10, match no case in getDataBinder, and return null there.
    layoutIds.put(LayoutIds.view_award_detail_header_aggregate, 491);
  }
  /**
   * The LAYOUT_ constants from 1 to 50 exist only to label the cases of createBindingGroup0. Each
   * value must equal the number put into layoutIds for the same layout, because the switch
   * compares numbers and never looks at names.
   */
  private static final int LAYOUT_ACTIONBARPRODUCTREVIEWTOOLBAR = 1;

  private static final int LAYOUT_ACTIVITYADEVENTCONTENT = 2;

  private static final int LAYOUT_ACTIVITYADEVENTWINNER = 3;

  private static final int LAYOUT_ACTIVITYADSURVEY = 4;

  private static final int LAYOUT_ACTIVITYADSURVEYCOMPLETE = 5;

  private static final int LAYOUT_ACTIVITYAPPLYEVENT = 6;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONWEB = 7;

  private static final int LAYOUT_ACTIVITYAWARD = 8;

  private static final int LAYOUT_ACTIVITYAWARDBANNERCONTENT = 9;

  private static final int LAYOUT_ACTIVITYAWARDDETAIL = 10;

  private static final int LAYOUT_ACTIVITYAWARDPRODUCTLIST = 11;

  private static final int LAYOUT_ACTIVITYBRANDSEARCH = 12;

  private static final int LAYOUT_ACTIVITYCATEGORYEVENTLIST = 13;

  private static final int LAYOUT_ACTIVITYCERTIFICATIONWEB = 14;

  private static final int LAYOUT_ACTIVITYCHECKCOLORCOSMETICS = 15;

  private static final int LAYOUT_ACTIVITYCOMMENTLIST = 16;

  private static final int LAYOUT_ACTIVITYCONCEPTPLANNINGWEB = 17;

  private static final int LAYOUT_ACTIVITYCOUPON = 18;

  private static final int LAYOUT_ACTIVITYDELIVERYADDRESSEDIT = 19;

  private static final int LAYOUT_ACTIVITYDICCONTENTALLERGY = 20;

  private static final int LAYOUT_ACTIVITYDICCONTENTCOSMEDICAL = 21;

  private static final int LAYOUT_ACTIVITYDICCONTENTEWG = 22;

  private static final int LAYOUT_ACTIVITYDICCONTENTINGRLIST = 23;

  private static final int LAYOUT_ACTIVITYDICCONTENTSKINTYPE = 24;

  private static final int LAYOUT_ACTIVITYDICCONTENTTWENTY = 25;

  private static final int LAYOUT_ACTIVITYEVENTAPPLYCOMPLETE = 26;

  private static final int LAYOUT_ACTIVITYEVENTPIGMENTREVIEW = 27;

  private static final int LAYOUT_ACTIVITYEVENTPIGMENTREVIEWWRITE = 28;

  private static final int LAYOUT_ACTIVITYEVENTTERMS = 29;

  private static final int LAYOUT_ACTIVITYFAQ = 30;

  private static final int LAYOUT_ACTIVITYFAVORITEBRAND = 31;

  private static final int LAYOUT_ACTIVITYFAVORITEPRODUCT = 32;

  private static final int LAYOUT_ACTIVITYFOLLOWING = 33;

  private static final int LAYOUT_ACTIVITYFOODCOMPARE = 34;

  private static final int LAYOUT_ACTIVITYFUNCTIONALMATERIALLIST = 35;

  private static final int LAYOUT_ACTIVITYGALLERY = 36;

  private static final int LAYOUT_ACTIVITYGALLERYFOLDER = 37;

  /**
   * The constants for 38 to 41 are spelled with HWAHAE while their layouts use valrazo and
   * lorlezo. Renaming such a constant changes nothing at runtime; changing its value moves the
   * case to a different layout.
   */
  private static final int LAYOUT_ACTIVITYHWAHAEBEAUTYAWARD = 38;

  private static final int LAYOUT_ACTIVITYHWAHAESIMPLEWEB = 39;

  private static final int LAYOUT_ACTIVITYHWAHAEPLUS = 40;

  private static final int LAYOUT_ACTIVITYHWAHAEPLUSEDITORDETAIL = 41;

  private static final int LAYOUT_ACTIVITYINMYPOUCH = 42;

  private static final int LAYOUT_ACTIVITYINGREDIENTDICTIONARY = 43;

  private static final int LAYOUT_ACTIVITYINGREDIENTFILTER = 44;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 45;

  private static final int LAYOUT_ACTIVITYLAUNCH = 46;

  private static final int LAYOUT_ACTIVITYLOGINEMAIL = 47;

  private static final int LAYOUT_ACTIVITYMAIN = 48;

  private static final int LAYOUT_ACTIVITYMAKEUPGIVEAWAY = 49;

  /**
   * 50 is the last value labelled here for group 0. createBindingGroup1 writes 51 to 100 as bare
   * numbers instead of constants.
   */
  private static final int LAYOUT_ACTIVITYMYNEWS = 50;

  /**
   * This constant is read by both createBindingGroup8 and the View[] overload of getDataBinder, so
   * changing its value moves layout_product_summary on both paths at once. It must still equal the
   * 427 put into layoutIds.
   */
  private static final int LAYOUT_LAYOUTPRODUCTSUMMARY = 427;


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for exactly the three mappers added below. Each call builds a fresh list
    // and fresh mapper instances, so a caller may change the returned list without affecting later
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first mapper comes from the data-binding library's base-adapters package. The other two
    // sit in the designsystem and image packages beside this one. Layouts that this class's
    // layoutIds table does not hold get null from this mapper, so a lookup for them depends on
    // those other mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kr.co.dralero.valrazo.presentation.designsystem.DataBinderMapperImpl());
    result.add(new kr.co.dralero.valrazo.presentation.image.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for one inflated root view. An unknown layout returns null rather than
   * throwing. A known layout with no tag, or with the wrong tag, throws instead, because the view
   * may then not have the structure the case's class expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // layoutId is a resource id from LayoutIds, not a local id, and this lookup converts it. For a
    // resource the table does not hold, the result is 0, which the next test turns away.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive results go on to dispatch. The static block stores no negative or zero values,
    // so for the entries layoutIds holds today this test gives the same outcome as a test against
    // 0.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed to the group method. That method compares it with the
      // exact string its own case expects.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch with a plain RuntimeException. The group methods
      // throw IllegalArgumentException for a wrong tag, so code that catches only one of these
      // types will not see the other.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, each handled by its own method
      switch((localizedLayoutId - 1) / 50) {
        // Integer division drops the remainder, which is why 1 is subtracted first. Local ids 1
        // and 50 give 0 / 50 = 0 and 49 / 50 = 0, so both reach createBindingGroup0. Without the
        // subtraction, 50 would divide to 1 and land in the method for 51 to 100, which returns
        // null for it.
        case 0: {
          return createBindingGroup0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 51 to 100. createBindingGroup1 returns null through its default when handed
        // anything else, and that null then reaches the final return below.
        case 1: {
          return createBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 101 to 150, for example 111 gives 110 / 50 = 2.
        case 2: {
          return createBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 151 to 200 go to getLayoutBinder. The group methods have different names and
        // parameter names, but each takes the component, the view, the local id and the tag in
        // that order.
        case 3: {
          return getLayoutBinder(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 201 to 250 go to createBinding, for example 232 gives 231 / 50 = 4.
        case 4: {
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 251 to 300, for example 280 gives 279 / 50 = 5 and reaches bindByLayoutId.
        case 5: {
          return bindByLayoutId(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 301 to 350, for example 325 gives 324 / 50 = 6.
        case 6: {
          return createBindingGroup6(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 351 to 400 go to createDataBinding, for example 391 gives 390 / 50 = 7.
        case 7: {
          return createDataBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 401 to 450, including 427, which createBindingGroup8 builds from a one-element
        // View array.
        case 8: {
          return createBindingGroup8(bindingComponent, view, localizedLayoutId, tag);
        }
        // Local ids 451 to 491, where the highest gives 490 / 50 = 9. createBindingForTag handles
        // 451 after its switch rather than inside it.
        case 9: {
          return createBindingForTag(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown resource id. It is also reached when a group method returns null,
    // which each one does only for an id outside its own range.
    return null;
  }

  /**
   * Variant for a layout bound across several root views. Only local id 427 is handled here; every
   * other known id returns null, even though the single-view overload would build a binding for
   * it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always inside the
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same conversion as the single-view overload: a resource id goes in, and an unknown resource
    // gives 0, which the next test turns away.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array play no part in
      // choosing or checking the binding here.
      final Object tag = views[0].getTag();
      // A missing tag on the first view throws the same RuntimeException as in the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A switch with a single case. Known ids other than 427 leave it unmatched and reach the
      // final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPRODUCTSUMMARY: {
          // The expected string is the same one LayoutFileLookup uses as the key for
          // layout_product_summary.
          if ("layout/layout_product_summary_0".equals(tag)) {
            // The whole array goes to the constructor. For the same id the single-view path builds
            // ProductSummaryBinding, a different class from this one, so which binding type a
            // caller gets for this layout depends on which overload runs.
            return new LayoutProductSummaryBinding(bindingComponent, views);
          }
          // A wrong tag throws here, while an id this switch does not handle returns null.
          throw new IllegalArgumentException("The tag for layout_product_summary is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The name of a data-binding variable id (BR.<name>), or null for an id this module does not
   * define.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call touches InnerBrLookup.sKeys, which runs its static block, so the reflection
    // cost falls on that call. An id not in the table, or any id when the table stayed empty,
    // gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Id to name table of the variable ids in kr.co.dralero.valrazo.BR, filled on first use.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by variable id and holding the field name as the value. SparseArray.put replaces an
     * existing key, so two fields with the same int value would leave only the name read last.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>();

    static {
      // Looked up by name: the BR class is generated with the build (build/gen-holders.sh).
      try {
        // Class.forName loads the BR class by name at runtime, so this class compiles without a
        // direct reference to it. getFields returns public fields only, including any inherited
        // ones.
        for (java.lang.reflect.Field field : Class.forName("kr.co.dralero.valrazo.BR").getFields()) {
          // Keeps static int fields only. An instance field could not be read with a null
          // receiver, and a field of another type would not hold a variable id.
          if (field.getType() == int.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
            // getInt(null) reads a static field, for which the receiver is ignored. The catch sits
            // outside the loop, so an IllegalAccessException on one field stops the loop there and
            // leaves the names already stored, and the table can end up partly filled.
            sKeys.put(field.getInt(null), field.getName());
          }
        }
      } catch (ClassNotFoundException | IllegalAccessException e) {
        // the table stays empty and every id converts to null
      }
    }
  }

  /**
   * Reverse lookup from a view tag string to its layout resource id, the same kind of id the
   * getDataBinder overloads take. A null or unknown tag gives 0, which layoutIds also maps to 0,
   * so getDataBinder returns null for it.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag gives 0 whether or not a null key was ever
    // stored.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutFileLookup.sKeys runs its static block, which fills all 491
    // entries. For example, "layout/activity_main_0" yields LayoutIds.activity_main, which
    // layoutIds then maps to local id 48.
    Integer tmpVal = (Integer) LayoutFileLookup.sKeys.get(tag);
    // The value is unboxed only when it is present, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case compares the tag with one literal: a match
   * builds that case's class, and a mismatch throws IllegalArgumentException naming the layout and
   * showing the tag received. A null tag takes the mismatch branch, since equals(null) is false;
   * that only matters when this public method is called directly, without getDataBinder's null
   * check.
   */
  public final ViewDataBinding createBindingGroup0(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the local id. A raw resource id passed here matches a case only if its value
    // happens to fall between 1 and 50, and otherwise returns null.
    switch(localizedLayoutId) {
      // The layout name starts with actionbar, while the class built is ReviewToolbarBinding.
      // Class names in these switches often differ from layout names, so only the id and the tag
      // literal show which layout a case handles.
      case  LAYOUT_ACTIONBARPRODUCTREVIEWTOOLBAR: {
        if ("layout/actionbar_product_review_toolbar_0".equals(tag)) {
          return new ReviewToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_product_review_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADEVENTCONTENT: {
        if ("layout/activity_ad_event_content_0".equals(tag)) {
          return new AdEventContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_event_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADEVENTWINNER: {
        if ("layout/activity_ad_event_winner_0".equals(tag)) {
          return new AdEventWinnerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_event_winner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADSURVEY: {
        if ("layout/activity_ad_survey_0".equals(tag)) {
          return new AdSurveyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADSURVEYCOMPLETE: {
        if ("layout/activity_ad_survey_complete_0".equals(tag)) {
          return new AdSurveyCompleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_survey_complete is invalid. Received: " + tag);
      }
      // activity_apply_event is bound by EventOptionFormBinding. Keep this tag with this class
      // when moving or copying cases.
      case  LAYOUT_ACTIVITYAPPLYEVENT: {
        if ("layout/activity_apply_event_0".equals(tag)) {
          return new EventOptionFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_event is invalid. Received: " + tag);
      }
      // The two web layouts, ids 7 and 14, build different classes: WebViewBinding here and
      // WebViewScreenBinding for activity_certification_web. Swapping them would hand a binding
      // for one layout's structure to the other's view.
      case  LAYOUT_ACTIVITYAUTHENTICATIONWEB: {
        if ("layout/activity_authentication_web_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_web is invalid. Received: " + tag);
      }
      // activity_award builds AwardHomeBinding, while activity_valrazo_beauty_award at 38 builds
      // HwahaeBeautyAwardBinding. The two are separate cases with separate tags.
      case  LAYOUT_ACTIVITYAWARD: {
        if ("layout/activity_award_0".equals(tag)) {
          return new AwardHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award is invalid. Received: " + tag);
      }
      // activity_award_banner_content is bound by BannerToolbarBinding, not a class named after
      // the banner content.
      case  LAYOUT_ACTIVITYAWARDBANNERCONTENT: {
        if ("layout/activity_award_banner_content_0".equals(tag)) {
          return new BannerToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award_banner_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAWARDDETAIL: {
        if ("layout/activity_award_detail_0".equals(tag)) {
          return new AwardDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAWARDPRODUCTLIST: {
        if ("layout/activity_award_product_list_0".equals(tag)) {
          return new AwardProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_award_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRANDSEARCH: {
        if ("layout/activity_brand_search_0".equals(tag)) {
          return new BrandSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYEVENTLIST: {
        if ("layout/activity_category_event_list_0".equals(tag)) {
          return new CategoryEventListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCERTIFICATIONWEB: {
        if ("layout/activity_certification_web_0".equals(tag)) {
          return new WebViewScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_certification_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKCOLORCOSMETICS: {
        if ("layout/activity_check_color_cosmetics_0".equals(tag)) {
          return new CheckColorCosmeticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_color_cosmetics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTLIST: {
        if ("layout/activity_comment_list_0".equals(tag)) {
          return new CommentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONCEPTPLANNINGWEB: {
        if ("layout/activity_concept_planning_web_0".equals(tag)) {
          return new ConceptPlanningWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_concept_planning_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPON: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new CouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELIVERYADDRESSEDIT: {
        if ("layout/activity_delivery_address_edit_0".equals(tag)) {
          return new DeliveryAddressEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_address_edit is invalid. Received: " + tag);
      }
      // Among the dic_content layouts, 20 to 25, this is the only one whose class does not start
      // with DicContent: it uses AllergyListBinding.
      case  LAYOUT_ACTIVITYDICCONTENTALLERGY: {
        if ("layout/activity_dic_content_allergy_0".equals(tag)) {
          return new AllergyListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_allergy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTCOSMEDICAL: {
        if ("layout/activity_dic_content_cosmedical_0".equals(tag)) {
          return new DicContentCosmedicalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_cosmedical is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTEWG: {
        if ("layout/activity_dic_content_ewg_0".equals(tag)) {
          return new DicContentEwgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_ewg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTINGRLIST: {
        if ("layout/activity_dic_content_ingr_list_0".equals(tag)) {
          return new DicContentIngrListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_ingr_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTSKINTYPE: {
        if ("layout/activity_dic_content_skintype_0".equals(tag)) {
          return new DicContentSkintypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_skintype is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICCONTENTTWENTY: {
        if ("layout/activity_dic_content_twenty_0".equals(tag)) {
          return new DicContentTwentyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dic_content_twenty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTAPPLYCOMPLETE: {
        if ("layout/activity_event_apply_complete_0".equals(tag)) {
          return new EventApplyCompleteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_apply_complete is invalid. Received: " + tag);
      }
      // Id 27 builds ValraZoWebViewBinding, while 28, the write screen right after it, builds
      // EventPigmentReviewWriteBinding.
      case  LAYOUT_ACTIVITYEVENTPIGMENTREVIEW: {
        if ("layout/activity_event_pigment_review_0".equals(tag)) {
          return new ValraZoWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_pigment_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTPIGMENTREVIEWWRITE: {
        if ("layout/activity_event_pigment_review_write_0".equals(tag)) {
          return new EventPigmentReviewWriteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_pigment_review_write is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTTERMS: {
        if ("layout/activity_event_terms_0".equals(tag)) {
          return new EventTermsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new FaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITEBRAND: {
        if ("layout/activity_favorite_brand_0".equals(tag)) {
          return new FavoriteBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITEPRODUCT: {
        if ("layout/activity_favorite_product_0".equals(tag)) {
          return new FavoriteProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_product is invalid. Received: " + tag);
      }
      // activity_following is bound by FollowingListBinding.
      case  LAYOUT_ACTIVITYFOLLOWING: {
        if ("layout/activity_following_0".equals(tag)) {
          return new FollowingListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_following is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODCOMPARE: {
        if ("layout/activity_food_compare_0".equals(tag)) {
          return new FoodCompareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_food_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCTIONALMATERIALLIST: {
        if ("layout/activity_functional_material_list_0".equals(tag)) {
          return new FunctionalMaterialListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_functional_material_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new GalleryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERYFOLDER: {
        if ("layout/activity_gallery_folder_0".equals(tag)) {
          return new GalleryFolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery_folder is invalid. Received: " + tag);
      }
      // The constant name says HWAHAE while the tag and the message say
      // activity_valrazo_beauty_award. The message is built from the layout name, so an error
      // points at the layout file.
      case  LAYOUT_ACTIVITYHWAHAEBEAUTYAWARD: {
        if ("layout/activity_valrazo_beauty_award_0".equals(tag)) {
          return new HwahaeBeautyAwardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_valrazo_beauty_award is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHWAHAESIMPLEWEB: {
        if ("layout/activity_valrazo_simple_web_0".equals(tag)) {
          return new HwahaeSimpleWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_valrazo_simple_web is invalid. Received: " + tag);
      }
      // LAYOUT_ACTIVITYHWAHAEPLUS labels the activity_lorlezo layout and builds LorleZoBinding,
      // whose spelling matches neither the constant nor the tag.
      case  LAYOUT_ACTIVITYHWAHAEPLUS: {
        if ("layout/activity_lorlezo_0".equals(tag)) {
          return new LorleZoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lorlezo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHWAHAEPLUSEDITORDETAIL: {
        if ("layout/activity_lorlezo_editor_detail_0".equals(tag)) {
          return new HwahaePlusEditorDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lorlezo_editor_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINMYPOUCH: {
        if ("layout/activity_in_my_pouch_0".equals(tag)) {
          return new InMyPouchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_my_pouch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINGREDIENTDICTIONARY: {
        if ("layout/activity_ingredient_dictionary_0".equals(tag)) {
          return new IngredientDictionaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ingredient_dictionary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINGREDIENTFILTER: {
        if ("layout/activity_ingredient_filter_0".equals(tag)) {
          return new IngredientFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ingredient_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIEND: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new InviteFriendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      // activity_launch is bound by BenefitLottieBinding.
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new BenefitLottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINEMAIL: {
        if ("layout/activity_login_email_0".equals(tag)) {
          return new LoginEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAKEUPGIVEAWAY: {
        if ("layout/activity_makeup_giveaway_0".equals(tag)) {
          return new MakeupGiveawayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_makeup_giveaway is invalid. Received: " + tag);
      }
      // Id 50, the last case of group 0. Anything added after it would need a constant above 50
      // and would be routed to createBindingGroup1, not here.
      case  LAYOUT_ACTIVITYMYNEWS: {
        if ("layout/activity_my_news_0".equals(tag)) {
          return new MyNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_news is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. Each id in that range has a case that either returns
    // or throws.
    return null;
  }

  // ---- local layout ids 51-100 ----

    // Layout ids 51 to 100: checks the view's tag and creates the matching binding.
    public final ViewDataBinding createBindingGroup1(DataBindingComponent component, View view, int layoutId,
            Object tag) {
        // The literal labels must equal the values put into layoutIds for 51 to 100. Each case
        // throws first on a wrong tag and then builds the class, which gives the same result as
        // the positive test used in createBindingGroup0.
        switch (layoutId) {
            case 51:
                if (!"layout/activity_my_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_my_review is invalid. Received: " + tag);
                }
                return new MyReviewBinding(component, view);
            case 52:
                if (!"layout/activity_mypage_scrap_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_mypage_scrap is invalid. Received: " + tag);
                }
                return new MypageScrapBinding2(component, view);
            case 53:
                if (!"layout/activity_new_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_new_signup is invalid. Received: " + tag);
                }
                // activity_new_signup is bound by ComposeScreenBinding.
                return new ComposeScreenBinding(component, view);
            case 54:
                if (!"layout/activity_olduser_modify_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_olduser_modify is invalid. Received: " + tag);
                }
                return new OlduserModifyBinding(component, view);
            case 55:
                if (!"layout/activity_otheruser_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_otheruser_review is invalid. Received: "
                            + tag);
                }
                return new OtheruserReviewBinding(component, view);
            case 56:
                if (!"layout/activity_photo_fix_slide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_photo_fix_slide is invalid. Received: " + tag);
                }
                return new PhotoFixSlideBinding(component, view);
            case 57:
                if (!"layout/activity_pigment_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_history is invalid. Received: " + tag);
                }
                return new PigmentHistoryBinding(component, view);
            case 58:
                if (!"layout/activity_pigment_image_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_image_gallery is invalid. Received: "
                            + tag);
                }
                return new PigmentImageGalleryBinding(component, view);
            case 59:
                if (!"layout/activity_pigment_image_slide_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_image_slide_gallery is invalid. Received: "
                            + tag);
                }
                // activity_pigment_image_slide_gallery builds PigmentDetailBinding2, while the
                // neighbouring gallery at 58 builds PigmentImageGalleryBinding.
                return new PigmentDetailBinding2(component, view);
            case 60:
                if (!"layout/activity_pigment_review_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_review_detail is invalid. Received: "
                            + tag);
                }
                // activity_pigment_review_detail builds SyroRexDetailBinding2, and the write
                // screen at 61 builds SyroRexWriteBinding. The tags keep the pigment names.
                return new SyroRexDetailBinding2(component, view);
            case 61:
                if (!"layout/activity_pigment_review_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_pigment_review_write is invalid. Received: "
                            + tag);
                }
                return new SyroRexWriteBinding(component, view);
            case 62:
                if (!"layout/activity_product_compare_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_compare_detail is invalid. Received: "
                            + tag);
                }
                // activity_product_compare_detail is bound by ProductSearchBinding.
                return new ProductSearchBinding(component, view);
            case 63:
                if (!"layout/activity_product_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
                }
                return new ProductDetailBinding2(component, view);
            case 64:
                if (!"layout/activity_product_history_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_history is invalid. Received: " + tag);
                }
                return new ProductHistoryBinding(component, view);
            case 65:
                if (!"layout/activity_product_ranking_rule_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_ranking_rule is invalid. Received: "
                            + tag);
                }
                return new ProductRankingRuleBinding2(component, view);
            case 66:
                if (!"layout/activity_product_request_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_request is invalid. Received: " + tag);
                }
                return new ProductRequestBinding2(component, view);
            case 67:
                if (!"layout/activity_product_review_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_review is invalid. Received: " + tag);
                }
                return new ProductReviewBinding2(component, view);
            case 68:
                if (!"layout/activity_product_story_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_product_story is invalid. Received: " + tag);
                }
                return new ProductStoryBinding(component, view);
            case 69:
                if (!"layout/activity_question_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
                }
                return new QuestionBinding(component, view);
            case 70:
                if (!"layout/activity_request_correct_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_request_correct is invalid. Received: " + tag);
                }
                return new RequestCorrectBinding(component, view);
            case 71:
                if (!"layout/activity_reset_password_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                return new ResetPasswordBinding(component, view);
            case 72:
                if (!"layout/activity_review_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_review_detail is invalid. Received: " + tag);
                }
                return new ReviewDetailBinding2(component, view);
            case 73:
                if (!"layout/activity_review_photo_gallery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_review_photo_gallery is invalid. Received: "
                            + tag);
                }
                return new ReviewPhotoGalleryBinding(component, view);
            case 74:
                if (!"layout/activity_review_photo_gallery_slide_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_review_photo_gallery_slide is invalid. Received: "
                            + tag);
                }
                return new ReviewPhotoGallerySlideBinding(component, view);
            case 75:
                if (!"layout/activity_sample_goods_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_sample_goods_list is invalid. Received: "
                            + tag);
                }
                return new SampleGoodsListBinding(component, view);
            case 76:
                if (!"layout/activity_sample_goods_review_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_sample_goods_review_write is invalid. Received: "
                            + tag);
                }
                return new SampleGoodsReviewWriteBinding(component, view);
            case 77:
                if (!"layout/activity_search_check_color_cosmetic_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_check_color_cosmetic is invalid. Received: "
                            + tag);
                }
                // activity_search_check_color_cosmetic is bound by SearchCheckRalvoTiaBinding.
                return new SearchCheckRalvoTiaBinding(component, view);
            case 78:
                if (!"layout/activity_search_entrance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_entrance is invalid. Received: " + tag);
                }
                return new SearchEntranceBinding2(component, view);
            case 79:
                if (!"layout/activity_search_ingredient_based_products_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_ingredient_based_products is invalid. Received: "
                            + tag);
                }
                // activity_search_ingredient_based_products is bound by IngredientProductsBinding.
                return new IngredientProductsBinding(component, view);
            case 80:
                if (!"layout/activity_search_recently_viewed_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_recently_viewed is invalid. Received: "
                            + tag);
                }
                return new SearchRecentlyViewedBinding2(component, view);
            case 81:
                if (!"layout/activity_search_suggestions_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_search_suggestions is invalid. Received: "
                            + tag);
                }
                return new SearchSuggestionsBinding(component, view);
            case 82:
                if (!"layout/activity_send_reset_password_email_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_send_reset_password_email is invalid. Received: "
                            + tag);
                }
                return new SendResetPasswordEmailBinding(component, view);
            case 83:
                if (!"layout/activity_setting_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                return new SettingBinding2(component, view);
            case 84:
                if (!"layout/activity_shopping_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_shopping is invalid. Received: " + tag);
                }
                return new ShoppingBinding2(component, view);
            case 85:
                if (!"layout/activity_shopping_web_base_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_shopping_web_base is invalid. Received: "
                            + tag);
                }
                return new ShoppingWebBinding(component, view);
            case 86:
                if (!"layout/activity_signin_faq_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_signin_faq is invalid. Received: " + tag);
                }
                return new SigninFaqBinding(component, view);
            case 87:
                if (!"layout/activity_similar_ingredient_entrance_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_similar_ingredient_entrance is invalid. Received: "
                            + tag);
                }
                return new SimilarIngredientEntranceBinding(component, view);
            case 88:
                if (!"layout/activity_similar_ingredient_products_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_similar_ingredient_products is invalid. Received: "
                            + tag);
                }
                return new SimilarIngredientProductsBinding(component, view);
            case 89:
                if (!"layout/activity_special_offer_crew_web_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_special_offer_crew_web is invalid. Received: "
                            + tag);
                }
                return new SpecialOfferCrewWebBinding2(component, view);
            case 90:
                if (!"layout/activity_srch_product_ingredient_insert_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_srch_product_ingredient_insert is invalid. Received: "
                            + tag);
                }
                return new SrchProductIngredientInsertBinding(component, view);
            case 91:
                if (!"layout/activity_subscribing_editor_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_subscribing_editor is invalid. Received: "
                            + tag);
                }
                return new SubscribingEditorBinding2(component, view);
            case 92:
                if (!"layout/activity_tab_ingredientdetail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_tab_ingredientdetail is invalid. Received: "
                            + tag);
                }
                // activity_tab_ingredientdetail is bound by ProductDetailPagerBinding, while
                // activity_product_detail at 63 uses ProductDetailBinding2.
                return new ProductDetailPagerBinding(component, view);
            case 93:
                if (!"layout/activity_terms_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
                }
                return new TermsBinding2(component, view);
            case 94:
                if (!"layout/activity_text_search_result_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_text_search_result is invalid. Received: "
                            + tag);
                }
                return new TextSearchResultBinding(component, view);
            case 95:
                if (!"layout/bottom_sheet_event_options_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for bottom_sheet_event_options is invalid. Received: "
                            + tag);
                }
                return new BottomSheetEventOptionsBinding(component, view);
            case 96:
                if (!"layout/category_list_window_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for category_list_window is invalid. Received: " + tag);
                }
                return new CategoryListWindowBinding(component, view);
            case 97:
                if (!"layout/component_button_icon_36_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_button_icon_36 is invalid. Received: " + tag);
                }
                return new ComponentButtonIcon36Binding(component, view);
            case 98:
                if (!"layout/component_button_icon_40_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_button_icon_40 is invalid. Received: " + tag);
                }
                // component_button_icon_40 builds FrameImageBinding, while
                // component_button_icon_36 at 97 builds ComponentButtonIcon36Binding. The two
                // sizes do not share a class.
                return new FrameImageBinding(component, view);
            case 99:
                if (!"layout/component_button_solid_40_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_button_solid_40 is invalid. Received: "
                            + tag);
                }
                return new ComponentButtonSolid40Binding(component, view);
            case 100:
                if (!"layout/component_contents_title_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for component_contents_title is invalid. Received: " + tag);
                }
                return new ComponentContentsTitleBinding2(component, view);
            // Ids outside 51 to 100 return null here, which getDataBinder passes on.
            default:
                return null;
        }
    }

  // ---- local layout ids 101-150 ----

    private static final int LAYOUT_COMPONENTDROPDOWN = 101;

    private static final int LAYOUT_COMPONENTFORMTEXTFIELD = 102;

    private static final int LAYOUT_COMPONENTHORIZONTALSCROLLTAB = 103;

    private static final int LAYOUT_COMPONENTLISTMENU48 = 104;

    /**
     * The layout is component_maintitle_l_48, and the constant spells it MAINTITLELL48. Only the
     * value 105 ties it to that layout and to BadgeBinding.
     */
    private static final int LAYOUT_COMPONENTMAINTITLELL48 = 105;

    private static final int LAYOUT_COMPONENTSUBTITLETITLE40 = 106;

    private static final int LAYOUT_COMPONENTTEXTBUTTON1 = 107;

    private static final int LAYOUT_COMPONENTTITLE = 108;

    private static final int LAYOUT_CONTENTOLDUSERMODIFYSTEPONE = 109;

    private static final int LAYOUT_CONTENTOLDUSERMODIFYSTEPTWO = 110;

    private static final int LAYOUT_DIALOGMESSAGE = 111;

    private static final int LAYOUT_FRAGMENTANNUALAWARD = 112;

    private static final int LAYOUT_FRAGMENTAWARDBEFORE2023 = 113;

    private static final int LAYOUT_FRAGMENTAWARDCATEGORYSHEETDIALOG = 114;

    private static final int LAYOUT_FRAGMENTAWARDYEARBOTTOMDIALOG = 115;

    private static final int LAYOUT_FRAGMENTBOTTOMBENEFIT = 116;

    private static final int LAYOUT_FRAGMENTBOTTOMHOME = 117;

    private static final int LAYOUT_FRAGMENTBOTTOMSHOPPING = 118;

    private static final int LAYOUT_FRAGMENTBRANDSEARCH = 119;

    private static final int LAYOUT_FRAGMENTBUSINESSINFORMATION = 120;

    private static final int LAYOUT_FRAGMENTDEBUGPRODUCTDETAIL = 121;

    private static final int LAYOUT_FRAGMENTDROPDOWNBOTTOMDIALOG = 122;

    private static final int LAYOUT_FRAGMENTEMAILSIGNUP = 123;

    private static final int LAYOUT_FRAGMENTEVENTAPPLYLIST = 124;

    private static final int LAYOUT_FRAGMENTEVENTCOMPLETE = 125;

    private static final int LAYOUT_FRAGMENTEVENTPIGMENTIMAGEUPLOAD = 126;

    private static final int LAYOUT_FRAGMENTEVENTWINNERLIST = 127;

    private static final int LAYOUT_FRAGMENTFILTERIMAGESBOTTOMDIALOG = 128;

    private static final int LAYOUT_FRAGMENTFOLDERLEAFLIST = 129;

    private static final int LAYOUT_FRAGMENTFOLDERNODELIST = 130;

    private static final int LAYOUT_FRAGMENTFOODADDITIONALINFO = 131;

    private static final int LAYOUT_FRAGMENTFUNCTIONALMATERIAL = 132;

    private static final int LAYOUT_FRAGMENTGGOMREVIEWWRITEBOTTOMSHEET = 133;

    private static final int LAYOUT_FRAGMENTGOODSADDITIONALINFO = 134;

    private static final int LAYOUT_FRAGMENTGOODSASK = 135;

    private static final int LAYOUT_FRAGMENTGOODSIMAGE = 136;

    private static final int LAYOUT_FRAGMENTGOODSPRICEINFO = 137;

    private static final int LAYOUT_FRAGMENTHOME = 138;

    private static final int LAYOUT_FRAGMENTHWAHAEEVENT = 139;

    /**
     * This HWAHAEPLUS constant labels the fragment_lorlezo_editor_bottom_dialog layout.
     */
    private static final int LAYOUT_FRAGMENTHWAHAEPLUSEDITORBOTTOMDIALOG = 140;

    private static final int LAYOUT_FRAGMENTIMAGENOTICE = 141;

    private static final int LAYOUT_FRAGMENTIMAGESLIDE = 142;

    private static final int LAYOUT_FRAGMENTINMYPOUCHINFO = 143;

    private static final int LAYOUT_FRAGMENTINMYPOUCHPRODUCT = 144;

    private static final int LAYOUT_FRAGMENTINMYPOUCHSELECT = 145;

    private static final int LAYOUT_FRAGMENTINGREDIENT = 146;

    private static final int LAYOUT_FRAGMENTINGREDIENTDETAILPURPOSEGROUP = 147;

    private static final int LAYOUT_FRAGMENTINGREDIENTDETAILSKINTYPE = 148;

    private static final int LAYOUT_FRAGMENTMAKEUPCOLLECTION = 149;

    /**
     * 150 closes group 2. These constants are private and sit between the group methods, so only
     * the switch below reads them.
     */
    private static final int LAYOUT_FRAGMENTNOTICE = 150;

    // Creates the binding for layouts 101 to 150 after checking the view's tag.
    public final ViewDataBinding createBindingGroup2(DataBindingComponent mapper, View view, int layoutId, Object tag) {
        // Each case ends in a return or a throw, so no case can fall through to the next label
        // even though there are no break statements.
        switch(layoutId)
        {
            case  LAYOUT_COMPONENTDROPDOWN:
            {
                if("layout/component_dropdown_0".equals(tag))
                {
                    return new ComponentDropdownBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_dropdown is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTFORMTEXTFIELD:
            {
                if("layout/component_form_text_field_0".equals(tag))
                {
                    // component_form_text_field is bound by TextInputBinding2.
                    return new TextInputBinding2(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_form_text_field is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTHORIZONTALSCROLLTAB:
            {
                if("layout/component_horizontal_scroll_tab_0".equals(tag))
                {
                    return new ComponentHorizontalScrollTabBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_horizontal_scroll_tab is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTLISTMENU48:
            {
                if("layout/component_list_menu_48_0".equals(tag))
                {
                    return new ComponentListMenu48Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_list_menu_48 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTMAINTITLELL48:
            {
                if("layout/component_maintitle_l_48_0".equals(tag))
                {
                    // component_maintitle_l_48 is bound by BadgeBinding.
                    return new BadgeBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_maintitle_l_48 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTSUBTITLETITLE40:
            {
                if("layout/component_subtitle_title_40_0".equals(tag))
                {
                    return new ComponentSubtitleTitle40Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_subtitle_title_40 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTTEXTBUTTON1:
            {
                if("layout/component_text_button_1_0".equals(tag))
                {
                    return new ComponentTextButton1Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_text_button_1 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_COMPONENTTITLE:
            {
                if("layout/component_title_0".equals(tag))
                {
                    return new ComponentTitleBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for component_title is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_CONTENTOLDUSERMODIFYSTEPONE:
            {
                if("layout/content_old_user_modify_step_one_0".equals(tag))
                {
                    return new ContentOldUserModifyStepOneBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for content_old_user_modify_step_one is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_CONTENTOLDUSERMODIFYSTEPTWO:
            {
                if("layout/content_old_user_modify_step_two_0".equals(tag))
                {
                    return new ContentOldUserModifyStepTwoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for content_old_user_modify_step_two is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_DIALOGMESSAGE:
            {
                if("layout/dialog_message_0".equals(tag))
                {
                    // dialog_message is bound by TextViewsBinding.
                    return new TextViewsBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTANNUALAWARD:
            {
                if("layout/fragment_annual_award_0".equals(tag))
                {
                    return new FragmentAnnualAwardBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_annual_award is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTAWARDBEFORE2023:
            {
                if("layout/fragment_award_before_2023_0".equals(tag))
                {
                    return new FragmentAwardBefore2023Binding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_award_before_2023 is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTAWARDCATEGORYSHEETDIALOG:
            {
                if("layout/fragment_award_category_sheet_dialog_0".equals(tag))
                {
                    return new FragmentAwardCategorySheetDialogBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_award_category_sheet_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTAWARDYEARBOTTOMDIALOG:
            {
                if("layout/fragment_award_year_bottom_dialog_0".equals(tag))
                {
                    // fragment_award_year_bottom_dialog is bound by YearsPickerBinding.
                    return new YearsPickerBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_award_year_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBOTTOMBENEFIT:
            {
                if("layout/fragment_bottom_benefit_0".equals(tag))
                {
                    return new FragmentBottomBenefitBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_bottom_benefit is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBOTTOMHOME:
            {
                if("layout/fragment_bottom_home_0".equals(tag))
                {
                    return new FragmentBottomHomeBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_bottom_home is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBOTTOMSHOPPING:
            {
                if("layout/fragment_bottom_shopping_0".equals(tag))
                {
                    // fragment_bottom_shopping builds ShoppingBinding, while activity_shopping at
                    // 84 builds ShoppingBinding2. The trailing 2 separates two classes for two
                    // layouts.
                    return new ShoppingBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_bottom_shopping is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBRANDSEARCH:
            {
                if("layout/fragment_brand_search_0".equals(tag))
                {
                    return new FragmentBrandSearchBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_brand_search is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTBUSINESSINFORMATION:
            {
                if("layout/fragment_business_information_0".equals(tag))
                {
                    return new FragmentBusinessInformationBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_business_information is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTDEBUGPRODUCTDETAIL:
            {
                if("layout/fragment_debug_product_detail_0".equals(tag))
                {
                    return new FragmentDebugProductDetailBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_debug_product_detail is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTDROPDOWNBOTTOMDIALOG:
            {
                if("layout/fragment_dropdown_bottom_dialog_0".equals(tag))
                {
                    return new FragmentDropdownBottomDialogBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_dropdown_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEMAILSIGNUP:
            {
                if("layout/fragment_email_signup_0".equals(tag))
                {
                    return new FragmentEmailSignupBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_email_signup is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTAPPLYLIST:
            {
                if("layout/fragment_event_apply_list_0".equals(tag))
                {
                    // fragment_event_apply_list is bound by EventListBinding.
                    return new EventListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_apply_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTCOMPLETE:
            {
                if("layout/fragment_event_complete_0".equals(tag))
                {
                    // fragment_event_complete is bound by PresentBoxBinding.
                    return new PresentBoxBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_complete is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTPIGMENTIMAGEUPLOAD:
            {
                if("layout/fragment_event_pigment_image_upload_0".equals(tag))
                {
                    return new FragmentEventPigmentImageUploadBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_pigment_image_upload is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTEVENTWINNERLIST:
            {
                if("layout/fragment_event_winner_list_0".equals(tag))
                {
                    return new FragmentEventWinnerListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_event_winner_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFILTERIMAGESBOTTOMDIALOG:
            {
                if("layout/fragment_filter_images_bottom_dialog_0".equals(tag))
                {
                    // This builds app.databinding.ReviewFilterBinding, the imported class. The
                    // layout_review_filter case at 444 needs the ReviewFilterBinding from the
                    // databinding package and spells that name out in full.
                    return new ReviewFilterBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_filter_images_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFOLDERLEAFLIST:
            {
                if("layout/fragment_folder_leaf_list_0".equals(tag))
                {
                    return new FragmentFolderLeafListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_folder_leaf_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFOLDERNODELIST:
            {
                if("layout/fragment_folder_node_list_0".equals(tag))
                {
                    return new FragmentFolderNodeListBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_folder_node_list is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFOODADDITIONALINFO:
            {
                if("layout/fragment_food_additional_info_0".equals(tag))
                {
                    // fragment_food_additional_info is bound by ProductDetailTopInfoBinding, while
                    // fragment_goods_additional_info at 134 has its own
                    // FragmentGoodsAdditionalInfoBinding.
                    return new ProductDetailTopInfoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_food_additional_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTFUNCTIONALMATERIAL:
            {
                if("layout/fragment_functional_material_0".equals(tag))
                {
                    return new FragmentFunctionalMaterialBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_functional_material is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGGOMREVIEWWRITEBOTTOMSHEET:
            {
                if("layout/fragment_ggom_review_write_bottom_sheet_0".equals(tag))
                {
                    return new FragmentGgomReviewWriteBottomSheetBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ggom_review_write_bottom_sheet is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSADDITIONALINFO:
            {
                if("layout/fragment_goods_additional_info_0".equals(tag))
                {
                    return new FragmentGoodsAdditionalInfoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_additional_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSASK:
            {
                if("layout/fragment_goods_ask_0".equals(tag))
                {
                    return new FragmentGoodsAskBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_ask is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSIMAGE:
            {
                if("layout/fragment_goods_image_0".equals(tag))
                {
                    return new FragmentGoodsImageBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_image is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTGOODSPRICEINFO:
            {
                if("layout/fragment_goods_price_info_0".equals(tag))
                {
                    // fragment_goods_price_info builds ProductDetailBinding, while
                    // activity_product_detail at 63 builds ProductDetailBinding2.
                    return new ProductDetailBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_goods_price_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTHOME:
            {
                if("layout/fragment_home_0".equals(tag))
                {
                    // fragment_home builds HomeFragmentBinding, while fragment_bottom_home at 117
                    // builds FragmentBottomHomeBinding.
                    return new HomeFragmentBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTHWAHAEEVENT:
            {
                if("layout/fragment_hwahaeevent_0".equals(tag))
                {
                    return new FragmentHwahaeeventBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_hwahaeevent is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTHWAHAEPLUSEDITORBOTTOMDIALOG:
            {
                if("layout/fragment_lorlezo_editor_bottom_dialog_0".equals(tag))
                {
                    return new FragmentLorleZoEditorBottomDialogBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_lorlezo_editor_bottom_dialog is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTIMAGENOTICE:
            {
                if("layout/fragment_image_notice_0".equals(tag))
                {
                    // fragment_image_notice is bound by ImageUrlBinding.
                    return new ImageUrlBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_image_notice is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTIMAGESLIDE:
            {
                if("layout/fragment_imageslide_0".equals(tag))
                {
                    return new FragmentImageslideBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_imageslide is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINMYPOUCHINFO:
            {
                if("layout/fragment_in_my_pouch_info_0".equals(tag))
                {
                    // The three fragment_in_my_pouch layouts, 143 to 145, build FragmentTorroVex
                    // classes. Their tags keep the in_my_pouch names.
                    return new FragmentTorroVexInfoBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_in_my_pouch_info is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINMYPOUCHPRODUCT:
            {
                if("layout/fragment_in_my_pouch_product_0".equals(tag))
                {
                    return new FragmentTorroVexProductBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_in_my_pouch_product is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINMYPOUCHSELECT:
            {
                if("layout/fragment_in_my_pouch_select_0".equals(tag))
                {
                    return new FragmentTorroVexSelectBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_in_my_pouch_select is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINGREDIENT:
            {
                if("layout/fragment_ingredient_0".equals(tag))
                {
                    return new FragmentIngredientBinding2(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ingredient is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINGREDIENTDETAILPURPOSEGROUP:
            {
                if("layout/fragment_ingredientdetail_purpose_group_0".equals(tag))
                {
                    return new FragmentIngredientdetailPurposeGroupBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ingredientdetail_purpose_group is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTINGREDIENTDETAILSKINTYPE:
            {
                if("layout/fragment_ingredientdetail_skin_type_0".equals(tag))
                {
                    return new FragmentIngredientdetailSkinTypeBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_ingredientdetail_skin_type is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTMAKEUPCOLLECTION:
            {
                if("layout/fragment_makeup_collection_0".equals(tag))
                {
                    return new FragmentMakeupCollectionBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_makeup_collection is invalid. Received: " + tag);
                }
            }
            case  LAYOUT_FRAGMENTNOTICE:
            {
                if("layout/fragment_notice_0".equals(tag))
                {
                    // fragment_notice builds BenefitBinding, while fragment_bottom_benefit at 116
                    // builds FragmentBottomBenefitBinding.
                    return new BenefitBinding(mapper, view);
                } 
                else
                {
                    throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
                }
            }
        }
        // Ids outside 101 to 150 return null here.
        return null;
    }

  // ---- local layout ids 151-200 ----

  // Creates the binding for layout ids 151 to 200 once the view's tag matches the layout.
  public final ViewDataBinding getLayoutBinder(DataBindingComponent altDataBindingComponent,
      View view, int layoutId, Object tagObj) {
    // Literal labels again, 151 to 200. The tag parameter is named tagObj but carries the same
    // value getDataBinder read from the view.
    switch (layoutId) {
      case 151: {
        if ("layout/fragment_old_user_modify_step_one_0".equals(tagObj)) {
          // fragment_old_user_modify_step_one builds SignInStepBinding, and step_two at 152 builds
          // OldUserModifyStepTwoBinding. The content_old_user_modify layouts at 109 and 110 are
          // separate layouts with their own tags.
          return new SignInStepBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_old_user_modify_step_one is invalid. Received: " + tagObj);
      }
      case 152: {
        if ("layout/fragment_old_user_modify_step_two_0".equals(tagObj)) {
          return new OldUserModifyStepTwoBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_old_user_modify_step_two is invalid. Received: " + tagObj);
      }
      case 153: {
        if ("layout/fragment_personal_color_guide_bottom_dialog_0".equals(tagObj)) {
          return new FragmentPersonalColorGuideBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_color_guide_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 154: {
        if ("layout/fragment_pigment_0".equals(tagObj)) {
          // fragment_pigment is bound by FragmentLandingSectionPigmentBinding.
          return new FragmentLandingSectionPigmentBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment is invalid. Received: " + tagObj);
      }
      case 155: {
        if ("layout/fragment_pigment_image_review_0".equals(tagObj)) {
          return new FragmentPigmentImageReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_image_review is invalid. Received: " + tagObj);
      }
      case 156: {
        if ("layout/fragment_pigment_image_rule_bottom_dialog_0".equals(tagObj)) {
          return new FragmentPigmentImageRuleBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_image_rule_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 157: {
        if ("layout/fragment_pigment_product_search_0".equals(tagObj)) {
          return new FragmentPigmentProductSearchBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_product_search is invalid. Received: " + tagObj);
      }
      case 158: {
        if ("layout/fragment_pigment_review_upload_complete_0".equals(tagObj)) {
          // fragment_pigment_review_upload_complete is bound by
          // FragmentSyroRexUploadCompleteBinding.
          return new FragmentSyroRexUploadCompleteBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_review_upload_complete is invalid. Received: " + tagObj);
      }
      case 159: {
        if ("layout/fragment_pigment_summary_0".equals(tagObj)) {
          return new FragmentPigmentSummaryBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_summary is invalid. Received: " + tagObj);
      }
      case 160: {
        if ("layout/fragment_pigment_text_review_0".equals(tagObj)) {
          return new FragmentPigmentTextReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pigment_text_review is invalid. Received: " + tagObj);
      }
      case 161: {
        if ("layout/fragment_point_check_bottom_dialog_0".equals(tagObj)) {
          return new FragmentPointCheckBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point_check_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 162: {
        if ("layout/fragment_privacy_0".equals(tagObj)) {
          return new FragmentPrivacyBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tagObj);
      }
      case 163: {
        if ("layout/fragment_product_action_0".equals(tagObj)) {
          return new FragmentProductActionBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_action is invalid. Received: " + tagObj);
      }
      case 164: {
        if ("layout/fragment_product_action_sheet_dialog_0".equals(tagObj)) {
          return new FragmentProductActionSheetDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_action_sheet_dialog is invalid. Received: " + tagObj);
      }
      case 165: {
        if ("layout/fragment_product_additional_info_0".equals(tagObj)) {
          return new FragmentProductAdditionalInfoBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_additional_info is invalid. Received: " + tagObj);
      }
      case 166: {
        if ("layout/fragment_product_detail_tab_goods2_0".equals(tagObj)) {
          return new FragmentProductDetailTabGoods2Binding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_tab_goods2 is invalid. Received: " + tagObj);
      }
      case 167: {
        if ("layout/fragment_product_detail_tab_review_ingredient_0".equals(tagObj)) {
          return new FragmentProductDetailTabReviewIngredientBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_tab_review_ingredient is invalid. Received: " + tagObj);
      }
      case 168: {
        if ("layout/fragment_product_dialog_0".equals(tagObj)) {
          return new FragmentProductDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_dialog is invalid. Received: " + tagObj);
      }
      case 169: {
        if ("layout/fragment_product_empty_tab_0".equals(tagObj)) {
          return new FragmentProductEmptyTabBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_empty_tab is invalid. Received: " + tagObj);
      }
      case 170: {
        if ("layout/fragment_product_history_0".equals(tagObj)) {
          return new FragmentProductHistoryBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_history is invalid. Received: " + tagObj);
      }
      case 171: {
        if ("layout/fragment_ranking_category_sheet_dialog_0".equals(tagObj)) {
          return new FragmentRankingCategorySheetDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking_category_sheet_dialog is invalid. Received: " + tagObj);
      }
      case 172: {
        if ("layout/fragment_recommend_review_banner_0".equals(tagObj)) {
          return new FragmentRecommendReviewBannerBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_review_banner is invalid. Received: " + tagObj);
      }
      case 173: {
        if ("layout/fragment_related_goods_0".equals(tagObj)) {
          return new FragmentRelatedGoodsBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_related_goods is invalid. Received: " + tagObj);
      }
      case 174: {
        // The tag keeps the dailog spelling while the class is spelled Dialog. The string has to
        // match the resource name exactly, not the class name.
        if ("layout/fragment_request_pigment_dailog_0".equals(tagObj)) {
          return new FragmentRequestPigmentDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_pigment_dailog is invalid. Received: " + tagObj);
      }
      case 175: {
        if ("layout/fragment_review_list_0".equals(tagObj)) {
          return new FragmentReviewListBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tagObj);
      }
      case 176: {
        if ("layout/fragment_review_topic_0".equals(tagObj)) {
          return new FragmentReviewTopicBinding2(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_topic is invalid. Received: " + tagObj);
      }
      case 177: {
        if ("layout/fragment_sample_goods_review_0".equals(tagObj)) {
          return new FragmentSampleGoodsReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sample_goods_review is invalid. Received: " + tagObj);
      }
      case 178: {
        // The layout name ends in "lorlezo", while the binding class is the shorter ScrapPlus
        // name.
        if ("layout/fragment_scrap_lorlezo_0".equals(tagObj)) {
          return new FragmentScrapPlusBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scrap_lorlezo is invalid. Received: " + tagObj);
      }
      case 179: {
        if ("layout/fragment_scrap_review_0".equals(tagObj)) {
          return new FragmentScrapReviewBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scrap_review is invalid. Received: " + tagObj);
      }
      case 180: {
        if ("layout/fragment_search_ingredient_autocomplete_0".equals(tagObj)) {
          return new FragmentSearchIngredientAutocompleteBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_ingredient_autocomplete is invalid. Received: " + tagObj);
      }
      case 181: {
        if ("layout/fragment_search_order_sheet_0".equals(tagObj)) {
          return new FragmentSearchOrderSheetBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_order_sheet is invalid. Received: " + tagObj);
      }
      case 182: {
        if ("layout/fragment_search_product_autocomplete_0".equals(tagObj)) {
          return new FragmentSearchProductAutocompleteBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product_autocomplete is invalid. Received: " + tagObj);
      }
      case 183: {
        if ("layout/fragment_search_product_recommend_0".equals(tagObj)) {
          return new FragmentSearchProductRecommendBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_product_recommend is invalid. Received: " + tagObj);
      }
      case 184: {
        if ("layout/fragment_select_pigment_review_product_0".equals(tagObj)) {
          // fragment_select_pigment_review_product is bound by
          // FragmentSelectSyroRexProductBinding.
          return new FragmentSelectSyroRexProductBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_pigment_review_product is invalid. Received: " + tagObj);
      }
      case 185: {
        if ("layout/fragment_select_skin_tone_bottom_dialog_0".equals(tagObj)) {
          return new FragmentSelectSkinToneBottomDialogBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_skin_tone_bottom_dialog is invalid. Received: " + tagObj);
      }
      case 186: {
        // The _p suffix marks a separate layout with its own tag. A view tagged for the plain
        // variant at 185 would throw here, and the reverse holds too.
        if ("layout/fragment_select_skin_tone_bottom_dialog_p_0".equals(tagObj)) {
          return new FragmentSelectSkinToneBottomDialogPBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_skin_tone_bottom_dialog_p is invalid. Received: " + tagObj);
      }
      case 187: {
        if ("layout/fragment_selected_review_product_0".equals(tagObj)) {
          return new FragmentSelectedReviewProductBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_selected_review_product is invalid. Received: " + tagObj);
      }
      case 188: {
        if ("layout/fragment_shopping_filter_sheet_0".equals(tagObj)) {
          return new FragmentShoppingFilterSheetBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_filter_sheet is invalid. Received: " + tagObj);
      }
      case 189: {
        if ("layout/fragment_shopping_home_0".equals(tagObj)) {
          return new FragmentShoppingHomeBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_home is invalid. Received: " + tagObj);
      }
      case 190: {
        if ("layout/fragment_shopping_tab_deal_event_0".equals(tagObj)) {
          return new FragmentShoppingTabDealEventBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_tab_deal_event is invalid. Received: " + tagObj);
      }
      case 191: {
        if ("layout/fragment_simple_text_bottom_sheet_0".equals(tagObj)) {
          return new FragmentSimpleTextBottomSheetBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_text_bottom_sheet is invalid. Received: " + tagObj);
      }
      case 192: {
        if ("layout/fragment_srch_product_ingredient_insert_0".equals(tagObj)) {
          return new FragmentSrchProductIngredientInsertBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_srch_product_ingredient_insert is invalid. Received: " + tagObj);
      }
      case 193: {
        if ("layout/fragment_terms_0".equals(tagObj)) {
          return new FragmentTermsBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tagObj);
      }
      case 194: {
        if ("layout/fragment_text_search_result_0".equals(tagObj)) {
          return new FragmentTextSearchResultBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_search_result is invalid. Received: " + tagObj);
      }
      case 195: {
        if ("layout/fragment_text_search_result_product_0".equals(tagObj)) {
          return new FragmentTextSearchResultProductBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_search_result_product is invalid. Received: " + tagObj);
      }
      case 196: {
        if ("layout/fragment_text_search_result_shopping_0".equals(tagObj)) {
          return new FragmentTextSearchResultShoppingBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_text_search_result_shopping is invalid. Received: " + tagObj);
      }
      case 197: {
        if ("layout/fragment_thirdparty_signup_0".equals(tagObj)) {
          return new FragmentThirdpartySignupBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thirdparty_signup is invalid. Received: " + tagObj);
      }
      case 198: {
        if ("layout/fragment_try_sample_category_0".equals(tagObj)) {
          return new FragmentTrySampleCategoryBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_try_sample_category is invalid. Received: " + tagObj);
      }
      case 199: {
        if ("layout/fragment_try_sample_goods_0".equals(tagObj)) {
          return new FragmentTrySampleGoodsBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_try_sample_goods is invalid. Received: " + tagObj);
      }
      case 200: {
        if ("layout/header_review_detail_0".equals(tagObj)) {
          return new HeaderReviewDetailBinding(altDataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_review_detail is invalid. Received: " + tagObj);
      }
    }
    // Ids outside 151 to 200 return null here.
    return null;
  }

  // ---- local layout ids 201-250 ----
  /**
   * Maps layout ids to binding classes for views built from those layouts. Each id is tied to
   * exactly one tag string and one binding class, so adding or renumbering a layout means changing
   * the id, the tag literal and the constructed class together.
   */
  // Checks a layout tag and builds the matching view binding for layout ids 201 to 250.
  public final ViewDataBinding createBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Cases 201 to 250, all with literal labels and the same check-then-build shape.
    switch(layoutId) {
      case 201: {
        if ("layout/item_ad_event_prize_0".equals(tag)) {
          return new ItemAdEventPrizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_event_prize is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_adevent_info_0".equals(tag)) {
          return new ItemAdeventInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adevent_info is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/item_adsurvey_question_0".equals(tag)) {
          return new ItemAdsurveyQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_question is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_adsurvey_radiobutton_0".equals(tag)) {
          // item_adsurvey_radiobutton is bound by RadioButtonBinding, and
          // item_adsurvey_subjective_answer at 206 by EditTextBinding.
          return new RadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_radiobutton is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_adsurvey_satisfaction_answer_0".equals(tag)) {
          return new ItemAdsurveySatisfactionAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_satisfaction_answer is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/item_adsurvey_subjective_answer_0".equals(tag)) {
          return new EditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adsurvey_subjective_answer is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_ai_recommendation_title_0".equals(tag)) {
          return new ItemAiRecommendationTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_recommendation_title is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/item_ai_recommendations_0".equals(tag)) {
          return new ItemAiRecommendationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_recommendations is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/item_award_banner_content_0".equals(tag)) {
          return new ItemAwardBannerContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_banner_content is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/item_award_category_select_0".equals(tag)) {
          return new ItemAwardCategorySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_category_select is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/item_award_detail_a_large_0".equals(tag)) {
          return new ItemAwardDetailALargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_a_large is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/item_award_detail_a_small_0".equals(tag)) {
          return new ItemAwardDetailASmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_a_small is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_award_detail_b_0".equals(tag)) {
          return new ItemAwardDetailBBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_b is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_award_detail_c_0".equals(tag)) {
          return new ItemAwardDetailCBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_c is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_award_detail_header_0".equals(tag)) {
          return new ItemAwardDetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_header is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/item_award_detail_main_tab_0".equals(tag)) {
          return new ItemAwardDetailMainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_main_tab is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_award_detail_main_tab_background_0".equals(tag)) {
          return new ItemAwardDetailMainTabBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_main_tab_background is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/item_award_detail_shimmer_a_0".equals(tag)) {
          return new ItemAwardDetailShimmerABinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_shimmer_a is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/item_award_detail_shimmer_b_0".equals(tag)) {
          // shimmer_b builds ShimmerBinding, while shimmer_a and shimmer_c build
          // ItemAwardDetailShimmerABinding2 and ItemAwardDetailShimmerCBinding2.
          return new ShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_shimmer_b is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_award_detail_shimmer_c_0".equals(tag)) {
          return new ItemAwardDetailShimmerCBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_shimmer_c is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/item_award_detail_sub_tab_0".equals(tag)) {
          return new ItemAwardDetailSubTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_detail_sub_tab is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_award_header_0".equals(tag)) {
          return new ItemAwardHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_header is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_award_shortcut_light_mode_0".equals(tag)) {
          return new ItemAwardShortcutLightModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_shortcut_light_mode is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/item_award_title_0".equals(tag)) {
          return new ItemAwardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_title is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/item_award_year_0".equals(tag)) {
          return new ItemAwardYearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_award_year is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/item_beauty_on_0".equals(tag)) {
          return new ItemBeautyOnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beauty_on is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/item_brand_0".equals(tag)) {
          return new ItemBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/item_category_filter_0".equals(tag)) {
          return new ItemCategoryFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_filter is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/item_category_primary_0".equals(tag)) {
          return new ItemCategoryPrimaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_primary is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/item_category_second_0".equals(tag)) {
          return new ItemCategorySecondBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_second is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/item_category_third_0".equals(tag)) {
          return new ItemCategoryThirdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_third is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/item_category_total_0".equals(tag)) {
          // item_category_total is bound by NameListItemBinding, unlike its neighbours at 229 to
          // 231, which use ItemCategory classes.
          return new NameListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_total is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/item_color_cosmetic_product_0".equals(tag)) {
          // item_color_cosmetic_product is bound by ItemRalvoTiaProductBinding.
          return new ItemRalvoTiaProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_cosmetic_product is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/item_compose_search_product_0".equals(tag)) {
          return new ItemComposeSearchProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compose_search_product is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/item_dic_entrance_0".equals(tag)) {
          return new ItemDicEntranceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dic_entrance is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/item_dic_ingr_result_0".equals(tag)) {
          return new ItemDicIngrResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dic_ingr_result is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/item_dropdown_0".equals(tag)) {
          return new ItemDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dropdown is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/item_event_0".equals(tag)) {
          return new ItemEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/item_event_category_tab_0".equals(tag)) {
          return new ItemEventCategoryTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_category_tab is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/item_event_horizontal_0".equals(tag)) {
          return new ItemEventHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_horizontal is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/item_event_option_selection_0".equals(tag)) {
          return new ItemEventOptionSelectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_option_selection is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/item_event_premium_da_0".equals(tag)) {
          return new ItemEventPremiumDaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_premium_da is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/item_ewg_hazard_grade_0".equals(tag)) {
          return new ItemEwgHazardGradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ewg_hazard_grade is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/item_faq_0".equals(tag)) {
          return new ItemFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/item_favorite_brand_0".equals(tag)) {
          return new ItemFavoriteBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_brand is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/item_folder_list_0".equals(tag)) {
          return new ItemFolderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder_list is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/item_folder_popup_0".equals(tag)) {
          return new ItemFolderPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder_popup is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/item_functional_material_0".equals(tag)) {
          return new ItemFunctionalMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_functional_material is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/item_gallery_pigment_upload_0".equals(tag)) {
          return new ItemGalleryPigmentUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_pigment_upload is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/item_goods_0".equals(tag)) {
          return new ItemGoodsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 to 250 return null here.
    return null;
  }

  // ---- local layout ids 251-300 ----
  private static final int LAYOUT_ITEMGOODSBADGEROUNDEDLARGE = 251;

  private static final int LAYOUT_ITEMGOODSBADGEROUNDEDMEDIUM = 252;

  private static final int LAYOUT_ITEMGOODSBADGESQUAREDACCENT = 253;

  private static final int LAYOUT_ITEMGOODSBADGESQUAREDTERTIARY = 254;

  private static final int LAYOUT_ITEMGOODSCOLLAPSEIMAGE = 255;

  private static final int LAYOUT_ITEMGOODSEXTENDFOOTERIMAGE = 256;

  private static final int LAYOUT_ITEMGOODSEXTENDIMAGE = 257;

  private static final int LAYOUT_ITEMGOODSFIRSTSHOPPINGSUPPORT = 258;

  private static final int LAYOUT_ITEMGOODSHORIZONTAL = 259;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFIT = 260;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITCOUPON = 261;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITDIVIDER = 262;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITEXPANDABLE = 263;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITINFODIALOG = 264;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITLOADING = 265;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITPRICE = 266;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITREWARD = 267;

  private static final int LAYOUT_ITEMGOODSMAXIMUMBENEFITSUB = 268;

  private static final int LAYOUT_ITEMGOODSSELECTACTIONSHEET = 269;

  /**
   * The HWAHAEPLUS constants at 270 and 271 label the item_lorlezo_collection layouts.
   */
  private static final int LAYOUT_ITEMHWAHAEPLUSCOLLECTION = 270;

  private static final int LAYOUT_ITEMHWAHAEPLUSCOLLECTIONTITLE = 271;

  private static final int LAYOUT_ITEMINMYPOUCHCATEGORY = 272;

  private static final int LAYOUT_ITEMINMYPOUCHSELECTPRODUCT = 273;

  private static final int LAYOUT_ITEMINGREDIENTNOTICE = 274;

  private static final int LAYOUT_ITEMINGREDIENTPURPOSEGROUPGRAPH = 275;

  private static final int LAYOUT_ITEMMAININGREDIENT = 276;

  private static final int LAYOUT_ITEMMAININGREDIENTINFO = 277;

  private static final int LAYOUT_ITEMMAININGREDIENTINFOSIMPLE = 278;

  private static final int LAYOUT_ITEMMAKEUPCATEGORYFILTER = 279;

  private static final int LAYOUT_ITEMMAKEUPRECOMMENDRANKING = 280;

  private static final int LAYOUT_ITEMMATCHEDINGREDIENT = 281;

  private static final int LAYOUT_ITEMMATCHEDINGREDIENTCOUNT = 282;

  private static final int LAYOUT_ITEMMATERIALBULLET = 283;

  private static final int LAYOUT_ITEMMATERIALBULLETHEADER = 284;

  private static final int LAYOUT_ITEMMATERIALINGREDIENT = 285;

  private static final int LAYOUT_ITEMMYNEWS = 286;

  private static final int LAYOUT_ITEMOTHERCOLOR = 287;

  private static final int LAYOUT_ITEMOTHERCOLORPRODUCT = 288;

  private static final int LAYOUT_ITEMPERSONALIZEDRANKINGTHEME = 289;

  private static final int LAYOUT_ITEMPIGMENTCATEGORY = 290;

  private static final int LAYOUT_ITEMPIGMENTCATEGORYFILTER = 291;

  private static final int LAYOUT_ITEMPIGMENTEMPTY = 292;

  private static final int LAYOUT_ITEMPIGMENTGALLERY = 293;

  private static final int LAYOUT_ITEMPIGMENTGALLERYHEADER = 294;

  private static final int LAYOUT_ITEMPIGMENTGRAPH = 295;

  private static final int LAYOUT_ITEMPIGMENTHISTORY = 296;

  private static final int LAYOUT_ITEMPIGMENTHISTORYHEADER = 297;

  private static final int LAYOUT_ITEMPIGMENTIMAGE = 298;

  private static final int LAYOUT_ITEMPIGMENTPRODUCTSEARCH = 299;

  /**
   * 300 closes the constants for group 5.
   */
  private static final int LAYOUT_ITEMPIGMENTUPLOAD = 300;

  // Creates the binding for local layout ids 251 to 300 after checking the view's tag; other ids give null.
  @androidx.annotation.Nullable
  public final ViewDataBinding bindByLayoutId(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The @Nullable annotation reflects the null returned for ids outside 251 to 300. Code that
      // calls this public method directly has to handle that null.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMGOODSBADGEROUNDEDLARGE: {
          if ("layout/item_goods_badge_rounded_large_0".equals(tag)) {
            return new ItemGoodsBadgeRoundedLargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_rounded_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSBADGEROUNDEDMEDIUM: {
          if ("layout/item_goods_badge_rounded_medium_0".equals(tag)) {
            return new ItemGoodsBadgeRoundedMediumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_rounded_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSBADGESQUAREDACCENT: {
          if ("layout/item_goods_badge_squared_accent_0".equals(tag)) {
            return new ItemGoodsBadgeSquaredAccentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_squared_accent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSBADGESQUAREDTERTIARY: {
          if ("layout/item_goods_badge_squared_tertiary_0".equals(tag)) {
            return new ItemGoodsBadgeSquaredTertiaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_badge_squared_tertiary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSCOLLAPSEIMAGE: {
          if ("layout/item_goods_collapse_image_0".equals(tag)) {
            return new ItemGoodsCollapseImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_collapse_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSEXTENDFOOTERIMAGE: {
          if ("layout/item_goods_extend_footer_image_0".equals(tag)) {
            return new ItemGoodsExtendFooterImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_extend_footer_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSEXTENDIMAGE: {
          if ("layout/item_goods_extend_image_0".equals(tag)) {
            return new ItemGoodsExtendImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_extend_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSFIRSTSHOPPINGSUPPORT: {
          if ("layout/item_goods_first_shopping_support_0".equals(tag)) {
            return new ItemGoodsFirstShoppingSupportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_first_shopping_support is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the layout name. This layout is bound by
        // PromotionGoodsBinding (the concrete class of GoodsHorizontalBinding). Likewise,
        // item_in_my_pouch_category uses SingleTextBinding,
        // item_material_ingredient uses MaterialIngredientBinding, and item_pigment_image uses
        // ImageTextBinding2. When editing cases, pair them by layout constant and tag, not by
        // class name.
        case  LAYOUT_ITEMGOODSHORIZONTAL: {
          if ("layout/item_goods_horizontal_0".equals(tag)) {
            return new PromotionGoodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFIT: {
          if ("layout/item_goods_maximum_benefit_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITCOUPON: {
          if ("layout/item_goods_maximum_benefit_coupon_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITDIVIDER: {
          if ("layout/item_goods_maximum_benefit_divider_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITEXPANDABLE: {
          if ("layout/item_goods_maximum_benefit_expandable_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitExpandableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITINFODIALOG: {
          if ("layout/item_goods_maximum_benefit_info_dialog_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitInfoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITLOADING: {
          if ("layout/item_goods_maximum_benefit_loading_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITPRICE: {
          if ("layout/item_goods_maximum_benefit_price_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITREWARD: {
          if ("layout/item_goods_maximum_benefit_reward_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitRewardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSMAXIMUMBENEFITSUB: {
          if ("layout/item_goods_maximum_benefit_sub_0".equals(tag)) {
            return new ItemGoodsMaximumBenefitSubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_maximum_benefit_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSSELECTACTIONSHEET: {
          if ("layout/item_goods_select_action_sheet_0".equals(tag)) {
            return new ItemGoodsSelectActionSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_select_action_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHWAHAEPLUSCOLLECTION: {
          if ("layout/item_lorlezo_collection_0".equals(tag)) {
            return new ItemLorlezoCollectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lorlezo_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHWAHAEPLUSCOLLECTIONTITLE: {
          if ("layout/item_lorlezo_collection_title_0".equals(tag)) {
            return new ItemLorlezoCollectionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lorlezo_collection_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINMYPOUCHCATEGORY: {
          if ("layout/item_in_my_pouch_category_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_in_my_pouch_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINMYPOUCHSELECTPRODUCT: {
          if ("layout/item_in_my_pouch_select_product_0".equals(tag)) {
            // item_in_my_pouch_select_product is bound by ItemTorroVexSelectProductBinding.
            return new ItemTorroVexSelectProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_in_my_pouch_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINGREDIENTNOTICE: {
          if ("layout/item_ingredient_notice_0".equals(tag)) {
            return new ItemIngredientNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ingredient_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINGREDIENTPURPOSEGROUPGRAPH: {
          if ("layout/item_ingredient_purpose_group_graph_0".equals(tag)) {
            return new ItemIngredientPurposeGroupGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ingredient_purpose_group_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAININGREDIENT: {
          if ("layout/item_main_ingredient_0".equals(tag)) {
            return new ItemMainIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAININGREDIENTINFO: {
          if ("layout/item_main_ingredient_info_0".equals(tag)) {
            return new ItemMainIngredientInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ingredient_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAININGREDIENTINFOSIMPLE: {
          if ("layout/item_main_ingredient_info_simple_0".equals(tag)) {
            return new ItemMainIngredientInfoSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_ingredient_info_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKEUPCATEGORYFILTER: {
          if ("layout/item_makeup_category_filter_0".equals(tag)) {
            return new ItemMakeupCategoryFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_makeup_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKEUPRECOMMENDRANKING: {
          if ("layout/item_makeup_recommend_ranking_0".equals(tag)) {
            // item_makeup_recommend_ranking is bound by ItemPrireTroRankingBinding.
            return new ItemPrireTroRankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_makeup_recommend_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEDINGREDIENT: {
          if ("layout/item_matched_ingredient_0".equals(tag)) {
            return new ItemMatchedIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matched_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHEDINGREDIENTCOUNT: {
          if ("layout/item_matched_ingredient_count_0".equals(tag)) {
            return new ItemMatchedIngredientCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matched_ingredient_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALBULLET: {
          if ("layout/item_material_bullet_0".equals(tag)) {
            return new ItemMaterialBulletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_bullet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALBULLETHEADER: {
          if ("layout/item_material_bullet_header_0".equals(tag)) {
            return new ItemMaterialBulletHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_bullet_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALINGREDIENT: {
          if ("layout/item_material_ingredient_0".equals(tag)) {
            return new MaterialIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYNEWS: {
          if ("layout/item_my_news_0".equals(tag)) {
            return new ItemMyNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERCOLOR: {
          if ("layout/item_other_color_0".equals(tag)) {
            return new ItemOtherColorBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERCOLORPRODUCT: {
          if ("layout/item_other_color_product_0".equals(tag)) {
            return new ItemOtherColorProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_color_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALIZEDRANKINGTHEME: {
          if ("layout/item_personalized_ranking_theme_0".equals(tag)) {
            return new ItemPersonalizedRankingThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personalized_ranking_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTCATEGORY: {
          if ("layout/item_pigment_category_0".equals(tag)) {
            return new ItemPigmentCategoryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTCATEGORYFILTER: {
          if ("layout/item_pigment_category_filter_0".equals(tag)) {
            return new ItemPigmentCategoryFilterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTEMPTY: {
          if ("layout/item_pigment_empty_0".equals(tag)) {
            return new ItemPigmentEmptyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTGALLERY: {
          if ("layout/item_pigment_gallery_0".equals(tag)) {
            return new ItemPigmentGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTGALLERYHEADER: {
          if ("layout/item_pigment_gallery_header_0".equals(tag)) {
            return new ItemPigmentGalleryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_gallery_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTGRAPH: {
          if ("layout/item_pigment_graph_0".equals(tag)) {
            return new ItemPigmentGraphBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTHISTORY: {
          if ("layout/item_pigment_history_0".equals(tag)) {
            return new ItemPigmentHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTHISTORYHEADER: {
          if ("layout/item_pigment_history_header_0".equals(tag)) {
            return new ItemPigmentHistoryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_history_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTIMAGE: {
          if ("layout/item_pigment_image_0".equals(tag)) {
            return new ImageTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTPRODUCTSEARCH: {
          if ("layout/item_pigment_product_search_0".equals(tag)) {
            return new ItemPigmentProductSearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIGMENTUPLOAD: {
          if ("layout/item_pigment_upload_0".equals(tag)) {
            return new ItemPigmentUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pigment_upload is invalid. Received: " + tag);
        }
      }
    // Ids outside 251 to 300 return null here.
    return null;
  }

  // ---- local layout ids 301-350 ----

    // Creates the binding for layout ids 301 to 350 after checking the view's tag.
    public final ViewDataBinding createBindingGroup6(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Cases 301 to 350 with literal labels, using the same check-then-build shape as group 4.
        switch(layoutId) {
            case 301: {
                if ("layout/item_popular_color_cosmetic_0".equals(tag)) {
                    // item_popular_color_cosmetic is bound by ItemPopularRalvoTiaBinding.
                    return new ItemPopularRalvoTiaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_popular_color_cosmetic is invalid. Received: " + tag);
            }
            case 302: {
                if ("layout/item_premium_product_0".equals(tag)) {
                    return new ItemPremiumProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_premium_product is invalid. Received: " + tag);
            }
            case 303: {
                if ("layout/item_product_common_0".equals(tag)) {
                    return new ItemProductCommonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_common is invalid. Received: " + tag);
            }
            case 304: {
                if ("layout/item_product_detail_image_0".equals(tag)) {
                    return new ItemProductDetailImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_detail_image is invalid. Received: " + tag);
            }
            case 305: {
                if ("layout/item_product_recently_0".equals(tag)) {
                    return new ItemProductRecentlyBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_recently is invalid. Received: " + tag);
            }
            case 306: {
                if ("layout/item_product_review_0".equals(tag)) {
                    return new ItemProductReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_review is invalid. Received: " + tag);
            }
            case 307: {
                if ("layout/item_product_select_dialog_0".equals(tag)) {
                    return new ItemProductSelectDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_select_dialog is invalid. Received: " + tag);
            }
            case 308: {
                if ("layout/item_product_view_0".equals(tag)) {
                    return new ItemProductViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_view is invalid. Received: " + tag);
            }
            case 309: {
                if ("layout/item_purpose_group_ingredient_0".equals(tag)) {
                    return new ItemPurposeGroupIngredientBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purpose_group_ingredient is invalid. Received: " + tag);
            }
            case 310: {
                if ("layout/item_purpose_group_ingredient_header_0".equals(tag)) {
                    return new ItemPurposeGroupIngredientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purpose_group_ingredient_header is invalid. Received: " + tag);
            }
            case 311: {
                if ("layout/item_ranking_product_0".equals(tag)) {
                    return new ItemRankingProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ranking_product is invalid. Received: " + tag);
            }
            case 312: {
                if ("layout/item_recommend_goods_0".equals(tag)) {
                    // item_recommend_goods is bound by RecommendProductBinding.
                    return new RecommendProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recommend_goods is invalid. Received: " + tag);
            }
            case 313: {
                if ("layout/item_recommendation_list_0".equals(tag)) {
                    return new ItemRecommendationListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recommendation_list is invalid. Received: " + tag);
            }
            case 314: {
                if ("layout/item_related_goods_0".equals(tag)) {
                    return new ItemRelatedGoodsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_related_goods is invalid. Received: " + tag);
            }
            case 315: {
                if ("layout/item_related_goods_carousel_all_0".equals(tag)) {
                    return new ItemRelatedGoodsCarouselAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_related_goods_carousel_all is invalid. Received: " + tag);
            }
            case 316: {
                if ("layout/item_review_image_0".equals(tag)) {
                    return new ItemReviewImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review_image is invalid. Received: " + tag);
            }
            case 317: {
                if ("layout/item_review_image_collection_0".equals(tag)) {
                    return new ItemReviewImageCollectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_review_image_collection is invalid. Received: " + tag);
            }
            case 318: {
                if ("layout/item_safety_ingredient_header_0".equals(tag)) {
                    return new ItemSafetyIngredientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_safety_ingredient_header is invalid. Received: " + tag);
            }
            case 319: {
                if ("layout/item_sample_goods_group_list_loading_0".equals(tag)) {
                    return new ItemSampleGoodsGroupListLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_group_list_loading is invalid. Received: " + tag);
            }
            case 320: {
                if ("layout/item_sample_goods_list_0".equals(tag)) {
                    return new ItemSampleGoodsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list is invalid. Received: " + tag);
            }
            case 321: {
                if ("layout/item_sample_goods_list_banner_0".equals(tag)) {
                    return new ItemSampleGoodsListBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list_banner is invalid. Received: " + tag);
            }
            case 322: {
                if ("layout/item_sample_goods_list_header_0".equals(tag)) {
                    return new ItemSampleGoodsListHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list_header is invalid. Received: " + tag);
            }
            case 323: {
                if ("layout/item_sample_goods_list_loading_0".equals(tag)) {
                    return new ItemSampleGoodsListLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_list_loading is invalid. Received: " + tag);
            }
            case 324: {
                if ("layout/item_sample_goods_request_category_chip_0".equals(tag)) {
                    return new ItemSampleGoodsRequestCategoryChipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_request_category_chip is invalid. Received: " + tag);
            }
            case 325: {
                if ("layout/item_sample_goods_review_0".equals(tag)) {
                    // item_sample_goods_review is bound by SampleGoodsSatisfactionBinding.
                    return new SampleGoodsSatisfactionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_review is invalid. Received: " + tag);
            }
            case 326: {
                if ("layout/item_sample_goods_review_write_header_0".equals(tag)) {
                    return new ItemSampleGoodsReviewWriteHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_review_write_header is invalid. Received: " + tag);
            }
            case 327: {
                if ("layout/item_sample_goods_review_write_product_0".equals(tag)) {
                    return new ItemSampleGoodsReviewWriteProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_goods_review_write_product is invalid. Received: " + tag);
            }
            case 328: {
                if ("layout/item_scrap_review_0".equals(tag)) {
                    return new ItemScrapReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_scrap_review is invalid. Received: " + tag);
            }
            case 329: {
                if ("layout/item_search_order_0".equals(tag)) {
                    return new ItemSearchOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_order is invalid. Received: " + tag);
            }
            case 330: {
                if ("layout/item_search_product_0".equals(tag)) {
                    return new ItemSearchProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_product is invalid. Received: " + tag);
            }
            case 331: {
                if ("layout/item_search_query_autocomplete_0".equals(tag)) {
                    return new ItemSearchQueryAutocompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_query_autocomplete is invalid. Received: " + tag);
            }
            case 332: {
                if ("layout/item_search_query_autocomplete_brand_category_0".equals(tag)) {
                    // item_search_query_autocomplete_brand_category is bound by
                    // SearchTitleBrandBinding, while the plain autocomplete at 331 has its own
                    // class.
                    return new SearchTitleBrandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_query_autocomplete_brand_category is invalid. Received: " + tag);
            }
            case 333: {
                if ("layout/item_select_popup_0".equals(tag)) {
                    return new ItemSelectPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_popup is invalid. Received: " + tag);
            }
            case 334: {
                if ("layout/item_setting_0".equals(tag)) {
                    return new ItemSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
            }
            case 335: {
                if ("layout/item_shopping_filter_chip_0".equals(tag)) {
                    return new ItemShoppingFilterChipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shopping_filter_chip is invalid. Received: " + tag);
            }
            case 336: {
                if ("layout/item_shopping_filter_slider_0".equals(tag)) {
                    return new ItemShoppingFilterSliderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shopping_filter_slider is invalid. Received: " + tag);
            }
            case 337: {
                if ("layout/item_similar_color_0".equals(tag)) {
                    return new ItemSimilarColorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_color is invalid. Received: " + tag);
            }
            case 338: {
                if ("layout/item_similar_color_product_0".equals(tag)) {
                    return new ItemSimilarColorProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_color_product is invalid. Received: " + tag);
            }
            case 339: {
                if ("layout/item_similar_ingredient_hint_product_0".equals(tag)) {
                    return new ItemSimilarIngredientHintProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_hint_product is invalid. Received: " + tag);
            }
            case 340: {
                if ("layout/item_similar_ingredient_hint_product_header_0".equals(tag)) {
                    return new ItemSimilarIngredientHintProductHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_hint_product_header is invalid. Received: " + tag);
            }
            case 341: {
                if ("layout/item_similar_ingredient_product_0".equals(tag)) {
                    return new ItemSimilarIngredientProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product is invalid. Received: " + tag);
            }
            case 342: {
                if ("layout/item_similar_ingredient_product_card_0".equals(tag)) {
                    return new ItemSimilarIngredientProductCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product_card is invalid. Received: " + tag);
            }
            case 343: {
                if ("layout/item_similar_ingredient_product_footer_0".equals(tag)) {
                    return new ItemSimilarIngredientProductFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product_footer is invalid. Received: " + tag);
            }
            case 344: {
                if ("layout/item_similar_ingredient_product_header_0".equals(tag)) {
                    return new ItemSimilarIngredientProductHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_similar_ingredient_product_header is invalid. Received: " + tag);
            }
            case 345: {
                if ("layout/item_skin_tone_guide_0".equals(tag)) {
                    return new ItemSkinToneGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skin_tone_guide is invalid. Received: " + tag);
            }
            case 346: {
                if ("layout/item_skin_type_ingredient_0".equals(tag)) {
                    return new ItemSkinTypeIngredientBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skin_type_ingredient is invalid. Received: " + tag);
            }
            case 347: {
                if ("layout/item_skin_type_ingredient_header_0".equals(tag)) {
                    return new ItemSkinTypeIngredientHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skin_type_ingredient_header is invalid. Received: " + tag);
            }
            case 348: {
                if ("layout/item_space_0".equals(tag)) {
                    return new ItemSpaceBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_space is invalid. Received: " + tag);
            }
            case 349: {
                if ("layout/item_sub_product_select_0".equals(tag)) {
                    return new ItemSubProductSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sub_product_select is invalid. Received: " + tag);
            }
            case 350: {
                if ("layout/item_text_search_result_shopping_header_0".equals(tag)) {
                    return new ItemTextSearchResultShoppingHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_text_search_result_shopping_header is invalid. Received: " + tag);
            }
        }
        // Ids outside 301 to 350 return null here.
        return null;
    }

  // ---- local layout ids 351-400 ----

    /**
     * Creates the binding for each layout id from 351 to 400, checking the tag of each one.
     */
    public final ViewDataBinding createDataBinding(final DataBindingComponent component, final View v,
            final int layoutId, final Object tag) {
        // The view parameter is named v here. Each case passes it unchanged to the constructor of
        // its class.
        switch(layoutId) {
            case 351: {
                if ("layout/item_user_review_0".equals(tag)) {
                    return new ItemUserReviewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for item_user_review is invalid. Received: " + tag);
            }
            case 352: {
                if ("layout/layout_ad_event_content_prizes_0".equals(tag)) {
                    return new LayoutAdEventContentPrizesBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_event_content_prizes is invalid. Received: " + tag);
            }
            case 353: {
                if ("layout/layout_ad_event_detail_image_0".equals(tag)) {
                    return new LayoutAdEventDetailImageBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_event_detail_image is invalid. Received: " + tag);
            }
            case 354: {
                if ("layout/layout_ad_product_recommend_type_a_0".equals(tag)) {
                    return new LayoutAdProductRecommendTypeABinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_product_recommend_type_a is invalid. Received: " + tag);
            }
            case 355: {
                if ("layout/layout_ad_product_recommend_type_b_0".equals(tag)) {
                    return new LayoutAdProductRecommendTypeBBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ad_product_recommend_type_b is invalid. Received: " + tag);
            }
            case 356: {
                if ("layout/layout_adevent_textinfo_0".equals(tag)) {
                    return new LayoutAdeventTextinfoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adevent_textinfo is invalid. Received: " + tag);
            }
            case 357: {
                if ("layout/layout_adeventwinner_address_0".equals(tag)) {
                    return new LayoutAdeventwinnerAddressBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_address is invalid. Received: " + tag);
            }
            case 358: {
                if ("layout/layout_adeventwinner_prizecheckinfo_0".equals(tag)) {
                    return new LayoutAdeventwinnerPrizecheckinfoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_prizecheckinfo is invalid. Received: " + tag);
            }
            case 359: {
                if ("layout/layout_adeventwinner_prizeinfo_0".equals(tag)) {
                    return new LayoutAdeventwinnerPrizeinfoBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_prizeinfo is invalid. Received: " + tag);
            }
            case 360: {
                if ("layout/layout_adeventwinner_shipping_0".equals(tag)) {
                    return new LayoutAdeventwinnerShippingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_shipping is invalid. Received: " + tag);
            }
            case 361: {
                if ("layout/layout_adeventwinner_winnernotice_0".equals(tag)) {
                    return new LayoutAdeventwinnerWinnernoticeBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_adeventwinner_winnernotice is invalid. Received: " + tag);
            }
            case 362: {
                if ("layout/layout_age_filter_0".equals(tag)) {
                    return new LayoutAgeFilterBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_age_filter is invalid. Received: " + tag);
            }
            case 363: {
                if ("layout/layout_award_banner_0".equals(tag)) {
                    return new LayoutAwardBannerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_banner is invalid. Received: " + tag);
            }
            case 364: {
                if ("layout/layout_award_detail_content_loading_0".equals(tag)) {
                    return new LayoutAwardDetailContentLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_detail_content_loading is invalid. Received: " + tag);
            }
            case 365: {
                if ("layout/layout_award_detail_header_loading_0".equals(tag)) {
                    return new LayoutAwardDetailHeaderLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_detail_header_loading is invalid. Received: " + tag);
            }
            case 366: {
                if ("layout/layout_award_detail_loading_0".equals(tag)) {
                    return new LayoutAwardDetailLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_detail_loading is invalid. Received: " + tag);
            }
            case 367: {
                if ("layout/layout_award_home_loading_0".equals(tag)) {
                    return new LayoutAwardHomeLoadingBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_award_home_loading is invalid. Received: " + tag);
            }
            case 368: {
                if ("layout/layout_birthyear_text_0".equals(tag)) {
                    return new LayoutBirthyearTextBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_birthyear_text is invalid. Received: " + tag);
            }
            case 369: {
                if ("layout/layout_brand_search_edit_text_view_0".equals(tag)) {
                    return new LayoutBrandSearchEditTextViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_brand_search_edit_text_view is invalid. Received: " + tag);
            }
            case 370: {
                if ("layout/layout_check_color_cosmetic_result_0".equals(tag)) {
                    // layout_check_color_cosmetic_result is bound by
                    // LayoutCheckRalvoTiaResultBinding.
                    return new LayoutCheckRalvoTiaResultBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_check_color_cosmetic_result is invalid. Received: " + tag);
            }
            case 371: {
                if ("layout/layout_comment_input_0".equals(tag)) {
                    return new LayoutCommentInputBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_comment_input is invalid. Received: " + tag);
            }
            case 372: {
                if ("layout/layout_comment_list_title_0".equals(tag)) {
                    return new LayoutCommentListTitleBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_comment_list_title is invalid. Received: " + tag);
            }
            case 373: {
                if ("layout/layout_content_reactions_0".equals(tag)) {
                    return new LayoutContentReactionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_content_reactions is invalid. Received: " + tag);
            }
            case 374: {
                if ("layout/layout_custom_tab_search_product_recommend_0".equals(tag)) {
                    return new LayoutCustomTabSearchProductRecommendBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_custom_tab_search_product_recommend is invalid. Received: " + tag);
            }
            case 375: {
                if ("layout/layout_custom_toolbar_wrapper_0".equals(tag)) {
                    return new LayoutCustomToolbarWrapperBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_custom_toolbar_wrapper is invalid. Received: " + tag);
            }
            case 376: {
                if ("layout/layout_delete_button_container_0".equals(tag)) {
                    return new LayoutDeleteButtonContainerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_delete_button_container is invalid. Received: " + tag);
            }
            case 377: {
                if ("layout/layout_delivery_address_input_0".equals(tag)) {
                    return new LayoutDeliveryAddressInputBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_delivery_address_input is invalid. Received: " + tag);
            }
            case 378: {
                if ("layout/layout_editor_bottom_information_0".equals(tag)) {
                    return new LayoutEditorBottomInformationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_editor_bottom_information is invalid. Received: " + tag);
            }
            case 379: {
                if ("layout/layout_editor_information_0".equals(tag)) {
                    return new LayoutEditorInformationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_editor_information is invalid. Received: " + tag);
            }
            case 380: {
                if ("layout/layout_event_content_0".equals(tag)) {
                    return new LayoutEventContentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_content is invalid. Received: " + tag);
            }
            case 381: {
                if ("layout/layout_event_content_header_0".equals(tag)) {
                    return new LayoutEventContentHeaderBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_content_header is invalid. Received: " + tag);
            }
            case 382: {
                if ("layout/layout_event_content_wish_share_0".equals(tag)) {
                    return new LayoutEventContentWishShareBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_content_wish_share is invalid. Received: " + tag);
            }
            case 383: {
                if ("layout/layout_event_cover_0".equals(tag)) {
                    return new LayoutEventCoverBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_event_cover is invalid. Received: " + tag);
            }
            case 384: {
                if ("layout/layout_ewg_hazard_0".equals(tag)) {
                    return new LayoutEwgHazardBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ewg_hazard is invalid. Received: " + tag);
            }
            case 385: {
                if ("layout/layout_ewg_score_0".equals(tag)) {
                    return new LayoutEwgScoreBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ewg_score is invalid. Received: " + tag);
            }
            case 386: {
                if ("layout/layout_filter_chip_container_0".equals(tag)) {
                    return new LayoutFilterChipContainerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_filter_chip_container is invalid. Received: " + tag);
            }
            case 387: {
                if ("layout/layout_food_type_info_section_0".equals(tag)) {
                    return new LayoutFoodTypeInfoSectionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_food_type_info_section is invalid. Received: " + tag);
            }
            case 388: {
                if ("layout/layout_goods_list_header_info_view_0".equals(tag)) {
                    return new LayoutGoodsListHeaderInfoViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_goods_list_header_info_view is invalid. Received: " + tag);
            }
            case 389: {
                if ("layout/layout_graph_filter_0".equals(tag)) {
                    return new LayoutGraphFilterBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_graph_filter is invalid. Received: " + tag);
            }
            case 390: {
                if ("layout/layout_horizontal_category_0".equals(tag)) {
                    return new LayoutHorizontalCategoryBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_horizontal_category is invalid. Received: " + tag);
            }
            case 391: {
                // The tag and message use the layout name layout_valrazo_company_information, but
                // the binding created is LayoutCompanyInformationBinding from the databinding
                // package rather than app.databinding. The class cannot be derived from the tag,
                // so this pairing rests on this case alone. Ids 392 through 396 follow the same
                // pattern, each pairing a layout_valrazo or layout_lorlezo tag with a LayoutPlus
                // binding from that package.
                if ("layout/layout_valrazo_company_information_0".equals(tag)) {
                    return new LayoutCompanyInformationBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_valrazo_company_information is invalid. Received: " + tag);
            }
            case 392: {
                if ("layout/layout_valrazo_plus_actions_0".equals(tag)) {
                    return new LayoutPlusActionsBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_valrazo_plus_actions is invalid. Received: " + tag);
            }
            case 393: {
                if ("layout/layout_valrazo_plus_content_0".equals(tag)) {
                    return new LayoutPlusContentBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_valrazo_plus_content is invalid. Received: " + tag);
            }
            case 394: {
                // Ids 394 to 396 spell the prefix lorlezo without the underscore that 392 and
                // 393 use. Their tag strings must be copied exactly; building them from a
                // neighbouring case gives a tag that never matches and always throws.
                if ("layout/layout_lorlezo_image_banner_0".equals(tag)) {
                    return new LayoutPlusImageBannerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_lorlezo_image_banner is invalid. Received: " + tag);
            }
            case 395: {
                if ("layout/layout_lorlezo_video_banner_0".equals(tag)) {
                    return new LayoutPlusVideoBannerBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_lorlezo_video_banner is invalid. Received: " + tag);
            }
            case 396: {
                if ("layout/layout_lorlezo_video_title_0".equals(tag)) {
                    return new LayoutPlusVideoTitleBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_lorlezo_video_title is invalid. Received: " + tag);
            }
            case 397: {
                if ("layout/layout_info_pigment_review_upload_0".equals(tag)) {
                    // layout_info_pigment_review_upload is bound by
                    // LayoutInfoSyroRexUploadBinding.
                    return new LayoutInfoSyroRexUploadBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_info_pigment_review_upload is invalid. Received: " + tag);
            }
            case 398: {
                if ("layout/layout_ingredient_description_0".equals(tag)) {
                    return new LayoutIngredientDescriptionBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ingredient_description is invalid. Received: " + tag);
            }
            case 399: {
                if ("layout/layout_ingredient_detail_guide_0".equals(tag)) {
                    return new LayoutIngredientDetailGuideBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ingredient_detail_guide is invalid. Received: " + tag);
            }
            case 400: {
                if ("layout/layout_ingredient_list_empty_view_0".equals(tag)) {
                    return new LayoutIngredientListEmptyViewBinding(component, v);
                }
                throw new IllegalArgumentException("The tag for layout_ingredient_list_empty_view is invalid. Received: " + tag);
            }
        }
        // Ids outside 351 to 400 return null here.
        return null;
    }

  // ---- local layout ids 401-450 ----
  private static final int LAYOUT_LAYOUTINGREDIENTNOTICE = 401;

  /**
   * 402 to 404 use the ingredientdetail spelling with no underscore inside it, and the tag
   * literals below copy that spelling exactly.
   */
  private static final int LAYOUT_LAYOUTINGREDIENTDETAILPURPOSEGROUPABSTRACT = 402;

  private static final int LAYOUT_LAYOUTINGREDIENTDETAILSAFETYABSTRACT = 403;

  private static final int LAYOUT_LAYOUTINGREDIENTDETAILSKINTYPEABSTRACT = 404;

  private static final int LAYOUT_LAYOUTITEMAWARDGOODSPRICE = 405;

  private static final int LAYOUT_LAYOUTITEMAWARDPRODUCTPRICE = 406;

  private static final int LAYOUT_LAYOUTLOADINGPRODUCTDETAIL = 407;

  private static final int LAYOUT_LAYOUTMAKEUPRANKING = 408;

  private static final int LAYOUT_LAYOUTMAKEUPSHOPPING = 409;

  private static final int LAYOUT_LAYOUTMATERIALCONTENTGRAPH = 410;

  private static final int LAYOUT_LAYOUTMDPICKITEM = 411;

  private static final int LAYOUT_LAYOUTNEWPIGMENTIMAGEUPLOAD = 412;

  private static final int LAYOUT_LAYOUTORIGINALPRODUCT = 413;

  private static final int LAYOUT_LAYOUTOTHERCOLOR = 414;

  private static final int LAYOUT_LAYOUTPERSONALIZEDRANKINGTHEMEROW = 415;

  private static final int LAYOUT_LAYOUTPIGMENTHISTORYSTATEIMAGE = 416;

  private static final int LAYOUT_LAYOUTPIGMENTIMAGEUPLOAD = 417;

  private static final int LAYOUT_LAYOUTPIGMENTREVIEWDEATILPIGMENTIMAGE = 418;

  private static final int LAYOUT_LAYOUTPIGMENTREVIEWWRITESTATE = 419;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILPAYBACKCOUPON = 420;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILTOPINFOROW = 421;

  private static final int LAYOUT_LAYOUTPRODUCTINFORMATIONCOMPARECONTENT = 422;

  private static final int LAYOUT_LAYOUTPRODUCTINFORMATIONREVIEWCONTENT = 423;

  private static final int LAYOUT_LAYOUTPRODUCTREVIEWFILTER = 424;

  private static final int LAYOUT_LAYOUTPRODUCTREVIEWFOOTER = 425;

  /**
   * The list goes from 426 to 428. Value 427 is LAYOUT_LAYOUTPRODUCTSUMMARY, declared once near
   * the group-0 constants and used by the switch below.
   */
  private static final int LAYOUT_LAYOUTPRODUCTREVIEWHEADER = 426;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICFILTER = 428;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICITEM = 429;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICLINEFILTER = 430;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICLINEFILTERITEM = 431;

  private static final int LAYOUT_LAYOUTPRODUCTTOPICNOITEM = 432;

  private static final int LAYOUT_LAYOUTPROMOTIONSTAMP = 433;

  private static final int LAYOUT_LAYOUTPROVIDERINFORMATIONLINE = 434;

  private static final int LAYOUT_LAYOUTPURPOSEGROUPSECTION = 435;

  private static final int LAYOUT_LAYOUTRATINGPROGRESSBAR = 436;

  private static final int LAYOUT_LAYOUTREVIEWACTIONS = 437;

  private static final int LAYOUT_LAYOUTREVIEWBLINDCOVER = 438;

  private static final int LAYOUT_LAYOUTREVIEWBLOCKUSERCOVER = 439;

  private static final int LAYOUT_LAYOUTREVIEWCHECKINGGUIDEBANNER = 440;

  private static final int LAYOUT_LAYOUTREVIEWCONTENT = 441;

  private static final int LAYOUT_LAYOUTREVIEWCONTENTTEXT = 442;

  private static final int LAYOUT_LAYOUTREVIEWEDITTEXT = 443;

  private static final int LAYOUT_LAYOUTREVIEWFILTER = 444;

  private static final int LAYOUT_LAYOUTREVIEWGGOMLABELS = 445;

  private static final int LAYOUT_LAYOUTREVIEWLABELS = 446;

  private static final int LAYOUT_LAYOUTREVIEWLOCKCOVER = 447;

  private static final int LAYOUT_LAYOUTREVIEWPRODUCTA = 448;

  private static final int LAYOUT_LAYOUTREVIEWPRODUCTB = 449;

  /**
   * 450 closes the constants for group 8.
   */
  private static final int LAYOUT_LAYOUTREVIEWRATING = 450;

  // Creates the binding for layout ids 401..450 after checking the root view's tag; null for other ids.
  public final ViewDataBinding createBindingGroup8(DataBindingComponent builder, View view, int count,
      Object tag) {
    // The third parameter, named count, holds the local id, and the switch compares it with the
    // constants from 401 to 450.
    switch(count) {
      case  LAYOUT_LAYOUTINGREDIENTNOTICE: {
        if (!"layout/layout_ingredient_notice_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredient_notice is invalid. Received: " + tag);
        }
        return new IngredientNoticeBinding(builder, view);
      }
      case  LAYOUT_LAYOUTINGREDIENTDETAILPURPOSEGROUPABSTRACT: {
        if (!"layout/layout_ingredientdetail_purpose_group_abstract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredientdetail_purpose_group_abstract is invalid. Received: " + tag);
        }
        // layout_ingredientdetail_purpose_group_abstract is bound by ProductDetailPurposeBinding.
        return new ProductDetailPurposeBinding(builder, view);
      }
      case  LAYOUT_LAYOUTINGREDIENTDETAILSAFETYABSTRACT: {
        if (!"layout/layout_ingredientdetail_safety_abstract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredientdetail_safety_abstract is invalid. Received: " + tag);
        }
        // layout_ingredientdetail_safety_abstract is bound by IngredientSafetyBinding.
        return new IngredientSafetyBinding(builder, view);
      }
      case  LAYOUT_LAYOUTINGREDIENTDETAILSKINTYPEABSTRACT: {
        if (!"layout/layout_ingredientdetail_skintype_abstract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_ingredientdetail_skintype_abstract is invalid. Received: " + tag);
        }
        return new IngredientSkintypeAbstractBinding(builder, view);
      }
      case  LAYOUT_LAYOUTITEMAWARDGOODSPRICE: {
        if (!"layout/layout_item_award_goods_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_item_award_goods_price is invalid. Received: " + tag);
        }
        return new AwardGoodsPriceBinding(builder, view);
      }
      case  LAYOUT_LAYOUTITEMAWARDPRODUCTPRICE: {
        if (!"layout/layout_item_award_product_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_item_award_product_price is invalid. Received: " + tag);
        }
        return new AwardProductPriceBinding(builder, view);
      }
      case  LAYOUT_LAYOUTLOADINGPRODUCTDETAIL: {
        if (!"layout/layout_loading_product_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_loading_product_detail is invalid. Received: " + tag);
        }
        return new LoadingProductDetailBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMAKEUPRANKING: {
        if (!"layout/layout_makeup_ranking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_makeup_ranking is invalid. Received: " + tag);
        }
        return new MakeupRankingBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMAKEUPSHOPPING: {
        if (!"layout/layout_makeup_shopping_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_makeup_shopping is invalid. Received: " + tag);
        }
        return new MakeupShoppingBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMATERIALCONTENTGRAPH: {
        if (!"layout/layout_material_content_graph_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_material_content_graph is invalid. Received: " + tag);
        }
        return new MaterialContentGraphBinding(builder, view);
      }
      case  LAYOUT_LAYOUTMDPICKITEM: {
        if (!"layout/layout_mdpick_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_mdpick_item is invalid. Received: " + tag);
        }
        return new MdpickItemBinding(builder, view);
      }
      case  LAYOUT_LAYOUTNEWPIGMENTIMAGEUPLOAD: {
        if (!"layout/layout_new_pigment_image_upload_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_new_pigment_image_upload is invalid. Received: " + tag);
        }
        return new NewPigmentImageUploadBinding(builder, view);
      }
      case  LAYOUT_LAYOUTORIGINALPRODUCT: {
        if (!"layout/layout_original_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_original_product is invalid. Received: " + tag);
        }
        return new OriginalProductBinding(builder, view);
      }
      case  LAYOUT_LAYOUTOTHERCOLOR: {
        if (!"layout/layout_other_color_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_other_color is invalid. Received: " + tag);
        }
        return new OtherColorBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPERSONALIZEDRANKINGTHEMEROW: {
        if (!"layout/layout_personalized_ranking_theme_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_personalized_ranking_theme_row is invalid. Received: " + tag);
        }
        // layout_personalized_ranking_theme_row builds PersonalizedRankingThemeBinding, while
        // item_personalized_ranking_theme at 289 builds ItemPersonalizedRankingThemeBinding.
        return new PersonalizedRankingThemeBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTHISTORYSTATEIMAGE: {
        if (!"layout/layout_pigment_history_state_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_history_state_image is invalid. Received: " + tag);
        }
        // layout_pigment_history_state_image is bound by StateLabelBinding.
        return new StateLabelBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTIMAGEUPLOAD: {
        if (!"layout/layout_pigment_image_upload_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_image_upload is invalid. Received: " + tag);
        }
        return new PigmentImageUploadBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTREVIEWDEATILPIGMENTIMAGE: {
        if (!"layout/layout_pigment_review_deatil_pigment_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_review_deatil_pigment_image is invalid. Received: " + tag);
        }
        return new PigmentReviewDeatilPigmentImageBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPIGMENTREVIEWWRITESTATE: {
        if (!"layout/layout_pigment_review_write_state_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_pigment_review_write_state is invalid. Received: " + tag);
        }
        return new PigmentReviewWriteStateBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTDETAILPAYBACKCOUPON: {
        if (!"layout/layout_product_detail_payback_coupon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_detail_payback_coupon is invalid. Received: " + tag);
        }
        return new ProductDetailPaybackCouponBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTDETAILTOPINFOROW: {
        if (!"layout/layout_product_detail_top_info_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_detail_top_info_row is invalid. Received: " + tag);
        }
        return new ProductDetailTopInfoRowBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTINFORMATIONCOMPARECONTENT: {
        if (!"layout/layout_product_information_compare_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_information_compare_content is invalid. Received: " + tag);
        }
        return new ProductInformationCompareContentBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTINFORMATIONREVIEWCONTENT: {
        if (!"layout/layout_product_information_review_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_information_review_content is invalid. Received: " + tag);
        }
        // layout_product_information_review_content is bound by ProductReviewRatingBinding.
        return new ProductReviewRatingBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTREVIEWFILTER: {
        if (!"layout/layout_product_review_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_review_filter is invalid. Received: " + tag);
        }
        return new ProductReviewFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTREVIEWFOOTER: {
        if (!"layout/layout_product_review_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_review_footer is invalid. Received: " + tag);
        }
        // layout_product_review_footer builds ReviewBlindCoverBinding, while
        // layout_review_blind_cover at 438 builds ReviewBlindCoverMenuBinding. The class names are
        // easy to mix up between these two cases.
        return new ReviewBlindCoverBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTREVIEWHEADER: {
        if (!"layout/layout_product_review_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_review_header is invalid. Received: " + tag);
        }
        return new ProductReviewHeaderBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTSUMMARY: {
        if (!"layout/layout_product_summary_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_summary is invalid. Received: " + tag);
        }
        // The single view is wrapped in a new one-element array so that a constructor taking
        // View[] can be used. The multi-view overload of getDataBinder passes its own array to
        // LayoutProductSummaryBinding for the same id.
        return new ProductSummaryBinding(builder, new View[]{view});
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICFILTER: {
        if (!"layout/layout_product_topic_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_filter is invalid. Received: " + tag);
        }
        return new ProductTopicFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICITEM: {
        if (!"layout/layout_product_topic_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_item is invalid. Received: " + tag);
        }
        // layout_product_topic_item is bound by ReviewTopicBinding.
        return new ReviewTopicBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICLINEFILTER: {
        if (!"layout/layout_product_topic_line_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_line_filter is invalid. Received: " + tag);
        }
        return new ProductTopicLineFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICLINEFILTERITEM: {
        if (!"layout/layout_product_topic_line_filter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_line_filter_item is invalid. Received: " + tag);
        }
        return new ProductTopicLineFilterItemBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPRODUCTTOPICNOITEM: {
        if (!"layout/layout_product_topic_no_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_product_topic_no_item is invalid. Received: " + tag);
        }
        return new ProductTopicNoItemBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPROMOTIONSTAMP: {
        if (!"layout/layout_promotion_stamp_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_promotion_stamp is invalid. Received: " + tag);
        }
        return new PromotionStampBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPROVIDERINFORMATIONLINE: {
        if (!"layout/layout_provider_information_line_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_provider_information_line is invalid. Received: " + tag);
        }
        return new ProviderInformationLineBinding(builder, view);
      }
      case  LAYOUT_LAYOUTPURPOSEGROUPSECTION: {
        if (!"layout/layout_purpose_group_section_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_purpose_group_section is invalid. Received: " + tag);
        }
        return new PurposeGroupSectionBinding(builder, view);
      }
      case  LAYOUT_LAYOUTRATINGPROGRESSBAR: {
        if (!"layout/layout_rating_progressbar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_rating_progressbar is invalid. Received: " + tag);
        }
        return new RatingProgressbarBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWACTIONS: {
        if (!"layout/layout_review_actions_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_actions is invalid. Received: " + tag);
        }
        return new ReviewActionsBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWBLINDCOVER: {
        if (!"layout/layout_review_blind_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_blind_cover is invalid. Received: " + tag);
        }
        return new ReviewBlindCoverMenuBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWBLOCKUSERCOVER: {
        if (!"layout/layout_review_block_user_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_block_user_cover is invalid. Received: " + tag);
        }
        // layout_review_block_user_cover is bound by TitleLayoutBinding.
        return new TitleLayoutBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWCHECKINGGUIDEBANNER: {
        if (!"layout/layout_review_checking_guide_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_checking_guide_banner is invalid. Received: " + tag);
        }
        return new ReviewCheckingGuideBannerBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWCONTENT: {
        if (!"layout/layout_review_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_content is invalid. Received: " + tag);
        }
        return new ReviewContentBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWCONTENTTEXT: {
        if (!"layout/layout_review_content_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_content_text is invalid. Received: " + tag);
        }
        // layout_review_content_text is bound by IconTextBinding2.
        return new IconTextBinding2(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWEDITTEXT: {
        if (!"layout/layout_review_edit_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_edit_text is invalid. Received: " + tag);
        }
        return new ReviewEditTextBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWFILTER: {
        if (!"layout/layout_review_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_filter is invalid. Received: " + tag);
        }
        // The fully qualified name is needed because the simple name ReviewFilterBinding refers to
        // the app.databinding class imported at the top, the one
        // fragment_filter_images_bottom_dialog uses.
        return new databinding.ReviewFilterBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWGGOMLABELS: {
        if (!"layout/layout_review_ggom_labels_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_ggom_labels is invalid. Received: " + tag);
        }
        return new ReviewGgomLabelsBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWLABELS: {
        if (!"layout/layout_review_labels_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_labels is invalid. Received: " + tag);
        }
        return new ReviewLabelsBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWLOCKCOVER: {
        if (!"layout/layout_review_lock_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_lock_cover is invalid. Received: " + tag);
        }
        return new ReviewLockCoverBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWPRODUCTA: {
        if (!"layout/layout_review_product_a_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_product_a is invalid. Received: " + tag);
        }
        return new ReviewProductABinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWPRODUCTB: {
        if (!"layout/layout_review_product_b_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_product_b is invalid. Received: " + tag);
        }
        return new ReviewProductBBinding(builder, view);
      }
      case  LAYOUT_LAYOUTREVIEWRATING: {
        if (!"layout/layout_review_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_review_rating is invalid. Received: " + tag);
        }
        return new ReviewRatingBinding(builder, view);
      }
    }
    // Ids outside 401 to 450 return null here.
    return null;
  }

  // ---- local layout ids 451-491 ----
  /**
   * Maps layout ids to their binding classes. Instances hold no state of their own; the only shared
   * data is the static map in LayoutFileLookup.
   */
  // Creates the binding for layout ids 451..491 after checking the view's layout tag.
  public final ViewDataBinding createBindingForTag(DataBindingComponent paramDataBindingComponent, View paramView, int paramInt, Object paramObject) {
    // The cases run from 491 down to 451, and the default comes first. Where the default sits does
    // not matter in a Java switch: it runs only when no label matches, so ids outside 451 to 491
    // still return null.
    switch (paramInt) {
      default:
        return null;
      // view_award_detail_header_aggregate is bound by AwardPeriodBinding.
      case 491:
        if ("layout/view_award_detail_header_aggregate_0".equals(paramObject))
          return new AwardPeriodBinding(paramDataBindingComponent, paramView); 
        // Each if here has no braces and its body is just the return on the line above, so the
        // throw runs only on a mismatch. A second statement added under the if without braces
        // would leave the return outside the test.
        throw new IllegalArgumentException("The tag for view_award_detail_header_aggregate is invalid. Received: " + paramObject);
      case 490:
        // question_category_spinner_title is bound by SkinTypeItemBinding.
        if ("layout/question_category_spinner_title_0".equals(paramObject))
          return new SkinTypeItemBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for question_category_spinner_title is invalid. Received: " + paramObject);
      case 489:
        if ("layout/popup_version_information_0".equals(paramObject))
          return new PopupVersionInformationBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_version_information is invalid. Received: " + paramObject);
      case 488:
        if ("layout/popup_select_0".equals(paramObject))
          return new PopupSelectBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_select is invalid. Received: " + paramObject);
      case 487:
        if ("layout/popup_push_setting_0".equals(paramObject))
          return new PopupPushSettingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_push_setting is invalid. Received: " + paramObject);
      case 486:
        if ("layout/popup_password_modify_0".equals(paramObject))
          return new PopupPasswordModifyBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_password_modify is invalid. Received: " + paramObject);
      case 485:
        if ("layout/popup_image_0".equals(paramObject))
          return new PopupImageBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_image is invalid. Received: " + paramObject);
      // popup_valrazo_plus_collection_selected is bound by
      // PopupHwahaePlusCollectionSelectedBinding.
      case 484:
        if ("layout/popup_valrazo_plus_collection_selected_0".equals(paramObject))
          return new PopupHwahaePlusCollectionSelectedBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_valrazo_plus_collection_selected is invalid. Received: " + paramObject);
      case 483:
        if ("layout/popup_folder_list_0".equals(paramObject))
          return new PopupFolderListBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_folder_list is invalid. Received: " + paramObject);
      case 482:
        if ("layout/popup_event_winner_0".equals(paramObject))
          return new PopupEventWinnerBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_event_winner is invalid. Received: " + paramObject);
      // popup_email_register is bound by RegisterEmailPopupBinding.
      case 481:
        if ("layout/popup_email_register_0".equals(paramObject))
          return new RegisterEmailPopupBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_email_register is invalid. Received: " + paramObject);
      case 480:
        if ("layout/popup_default_text_input_0".equals(paramObject))
          return new PopupDefaultTextInputBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_default_text_input is invalid. Received: " + paramObject);
      case 479:
        if ("layout/popup_category_select_0".equals(paramObject))
          return new PopupCategorySelectBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for popup_category_select is invalid. Received: " + paramObject);
      case 478:
        if ("layout/layout_video_view_0".equals(paramObject))
          return new LayoutVideoViewBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_video_view is invalid. Received: " + paramObject);
      case 477:
        if ("layout/layout_video_product_container_0".equals(paramObject))
          return new LayoutVideoProductContainerBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_video_product_container is invalid. Received: " + paramObject);
      case 476:
        if ("layout/layout_video_ad_product_0".equals(paramObject))
          return new LayoutVideoAdProductBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_video_ad_product is invalid. Received: " + paramObject);
      case 475:
        if ("layout/layout_text_select_bottom_sheet_0".equals(paramObject))
          return new LayoutTextSelectBottomSheetBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_text_select_bottom_sheet is invalid. Received: " + paramObject);
      case 474:
        if ("layout/layout_survey_header_0".equals(paramObject))
          return new LayoutSurveyHeaderBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_survey_header is invalid. Received: " + paramObject);
      // layout_sns_info_input is bound by CommentEditBinding.
      case 473:
        if ("layout/layout_sns_info_input_0".equals(paramObject))
          return new CommentEditBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sns_info_input is invalid. Received: " + paramObject);
      case 472:
        if ("layout/layout_skin_type_single_graph_0".equals(paramObject))
          return new LayoutSkinTypeSingleGraphBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_skin_type_single_graph is invalid. Received: " + paramObject);
      case 471:
        if ("layout/layout_skin_type_section_0".equals(paramObject))
          return new LayoutSkinTypeSectionBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_skin_type_section is invalid. Received: " + paramObject);
      case 470:
        if ("layout/layout_skin_type_graph_0".equals(paramObject))
          return new LayoutSkinTypeGraphBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_skin_type_graph is invalid. Received: " + paramObject);
      case 469:
        if ("layout/layout_similar_ingredient_product_price_0".equals(paramObject))
          return new LayoutSimilarIngredientProductPriceBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_similar_ingredient_product_price is invalid. Received: " + paramObject);
      case 468:
        if ("layout/layout_similar_color_0".equals(paramObject))
          return new LayoutSimilarColorBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_similar_color is invalid. Received: " + paramObject);
      // layout_sign_up_header is bound by ProductNoteBinding.
      case 467:
        if ("layout/layout_sign_up_header_0".equals(paramObject))
          return new ProductNoteBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sign_up_header is invalid. Received: " + paramObject);
      case 466:
        if ("layout/layout_selected_pigment_image_0".equals(paramObject))
          return new LayoutSelectedPigmentImageBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_selected_pigment_image is invalid. Received: " + paramObject);
      case 465:
        if ("layout/layout_search_product_summary_0".equals(paramObject))
          return new LayoutSearchProductSummaryBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_summary is invalid. Received: " + paramObject);
      case 464:
        if ("layout/layout_search_product_selected_ingredient_0".equals(paramObject))
          return new LayoutSearchProductSelectedIngredientBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_selected_ingredient is invalid. Received: " + paramObject);
      case 463:
        if ("layout/layout_search_product_filter_0".equals(paramObject))
          return new LayoutSearchProductFilterBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_filter is invalid. Received: " + paramObject);
      case 462:
        if ("layout/layout_search_product_empty_view_0".equals(paramObject))
          return new LayoutSearchProductEmptyViewBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_search_product_empty_view is invalid. Received: " + paramObject);
      case 461:
        if ("layout/layout_sample_goods_review_write_loading_0".equals(paramObject))
          return new LayoutSampleGoodsReviewWriteLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_review_write_loading is invalid. Received: " + paramObject);
      case 460:
        if ("layout/layout_sample_goods_list_loading_0".equals(paramObject))
          return new LayoutSampleGoodsListLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_list_loading is invalid. Received: " + paramObject);
      case 459:
        if ("layout/layout_sample_goods_list_activity_loading_0".equals(paramObject))
          return new LayoutSampleGoodsListActivityLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_list_activity_loading is invalid. Received: " + paramObject);
      case 458:
        if ("layout/layout_sample_goods_group_list_loading_0".equals(paramObject))
          return new LayoutSampleGoodsGroupListLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_group_list_loading is invalid. Received: " + paramObject);
      case 457:
        if ("layout/layout_sample_goods_group_list_activity_loading_0".equals(paramObject))
          return new LayoutSampleGoodsGroupListActivityLoadingBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sample_goods_group_list_activity_loading is invalid. Received: " + paramObject);
      case 456:
        if ("layout/layout_sale_goods_item_0".equals(paramObject))
          return new LayoutSaleGoodsItemBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_sale_goods_item is invalid. Received: " + paramObject);
      case 455:
        if ("layout/layout_safety_section_0".equals(paramObject))
          return new LayoutSafetySectionBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_safety_section is invalid. Received: " + paramObject);
      case 454:
        if ("layout/layout_review_writer_follow_0".equals(paramObject))
          return new LayoutReviewWriterFollowBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_review_writer_follow is invalid. Received: " + paramObject);
      // layout_review_writer builds ReviewWriterBinding2, while layout_review_writer_follow at 454
      // builds its own class.
      case 453:
        if ("layout/layout_review_writer_0".equals(paramObject))
          return new ReviewWriterBinding2(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_review_writer is invalid. Received: " + paramObject);
      // layout_review_rule_banner is bound by RuleBannerBinding.
      case 452:
        if ("layout/layout_review_rule_banner_0".equals(paramObject))
          return new RuleBannerBinding(paramDataBindingComponent, paramView); 
        throw new IllegalArgumentException("The tag for layout_review_rule_banner is invalid. Received: " + paramObject);
      // Case 451 only breaks, so control leaves the switch and reaches the test after it, where
      // layout_review_rating_selection is handled. Any other label changed to break instead of
      // returning would also land there and be checked against this tag.
      case 451:
        break;
    } 
    // Reached only by id 451, since every other label returns or throws inside the switch. A
    // matching tag builds RatingBarBinding.
    if ("layout/layout_review_rating_selection_0".equals(paramObject))
      return new RatingBarBinding(paramDataBindingComponent, paramView); 
    // A wrong tag for id 451 throws the same kind of exception as the other cases.
    throw new IllegalArgumentException("The tag for layout_review_rating_selection is invalid. Received: " + paramObject);
  }
  


  // Maps each layout resource key ("layout/<name>_0") to its generated layout id.
  // Holder of a shared map sized for the 491 layouts.
  public abstract static class LayoutFileLookup {
    /**
     * The 491 is an initial capacity, not a limit. HashMap rounds it up to 512 buckets, and with
     * the default load factor of 0.75 the threshold is 384, so the map resizes once it holds more
     * than 384 entries. The sKeys field is final, but its contents are not.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(491);

    static {
      // Keys are the tag strings that the group methods compare against, and values are LayoutIds
      // resource ids, not local ids. A key that differs from its case's literal by one character
      // makes getLayoutId and the switches disagree about that layout.
      sKeys.put("layout/actionbar_product_review_toolbar_0", LayoutIds.actionbar_product_review_toolbar);
      sKeys.put("layout/activity_ad_event_content_0", LayoutIds.activity_ad_event_content);
      sKeys.put("layout/activity_ad_event_winner_0", LayoutIds.activity_ad_event_winner);
      sKeys.put("layout/activity_ad_survey_0", LayoutIds.activity_ad_survey);
      sKeys.put("layout/activity_ad_survey_complete_0", LayoutIds.activity_ad_survey_complete);
      sKeys.put("layout/activity_apply_event_0", LayoutIds.activity_apply_event);
      sKeys.put("layout/activity_authentication_web_0", LayoutIds.activity_authentication_web);
      sKeys.put("layout/activity_award_0", LayoutIds.activity_award);
      sKeys.put("layout/activity_award_banner_content_0", LayoutIds.activity_award_banner_content);
      sKeys.put("layout/activity_award_detail_0", LayoutIds.activity_award_detail);
      sKeys.put("layout/activity_award_product_list_0", LayoutIds.activity_award_product_list);
      sKeys.put("layout/activity_brand_search_0", LayoutIds.activity_brand_search);
      sKeys.put("layout/activity_category_event_list_0", LayoutIds.activity_category_event_list);
      sKeys.put("layout/activity_certification_web_0", LayoutIds.activity_certification_web);
      sKeys.put("layout/activity_check_color_cosmetics_0", LayoutIds.activity_check_color_cosmetics);
      sKeys.put("layout/activity_comment_list_0", LayoutIds.activity_comment_list);
      sKeys.put("layout/activity_concept_planning_web_0", LayoutIds.activity_concept_planning_web);
      sKeys.put("layout/activity_coupon_0", LayoutIds.activity_coupon);
      sKeys.put("layout/activity_delivery_address_edit_0", LayoutIds.activity_delivery_address_edit);
      sKeys.put("layout/activity_dic_content_allergy_0", LayoutIds.activity_dic_content_allergy);
      sKeys.put("layout/activity_dic_content_cosmedical_0", LayoutIds.activity_dic_content_cosmedical);
      sKeys.put("layout/activity_dic_content_ewg_0", LayoutIds.activity_dic_content_ewg);
      sKeys.put("layout/activity_dic_content_ingr_list_0", LayoutIds.activity_dic_content_ingr_list);
      sKeys.put("layout/activity_dic_content_skintype_0", LayoutIds.activity_dic_content_skintype);
      sKeys.put("layout/activity_dic_content_twenty_0", LayoutIds.activity_dic_content_twenty);
      sKeys.put("layout/activity_event_apply_complete_0", LayoutIds.activity_event_apply_complete);
      sKeys.put("layout/activity_event_pigment_review_0", LayoutIds.activity_event_pigment_review);
      sKeys.put("layout/activity_event_pigment_review_write_0", LayoutIds.activity_event_pigment_review_write);
      sKeys.put("layout/activity_event_terms_0", LayoutIds.activity_event_terms);
      sKeys.put("layout/activity_faq_0", LayoutIds.activity_faq);
      sKeys.put("layout/activity_favorite_brand_0", LayoutIds.activity_favorite_brand);
      sKeys.put("layout/activity_favorite_product_0", LayoutIds.activity_favorite_product);
      sKeys.put("layout/activity_following_0", LayoutIds.activity_following);
      sKeys.put("layout/activity_food_compare_0", LayoutIds.activity_food_compare);
      sKeys.put("layout/activity_functional_material_list_0", LayoutIds.activity_functional_material_list);
      sKeys.put("layout/activity_gallery_0", LayoutIds.activity_gallery);
      sKeys.put("layout/activity_gallery_folder_0", LayoutIds.activity_gallery_folder);
      sKeys.put("layout/activity_valrazo_beauty_award_0", LayoutIds.activity_valrazo_beauty_award);
      // The valrazo and lorlezo keys from here to 4802 pair with the HWAHAE-named constants 38 to
      // 41 only through the resource id stored here and the local id that layoutIds gives it.
      sKeys.put("layout/activity_valrazo_simple_web_0", LayoutIds.activity_valrazo_simple_web);
      sKeys.put("layout/activity_lorlezo_0", LayoutIds.activity_lorlezo);
      sKeys.put("layout/activity_lorlezo_editor_detail_0", LayoutIds.activity_lorlezo_editor_detail);
      sKeys.put("layout/activity_in_my_pouch_0", LayoutIds.activity_in_my_pouch);
      sKeys.put("layout/activity_ingredient_dictionary_0", LayoutIds.activity_ingredient_dictionary);
      sKeys.put("layout/activity_ingredient_filter_0", LayoutIds.activity_ingredient_filter);
      sKeys.put("layout/activity_invite_friend_0", LayoutIds.activity_invite_friend);
      sKeys.put("layout/activity_launch_0", LayoutIds.activity_launch);
      sKeys.put("layout/activity_login_email_0", LayoutIds.activity_login_email);
      sKeys.put("layout/activity_main_0", LayoutIds.activity_main);
      sKeys.put("layout/activity_makeup_giveaway_0", LayoutIds.activity_makeup_giveaway);
      // Through layoutIds this resource id becomes local id 50, the last layout that
      // createBindingGroup0 builds. The map itself is flat and knows nothing of groups.
      sKeys.put("layout/activity_my_news_0", LayoutIds.activity_my_news);
      // This resource id becomes local id 51 through layoutIds, the first one handled by
      // createBindingGroup1.
      sKeys.put("layout/activity_my_review_0", LayoutIds.activity_my_review);
      sKeys.put("layout/activity_mypage_scrap_0", LayoutIds.activity_mypage_scrap);
      sKeys.put("layout/activity_new_signup_0", LayoutIds.activity_new_signup);
      sKeys.put("layout/activity_olduser_modify_0", LayoutIds.activity_olduser_modify);
      sKeys.put("layout/activity_otheruser_review_0", LayoutIds.activity_otheruser_review);
      sKeys.put("layout/activity_photo_fix_slide_0", LayoutIds.activity_photo_fix_slide);
      sKeys.put("layout/activity_pigment_history_0", LayoutIds.activity_pigment_history);
      sKeys.put("layout/activity_pigment_image_gallery_0", LayoutIds.activity_pigment_image_gallery);
      sKeys.put("layout/activity_pigment_image_slide_gallery_0", LayoutIds.activity_pigment_image_slide_gallery);
      sKeys.put("layout/activity_pigment_review_detail_0", LayoutIds.activity_pigment_review_detail);
      sKeys.put("layout/activity_pigment_review_write_0", LayoutIds.activity_pigment_review_write);
      sKeys.put("layout/activity_product_compare_detail_0", LayoutIds.activity_product_compare_detail);
      sKeys.put("layout/activity_product_detail_0", LayoutIds.activity_product_detail);
      sKeys.put("layout/activity_product_history_0", LayoutIds.activity_product_history);
      sKeys.put("layout/activity_product_ranking_rule_0", LayoutIds.activity_product_ranking_rule);
      sKeys.put("layout/activity_product_request_0", LayoutIds.activity_product_request);
      sKeys.put("layout/activity_product_review_0", LayoutIds.activity_product_review);
      sKeys.put("layout/activity_product_story_0", LayoutIds.activity_product_story);
      sKeys.put("layout/activity_question_0", LayoutIds.activity_question);
      sKeys.put("layout/activity_request_correct_0", LayoutIds.activity_request_correct);
      sKeys.put("layout/activity_reset_password_0", LayoutIds.activity_reset_password);
      sKeys.put("layout/activity_review_detail_0", LayoutIds.activity_review_detail);
      sKeys.put("layout/activity_review_photo_gallery_0", LayoutIds.activity_review_photo_gallery);
      sKeys.put("layout/activity_review_photo_gallery_slide_0", LayoutIds.activity_review_photo_gallery_slide);
      sKeys.put("layout/activity_sample_goods_list_0", LayoutIds.activity_sample_goods_list);
      sKeys.put("layout/activity_sample_goods_review_write_0", LayoutIds.activity_sample_goods_review_write);
      sKeys.put("layout/activity_search_check_color_cosmetic_0", LayoutIds.activity_search_check_color_cosmetic);
      sKeys.put("layout/activity_search_entrance_0", LayoutIds.activity_search_entrance);
      sKeys.put("layout/activity_search_ingredient_based_products_0", LayoutIds.activity_search_ingredient_based_products);
      sKeys.put("layout/activity_search_recently_viewed_0", LayoutIds.activity_search_recently_viewed);
      sKeys.put("layout/activity_search_suggestions_0", LayoutIds.activity_search_suggestions);
      sKeys.put("layout/activity_send_reset_password_email_0", LayoutIds.activity_send_reset_password_email);
      sKeys.put("layout/activity_setting_0", LayoutIds.activity_setting);
      sKeys.put("layout/activity_shopping_0", LayoutIds.activity_shopping);
      sKeys.put("layout/activity_shopping_web_base_0", LayoutIds.activity_shopping_web_base);
      sKeys.put("layout/activity_signin_faq_0", LayoutIds.activity_signin_faq);
      sKeys.put("layout/activity_similar_ingredient_entrance_0", LayoutIds.activity_similar_ingredient_entrance);
      sKeys.put("layout/activity_similar_ingredient_products_0", LayoutIds.activity_similar_ingredient_products);
      sKeys.put("layout/activity_special_offer_crew_web_0", LayoutIds.activity_special_offer_crew_web);
      sKeys.put("layout/activity_srch_product_ingredient_insert_0", LayoutIds.activity_srch_product_ingredient_insert);
      sKeys.put("layout/activity_subscribing_editor_0", LayoutIds.activity_subscribing_editor);
      sKeys.put("layout/activity_tab_ingredientdetail_0", LayoutIds.activity_tab_ingredientdetail);
      sKeys.put("layout/activity_terms_0", LayoutIds.activity_terms);
      sKeys.put("layout/activity_text_search_result_0", LayoutIds.activity_text_search_result);
      sKeys.put("layout/bottom_sheet_event_options_0", LayoutIds.bottom_sheet_event_options);
      sKeys.put("layout/category_list_window_0", LayoutIds.category_list_window);
      sKeys.put("layout/component_button_icon_36_0", LayoutIds.component_button_icon_36);
      sKeys.put("layout/component_button_icon_40_0", LayoutIds.component_button_icon_40);
      sKeys.put("layout/component_button_solid_40_0", LayoutIds.component_button_solid_40);
      sKeys.put("layout/component_contents_title_0", LayoutIds.component_contents_title);
      // This resource id becomes local id 101 through layoutIds, so a binding request for it
      // reaches createBindingGroup2.
      sKeys.put("layout/component_dropdown_0", LayoutIds.component_dropdown);
      sKeys.put("layout/component_form_text_field_0", LayoutIds.component_form_text_field);
      sKeys.put("layout/component_horizontal_scroll_tab_0", LayoutIds.component_horizontal_scroll_tab);
      sKeys.put("layout/component_list_menu_48_0", LayoutIds.component_list_menu_48);
      sKeys.put("layout/component_maintitle_l_48_0", LayoutIds.component_maintitle_l_48);
      sKeys.put("layout/component_subtitle_title_40_0", LayoutIds.component_subtitle_title_40);
      sKeys.put("layout/component_text_button_1_0", LayoutIds.component_text_button_1);
      sKeys.put("layout/component_title_0", LayoutIds.component_title);
      sKeys.put("layout/content_old_user_modify_step_one_0", LayoutIds.content_old_user_modify_step_one);
      sKeys.put("layout/content_old_user_modify_step_two_0", LayoutIds.content_old_user_modify_step_two);
      sKeys.put("layout/dialog_message_0", LayoutIds.dialog_message);
      sKeys.put("layout/fragment_annual_award_0", LayoutIds.fragment_annual_award);
      sKeys.put("layout/fragment_award_before_2023_0", LayoutIds.fragment_award_before_2023);
      sKeys.put("layout/fragment_award_category_sheet_dialog_0", LayoutIds.fragment_award_category_sheet_dialog);
      sKeys.put("layout/fragment_award_year_bottom_dialog_0", LayoutIds.fragment_award_year_bottom_dialog);
      sKeys.put("layout/fragment_bottom_benefit_0", LayoutIds.fragment_bottom_benefit);
      sKeys.put("layout/fragment_bottom_home_0", LayoutIds.fragment_bottom_home);
      sKeys.put("layout/fragment_bottom_shopping_0", LayoutIds.fragment_bottom_shopping);
      sKeys.put("layout/fragment_brand_search_0", LayoutIds.fragment_brand_search);
      sKeys.put("layout/fragment_business_information_0", LayoutIds.fragment_business_information);
      sKeys.put("layout/fragment_debug_product_detail_0", LayoutIds.fragment_debug_product_detail);
      sKeys.put("layout/fragment_dropdown_bottom_dialog_0", LayoutIds.fragment_dropdown_bottom_dialog);
      sKeys.put("layout/fragment_email_signup_0", LayoutIds.fragment_email_signup);
      sKeys.put("layout/fragment_event_apply_list_0", LayoutIds.fragment_event_apply_list);
      sKeys.put("layout/fragment_event_complete_0", LayoutIds.fragment_event_complete);
      sKeys.put("layout/fragment_event_pigment_image_upload_0", LayoutIds.fragment_event_pigment_image_upload);
      sKeys.put("layout/fragment_event_winner_list_0", LayoutIds.fragment_event_winner_list);
      sKeys.put("layout/fragment_filter_images_bottom_dialog_0", LayoutIds.fragment_filter_images_bottom_dialog);
      sKeys.put("layout/fragment_folder_leaf_list_0", LayoutIds.fragment_folder_leaf_list);
      sKeys.put("layout/fragment_folder_node_list_0", LayoutIds.fragment_folder_node_list);
      sKeys.put("layout/fragment_food_additional_info_0", LayoutIds.fragment_food_additional_info);
      sKeys.put("layout/fragment_functional_material_0", LayoutIds.fragment_functional_material);
      sKeys.put("layout/fragment_ggom_review_write_bottom_sheet_0", LayoutIds.fragment_ggom_review_write_bottom_sheet);
      sKeys.put("layout/fragment_goods_additional_info_0", LayoutIds.fragment_goods_additional_info);
      sKeys.put("layout/fragment_goods_ask_0", LayoutIds.fragment_goods_ask);
      sKeys.put("layout/fragment_goods_image_0", LayoutIds.fragment_goods_image);
      sKeys.put("layout/fragment_goods_price_info_0", LayoutIds.fragment_goods_price_info);
      sKeys.put("layout/fragment_home_0", LayoutIds.fragment_home);
      sKeys.put("layout/fragment_hwahaeevent_0", LayoutIds.fragment_hwahaeevent);
      sKeys.put("layout/fragment_lorlezo_editor_bottom_dialog_0", LayoutIds.fragment_lorlezo_editor_bottom_dialog);
      sKeys.put("layout/fragment_image_notice_0", LayoutIds.fragment_image_notice);
      sKeys.put("layout/fragment_imageslide_0", LayoutIds.fragment_imageslide);
      sKeys.put("layout/fragment_in_my_pouch_info_0", LayoutIds.fragment_in_my_pouch_info);
      sKeys.put("layout/fragment_in_my_pouch_product_0", LayoutIds.fragment_in_my_pouch_product);
      sKeys.put("layout/fragment_in_my_pouch_select_0", LayoutIds.fragment_in_my_pouch_select);
      sKeys.put("layout/fragment_ingredient_0", LayoutIds.fragment_ingredient);
      sKeys.put("layout/fragment_ingredientdetail_purpose_group_0", LayoutIds.fragment_ingredientdetail_purpose_group);
      sKeys.put("layout/fragment_ingredientdetail_skin_type_0", LayoutIds.fragment_ingredientdetail_skin_type);
      sKeys.put("layout/fragment_makeup_collection_0", LayoutIds.fragment_makeup_collection);
      sKeys.put("layout/fragment_notice_0", LayoutIds.fragment_notice);
      // This resource id becomes local id 151, which getLayoutBinder handles through its literal
      // case 151.
      sKeys.put("layout/fragment_old_user_modify_step_one_0", LayoutIds.fragment_old_user_modify_step_one);
      sKeys.put("layout/fragment_old_user_modify_step_two_0", LayoutIds.fragment_old_user_modify_step_two);
      sKeys.put("layout/fragment_personal_color_guide_bottom_dialog_0", LayoutIds.fragment_personal_color_guide_bottom_dialog);
      sKeys.put("layout/fragment_pigment_0", LayoutIds.fragment_pigment);
      sKeys.put("layout/fragment_pigment_image_review_0", LayoutIds.fragment_pigment_image_review);
      sKeys.put("layout/fragment_pigment_image_rule_bottom_dialog_0", LayoutIds.fragment_pigment_image_rule_bottom_dialog);
      sKeys.put("layout/fragment_pigment_product_search_0", LayoutIds.fragment_pigment_product_search);
      sKeys.put("layout/fragment_pigment_review_upload_complete_0", LayoutIds.fragment_pigment_review_upload_complete);
      sKeys.put("layout/fragment_pigment_summary_0", LayoutIds.fragment_pigment_summary);
      sKeys.put("layout/fragment_pigment_text_review_0", LayoutIds.fragment_pigment_text_review);
      sKeys.put("layout/fragment_point_check_bottom_dialog_0", LayoutIds.fragment_point_check_bottom_dialog);
      sKeys.put("layout/fragment_privacy_0", LayoutIds.fragment_privacy);
      sKeys.put("layout/fragment_product_action_0", LayoutIds.fragment_product_action);
      sKeys.put("layout/fragment_product_action_sheet_dialog_0", LayoutIds.fragment_product_action_sheet_dialog);
      sKeys.put("layout/fragment_product_additional_info_0", LayoutIds.fragment_product_additional_info);
      sKeys.put("layout/fragment_product_detail_tab_goods2_0", LayoutIds.fragment_product_detail_tab_goods2);
      sKeys.put("layout/fragment_product_detail_tab_review_ingredient_0", LayoutIds.fragment_product_detail_tab_review_ingredient);
      sKeys.put("layout/fragment_product_dialog_0", LayoutIds.fragment_product_dialog);
      sKeys.put("layout/fragment_product_empty_tab_0", LayoutIds.fragment_product_empty_tab);
      sKeys.put("layout/fragment_product_history_0", LayoutIds.fragment_product_history);
      sKeys.put("layout/fragment_ranking_category_sheet_dialog_0", LayoutIds.fragment_ranking_category_sheet_dialog);
      sKeys.put("layout/fragment_recommend_review_banner_0", LayoutIds.fragment_recommend_review_banner);
      sKeys.put("layout/fragment_related_goods_0", LayoutIds.fragment_related_goods);
      // The key keeps the dailog spelling used in layoutIds and in getLayoutBinder case 174; all
      // three must stay identical.
      sKeys.put("layout/fragment_request_pigment_dailog_0", LayoutIds.fragment_request_pigment_dailog);
      sKeys.put("layout/fragment_review_list_0", LayoutIds.fragment_review_list);
      sKeys.put("layout/fragment_review_topic_0", LayoutIds.fragment_review_topic);
      sKeys.put("layout/fragment_sample_goods_review_0", LayoutIds.fragment_sample_goods_review);
      sKeys.put("layout/fragment_scrap_lorlezo_0", LayoutIds.fragment_scrap_lorlezo);
      sKeys.put("layout/fragment_scrap_review_0", LayoutIds.fragment_scrap_review);
      sKeys.put("layout/fragment_search_ingredient_autocomplete_0", LayoutIds.fragment_search_ingredient_autocomplete);
      sKeys.put("layout/fragment_search_order_sheet_0", LayoutIds.fragment_search_order_sheet);
      sKeys.put("layout/fragment_search_product_autocomplete_0", LayoutIds.fragment_search_product_autocomplete);
      sKeys.put("layout/fragment_search_product_recommend_0", LayoutIds.fragment_search_product_recommend);
      sKeys.put("layout/fragment_select_pigment_review_product_0", LayoutIds.fragment_select_pigment_review_product);
      sKeys.put("layout/fragment_select_skin_tone_bottom_dialog_0", LayoutIds.fragment_select_skin_tone_bottom_dialog);
      sKeys.put("layout/fragment_select_skin_tone_bottom_dialog_p_0", LayoutIds.fragment_select_skin_tone_bottom_dialog_p);
      sKeys.put("layout/fragment_selected_review_product_0", LayoutIds.fragment_selected_review_product);
      sKeys.put("layout/fragment_shopping_filter_sheet_0", LayoutIds.fragment_shopping_filter_sheet);
      sKeys.put("layout/fragment_shopping_home_0", LayoutIds.fragment_shopping_home);
      sKeys.put("layout/fragment_shopping_tab_deal_event_0", LayoutIds.fragment_shopping_tab_deal_event);
      sKeys.put("layout/fragment_simple_text_bottom_sheet_0", LayoutIds.fragment_simple_text_bottom_sheet);
      sKeys.put("layout/fragment_srch_product_ingredient_insert_0", LayoutIds.fragment_srch_product_ingredient_insert);
      sKeys.put("layout/fragment_terms_0", LayoutIds.fragment_terms);
      sKeys.put("layout/fragment_text_search_result_0", LayoutIds.fragment_text_search_result);
      sKeys.put("layout/fragment_text_search_result_product_0", LayoutIds.fragment_text_search_result_product);
      sKeys.put("layout/fragment_text_search_result_shopping_0", LayoutIds.fragment_text_search_result_shopping);
      sKeys.put("layout/fragment_thirdparty_signup_0", LayoutIds.fragment_thirdparty_signup);
      sKeys.put("layout/fragment_try_sample_category_0", LayoutIds.fragment_try_sample_category);
      sKeys.put("layout/fragment_try_sample_goods_0", LayoutIds.fragment_try_sample_goods);
      sKeys.put("layout/header_review_detail_0", LayoutIds.header_review_detail);
      // This resource id becomes local id 201, the first one handled by createBinding.
      sKeys.put("layout/item_ad_event_prize_0", LayoutIds.item_ad_event_prize);
      sKeys.put("layout/item_adevent_info_0", LayoutIds.item_adevent_info);
      sKeys.put("layout/item_adsurvey_question_0", LayoutIds.item_adsurvey_question);
      sKeys.put("layout/item_adsurvey_radiobutton_0", LayoutIds.item_adsurvey_radiobutton);
      sKeys.put("layout/item_adsurvey_satisfaction_answer_0", LayoutIds.item_adsurvey_satisfaction_answer);
      sKeys.put("layout/item_adsurvey_subjective_answer_0", LayoutIds.item_adsurvey_subjective_answer);
      sKeys.put("layout/item_ai_recommendation_title_0", LayoutIds.item_ai_recommendation_title);
      sKeys.put("layout/item_ai_recommendations_0", LayoutIds.item_ai_recommendations);
      sKeys.put("layout/item_award_banner_content_0", LayoutIds.item_award_banner_content);
      sKeys.put("layout/item_award_category_select_0", LayoutIds.item_award_category_select);
      sKeys.put("layout/item_award_detail_a_large_0", LayoutIds.item_award_detail_a_large);
      sKeys.put("layout/item_award_detail_a_small_0", LayoutIds.item_award_detail_a_small);
      sKeys.put("layout/item_award_detail_b_0", LayoutIds.item_award_detail_b);
      sKeys.put("layout/item_award_detail_c_0", LayoutIds.item_award_detail_c);
      sKeys.put("layout/item_award_detail_header_0", LayoutIds.item_award_detail_header);
      sKeys.put("layout/item_award_detail_main_tab_0", LayoutIds.item_award_detail_main_tab);
      sKeys.put("layout/item_award_detail_main_tab_background_0", LayoutIds.item_award_detail_main_tab_background);
      sKeys.put("layout/item_award_detail_shimmer_a_0", LayoutIds.item_award_detail_shimmer_a);
      sKeys.put("layout/item_award_detail_shimmer_b_0", LayoutIds.item_award_detail_shimmer_b);
      sKeys.put("layout/item_award_detail_shimmer_c_0", LayoutIds.item_award_detail_shimmer_c);
      sKeys.put("layout/item_award_detail_sub_tab_0", LayoutIds.item_award_detail_sub_tab);
      sKeys.put("layout/item_award_header_0", LayoutIds.item_award_header);
      sKeys.put("layout/item_award_shortcut_light_mode_0", LayoutIds.item_award_shortcut_light_mode);
      sKeys.put("layout/item_award_title_0", LayoutIds.item_award_title);
      sKeys.put("layout/item_award_year_0", LayoutIds.item_award_year);
      sKeys.put("layout/item_beauty_on_0", LayoutIds.item_beauty_on);
      sKeys.put("layout/item_brand_0", LayoutIds.item_brand);
      sKeys.put("layout/item_category_filter_0", LayoutIds.item_category_filter);
      sKeys.put("layout/item_category_primary_0", LayoutIds.item_category_primary);
      sKeys.put("layout/item_category_second_0", LayoutIds.item_category_second);
      sKeys.put("layout/item_category_third_0", LayoutIds.item_category_third);
      sKeys.put("layout/item_category_total_0", LayoutIds.item_category_total);
      sKeys.put("layout/item_color_cosmetic_product_0", LayoutIds.item_color_cosmetic_product);
      sKeys.put("layout/item_compose_search_product_0", LayoutIds.item_compose_search_product);
      sKeys.put("layout/item_dic_entrance_0", LayoutIds.item_dic_entrance);
      sKeys.put("layout/item_dic_ingr_result_0", LayoutIds.item_dic_ingr_result);
      sKeys.put("layout/item_dropdown_0", LayoutIds.item_dropdown);
      sKeys.put("layout/item_event_0", LayoutIds.item_event);
      sKeys.put("layout/item_event_category_tab_0", LayoutIds.item_event_category_tab);
      sKeys.put("layout/item_event_horizontal_0", LayoutIds.item_event_horizontal);
      sKeys.put("layout/item_event_option_selection_0", LayoutIds.item_event_option_selection);
      sKeys.put("layout/item_event_premium_da_0", LayoutIds.item_event_premium_da);
      sKeys.put("layout/item_ewg_hazard_grade_0", LayoutIds.item_ewg_hazard_grade);
      sKeys.put("layout/item_faq_0", LayoutIds.item_faq);
      sKeys.put("layout/item_favorite_brand_0", LayoutIds.item_favorite_brand);
      sKeys.put("layout/item_folder_list_0", LayoutIds.item_folder_list);
      sKeys.put("layout/item_folder_popup_0", LayoutIds.item_folder_popup);
      sKeys.put("layout/item_functional_material_0", LayoutIds.item_functional_material);
      sKeys.put("layout/item_gallery_pigment_upload_0", LayoutIds.item_gallery_pigment_upload);
      sKeys.put("layout/item_goods_0", LayoutIds.item_goods);
      // This resource id becomes local id 251, which bindByLayoutId matches through
      // LAYOUT_ITEMGOODSBADGEROUNDEDLARGE.
      sKeys.put("layout/item_goods_badge_rounded_large_0", LayoutIds.item_goods_badge_rounded_large);
      sKeys.put("layout/item_goods_badge_rounded_medium_0", LayoutIds.item_goods_badge_rounded_medium);
      sKeys.put("layout/item_goods_badge_squared_accent_0", LayoutIds.item_goods_badge_squared_accent);
      sKeys.put("layout/item_goods_badge_squared_tertiary_0", LayoutIds.item_goods_badge_squared_tertiary);
      sKeys.put("layout/item_goods_collapse_image_0", LayoutIds.item_goods_collapse_image);
      sKeys.put("layout/item_goods_extend_footer_image_0", LayoutIds.item_goods_extend_footer_image);
      sKeys.put("layout/item_goods_extend_image_0", LayoutIds.item_goods_extend_image);
      sKeys.put("layout/item_goods_first_shopping_support_0", LayoutIds.item_goods_first_shopping_support);
      sKeys.put("layout/item_goods_horizontal_0", LayoutIds.item_goods_horizontal);
      sKeys.put("layout/item_goods_maximum_benefit_0", LayoutIds.item_goods_maximum_benefit);
      sKeys.put("layout/item_goods_maximum_benefit_coupon_0", LayoutIds.item_goods_maximum_benefit_coupon);
      sKeys.put("layout/item_goods_maximum_benefit_divider_0", LayoutIds.item_goods_maximum_benefit_divider);
      sKeys.put("layout/item_goods_maximum_benefit_expandable_0", LayoutIds.item_goods_maximum_benefit_expandable);
      sKeys.put("layout/item_goods_maximum_benefit_info_dialog_0", LayoutIds.item_goods_maximum_benefit_info_dialog);
      sKeys.put("layout/item_goods_maximum_benefit_loading_0", LayoutIds.item_goods_maximum_benefit_loading);
      sKeys.put("layout/item_goods_maximum_benefit_price_0", LayoutIds.item_goods_maximum_benefit_price);
      sKeys.put("layout/item_goods_maximum_benefit_reward_0", LayoutIds.item_goods_maximum_benefit_reward);
      sKeys.put("layout/item_goods_maximum_benefit_sub_0", LayoutIds.item_goods_maximum_benefit_sub);
      sKeys.put("layout/item_goods_select_action_sheet_0", LayoutIds.item_goods_select_action_sheet);
      sKeys.put("layout/item_lorlezo_collection_0", LayoutIds.item_lorlezo_collection);
      sKeys.put("layout/item_lorlezo_collection_title_0", LayoutIds.item_lorlezo_collection_title);
      sKeys.put("layout/item_in_my_pouch_category_0", LayoutIds.item_in_my_pouch_category);
      sKeys.put("layout/item_in_my_pouch_select_product_0", LayoutIds.item_in_my_pouch_select_product);
      sKeys.put("layout/item_ingredient_notice_0", LayoutIds.item_ingredient_notice);
      sKeys.put("layout/item_ingredient_purpose_group_graph_0", LayoutIds.item_ingredient_purpose_group_graph);
      sKeys.put("layout/item_main_ingredient_0", LayoutIds.item_main_ingredient);
      sKeys.put("layout/item_main_ingredient_info_0", LayoutIds.item_main_ingredient_info);
      sKeys.put("layout/item_main_ingredient_info_simple_0", LayoutIds.item_main_ingredient_info_simple);
      sKeys.put("layout/item_makeup_category_filter_0", LayoutIds.item_makeup_category_filter);
      sKeys.put("layout/item_makeup_recommend_ranking_0", LayoutIds.item_makeup_recommend_ranking);
      sKeys.put("layout/item_matched_ingredient_0", LayoutIds.item_matched_ingredient);
      sKeys.put("layout/item_matched_ingredient_count_0", LayoutIds.item_matched_ingredient_count);
      sKeys.put("layout/item_material_bullet_0", LayoutIds.item_material_bullet);
      sKeys.put("layout/item_material_bullet_header_0", LayoutIds.item_material_bullet_header);
      sKeys.put("layout/item_material_ingredient_0", LayoutIds.item_material_ingredient);
      sKeys.put("layout/item_my_news_0", LayoutIds.item_my_news);
      sKeys.put("layout/item_other_color_0", LayoutIds.item_other_color);
      sKeys.put("layout/item_other_color_product_0", LayoutIds.item_other_color_product);
      sKeys.put("layout/item_personalized_ranking_theme_0", LayoutIds.item_personalized_ranking_theme);
      sKeys.put("layout/item_pigment_category_0", LayoutIds.item_pigment_category);
      sKeys.put("layout/item_pigment_category_filter_0", LayoutIds.item_pigment_category_filter);
      sKeys.put("layout/item_pigment_empty_0", LayoutIds.item_pigment_empty);
      sKeys.put("layout/item_pigment_gallery_0", LayoutIds.item_pigment_gallery);
      sKeys.put("layout/item_pigment_gallery_header_0", LayoutIds.item_pigment_gallery_header);
      sKeys.put("layout/item_pigment_graph_0", LayoutIds.item_pigment_graph);
      sKeys.put("layout/item_pigment_history_0", LayoutIds.item_pigment_history);
      sKeys.put("layout/item_pigment_history_header_0", LayoutIds.item_pigment_history_header);
      sKeys.put("layout/item_pigment_image_0", LayoutIds.item_pigment_image);
      sKeys.put("layout/item_pigment_product_search_0", LayoutIds.item_pigment_product_search);
      sKeys.put("layout/item_pigment_upload_0", LayoutIds.item_pigment_upload);
      // This resource id becomes local id 301, the first one handled by createBindingGroup6.
      sKeys.put("layout/item_popular_color_cosmetic_0", LayoutIds.item_popular_color_cosmetic);
      sKeys.put("layout/item_premium_product_0", LayoutIds.item_premium_product);
      sKeys.put("layout/item_product_common_0", LayoutIds.item_product_common);
      sKeys.put("layout/item_product_detail_image_0", LayoutIds.item_product_detail_image);
      sKeys.put("layout/item_product_recently_0", LayoutIds.item_product_recently);
      sKeys.put("layout/item_product_review_0", LayoutIds.item_product_review);
      sKeys.put("layout/item_product_select_dialog_0", LayoutIds.item_product_select_dialog);
      sKeys.put("layout/item_product_view_0", LayoutIds.item_product_view);
      sKeys.put("layout/item_purpose_group_ingredient_0", LayoutIds.item_purpose_group_ingredient);
      sKeys.put("layout/item_purpose_group_ingredient_header_0", LayoutIds.item_purpose_group_ingredient_header);
      sKeys.put("layout/item_ranking_product_0", LayoutIds.item_ranking_product);
      sKeys.put("layout/item_recommend_goods_0", LayoutIds.item_recommend_goods);
      sKeys.put("layout/item_recommendation_list_0", LayoutIds.item_recommendation_list);
      sKeys.put("layout/item_related_goods_0", LayoutIds.item_related_goods);
      sKeys.put("layout/item_related_goods_carousel_all_0", LayoutIds.item_related_goods_carousel_all);
      sKeys.put("layout/item_review_image_0", LayoutIds.item_review_image);
      sKeys.put("layout/item_review_image_collection_0", LayoutIds.item_review_image_collection);
      sKeys.put("layout/item_safety_ingredient_header_0", LayoutIds.item_safety_ingredient_header);
      sKeys.put("layout/item_sample_goods_group_list_loading_0", LayoutIds.item_sample_goods_group_list_loading);
      sKeys.put("layout/item_sample_goods_list_0", LayoutIds.item_sample_goods_list);
      sKeys.put("layout/item_sample_goods_list_banner_0", LayoutIds.item_sample_goods_list_banner);
      sKeys.put("layout/item_sample_goods_list_header_0", LayoutIds.item_sample_goods_list_header);
      sKeys.put("layout/item_sample_goods_list_loading_0", LayoutIds.item_sample_goods_list_loading);
      sKeys.put("layout/item_sample_goods_request_category_chip_0", LayoutIds.item_sample_goods_request_category_chip);
      sKeys.put("layout/item_sample_goods_review_0", LayoutIds.item_sample_goods_review);
      sKeys.put("layout/item_sample_goods_review_write_header_0", LayoutIds.item_sample_goods_review_write_header);
      sKeys.put("layout/item_sample_goods_review_write_product_0", LayoutIds.item_sample_goods_review_write_product);
      sKeys.put("layout/item_scrap_review_0", LayoutIds.item_scrap_review);
      sKeys.put("layout/item_search_order_0", LayoutIds.item_search_order);
      sKeys.put("layout/item_search_product_0", LayoutIds.item_search_product);
      sKeys.put("layout/item_search_query_autocomplete_0", LayoutIds.item_search_query_autocomplete);
      sKeys.put("layout/item_search_query_autocomplete_brand_category_0", LayoutIds.item_search_query_autocomplete_brand_category);
      sKeys.put("layout/item_select_popup_0", LayoutIds.item_select_popup);
      sKeys.put("layout/item_setting_0", LayoutIds.item_setting);
      sKeys.put("layout/item_shopping_filter_chip_0", LayoutIds.item_shopping_filter_chip);
      sKeys.put("layout/item_shopping_filter_slider_0", LayoutIds.item_shopping_filter_slider);
      sKeys.put("layout/item_similar_color_0", LayoutIds.item_similar_color);
      sKeys.put("layout/item_similar_color_product_0", LayoutIds.item_similar_color_product);
      sKeys.put("layout/item_similar_ingredient_hint_product_0", LayoutIds.item_similar_ingredient_hint_product);
      sKeys.put("layout/item_similar_ingredient_hint_product_header_0", LayoutIds.item_similar_ingredient_hint_product_header);
      sKeys.put("layout/item_similar_ingredient_product_0", LayoutIds.item_similar_ingredient_product);
      sKeys.put("layout/item_similar_ingredient_product_card_0", LayoutIds.item_similar_ingredient_product_card);
      sKeys.put("layout/item_similar_ingredient_product_footer_0", LayoutIds.item_similar_ingredient_product_footer);
      sKeys.put("layout/item_similar_ingredient_product_header_0", LayoutIds.item_similar_ingredient_product_header);
      sKeys.put("layout/item_skin_tone_guide_0", LayoutIds.item_skin_tone_guide);
      sKeys.put("layout/item_skin_type_ingredient_0", LayoutIds.item_skin_type_ingredient);
      sKeys.put("layout/item_skin_type_ingredient_header_0", LayoutIds.item_skin_type_ingredient_header);
      sKeys.put("layout/item_space_0", LayoutIds.item_space);
      sKeys.put("layout/item_sub_product_select_0", LayoutIds.item_sub_product_select);
      sKeys.put("layout/item_text_search_result_shopping_header_0", LayoutIds.item_text_search_result_shopping_header);
      // This resource id becomes local id 351, the first one handled by createDataBinding.
      sKeys.put("layout/item_user_review_0", LayoutIds.item_user_review);
      sKeys.put("layout/layout_ad_event_content_prizes_0", LayoutIds.layout_ad_event_content_prizes);
      sKeys.put("layout/layout_ad_event_detail_image_0", LayoutIds.layout_ad_event_detail_image);
      sKeys.put("layout/layout_ad_product_recommend_type_a_0", LayoutIds.layout_ad_product_recommend_type_a);
      sKeys.put("layout/layout_ad_product_recommend_type_b_0", LayoutIds.layout_ad_product_recommend_type_b);
      sKeys.put("layout/layout_adevent_textinfo_0", LayoutIds.layout_adevent_textinfo);
      sKeys.put("layout/layout_adeventwinner_address_0", LayoutIds.layout_adeventwinner_address);
      sKeys.put("layout/layout_adeventwinner_prizecheckinfo_0", LayoutIds.layout_adeventwinner_prizecheckinfo);
      sKeys.put("layout/layout_adeventwinner_prizeinfo_0", LayoutIds.layout_adeventwinner_prizeinfo);
      sKeys.put("layout/layout_adeventwinner_shipping_0", LayoutIds.layout_adeventwinner_shipping);
      sKeys.put("layout/layout_adeventwinner_winnernotice_0", LayoutIds.layout_adeventwinner_winnernotice);
      sKeys.put("layout/layout_age_filter_0", LayoutIds.layout_age_filter);
      sKeys.put("layout/layout_award_banner_0", LayoutIds.layout_award_banner);
      sKeys.put("layout/layout_award_detail_content_loading_0", LayoutIds.layout_award_detail_content_loading);
      sKeys.put("layout/layout_award_detail_header_loading_0", LayoutIds.layout_award_detail_header_loading);
      sKeys.put("layout/layout_award_detail_loading_0", LayoutIds.layout_award_detail_loading);
      sKeys.put("layout/layout_award_home_loading_0", LayoutIds.layout_award_home_loading);
      sKeys.put("layout/layout_birthyear_text_0", LayoutIds.layout_birthyear_text);
      sKeys.put("layout/layout_brand_search_edit_text_view_0", LayoutIds.layout_brand_search_edit_text_view);
      sKeys.put("layout/layout_check_color_cosmetic_result_0", LayoutIds.layout_check_color_cosmetic_result);
      sKeys.put("layout/layout_comment_input_0", LayoutIds.layout_comment_input);
      sKeys.put("layout/layout_comment_list_title_0", LayoutIds.layout_comment_list_title);
      sKeys.put("layout/layout_content_reactions_0", LayoutIds.layout_content_reactions);
      sKeys.put("layout/layout_custom_tab_search_product_recommend_0", LayoutIds.layout_custom_tab_search_product_recommend);
      sKeys.put("layout/layout_custom_toolbar_wrapper_0", LayoutIds.layout_custom_toolbar_wrapper);
      sKeys.put("layout/layout_delete_button_container_0", LayoutIds.layout_delete_button_container);
      sKeys.put("layout/layout_delivery_address_input_0", LayoutIds.layout_delivery_address_input);
      sKeys.put("layout/layout_editor_bottom_information_0", LayoutIds.layout_editor_bottom_information);
      sKeys.put("layout/layout_editor_information_0", LayoutIds.layout_editor_information);
      sKeys.put("layout/layout_event_content_0", LayoutIds.layout_event_content);
      sKeys.put("layout/layout_event_content_header_0", LayoutIds.layout_event_content_header);
      sKeys.put("layout/layout_event_content_wish_share_0", LayoutIds.layout_event_content_wish_share);
      sKeys.put("layout/layout_event_cover_0", LayoutIds.layout_event_cover);
      sKeys.put("layout/layout_ewg_hazard_0", LayoutIds.layout_ewg_hazard);
      sKeys.put("layout/layout_ewg_score_0", LayoutIds.layout_ewg_score);
      sKeys.put("layout/layout_filter_chip_container_0", LayoutIds.layout_filter_chip_container);
      sKeys.put("layout/layout_food_type_info_section_0", LayoutIds.layout_food_type_info_section);
      sKeys.put("layout/layout_goods_list_header_info_view_0", LayoutIds.layout_goods_list_header_info_view);
      sKeys.put("layout/layout_graph_filter_0", LayoutIds.layout_graph_filter);
      sKeys.put("layout/layout_horizontal_category_0", LayoutIds.layout_horizontal_category);
      sKeys.put("layout/layout_valrazo_company_information_0", LayoutIds.layout_valrazo_company_information);
      sKeys.put("layout/layout_valrazo_plus_actions_0", LayoutIds.layout_valrazo_plus_actions);
      sKeys.put("layout/layout_valrazo_plus_content_0", LayoutIds.layout_valrazo_plus_content);
      sKeys.put("layout/layout_lorlezo_image_banner_0", LayoutIds.layout_lorlezo_image_banner);
      sKeys.put("layout/layout_lorlezo_video_banner_0", LayoutIds.layout_lorlezo_video_banner);
      sKeys.put("layout/layout_lorlezo_video_title_0", LayoutIds.layout_lorlezo_video_title);
      sKeys.put("layout/layout_info_pigment_review_upload_0", LayoutIds.layout_info_pigment_review_upload);
      sKeys.put("layout/layout_ingredient_description_0", LayoutIds.layout_ingredient_description);
      sKeys.put("layout/layout_ingredient_detail_guide_0", LayoutIds.layout_ingredient_detail_guide);
      sKeys.put("layout/layout_ingredient_list_empty_view_0", LayoutIds.layout_ingredient_list_empty_view);
      // This resource id becomes local id 401, the first one handled by createBindingGroup8.
      sKeys.put("layout/layout_ingredient_notice_0", LayoutIds.layout_ingredient_notice);
      sKeys.put("layout/layout_ingredientdetail_purpose_group_abstract_0", LayoutIds.layout_ingredientdetail_purpose_group_abstract);
      sKeys.put("layout/layout_ingredientdetail_safety_abstract_0", LayoutIds.layout_ingredientdetail_safety_abstract);
      sKeys.put("layout/layout_ingredientdetail_skintype_abstract_0", LayoutIds.layout_ingredientdetail_skintype_abstract);
      sKeys.put("layout/layout_item_award_goods_price_0", LayoutIds.layout_item_award_goods_price);
      sKeys.put("layout/layout_item_award_product_price_0", LayoutIds.layout_item_award_product_price);
      sKeys.put("layout/layout_loading_product_detail_0", LayoutIds.layout_loading_product_detail);
      sKeys.put("layout/layout_makeup_ranking_0", LayoutIds.layout_makeup_ranking);
      sKeys.put("layout/layout_makeup_shopping_0", LayoutIds.layout_makeup_shopping);
      sKeys.put("layout/layout_material_content_graph_0", LayoutIds.layout_material_content_graph);
      sKeys.put("layout/layout_mdpick_item_0", LayoutIds.layout_mdpick_item);
      sKeys.put("layout/layout_new_pigment_image_upload_0", LayoutIds.layout_new_pigment_image_upload);
      sKeys.put("layout/layout_original_product_0", LayoutIds.layout_original_product);
      sKeys.put("layout/layout_other_color_0", LayoutIds.layout_other_color);
      sKeys.put("layout/layout_personalized_ranking_theme_row_0", LayoutIds.layout_personalized_ranking_theme_row);
      sKeys.put("layout/layout_pigment_history_state_image_0", LayoutIds.layout_pigment_history_state_image);
      sKeys.put("layout/layout_pigment_image_upload_0", LayoutIds.layout_pigment_image_upload);
      // The key keeps the deatil spelling, matching the tag literal in createBindingGroup8 case
      // 418.
      sKeys.put("layout/layout_pigment_review_deatil_pigment_image_0", LayoutIds.layout_pigment_review_deatil_pigment_image);
      sKeys.put("layout/layout_pigment_review_write_state_0", LayoutIds.layout_pigment_review_write_state);
      sKeys.put("layout/layout_product_detail_payback_coupon_0", LayoutIds.layout_product_detail_payback_coupon);
      sKeys.put("layout/layout_product_detail_top_info_row_0", LayoutIds.layout_product_detail_top_info_row);
      sKeys.put("layout/layout_product_information_compare_content_0", LayoutIds.layout_product_information_compare_content);
      sKeys.put("layout/layout_product_information_review_content_0", LayoutIds.layout_product_information_review_content);
      sKeys.put("layout/layout_product_review_filter_0", LayoutIds.layout_product_review_filter);
      sKeys.put("layout/layout_product_review_footer_0", LayoutIds.layout_product_review_footer);
      sKeys.put("layout/layout_product_review_header_0", LayoutIds.layout_product_review_header);
      // Resolves to local id 427, the one layout that both getDataBinder overloads can build, with
      // a different binding class on each path.
      sKeys.put("layout/layout_product_summary_0", LayoutIds.layout_product_summary);
      sKeys.put("layout/layout_product_topic_filter_0", LayoutIds.layout_product_topic_filter);
      sKeys.put("layout/layout_product_topic_item_0", LayoutIds.layout_product_topic_item);
      sKeys.put("layout/layout_product_topic_line_filter_0", LayoutIds.layout_product_topic_line_filter);
      sKeys.put("layout/layout_product_topic_line_filter_item_0", LayoutIds.layout_product_topic_line_filter_item);
      sKeys.put("layout/layout_product_topic_no_item_0", LayoutIds.layout_product_topic_no_item);
      sKeys.put("layout/layout_promotion_stamp_0", LayoutIds.layout_promotion_stamp);
      sKeys.put("layout/layout_provider_information_line_0", LayoutIds.layout_provider_information_line);
      sKeys.put("layout/layout_purpose_group_section_0", LayoutIds.layout_purpose_group_section);
      sKeys.put("layout/layout_rating_progressbar_0", LayoutIds.layout_rating_progressbar);
      sKeys.put("layout/layout_review_actions_0", LayoutIds.layout_review_actions);
      sKeys.put("layout/layout_review_blind_cover_0", LayoutIds.layout_review_blind_cover);
      sKeys.put("layout/layout_review_block_user_cover_0", LayoutIds.layout_review_block_user_cover);
      sKeys.put("layout/layout_review_checking_guide_banner_0", LayoutIds.layout_review_checking_guide_banner);
      sKeys.put("layout/layout_review_content_0", LayoutIds.layout_review_content);
      sKeys.put("layout/layout_review_content_text_0", LayoutIds.layout_review_content_text);
      sKeys.put("layout/layout_review_edit_text_0", LayoutIds.layout_review_edit_text);
      sKeys.put("layout/layout_review_filter_0", LayoutIds.layout_review_filter);
      sKeys.put("layout/layout_review_ggom_labels_0", LayoutIds.layout_review_ggom_labels);
      sKeys.put("layout/layout_review_labels_0", LayoutIds.layout_review_labels);
      sKeys.put("layout/layout_review_lock_cover_0", LayoutIds.layout_review_lock_cover);
      sKeys.put("layout/layout_review_product_a_0", LayoutIds.layout_review_product_a);
      sKeys.put("layout/layout_review_product_b_0", LayoutIds.layout_review_product_b);
      sKeys.put("layout/layout_review_rating_0", LayoutIds.layout_review_rating);
      // This resource id becomes local id 451, the id createBindingForTag handles after its switch
      // rather than inside it.
      sKeys.put("layout/layout_review_rating_selection_0", LayoutIds.layout_review_rating_selection);
      sKeys.put("layout/layout_review_rule_banner_0", LayoutIds.layout_review_rule_banner);
      sKeys.put("layout/layout_review_writer_0", LayoutIds.layout_review_writer);
      sKeys.put("layout/layout_review_writer_follow_0", LayoutIds.layout_review_writer_follow);
      sKeys.put("layout/layout_safety_section_0", LayoutIds.layout_safety_section);
      sKeys.put("layout/layout_sale_goods_item_0", LayoutIds.layout_sale_goods_item);
      sKeys.put("layout/layout_sample_goods_group_list_activity_loading_0", LayoutIds.layout_sample_goods_group_list_activity_loading);
      sKeys.put("layout/layout_sample_goods_group_list_loading_0", LayoutIds.layout_sample_goods_group_list_loading);
      sKeys.put("layout/layout_sample_goods_list_activity_loading_0", LayoutIds.layout_sample_goods_list_activity_loading);
      sKeys.put("layout/layout_sample_goods_list_loading_0", LayoutIds.layout_sample_goods_list_loading);
      sKeys.put("layout/layout_sample_goods_review_write_loading_0", LayoutIds.layout_sample_goods_review_write_loading);
      sKeys.put("layout/layout_search_product_empty_view_0", LayoutIds.layout_search_product_empty_view);
      sKeys.put("layout/layout_search_product_filter_0", LayoutIds.layout_search_product_filter);
      sKeys.put("layout/layout_search_product_selected_ingredient_0", LayoutIds.layout_search_product_selected_ingredient);
      sKeys.put("layout/layout_search_product_summary_0", LayoutIds.layout_search_product_summary);
      sKeys.put("layout/layout_selected_pigment_image_0", LayoutIds.layout_selected_pigment_image);
      sKeys.put("layout/layout_sign_up_header_0", LayoutIds.layout_sign_up_header);
      sKeys.put("layout/layout_similar_color_0", LayoutIds.layout_similar_color);
      sKeys.put("layout/layout_similar_ingredient_product_price_0", LayoutIds.layout_similar_ingredient_product_price);
      sKeys.put("layout/layout_skin_type_graph_0", LayoutIds.layout_skin_type_graph);
      sKeys.put("layout/layout_skin_type_section_0", LayoutIds.layout_skin_type_section);
      sKeys.put("layout/layout_skin_type_single_graph_0", LayoutIds.layout_skin_type_single_graph);
      // Through layoutIds this resource id becomes local id 473, which createBindingForTag builds
      // as CommentEditBinding.
      sKeys.put("layout/layout_sns_info_input_0", LayoutIds.layout_sns_info_input);
      sKeys.put("layout/layout_survey_header_0", LayoutIds.layout_survey_header);
      sKeys.put("layout/layout_text_select_bottom_sheet_0", LayoutIds.layout_text_select_bottom_sheet);
      sKeys.put("layout/layout_video_ad_product_0", LayoutIds.layout_video_ad_product);
      sKeys.put("layout/layout_video_product_container_0", LayoutIds.layout_video_product_container);
      sKeys.put("layout/layout_video_view_0", LayoutIds.layout_video_view);
      sKeys.put("layout/popup_category_select_0", LayoutIds.popup_category_select);
      sKeys.put("layout/popup_default_text_input_0", LayoutIds.popup_default_text_input);
      sKeys.put("layout/popup_email_register_0", LayoutIds.popup_email_register);
      sKeys.put("layout/popup_event_winner_0", LayoutIds.popup_event_winner);
      sKeys.put("layout/popup_folder_list_0", LayoutIds.popup_folder_list);
      sKeys.put("layout/popup_valrazo_plus_collection_selected_0", LayoutIds.popup_valrazo_plus_collection_selected);
      sKeys.put("layout/popup_image_0", LayoutIds.popup_image);
      sKeys.put("layout/popup_password_modify_0", LayoutIds.popup_password_modify);
      sKeys.put("layout/popup_push_setting_0", LayoutIds.popup_push_setting);
      sKeys.put("layout/popup_select_0", LayoutIds.popup_select);
      sKeys.put("layout/popup_version_information_0", LayoutIds.popup_version_information);
      sKeys.put("layout/question_category_spinner_title_0", LayoutIds.question_category_spinner_title);
      // This is the 491st put. The map passed the 384-entry threshold that its capacity sets
      // during this block, so it has resized once, from 512 buckets to 1024.
      sKeys.put("layout/view_award_detail_header_aggregate_0", LayoutIds.view_award_detail_header_aggregate);
    }
  }
}
