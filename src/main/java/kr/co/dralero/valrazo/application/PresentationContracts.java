/*
 * Abstract type with no members of its own. It gathers the activity-level component, the activity
 * view-model factory and creator entry points, and the generated-component marker, together with
 * each activity injector, component and navigator interface in its list. The fragment and view
 * component builder entry points tie it to the Hilt fragment and view components built from the
 * activity level. Any implementing class must supply the methods of all these interfaces at once.
 * An activity whose injector interface is absent from the list cannot be injected through this
 * type.
 */
package kr.co.dralero.valrazo.application;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import kr.co.dralero.valrazo.presentation.authentication.AuthenticationWebActivityInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardActivityInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardBannerContentActivityInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardBefore2023ActivityInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardDetailActivityInjector;
import kr.co.dralero.valrazo.presentation.award.view.AwardProductListActivityInjector;
import kr.co.dralero.valrazo.presentation.brand.view.BrandActivityInjector;
import kr.co.dralero.valrazo.presentation.brand.view.BrandSearchProductActivityInjector;
import kr.co.dralero.valrazo.presentation.category.category_explore.view.CategoryExploreActivityInjector;
import kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivityInjector;
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivityInjector;
import kr.co.dralero.valrazo.presentation.dev.DevToolActivityInjector;
import kr.co.dralero.valrazo.presentation.dictionary.DICContentAllergyActivityInjector;
import kr.co.dralero.valrazo.presentation.dictionary.DICContentCosmedicalActivityInjector;
import kr.co.dralero.valrazo.presentation.dictionary.DICContentEWGActivityInjector;
import kr.co.dralero.valrazo.presentation.dictionary.DICContentIngrListActivityInjector;
import kr.co.dralero.valrazo.presentation.dictionary.DICContentIngredientInjector;
import kr.co.dralero.valrazo.presentation.dictionary.DICContentTwentyActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.AdEventContentActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.AdEventWinnerComponent;
import kr.co.dralero.valrazo.presentation.event.view.AdSurveyActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.AdSurveyCompleteActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.ApplyEventActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.BenefitEventActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.EventApplyCompleteAActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.EventApplyCompleteBActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.EventContentComponent;
import kr.co.dralero.valrazo.presentation.event.view.EventTermsComponent;
import kr.co.dralero.valrazo.presentation.event.view.EventWebActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.FreeTrialActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.TodayBenefitsActivityInjector;
import kr.co.dralero.valrazo.presentation.event.view.TotalEventWebComponent;
import kr.co.dralero.valrazo.presentation.gallery.view.GalleryActivityInjector;
import kr.co.dralero.valrazo.presentation.gallery.view.GalleryFolderListActivityInjector;
import kr.co.dralero.valrazo.presentation.gallery.view.PhotoEditActivityInjector;
import kr.co.dralero.valrazo.presentation.home.view.ConceptPlanningWebActivityInjector;
import kr.co.dralero.valrazo.presentation.home.view.EntranceActivityInjector;
import kr.co.dralero.valrazo.presentation.home.view.LandingActivityInjector;
import kr.co.dralero.valrazo.presentation.home.view.LaunchActivityInjector;
import kr.co.dralero.valrazo.presentation.home.view.SpecialOfferCrewActivityInjector;
import kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandNotificationMessageInjector;
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoActivityInjector;
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoContentInjector;
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoEditorDetailInjector;
import kr.co.dralero.valrazo.presentation.ingredient.view.IngredientDetailActivityInjector;
import kr.co.dralero.valrazo.presentation.ingredient.view.SimilarIngredientEntranceActivityInjector;
import kr.co.dralero.valrazo.presentation.ingredient.view.SimilarIngredientProductsInjector;
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.FoodCompareActivityInjector;
import kr.co.dralero.valrazo.presentation.inner_beauty.food.view.FunctionalMaterialListActivityInjector;
import kr.co.dralero.valrazo.presentation.link.InternalRequestInjector;
import kr.co.dralero.valrazo.presentation.main.view.MainActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.CheckColorCosmeticsActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.SearchCheckRalvoTiaActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view.EventSyroRexActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view.EventSyroRexFragmentInjector;
import kr.co.dralero.valrazo.presentation.make_up.torrovex.view.TorroVexActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view.PigmentHistoryActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.EventSyroRexWriteActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexDetailActivityInjector;
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexWriteActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.coupon.view.CouponActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteBrandActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteProductActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.FaqActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyNewsActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyReviewActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.PointListActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.ProductRequestHistoryActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.EventApplyHistoryActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.FollowingActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ModifyUserInformationActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ScrapActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.SettingActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.SubscribingEditorActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.TermsActivityInjector;
import kr.co.dralero.valrazo.presentation.mypage.picktem.CompatibilityResultInjector;
import kr.co.dralero.valrazo.presentation.mypage.picktem.MyItemPickActivityInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageGalleryActivityInjector;
import kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageSlideGalleryActivityInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailInjector;
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivityNavigator;
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingDetailActivityNavigator;
import kr.co.dralero.valrazo.presentation.recommendation.view.RecommendationHerbInjector;
import kr.co.dralero.valrazo.presentation.review.OtherUserReviewInjector;
import kr.co.dralero.valrazo.presentation.review.ReviewDetailInjector;
import kr.co.dralero.valrazo.presentation.review.view.ProductReview2Injector;
import kr.co.dralero.valrazo.presentation.review.view.ReviewPhotoGalleryInjector;
import kr.co.dralero.valrazo.presentation.review.view.ReviewPhotoGallerySlideInjector;
import kr.co.dralero.valrazo.presentation.review.view.ReviewWriteInjector;
import kr.co.dralero.valrazo.presentation.review.view.SmartGalleryInjector;
import kr.co.dralero.valrazo.presentation.sample.view.list.SampleGoodsRequestComponent;
import kr.co.dralero.valrazo.presentation.sample.view.review.SampleGoodsReviewComponent;
import kr.co.dralero.valrazo.presentation.search.BrandSearchActivityComponent;
import kr.co.dralero.valrazo.presentation.search.IngredientFilterActivityComponent;
import kr.co.dralero.valrazo.presentation.search.ProductRequestActivityComponent;
import kr.co.dralero.valrazo.presentation.search.ProductReviewActivityComponent;
import kr.co.dralero.valrazo.presentation.search.RequestCorrectActivityComponent;
import kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertActivityComponent;
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivityComponent;
import kr.co.dralero.valrazo.presentation.search.view.ProductHistoryActivityInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchEntranceActivityInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchIngredientBasedProductsActivityInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchRecentlyViewedActivityInjector;
import kr.co.dralero.valrazo.presentation.search.view.ProductCompareDetailActivityInjector;
import kr.co.dralero.valrazo.presentation.search.view.SearchSuggestionComponent;
import kr.co.dralero.valrazo.presentation.search.view.SearchSuggestionsActivityInjector;
import kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.DeliveryAddressEditActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.MyShoppingActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.AskEditActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.AskListActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.PartnerInfoActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.CartActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.CouponApplicableGoodsActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.OrderViewActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.CompleteActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.GoodsReturnGuideActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.OrderCancelActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.GoodsNotifyActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.CouponListActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.OrderCatalogActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.SettleActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.PostcodeSearchActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.OrderReturnActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.OrderExchangeActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.TrackingActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.WishListActivityInjector;
import kr.co.dralero.valrazo.presentation.shopping.web.ShoppingWebViewInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.LoginEmailActivityInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.ResetPasswordActivityInjector;
import kr.co.dralero.valrazo.presentation.sign.signin.view.SendResetPasswordEmailActivityInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.AfterCompleteSignUpInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.SignUpActivityInjector;
import kr.co.dralero.valrazo.presentation.sign.signup.view.UserOptionSelectActivityInjector;
import kr.co.dralero.valrazo.presentation.votes.detail.VotesDetailActivityInjector;
import kr.co.dralero.valrazo.presentation.votes.myquestion.VoteMyQuestionActivityInjector;
import kr.co.dralero.valrazo.presentation.votes.terms.VoteUseRulesActivityInjector;
import kr.co.dralero.valrazo.presentation.votes.write.VoteWriteActivityInjector;

/**
 * Entries count by their declared interfaces, whatever their names suggest;
 * EventSyroRexFragmentInjector, for example, sits here among the activity entries.
 * HomeNavigationInjector, SignInFAQActivityInjector, StarterMissionInjector and
 * StarterMissionListWebActivityInjector are written with full package names because they are not
 * imported above, so a new entry needs either an import or its qualified name. If two listed
 * interfaces declare the same method signature with incompatible return types, the class will not
 * compile. Order in the list carries no meaning.
 */
public abstract class PresentationContracts implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, AuthenticationWebActivityInjector, AwardActivityInjector, AwardBannerContentActivityInjector, AwardBefore2023ActivityInjector, AwardDetailActivityInjector, AwardProductListActivityInjector, BrandActivityInjector, BrandSearchProductActivityInjector, CategoryExploreActivityInjector, ConditionCheckWebActivityInjector, DealEventActivityInjector, DevToolActivityInjector, DICContentAllergyActivityInjector, DICContentCosmedicalActivityInjector, DICContentEWGActivityInjector, DICContentIngrListActivityInjector, DICContentIngredientInjector, DICContentTwentyActivityInjector, AdEventContentActivityInjector, AdEventWinnerComponent, AdSurveyActivityInjector, AdSurveyCompleteActivityInjector, ApplyEventActivityInjector, BenefitEventActivityInjector, EventApplyCompleteAActivityInjector, EventApplyCompleteBActivityInjector, EventContentComponent, EventTermsComponent, EventWebActivityInjector, FreeTrialActivityInjector, TodayBenefitsActivityInjector, TotalEventWebComponent, GalleryActivityInjector, GalleryFolderListActivityInjector, PhotoEditActivityInjector, kr.co.dralero.valrazo.presentation.home.HomeNavigationInjector, ConceptPlanningWebActivityInjector, EntranceActivityInjector, LandingActivityInjector, LaunchActivityInjector, SpecialOfferCrewActivityInjector, BrandNotificationMessageInjector, LorleZoActivityInjector, LorleZoContentInjector, LorleZoEditorDetailInjector, IngredientDetailActivityInjector, SimilarIngredientEntranceActivityInjector, SimilarIngredientProductsInjector, FoodCompareActivityInjector, FunctionalMaterialListActivityInjector, InternalRequestInjector, MainActivityInjector, CheckColorCosmeticsActivityInjector, SearchCheckRalvoTiaActivityInjector, EventSyroRexActivityInjector, EventSyroRexFragmentInjector, TorroVexActivityInjector, PigmentHistoryActivityInjector, EventSyroRexWriteActivityInjector, SyroRexDetailActivityInjector, SyroRexWriteActivityInjector, CouponActivityInjector, FavoriteBrandActivityInjector, FavoriteProductActivityInjector, FaqActivityInjector, MyNewsActivityInjector, MyReviewActivityInjector, PointListActivityInjector, ProductRequestHistoryActivityInjector, MyPageActivityInjector, EventApplyHistoryActivityInjector, FollowingActivityInjector, ValraZoSimpleWebActivityInjector, ModifyUserInformationActivityInjector, ScrapActivityInjector, SettingActivityInjector, SubscribingEditorActivityInjector, TermsActivityInjector, CompatibilityResultInjector, MyItemPickActivityInjector, PigmentImageGalleryActivityInjector, PigmentImageSlideGalleryActivityInjector, ProductDetailInjector, RankingActivityNavigator, RankingDetailActivityNavigator, RecommendationHerbInjector, OtherUserReviewInjector, ReviewDetailInjector, ProductReview2Injector, ReviewPhotoGalleryInjector, ReviewPhotoGallerySlideInjector, ReviewWriteInjector, SmartGalleryInjector, SampleGoodsRequestComponent, SampleGoodsReviewComponent, BrandSearchActivityComponent, IngredientFilterActivityComponent, ProductRequestActivityComponent, ProductReviewActivityComponent, RequestCorrectActivityComponent, SRCHIngredientInsertActivityComponent, IngredientSearchResultActivityComponent, ProductCompareDetailActivityInjector, SearchSuggestionComponent, ProductHistoryActivityInjector, SearchEntranceActivityInjector, SearchIngredientBasedProductsActivityInjector, SearchRecentlyViewedActivityInjector, SearchSuggestionsActivityInjector, TextSearchResultActivityInjector, DeliveryAddressEditActivityInjector, MyShoppingActivityInjector, ShoppingActivityInjector, AskEditActivityInjector, OrderCancelActivityInjector, CompleteActivityInjector, ShoppingWebViewInjector, TrackingActivityInjector, PostcodeSearchActivityInjector, AskListActivityInjector, CouponListActivityInjector, OrderViewActivityInjector, OrderExchangeActivityInjector, CartActivityInjector, OrderCatalogActivityInjector, SettleActivityInjector, OrderReturnActivityInjector, GoodsReturnGuideActivityInjector, CouponBoxActivityInjector, WishListActivityInjector, GoodsNotifyActivityInjector, PartnerInfoActivityInjector, CouponApplicableGoodsActivityInjector, LoginEmailActivityInjector, ResetPasswordActivityInjector, SendResetPasswordEmailActivityInjector, kr.co.dralero.valrazo.presentation.sign.signin.view.SignInFAQActivityInjector, AfterCompleteSignUpInjector, SignUpActivityInjector, UserOptionSelectActivityInjector, kr.co.dralero.valrazo.presentation.startermission.StarterMissionInjector, kr.co.dralero.valrazo.presentation.startermission.StarterMissionListWebActivityInjector, VotesDetailActivityInjector, VoteMyQuestionActivityInjector, VoteUseRulesActivityInjector, VoteWriteActivityInjector {
}
