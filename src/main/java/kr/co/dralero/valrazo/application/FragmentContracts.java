package kr.co.dralero.valrazo.application;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kr.co.dralero.valrazo.presentation.award.view.AnnualAwardFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardCategoryBottomDialogFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardBefore2023FragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardCategoryFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardProductListFragmentInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardWinnerFragmentInjector;
import kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragmentInjector;
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventFragmentInjector;
import kr.co.dralero.valrazo.presentation.dev.DebugProductDetailFragmentInjector;
import kr.co.dralero.valrazo.presentation.event.BottomEventBenefitFragmentInjector;
import kr.co.dralero.valrazo.presentation.event.view.EventListFragmentInjector;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealGoodsDetailEntranceFragmentInjector;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealGoodsGuideFragmentInjector;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealOtherGoodsListFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.BottomHomeFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeBannerFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeEventFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeFeedFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeLorleZoFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeRankingFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeRecommendFragmentInjector;
import kr.co.dralero.valrazo.presentation.home.view.HomeSampleFragmentInjector;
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
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexListFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexPhotoFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexRatingFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexSkinToneFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexTargetInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexUploadCompleteFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SelectSkinToneFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteProductFolderLeafListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteProductFolderNodeListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageMenuFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageProfileFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.PrivacyFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.BottomMyPageFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventApplyListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.EventWinnerListFragmentInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.ScrapLorleZoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.PigmentSummaryFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentListFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.BottomSheetFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.FoodAdditionalInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.FunctionalMaterialFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.GoodsAdditionalInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.GoodsPriceInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductActionFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductAwardFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductEventFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductInfoFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductIngredientFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductRankingFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductRecommendFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductReviewInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductShoppingFragmentInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductSummaryFragmentInjector;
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
import kr.co.dralero.valrazo.presentation.search.IngredientSearchFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.ProductHistoryFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.SearchEntranceFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.SearchKeywordFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.SearchRankingFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchEntranceFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.view.SearchBrandFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchIngredientFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchProductEntranceFragmentComponent;
import kr.co.dralero.valrazo.presentation.search.view.SearchProductFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchRecentFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultAllFragmentInjector2;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultBrandFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultEventFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultIngredientFragmentInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultProductFragmentInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.BottomShoppingFragmentInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingHomeFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.OldUserModifyStepOneFragmentInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.SignInFragmentInjector;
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
public abstract class FragmentContracts implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, AnnualAwardFragmentInjector, AwardBefore2023FragmentInjector, AwardCategoryBottomDialogFragmentInjector, AwardCategoryFragmentInjector, AwardProductListFragmentInjector, AwardWinnerFragmentInjector, BottomCategoryFragmentInjector, DealEventFragmentInjector, DebugProductDetailFragmentInjector, BottomEventBenefitFragmentInjector, EventListFragmentInjector, FirstPurchaseDealGoodsDetailEntranceFragmentInjector, FirstPurchaseDealGoodsGuideFragmentInjector, FirstPurchaseDealOtherGoodsListFragmentInjector, BottomHomeFragmentInjector, HomeFeedFragmentInjector, HomeBannerFragmentInjector, HomeRankingFragmentInjector, HomeRecommendFragmentInjector, HomeEventFragmentInjector, HomeShoppingFragmentInjector, HomeLorleZoFragmentInjector, HomeSampleFragmentInjector, IngredientDetailPurposeGroupFragmentInjector, IngredientDetailSafetyFragmentInjector, IngredientDetailSkinTypeFragmentInjector, FoodCompareSheetInjector, TorroVexEntranceInjector, TorroVexListInjector, TorroVexDetailInjector, MakeUpCollectionFragmentInjector, EventCompleteFragmentInjector, BottomSheetInjector, PigmentImageReviewFragmentInjector, SyroRexTargetInjector, SyroRexListFragmentInjector, SyroRexUploadCompleteFragmentInjector, SyroRexPhotoFragmentInjector, SyroRexRatingFragmentInjector, SyroRexSkinToneFragmentInjector, SelectSkinToneFragmentInjector, FavoriteProductFolderLeafListFragmentInjector, FavoriteProductFolderNodeListFragmentInjector, MyPageMenuFragmentInjector, PrivacyFragmentInjector, MyPageProfileFragmentInjector, BottomMyPageFragmentInjector, EventApplyListFragmentInjector, EventWinnerListFragmentInjector, ScrapLorleZoFragmentInjector, PigmentSummaryFragmentInjector, PigmentFragmentInjector, PigmentImageFragmentInjector, PigmentListFragmentInjector, BottomSheetFragmentInjector, FoodAdditionalInfoFragmentInjector, FunctionalMaterialFragmentInjector, GoodsAdditionalInfoFragmentInjector, GoodsPriceInfoFragmentInjector, ProductActionFragmentInjector, ProductInfoFragmentInjector, SampleFragmentInjector, ProductIngredientFragmentInjector, ProductReviewInjector, ProductRankingFragmentInjector, ProductRecommendFragmentInjector, ProductShoppingFragmentInjector, ProductSummaryFragmentInjector, ProductAwardFragmentInjector, ProductEventFragmentInjector, GoodsFragmentInjector, ReviewFragmentInjector, IngredientFragmentInjector, IngredientBaseInjector, ReviewRecommendBannerFragmentComponent, ReviewListFragmentComponent, ReviewTopicFragmentComponent, SelectedReviewProductFragmentComponent, RankingFragmentNavigator, RankingDetailFragmentNavigator, ReviewTabFragmentInjector, SampleHomeComponent, HomeSampleSectionComponent, IngredientDictionaryEntranceFragmentComponent, IngredientSearchFragmentComponent, ProductHistoryFragmentComponent, SearchEntranceFragmentComponent, SearchKeywordFragmentComponent, SearchRankingFragmentComponent, IngredientSearchEntranceFragmentComponent, SearchBrandFragmentInjector, SearchIngredientFragmentInjector, SearchProductEntranceFragmentComponent, SearchProductFragmentInjector, SearchRecentFragmentInjector, TextSearchResultAllFragmentInjector2, TextSearchResultBrandFragmentInjector, TextSearchResultIngredientFragmentInjector, TextSearchResultProductFragmentInjector, TextSearchResultEventFragmentInjector, BottomShoppingFragmentInjector, ShoppingHomeFragmentInjector, OldUserModifyStepOneFragmentInjector, SignInFragmentInjector, AuthVerificationSignUpFragmentInjector, EmailSignUpFragmentInjector, ThirdPartySignUpFragmentInjector, StarterMissionHomBannerFragmentInjector {
}
