package modules;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Interface -> implementation bindings for the interfaces that @Inject fields ask for and that have
 * exactly one implementation in the app (mostly the screens' intent factories). Each implementation
 * needs an @Inject constructor (build/parts/notes/DI-BINDINGS.md lists the ones that lost it).
 */
@Module
@InstallIn(SingletonComponent.class)
public interface BindingsModule {
    @Binds
    app.dao.UserEditor bindUserEditor(dao.UserDaoImpl implementation);

    @Binds
    app.navigation.AgreementIntentFactory bindAgreementIntentFactory(kr.co.dralero.valrazo.presentation.sign.signin.view.ResetPasswordActivity.ResetPasswordIntentFactory implementation);

    @Binds
    app.navigation.BenefitEventIntentFactory bindBenefitEventIntentFactory(kr.co.dralero.valrazo.presentation.event.view.BenefitEventActivity.EventIntentFactory implementation);

    @Binds
    app.navigation.BrandIntentFactory bindBrandIntentFactory(kr.co.dralero.valrazo.presentation.link.InternalRequestActivity.IntentFactory implementation);

    @Binds
    app.navigation.BrandNavigator bindBrandNavigator(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity.IntentFactory implementation);

    @Binds
    app.navigation.BundleIntentFactory bindBundleIntentFactory(kr.co.dralero.valrazo.presentation.home.view.LaunchActivity.LaunchIntentFactory implementation);

    @Binds
    app.navigation.CartIntentFactory bindCartIntentFactory(kr.co.dralero.valrazo.presentation.sign.signin.view.SignInFAQActivity.IntentFactory implementation);

    @Binds
    app.navigation.CartNavigator bindCartNavigator(kr.co.dralero.valrazo.presentation.shopping.web.PostcodeSearchActivity.PostcodeSearchIntentFactory implementation);

    @Binds
    app.navigation.CategoryIntentFactory bindCategoryIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ProductReview2Activity.ProductReviewIntentFactory implementation);

    @Binds
    app.navigation.CategoryNavigator bindCategoryNavigator(kr.co.dralero.valrazo.presentation.shopping.web.CouponApplicableGoodsActivity.CouponIntentFactory implementation);

    @Binds
    app.navigation.ChatIntentFactory bindChatIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ModifyUserInformationActivity.IntentFactory implementation);

    @Binds
    app.navigation.ChatNavigator bindChatNavigator(kr.co.dralero.valrazo.presentation.shopping.view.ShoppingActivity.IntentFactory implementation);

    @Binds
    app.navigation.ColorIntentFactory bindColorIntentFactory(kr.co.dralero.valrazo.presentation.inner_beauty.food.view.FunctionalMaterialListActivity.FaqIntentFactory implementation);

    @Binds
    app.navigation.CompareIntentFactory bindCompareIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ReviewPhotoGalleryActivity.ImagePreviewerIntentFactory implementation);

    @Binds
    app.navigation.ComparisonIntentFactory bindComparisonIntentFactory(kr.co.dralero.valrazo.presentation.award.view.AwardBannerContentActivity.BannerContentIntentFactory implementation);

    @Binds
    app.navigation.CouponBoxIntentFactory bindCouponBoxIntentFactory(kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivity.TabIntentFactory implementation);

    @Binds
    app.navigation.CouponIntentFactory bindCouponIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.ProductRequestHistoryActivity.ProductRequestHistoryIntentFactory implementation);

    @Binds
    app.navigation.CreateEventContentIntentFactory bindCreateEventContentIntentFactory(kr.co.dralero.valrazo.presentation.event.view.EventContentActivity.ContentIntentProvider implementation);

    @Binds
    app.navigation.DateIntentFactory bindDateIntentFactory(kr.co.dralero.valrazo.presentation.event.view.AdSurveyCompleteActivity.AdSurveyCompleteIntentFactory implementation);

    @Binds
    app.navigation.ErrorIntentFactory bindErrorIntentFactory(kr.co.dralero.valrazo.presentation.votes.detail.VotesDetailActivity.DetailIntentFactory implementation);

    @Binds
    app.navigation.EventIntentFactory bindEventIntentFactory(kr.co.dralero.valrazo.presentation.event.view.AdEventWinnerActivity.WinnerIntentFactory implementation);

    @Binds
    app.navigation.ExpertIntentFactory bindExpertIntentFactory(kr.co.dralero.valrazo.presentation.shopping.web.WishListActivity.WishListIntentFactory implementation);

    @Binds
    app.navigation.FavoriteBrandIntentFactory bindFavoriteBrandIntentFactory(kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteBrandActivity.BrandIntentFactory implementation);

    @Binds
    app.navigation.GuideIntentFactory bindGuideIntentFactory(kr.co.dralero.valrazo.presentation.votes.myquestion.VoteMyQuestionActivity.IntentFactory implementation);

    @Binds
    app.navigation.HistoryIntentFactory bindHistoryIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.FAQActivity.IntentFactory implementation);

    @Binds
    app.navigation.HomeIntentFactory bindHomeIntentFactory(kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandNotificationMessageActivity.IntentFactory implementation);

    @Binds
    app.navigation.HomeNavigator bindHomeNavigator(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.SearchCheckRalvoTiaActivity.IntentFactory implementation);

    @Binds
    app.navigation.ImageViewerIntentFactory bindImageViewerIntentFactory(kr.co.dralero.valrazo.presentation.award.view.AwardBefore2023Activity.AwardIntentFactory implementation);

    @Binds
    app.navigation.IngredientIntentFactory bindIngredientIntentFactory(kr.co.dralero.valrazo.presentation.sign.signup.view.SignUpActivity.SignUpIntentFactory implementation);

    @Binds
    app.navigation.KeywordIntentFactory bindKeywordIntentFactory(kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view.MakeupGiveawayActivity.IntentFactory implementation);

    @Binds
    app.navigation.LoginEmailIntentFactory bindLoginEmailIntentFactory(kr.co.dralero.valrazo.presentation.sign.signin.view.LoginEmailActivity.SignInIntentFactory implementation);

    @Binds
    app.navigation.LoginIntentFactory bindLoginIntentFactory(kr.co.dralero.valrazo.presentation.sign.signup.view.AfterCompleteSignUpActivity.IntentFactory implementation);

    @Binds
    app.navigation.MainTabIntentFactory bindMainTabIntentFactory(kr.co.dralero.valrazo.presentation.main.view.MainActivity.EntranceIntentFactory implementation);

    @Binds
    app.navigation.MapIntentFactory bindMapIntentFactory(kr.co.dralero.valrazo.presentation.event.view.TodayBenefitsActivity.LaunchIntentFactory implementation);

    @Binds
    app.navigation.MyPageNavigator bindMyPageNavigator(kr.co.dralero.valrazo.presentation.sign.signin.view.SendResetPasswordEmailActivity.SendResetPasswordEmailIntentFactory implementation);

    @Binds
    app.navigation.NotificationNavigator bindNotificationNavigator(kr.co.dralero.valrazo.presentation.mypage.mypage.PointListActivity.IntentFactory implementation);

    @Binds
    app.navigation.OrderIntentFactory bindOrderIntentFactory(kr.co.dralero.valrazo.presentation.ingredient.view.SimilarIngredientEntranceActivity.IntentFactory implementation);

    @Binds
    app.navigation.PermissionIntentFactory bindPermissionIntentFactory(kr.co.dralero.valrazo.presentation.startermission.StarterMissionHomeWebActivity.IntentFactory implementation);

    @Binds
    app.navigation.PhotoIntentFactory bindPhotoIntentFactory(kr.co.dralero.valrazo.presentation.shopping.web.OrderCatalogActivity.OrderCatalogIntentFactory implementation);

    @Binds
    app.navigation.PointIntentFactory bindPointIntentFactory(kr.co.dralero.valrazo.presentation.event.view.FreeTrialActivity.FreeTrialIntentFactory implementation);

    @Binds
    app.navigation.ProductDetailIntentFactory bindProductDetailIntentFactory(kr.co.dralero.valrazo.presentation.recommendation.view.RecommendationHerbActivity.IntentFactory implementation);

    @Binds
    app.navigation.ProductDetailNavigator bindProductDetailNavigator(kr.co.dralero.valrazo.presentation.home.view.ConceptPlanningWebActivity.IntentFactory implementation);

    @Binds
    app.navigation.ProductFilterIntentFactory bindProductFilterIntentFactory(kr.co.dralero.valrazo.presentation.search.view.TextSearchResultActivity.TextSearchResultIntentFactory implementation);

    @Binds
    app.navigation.ProductIntentFactory bindProductIntentFactory(kr.co.dralero.valrazo.presentation.dealevent.view.DealEventActivity.IntentFactory implementation);

    @Binds
    app.navigation.ProductListIntentFactory bindProductListIntentFactory(kr.co.dralero.valrazo.presentation.event.view.ProductStoryActivity.ProductStoryIntentFactory implementation);

    @Binds
    app.navigation.ProfileIntentFactory bindProfileIntentFactory(kr.co.dralero.valrazo.presentation.shopping.web.AskListActivity.NoQueryIntentFactory implementation);

    @Binds
    app.navigation.ReportNavigator bindReportNavigator(kr.co.dralero.valrazo.presentation.search.view.ProductHistoryActivity.HistoryIntentCreator implementation);

    @Binds
    app.navigation.ReviewIntentFactory bindReviewIntentFactory(kr.co.dralero.valrazo.presentation.event.view.AdEventContentActivity.AdEventIntentFactory implementation);

    @Binds
    app.navigation.ReviewListNavigator bindReviewListNavigator(kr.co.dralero.valrazo.presentation.search.view.SearchSuggestionsActivity.SearchIntentFactory implementation);

    @Binds
    app.navigation.RoutineIntentFactory bindRoutineIntentFactory(kr.co.dralero.valrazo.presentation.sample.view.review.SampleGoodsReviewWriteActivity.IntentCreator implementation);

    @Binds
    app.navigation.SampleIntentFactory bindSampleIntentFactory(kr.co.dralero.valrazo.presentation.award.view.AwardActivity.AwardIntentFactory implementation);

    @Binds
    app.navigation.ScanIntentFactory bindScanIntentFactory(kr.co.dralero.valrazo.presentation.mypage.favorite.view.FavoriteProductActivity.ProductIntentFactory implementation);

    @Binds
    app.navigation.SearchFilterIntentFactory bindSearchFilterIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ReviewPhotoGallerySlideActivity.IntentCreator implementation);

    @Binds
    app.navigation.SearchIntentFactory bindSearchIntentFactory(kr.co.dralero.valrazo.presentation.home.ProductRankRuleActivity.RuleActivityIntentFactory implementation);

    @Binds
    app.navigation.SearchNavigator bindSearchNavigator(kr.co.dralero.valrazo.presentation.search.view.SearchEntranceActivity.SearchEntranceIntentBuilder implementation);

    @Binds
    app.navigation.SettingIntentFactory bindSettingIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.SettingActivity.IntentFactory implementation);

    @Binds
    app.navigation.SettingsIntentFactory bindSettingsIntentFactory(kr.co.dralero.valrazo.presentation.dev.DevToolActivity.DevToolIntentFactory implementation);

    @Binds
    app.navigation.SettingsNavigator bindSettingsNavigator(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexWriteActivity.IntentFactory implementation);

    @Binds
    app.navigation.ShareIntentFactory bindShareIntentFactory(kr.co.dralero.valrazo.presentation.award.view.AwardDetailActivity.IntentBuilder implementation);

    @Binds
    app.navigation.ShopIntentFactory bindShopIntentFactory(kr.co.dralero.valrazo.presentation.sign.signup.view.UserOptionSelectActivity.ActivityIntentFactory implementation);

    @Binds
    app.navigation.SkinTypeIntentFactory bindSkinTypeIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.EventApplyHistoryActivity.HistoryIntentFactory implementation);

    @Binds
    app.navigation.SplashIntentFactory bindSplashIntentFactory(kr.co.dralero.valrazo.presentation.shopping.web.CartActivity.CartIntentFactory implementation);

    @Binds
    app.navigation.SurveyIntentFactory bindSurveyIntentFactory(kr.co.dralero.valrazo.presentation.votes.write.VoteWriteActivity.ActivityIntentFactory implementation);

    @Binds
    app.navigation.SyroRexIntentFactory bindSyroRexIntentFactory(kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageGalleryActivity.IntentFactory implementation);

    @Binds
    app.navigation.TagNavigator bindTagNavigator(kr.co.dralero.valrazo.presentation.shopping.web.SettleActivity.SettleIntentFactory implementation);

    @Binds
    app.navigation.TermsIntentFactory bindTermsIntentFactory(kr.co.dralero.valrazo.presentation.votes.terms.VoteUseRulesActivity.IntentFactory implementation);

    @Binds
    app.navigation.ThemeIntentFactory bindThemeIntentFactory(kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity.IntentFactory implementation);

    @Binds
    app.navigation.Tracker bindTracker(kr.co.dralero.valrazo.presentation.sample.view.list.SampleGoodsRequestActivity.IntentFactory implementation);

    @Binds
    app.navigation.TutorialIntentFactory bindTutorialIntentFactory(kr.co.dralero.valrazo.presentation.startermission.StarterMissionListWebActivity.IntentFactory implementation);

    @Binds
    app.navigation.VideoIntentFactory bindVideoIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.MyNewsActivity.IntentFactory implementation);

    @Binds
    app.navigation.WebLinkIntentFactory bindWebLinkIntentFactory(kr.co.dralero.valrazo.presentation.home.view.LandingActivityIntentFactory implementation);

    @Binds
    app.navigation.WebNavigator bindWebNavigator(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity.WebNavigatorImpl implementation);

    @Binds
    app.navigation.WelcomeIntentFactory bindWelcomeIntentFactory(kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view.PigmentHistoryActivity.ActivityIntentFactory implementation);

    @Binds
    app.navigation.WishlistIntentFactory bindWishlistIntentFactory(kr.co.dralero.valrazo.presentation.event.view.AdSurveyActivity.AdSurveyIntentFactory implementation);

    @Binds
    app.share.IntentLinkFactory bindIntentLinkFactory(app.share.ShareIntentFactory implementation);

    @Binds
    navigation.CreateCheckColorCosmeticsIntent bindCreateCheckColorCosmeticsIntent(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.CheckColorCosmeticsActivity.IntentCreator implementation);

    @Binds
    navigation.CreateOtherUserReviewIntent bindCreateOtherUserReviewIntent(kr.co.dralero.valrazo.presentation.review.OtherUserReviewActivity.IntentCreator implementation);

    @Binds
    navigation.CreateReviewDetailIntent bindCreateReviewDetailIntent(kr.co.dralero.valrazo.presentation.review.ReviewDetailActivity.CreateIntent implementation);

    @Binds
    navigation.CreateReviewWriteIntent bindCreateReviewWriteIntent(kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity.IntentFactory implementation);

    @Binds
    navigation.EntranceIntentFactory bindEntranceIntentFactory(kr.co.dralero.valrazo.presentation.home.view.EntranceActivity.EntranceActivityIntentFactory implementation);
}
