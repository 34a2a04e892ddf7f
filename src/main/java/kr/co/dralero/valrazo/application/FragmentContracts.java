package kr.co.dralero.valrazo.application;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kr.co.dralero.valrazo.presentation.award.view.AnnualAwardFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardCategoryBottomDialogFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardBefore2023FragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardDetailMainTabFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardDetailSubTabFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardYearBottomSheetInjector;
import kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragmentInjector;
import kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabFragmentInjector;
import kr.co.dralero.valrazo.presentation.dev.DebugProductDetailFragmentInjector;
import kr.co.dralero.valrazo.presentation.event.BottomEventBenefitFragmentInjector;
import kr.co.dralero.valrazo.presentation.event.view.EventFragmentInjector;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealGoodsDetailEntranceFragmentInjector;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealGoodsGuideFragmentInjector;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealOtherGoodsListFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.BottomHomeFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeTodaySpecialPriceFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeReviewPickFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeOnlyValrazoRecommendationSectionFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeRecentlyProductIngredientSimilarFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeNowPopularProductFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeRecommendationSectionFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeSkinTypeCategorySectionFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeShoppingFragmentInjector;
import kr.co.dralero.valrazo.presentation.ingredient.view.IngredientDetailPurposeGroupFragmentInjector;
import kr.co.dralero.valrazo.presentation.ingredient.view.IngredientDetailSafetyFragmentInjector;
import kr.co.dralero.valrazo.presentation.ingredient.view.IngredientDetailSkinTypeFragmentInjector;
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.FoodCompareSheetInjector;
import kr.co.dralero.valrazo.presentation.make_up.torrovex.view.TorroVexDetailInjector;
import kr.co.dralero.valrazo.presentation.make_up.torrovex.view.TorroVexEntranceInjector;
import kr.co.dralero.valrazo.presentation.make_up.torrovex.view.TorroVexListInjector;
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view.MakeUpCollectionFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.BottomSheetInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.EventCompleteFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.PigmentImageReviewFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.PigmentProductSearchFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.PigmentTextReviewFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SelectSyroRexProductFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexSkinToneFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexTargetInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexUploadCompleteFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SelectSkinToneFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteProductFolderLeafListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteProductFolderNodeListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.TermsFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.PrivacyFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.BottomMyPageFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventApplyListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventWinnerListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.ScrapLorleZoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.PigmentSummaryFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.HostFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.BottomSheetFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.FoodAdditionalInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.FunctionalMaterialFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.GoodsAdditionalInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.GoodsPriceInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductActionFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.SampleGoodsReviewFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductAdditionalInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.SampleBottomSheetInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.RelatedGoodsFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.TrySampleCategoryFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductReviewInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.TrySampleGoodsFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductSampleInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.SampleFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.goods.GoodsFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ReviewFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientBaseInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.recommendBanner.ReviewRecommendBannerFragmentComponent;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewListFragmentComponent;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic.ReviewTopicFragmentComponent;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.selectedReviewProduct.SelectedReviewProductFragmentComponent;
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingFragmentNavigator;
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingDetailFragmentNavigator;
import kr.co.dralero.valrazo.presentation.review.view.ReviewTabFragmentInjector;
import kr.co.dralero.valrazo.presentation.sample.view.home.HomeSampleSectionComponent;
import kr.co.dralero.valrazo.presentation.sample.view.home.SampleHomeComponent;
import kr.co.dralero.valrazo.presentation.search.IngredientDictionaryEntranceFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.IngredientSearchResultFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.ProductHistoryFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.ScrapReviewFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.SearchProductRecommendFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchEntranceFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.view.SearchProductAutocompleteFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchProductRecentlyViewedFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchProductEntranceFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultAllFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultReviewFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultAllFragmentInjector2;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultShoppingFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultProductFragmentInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.BottomShoppingFragmentInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingHomeFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.OldUserModifyStepOneFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.OldUserModifyStepTwoFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.AuthVerificationSignUpFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.EmailSignUpFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.ThirdPartySignUpFragmentInjector;
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionHomBannerFragmentInjector;

/**
 * Abstract type with no members of its own. It folds every fragment-level injector, navigator and
 * component interface into one type, along with the fragment view-model factory,
 * retained-component and component-manager entry points. An implementing class must therefore
 * satisfy all of them together. A fragment missing from this list cannot be injected through this
 * type. Entries go by their declared interfaces, whatever their names say; AwardCategoryBottomDialogFragmentInjector
 * is listed here among the fragment injectors. Two listed interfaces with the same method
 * signature but incompatible return types will stop the build. Order in the list does not matter.
 */
public abstract class FragmentContracts implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, AnnualAwardFragmentInjector, AwardBefore2023FragmentInjector, AwardCategoryBottomDialogFragmentInjector, AwardDetailMainTabFragmentInjector, AwardDetailSubTabFragmentInjector, AwardYearBottomSheetInjector, BottomCategoryFragmentInjector, ShoppingTabFragmentInjector, DebugProductDetailFragmentInjector, BottomEventBenefitFragmentInjector, EventFragmentInjector, FirstPurchaseDealGoodsDetailEntranceFragmentInjector, FirstPurchaseDealGoodsGuideFragmentInjector, FirstPurchaseDealOtherGoodsListFragmentInjector, BottomHomeFragmentInjector, HomeReviewPickFragmentInjector, HomeFragmentInjector, HomeNowPopularProductFragmentInjector, HomeRecommendationSectionFragmentInjector, HomeTodaySpecialPriceFragmentInjector, HomeShoppingFragmentInjector, HomeOnlyValrazoRecommendationSectionFragmentInjector, HomeRecentlyProductIngredientSimilarFragmentInjector, HomeSkinTypeCategorySectionFragmentInjector, IngredientDetailPurposeGroupFragmentInjector, IngredientDetailSafetyFragmentInjector, IngredientDetailSkinTypeFragmentInjector, FoodCompareSheetInjector, TorroVexEntranceInjector, TorroVexListInjector, TorroVexDetailInjector, MakeUpCollectionFragmentInjector, EventCompleteFragmentInjector, BottomSheetInjector, PigmentImageReviewFragmentInjector, SyroRexTargetInjector, PigmentProductSearchFragmentInjector, SyroRexUploadCompleteFragmentInjector, PigmentTextReviewFragmentInjector, SelectSyroRexProductFragmentInjector, SyroRexSkinToneFragmentInjector, SelectSkinToneFragmentInjector, FavoriteProductFolderLeafListFragmentInjector, FavoriteProductFolderNodeListFragmentInjector, TermsFragmentInjector, PrivacyFragmentInjector, kr.co.dralero.valrazo.presentation.mypage.mypage.BottomSheetFragmentInjector, BottomMyPageFragmentInjector, EventApplyListFragmentInjector, EventWinnerListFragmentInjector, ScrapLorleZoFragmentInjector, PigmentSummaryFragmentInjector, PigmentFragmentInjector, PigmentImageFragmentInjector, HostFragmentInjector, BottomSheetFragmentInjector, FoodAdditionalInfoFragmentInjector, FunctionalMaterialFragmentInjector, GoodsAdditionalInfoFragmentInjector, GoodsPriceInfoFragmentInjector, ProductActionFragmentInjector, ProductAdditionalInfoFragmentInjector, SampleFragmentInjector, SampleBottomSheetInjector, ProductReviewInjector, RelatedGoodsFragmentInjector, TrySampleCategoryFragmentInjector, TrySampleGoodsFragmentInjector, ProductSampleInjector, ProductDetailFragmentInjector, SampleGoodsReviewFragmentInjector, GoodsFragmentInjector, ReviewFragmentInjector, IngredientFragmentInjector, IngredientBaseInjector, ReviewRecommendBannerFragmentComponent, ReviewListFragmentComponent, ReviewTopicFragmentComponent, SelectedReviewProductFragmentComponent, RankingFragmentNavigator, RankingDetailFragmentNavigator, ReviewTabFragmentInjector, SampleHomeComponent, HomeSampleSectionComponent, IngredientDictionaryEntranceFragmentComponent, IngredientSearchResultFragmentComponent, ProductHistoryFragmentComponent, SRCHIngredientInsertFragmentComponent, ScrapReviewFragmentComponent, SearchProductRecommendFragmentComponent, IngredientSearchEntranceFragmentComponent, SearchProductAutocompleteFragmentInjector, SearchProductRecentlyViewedFragmentInjector, SearchProductEntranceFragmentComponent, TextSearchResultAllFragmentInjector, TextSearchResultReviewFragmentInjector, TextSearchResultAllFragmentInjector2, TextSearchResultShoppingFragmentInjector, TextSearchResultFragmentComponent, TextSearchResultProductFragmentInjector, TextSearchResultInjector, BottomShoppingFragmentInjector, ShoppingHomeFragmentInjector, OldUserModifyStepOneFragmentInjector, OldUserModifyStepTwoFragmentInjector, AuthVerificationSignUpFragmentInjector, EmailSignUpFragmentInjector, ThirdPartySignUpFragmentInjector, StarterMissionHomBannerFragmentInjector {
}
