/*
 * Tells Dagger which concrete class to hand out whenever an injection site asks for one of these
 * interface types. It also gathers the push click handler and two families of link policies into
 * sets through @IntoSet. Being installed in the singleton component, each binding here is visible
 * to every Hilt component below it. @Binds adds no scope of its own, so whether an interface
 * yields one shared object or a fresh one per injection is set by the implementation class's own
 * scope annotation. Several implementation classes are bound under more than one interface, and no
 * declaration here carries logic.
 */
package modules;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

/**
 * Interface -> implementation bindings for the interfaces that @Inject fields ask for and that have
 * exactly one implementation in the app (mostly the screens' intent factories). Each implementation
 * needs an @Inject constructor (build/parts/notes/DI-BINDINGS.md lists the ones that lost it).
 */
@Module
@InstallIn(SingletonComponent.class)
public interface BindingsModule {
    @Binds
    app.navigation.AgreementIntentFactory bindAgreementIntentFactory(kr.co.dralero.valrazo.presentation.sign.signin.view.ResetPasswordActivity.ResetPasswordIntentFactory implementation);

    /**
     * The parameter names the implementation by its fully qualified name, nesting included. If
     * BenefitEventActivity.EventIntentFactory is moved out of its activity or renamed, this line
     * has to change with it or the build fails.
     */
    @Binds
    app.navigation.BenefitEventIntentFactory bindBenefitEventIntentFactory(kr.co.dralero.valrazo.presentation.event.view.BenefitEventActivity.EventIntentFactory implementation);

    /**
     * InternalRequestActivity.IntentFactory also serves navigation.InternalRequestIntentFactory
     * further down. The two interfaces get one shared object only if that class carries a scope;
     * otherwise every injection of either builds its own.
     */
    @Binds
    app.navigation.BrandIntentFactory bindBrandIntentFactory(kr.co.dralero.valrazo.presentation.link.InternalRequestActivity.IntentFactory implementation);

    /**
     * To learn which screen an injected navigator or factory opens, read the parameter type on its
     * line here rather than the interface name. BrandNavigator, for example, is served by
     * ConditionCheckWebActivity.IntentFactory.
     */
    @Binds
    app.navigation.BrandNavigator bindBrandNavigator(kr.co.dralero.valrazo.presentation.conditioncheck.ConditionCheckWebActivity.IntentFactory implementation);

    /**
     * LaunchActivity.LaunchIntentFactory shares its simple name with
     * TodayBenefitsActivity.LaunchIntentFactory, bound to MapIntentFactory below. Only the outer
     * class tells the two apart.
     */
    @Binds
    app.navigation.BundleIntentFactory bindBundleIntentFactory(kr.co.dralero.valrazo.presentation.home.view.LaunchActivity.LaunchIntentFactory implementation);

    @Binds
    app.navigation.CartIntentFactory bindCartIntentFactory(kr.co.dralero.valrazo.presentation.sign.signin.view.SignInFAQActivity.IntentFactory implementation);

    @Binds
    app.navigation.CartNavigator bindCartNavigator(kr.co.dralero.valrazo.presentation.shopping.web.PostcodeSearchActivity.PostcodeSearchIntentFactory implementation);

    /**
     * CategoryIntentFactory is served by the factory nested in ProductReview2Activity. Swapping
     * the parameter for another class that implements the interface would compile, but it would
     * redirect every site that injects CategoryIntentFactory.
     */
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

    /**
     * ImagePreviewerIntentFactory exists twice: here inside ReviewPhotoGalleryActivity, for
     * CompareIntentFactory, and inside ReviewImagePreviewerActivity, for NicknameIntentFactory.
     * Keep the outer class when editing either line.
     */
    @Binds
    app.navigation.CompareIntentFactory bindCompareIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ReviewPhotoGalleryActivity.ImagePreviewerIntentFactory implementation);

    @Binds
    app.navigation.ComparisonIntentFactory bindComparisonIntentFactory(kr.co.dralero.valrazo.presentation.award.view.AwardBannerContentActivity.BannerContentIntentFactory implementation);

    @Binds
    app.navigation.CouponBoxIntentFactory bindCouponBoxIntentFactory(kr.co.dralero.valrazo.presentation.shopping.web.CouponBoxActivity.TabIntentFactory implementation);

    @Binds
    app.navigation.CouponIntentFactory bindCouponIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.ProductRequestHistoryActivity.ProductRequestHistoryIntentFactory implementation);

    /**
     * EventContentActivity has two nested factories with different roles. ContentIntentProvider
     * serves CreateEventContentIntentFactory here, and EventIntentProvider serves
     * ProductFilterNavigator. Exchanging the two parameters would compile only if each class also
     * implements the other interface.
     */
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

    /**
     * AwardIntentFactory is nested in both AwardBefore2023Activity and AwardActivity. The first
     * serves ImageViewerIntentFactory here and the second serves SampleIntentFactory, so the outer
     * class decides which award screen is reached.
     */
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

    /**
     * MainActivity's fully qualified name also appears as the rootActivityName string in
     * AppModule. Moving MainActivity needs this parameter type and that string changed together,
     * and only this one is checked by the compiler.
     */
    @Binds
    app.navigation.MainTabIntentFactory bindMainTabIntentFactory(kr.co.dralero.valrazo.presentation.main.view.MainActivity.EntranceIntentFactory implementation);

    /**
     * TodayBenefitsActivity.LaunchIntentFactory, not the LaunchActivity factory of the same simple
     * name bound for BundleIntentFactory above.
     */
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

    /**
     * The implementation is ProductHistoryActivity.HistoryIntentCreator, while
     * HistoryIntentFactory is served by FAQActivity.IntentFactory. Similar words in the interface
     * and implementation names don't link them; only these lines do.
     */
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

    /**
     * SettingsIntentFactory and SettingIntentFactory, one letter apart, are distinct interfaces
     * served by different classes (DevToolActivity and SettingActivity). An injection site gets
     * whichever spelling it imports.
     */
    @Binds
    app.navigation.SettingsIntentFactory bindSettingsIntentFactory(kr.co.dralero.valrazo.presentation.dev.DevToolActivity.DevToolIntentFactory implementation);

    @Binds
    app.navigation.SettingsNavigator bindSettingsNavigator(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexWriteActivity.IntentFactory implementation);

    /**
     * This interface is app.navigation.ShareIntentFactory. The class app.share.ShareIntentFactory,
     * a few lines down, is an implementation bound to IntentLinkFactory, so the same simple name
     * is on both sides of different bindings.
     */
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
    app.navigation.WebLinkIntentFactory bindWebLinkIntentFactory(kr.co.dralero.valrazo.presentation.home.view.LandingActivity.LandingActivityIntentFactory implementation);

    /**
     * ValraZoSimpleWebActivity.WebNavigatorImpl is the WebNavigator every injection site receives.
     */
    @Binds
    app.navigation.WebNavigator bindWebNavigator(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity.WebNavigatorImpl implementation);

    @Binds
    app.navigation.WelcomeIntentFactory bindWelcomeIntentFactory(kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view.PigmentHistoryActivity.ActivityIntentFactory implementation);

    @Binds
    app.navigation.WishlistIntentFactory bindWishlistIntentFactory(kr.co.dralero.valrazo.presentation.event.view.AdSurveyActivity.AdSurveyIntentFactory implementation);

    /**
     * Here app.share.ShareIntentFactory is the implementation, not the app.navigation interface of
     * the same simple name bound above to AwardDetailActivity.IntentBuilder.
     */
    @Binds
    app.share.IntentLinkFactory bindIntentLinkFactory(app.share.ShareIntentFactory implementation);

    /**
     * Interfaces from the navigation package, separate types from those in app.navigation, begin
     * here. CheckColorCosmeticsActivity.IntentCreator is bound again later for
     * app.navigation.OrderNavigator.
     */
    @Binds
    navigation.CreateCheckColorCosmeticsIntent bindCreateCheckColorCosmeticsIntent(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.CheckColorCosmeticsActivity.IntentCreator implementation);

    /**
     * OtherUserReviewActivity.IntentCreator also serves app.navigation.TagIntentFactory. Both
     * interfaces share an object only if the class is scoped.
     */
    @Binds
    navigation.CreateOtherUserReviewIntent bindCreateOtherUserReviewIntent(kr.co.dralero.valrazo.presentation.review.OtherUserReviewActivity.IntentCreator implementation);

    /**
     * ReviewDetailActivity.CreateIntent serves this interface and
     * app.navigation.ReviewWriteIntentFactory.
     */
    @Binds
    navigation.CreateReviewDetailIntent bindCreateReviewDetailIntent(kr.co.dralero.valrazo.presentation.review.ReviewDetailActivity.CreateIntent implementation);

    /**
     * ReviewWriteActivity.IntentFactory backs three interfaces: this one,
     * ProductQueryIntentFactory and ProductSearchIntentFactory. Any change to that class's
     * constructor or behaviour reaches all three kinds of injection site at once.
     */
    @Binds
    navigation.CreateReviewWriteIntent bindCreateReviewWriteIntent(kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity.IntentFactory implementation);

    /**
     * EntranceActivity.EntranceActivityIntentFactory also serves
     * app.navigation.MyPageIntentFactory.
     */
    @Binds
    navigation.EntranceIntentFactory bindEntranceIntentFactory(kr.co.dralero.valrazo.presentation.home.view.EntranceActivity.EntranceActivityIntentFactory implementation);

    @Binds
    api.flow.FlowApi bindFlowApi(kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl implementation);

    @Binds
    app.remote.UserRepository bindUserRepository(kr.co.dralero.valrazo.data.user.UserRepositoryImpl implementation);

    /**
     * The AuthManager key resolves to SignInManager from the presentation layer.
     */
    @Binds
    app.callback.AuthManager bindAuthManager(kr.co.dralero.valrazo.presentation.util.SignInManager implementation);

    @Binds
    app.lifecycle.ActivityLifecycleTracker bindActivityLifecycleTracker(app.lifecycle.AppForegroundTracker implementation);

    @Binds
    @IntoSet
    app.push.PushListener bindPushClickHandler(app.push.PushClickHandler implementation);

    /**
     * The two error listener interfaces go to two different handler classes. NetworkErrorListener
     * gets ErrorDialogHandler and ErrorDialogListener gets NetworkErrorDialogHandler, so keep each
     * pairing as written when editing.
     */
    @Binds
    kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorListener bindNetworkErrorListener(kr.co.dralero.valrazo.presentation.util.retrofit.ErrorDialogHandler implementation);

    @Binds
    kr.co.dralero.valrazo.presentation.util.retrofit.ErrorDialogListener bindErrorDialogListener(kr.co.dralero.valrazo.presentation.util.retrofit.NetworkErrorDialogHandler implementation);

    /**
     * RemoteDataSource is served by the sample repository implementation.
     */
    @Binds
    data.remote.RemoteDataSource bindRemoteDataSource(kr.co.dralero.valrazo.data.sample.repo.SampleRepositoryImpl implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindAdEventContentDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.AdEventContentDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindAdEventReviewWriteDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.AdEventReviewWriteDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindAdEventWinnerPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.AdEventWinnerPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindAdSurveyDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.AdSurveyDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindAppliedEventPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.AppliedEventPolicy implementation);

    /**
     * BenefitMainDeepLinkPolicy and the BenefitDeepLinkPolicy added at the end of the module are
     * separate classes, and both end up in the set.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindBenefitMainDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.BenefitMainDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindBrandDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.BrandDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindCartDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.CartDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindCategoryDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.CategoryDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindCategoryExploreDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.CategoryExploreDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindConceptPlanningDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ConceptPlanningDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindConditionCheckPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ConditionCheckPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindCouponBoxDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.CouponBoxDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindDealEventPreviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DealEventPreviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindDeliveryAddressEditDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeliveryAddressEditDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindEventListDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.EventListDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindEventPigmentReviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.EventPigmentReviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindFavoriteBrandsDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.FavoriteBrandsDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindFavoriteIngredientsDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.FavoriteIngredientsDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindFavoriteProductsDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.FavoriteProductsDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindFolloweeReviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.FolloweeReviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindFreeTrialDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.FreeTrialDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindGgomReviewWriteDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.GgomReviewWriteDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindGoodsQnaResponsePolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.GoodsQnaResponsePolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindGoodsReviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.GoodsReviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindHomeDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.HomeDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindIngredientSearchDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.IngredientSearchDeepLinkPolicy implementation);

    /**
     * LorleZo has three policies in the set: this one, plus the content and comment policies
     * declared near the end of the module.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindLorleZoDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.LorleZoDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMakeupGiveawayDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MakeupGiveawayDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMakeupMainDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MakeupMainDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMyInfoEditDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MyInfoEditDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMyNewsDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MyNewsDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMyPageDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MyPageDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMyReviewPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MyReviewPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMyShoppingDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MyShoppingDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindMyVotesDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.MyVotesDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindOrderCatalogDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.OrderCatalogDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindPickItemsDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.PickItemsDeepLinkPolicy implementation);

    /**
     * The pigment upload history policy sits beside UploadPigmentReviewDeepLinkPolicy and
     * EventPigmentReviewDeepLinkPolicy, three separate contributions for pigment screens.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindPigmentUploadHistoryDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.PigmentUploadHistoryDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindPointListDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.PointListDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindProductCompareDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ProductCompareDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindProductInfoDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ProductInfoDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindProductRequestPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ProductRequestPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindProductReviewPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ProductReviewPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindProductSearchDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ProductSearchDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindPushSettingDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.PushSettingDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindRankingDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.RankingDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindRankingDetailPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.RankingDetailPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindRecentViewedProductsDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.RecentViewedProductsDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindRecommendationHubDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.RecommendationHubDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindRequestAuthenticationDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.RequestAuthenticationDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindReviewCommentDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ReviewCommentDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindReviewImageGalleryPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ReviewImageGalleryPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindReviewWriteDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ReviewWriteDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSampleGoodsRequestDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SampleGoodsRequestDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSampleGoodsReviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SampleGoodsReviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSavePointDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SavePointDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSettingDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SettingDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSettleDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SettleDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindShoppingDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ShoppingDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindShoppingMainDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ShoppingMainDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSimilarIngredientProductsPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SimilarIngredientProductsPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindSpecialOfferCrewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.SpecialOfferCrewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindStarterMissionDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.StarterMissionDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindTodayBenefitDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.TodayBenefitDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindUploadPigmentReviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.UploadPigmentReviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindUserReviewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.UserReviewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindValraZoEventCommentDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ValraZoEventCommentDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindValrazoApplyEventDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ValrazoApplyEventDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindValrazoAwardDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ValrazoAwardDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindValrazoEventContentDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ValrazoEventContentDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindValrazoEventDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.ValrazoEventDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindVotesDetailDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.VotesDetailDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindWebViewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.WebViewDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindWishGoodsListDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.WishGoodsListDeepLinkPolicy implementation);

    /**
     * Begins a second, separate multibinding, Set<app.deeplink.LinkPolicy>, with seven
     * contributors here: goods, product info, deal event, ranking, search, award and home. A class
     * bound into one set never appears in the other.
     */
    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindGoodsLinkPolicy(app.deeplink.GoodsLinkPolicy implementation);

    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindProductInfoLinkPolicy(app.deeplink.ProductInfoLinkPolicy implementation);

    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindDealEventLinkPolicy(app.deeplink.DealEventLinkPolicy implementation);

    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindRankingLinkPolicy(app.deeplink.RankingLinkPolicy implementation);

    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindSearchLinkPolicy(app.deeplink.SearchLinkPolicy implementation);

    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindAwardLinkPolicy(app.deeplink.AwardLinkPolicy implementation);

    @Binds
    @IntoSet
    app.deeplink.LinkPolicy bindHomeLinkPolicy(app.deeplink.HomeLinkPolicy implementation);

    /**
     * Repository bindings: each interface type is served by the single class named on its line.
     */
    @Binds
    repository.EventRepository bindEventRepository(kr.co.dralero.valrazo.data.event.repo.EventRepositoryImpl implementation);

    /**
     * data.product.repo.ProductRepositoryImpl backs UserApi here and product.ProductRepository
     * below. Both share state only if that class is scoped.
     */
    @Binds
    app.data.api.UserApi bindUserApi(kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl implementation);

    @Binds
    app.data.category.CategoryRepository bindCategoryRepository(kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl implementation);

    /**
     * Here and in the next few lines, the implementations are top-level factory classes in the
     * ingredient and compare view packages rather than classes nested in an activity.
     */
    @Binds
    app.navigation.CameraIntentFactory bindCameraIntentFactory(kr.co.dralero.valrazo.presentation.ingredient.view.IngredientFavoritesIntentFactory implementation);

    @Binds
    app.navigation.MessageNavigator bindMessageNavigator(kr.co.dralero.valrazo.presentation.ingredient.view.IngredientInfoIntentFactory implementation);

    @Binds
    app.navigation.PigmentResultIntentFactory bindPigmentResultIntentFactory(kr.co.dralero.valrazo.presentation.productdetail.pigment.view.PigmentImageSlideGalleryActivity.GalleryIntentFactory implementation);

    @Binds
    app.navigation.RoutineNavigator bindRoutineNavigator(kr.co.dralero.valrazo.presentation.ingredient.view.ProductIngredientCompareIntentFactory implementation);

    @Binds
    app.navigation.ShareNavigator bindShareNavigator(kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.CompareDeepLinkIntentFactory implementation);

    /**
     * The two notice3 time stores are bound to two different classes. Injecting ConfirmTimeStore
     * and NoticeConfirmTimeStore does not give the same object.
     */
    @Binds
    app.notice3.ConfirmTimeStore bindConfirmTimeStore(app.notice3.EventConfirmTimeStore implementation);

    @Binds
    app.notice3.NoticeConfirmTimeStore bindNoticeConfirmTimeStore(app.notice3.NoticeConfirmStore implementation);

    /**
     * RecommendDataSource resolves to ProductCompareStore.
     */
    @Binds
    app.repository.RecommendDataSource bindRecommendDataSource(app.compare.ProductCompareStore implementation);

    /**
     * The ShareLinkWith* interfaces are each served by one maker class: DealEventLinkMaker here,
     * then DealEventSharerLinkMaker, AdEventLinkMaker, EventContentLinkMaker,
     * SpecialOfferCrewLinkMaker, and later ProductLinkMaker, PlusContentLinkMaker and
     * LinkShareMaker. Injecting the interface picks the maker.
     */
    @Binds
    app.share.ShareLinkWithIdAndStrings bindShareLinkWithIdAndStrings(app.share.DealEventLinkMaker implementation);

    @Binds
    app.share.ShareLinkWithIdPair bindShareLinkWithIdPair(app.share.DealEventSharerLinkMaker implementation);

    @Binds
    app.share.ShareLinkWithIds bindShareLinkWithIds(app.share.AdEventLinkMaker implementation);

    @Binds
    app.share.ShareLinkWithNullableId bindShareLinkWithNullableId(app.share.EventContentLinkMaker implementation);

    @Binds
    app.share.ShareLinkWithStringsSecond bindShareLinkWithStringsSecond(app.share.SpecialOfferCrewLinkMaker implementation);

    /**
     * Ranking events injected as RankingEventTracker go to BrazeEventLogger.
     */
    @Binds
    kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingEventTracker bindRankingEventTracker(kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger implementation);

    @Binds
    repository.IngredientRepository bindIngredientRepository(kr.co.dralero.valrazo.data.ingredient.repo.IngredientRepositoryImpl implementation);

    /**
     * Four types named ProductRepository appear in this module. Three are interfaces:
     * data.product, product and repository, served by ProductIdRepositoryImpl,
     * ProductRepositoryImpl and BrandFavoriteRepository. app.data.ProductRepository is an
     * implementation, for AwardRepository. An injection site's import decides which one it gets.
     */
    @Binds
    data.product.ProductRepository bindProductRepository(kr.co.dralero.valrazo.data.product.repo.ProductIdRepositoryImpl implementation);

    /**
     * The product detail activity's DefaultIntentFactory is what ListNavigator injections receive.
     */
    @Binds
    app.navigation.ListNavigator bindListNavigator(kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity.DefaultIntentFactory implementation);

    @Binds
    app.navigation.AwardProductListIntentFactory bindAwardProductListIntentFactory(kr.co.dralero.valrazo.presentation.award.view.AwardProductListActivity.AwardProductListIntentFactoryImpl implementation);

    /**
     * Same class as navigation.EntranceIntentFactory above.
     */
    @Binds
    app.navigation.MyPageIntentFactory bindMyPageIntentFactory(kr.co.dralero.valrazo.presentation.home.view.EntranceActivity.EntranceActivityIntentFactory implementation);

    /**
     * Same class as navigation.CreateCheckColorCosmeticsIntent above.
     */
    @Binds
    app.navigation.OrderNavigator bindOrderNavigator(kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view.CheckColorCosmeticsActivity.IntentCreator implementation);

    @Binds
    navigation.DeliveryAddressEditIntentFactory bindDeliveryAddressEditIntentFactory(kr.co.dralero.valrazo.presentation.shopping.view.DeliveryAddressEditActivity.IntentFactory implementation);

    @Binds
    app.benefitrepository.BenefitRepository bindBenefitRepository(kr.co.dralero.valrazo.data.benefit.repo.BenefitRepositoryImpl implementation);

    /**
     * CartApi is served by app.repository2.ItemListRepository.
     */
    @Binds
    app.data.api.CartApi bindCartApi(app.repository2.ItemListRepository implementation);

    /**
     * ShoppingRepositoryImpl backs four interfaces: OrderApi, SaleGoodsObserver,
     * SaleGoodsFlowSource and SaleGoodsPager. Something observed through one and paged through
     * another shares state only if that class is scoped.
     */
    @Binds
    app.data.api.OrderApi bindOrderApi(kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl implementation);

    /**
     * BannerRepository resolves to pouch.MyPouchRepositoryImpl.
     */
    @Binds
    app.data.banner.BannerRepository bindBannerRepository(pouch.MyPouchRepositoryImpl implementation);

    @Binds
    app.data.search.SearchHistoryApi bindSearchHistoryApi(app.image.ImageSizeLoader implementation);

    @Binds
    app.navigation.SignInUserIntentFactory bindSignInUserIntentFactory(kr.co.dralero.valrazo.presentation.sign.signin.view.OldUserModifyActivity.SignInIntentFactory implementation);

    /**
     * PouchRepository resolves to the ranking repository implementation.
     */
    @Binds
    app.pouch.PouchRepository bindPouchRepository(kr.co.dralero.valrazo.data.ranking.repo.RankingRepositoryImpl implementation);

    /**
     * SearchRepositoryImpl serves RecommendationRepository and repository.SearchRepository.
     */
    @Binds
    app.recommendation.RecommendationRepository bindRecommendationRepository(kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl implementation);

    /**
     * HomeRepositoryImpl serves UserSessionRepository and repository.HomeRepository.
     */
    @Binds
    app.session.UserSessionRepository bindUserSessionRepository(kr.co.dralero.valrazo.data.home.repo.HomeRepositoryImpl implementation);

    /**
     * AdDataSource resolves to app.torlabex.AdRepository.
     */
    @Binds
    app.signin.AdDataSource bindAdDataSource(app.torlabex.AdRepository implementation);

    @Binds
    auth2.AuthRepository bindAuthRepository(kr.co.dralero.valrazo.data.auth.AuthRepositoryImpl implementation);

    @Binds
    campaign.PeriodChecker bindPeriodChecker(campaign.CampaignPeriodChecker implementation);

    /**
     * Here app.data.ProductRepository is the implementation, not an interface key.
     */
    @Binds
    kr.co.dralero.valrazo.domain.award.repository.AwardRepository bindAwardRepository(app.data.ProductRepository implementation);

    @Binds
    presignedurl.PreSignedUrlRepository bindPreSignedUrlRepository(kr.co.dralero.valrazo.data.pre_signed_url.repo.PreSignedUrlRepositoryImpl implementation);

    @Binds
    product.ProductRepository bindProductProductRepository(kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl implementation);

    /**
     * Two PigmentRepository interfaces, ralvotia and repository, are served by two different
     * classes, app.pigment.repository and app.repository2, so they are never the same object.
     */
    @Binds
    ralvotia.PigmentRepository bindRalvotiaPigmentRepository(app.pigment.repository.PigmentRepositoryImpl implementation);

    @Binds
    repository.PigmentRepository bindRepositoryPigmentRepository(app.repository2.PigmentRepositoryImpl implementation);

    /**
     * SyroRexRepositoryImpl serves PigmentReviewRepository, while the differently named
     * SyroRexRepository serves MakeupGiveawayRepository further down. These are two classes, not
     * one.
     */
    @Binds
    repository.PigmentReviewRepository bindPigmentReviewRepository(kr.co.dralero.valrazo.data.syrorex.repo.SyroRexRepositoryImpl implementation);

    @Binds
    repository.ProductRepository bindRepositoryProductRepository(kr.co.dralero.valrazo.data.brand.BrandFavoriteRepository implementation);

    @Binds
    repository.SearchRepository bindSearchRepository(kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl implementation);

    @Binds
    repository.SimilarPigmentProductRepository bindSimilarPigmentProductRepository(app.repository2.DetailRepository implementation);

    @Binds
    repository.SupportRepository bindSupportRepository(kr.co.dralero.valrazo.data.support.SupportRepositoryImpl implementation);

    @Binds
    repository.VoteRepository bindVoteRepository(kr.co.dralero.valrazo.data.votes.VoteRepositoryImpl implementation);

    /**
     * ShoppingRepositoryImpl2, a class separate from ShoppingRepositoryImpl, backs MitaRexService
     * and SaleGoodsService. mitarex.MitaRexRepository is a different interface, served by
     * FirstPurchaseDealRepositoryImpl.
     */
    @Binds
    salegoods.MitaRexService bindMitaRexService(kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2 implementation);

    @Binds
    salegoods.SaleGoodsObserver bindSaleGoodsObserver(kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl implementation);

    @Binds
    salegoods.SaleGoodsService bindSaleGoodsService(kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2 implementation);

    /**
     * Same implementation as BrandIntentFactory at the top of the module.
     */
    @Binds
    navigation.InternalRequestIntentFactory bindInternalRequestIntentFactory(kr.co.dralero.valrazo.presentation.link.InternalRequestActivity.IntentFactory implementation);

    @Binds
    salegoods.SaleGoodsFlowSource bindSaleGoodsFlowSource(kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl implementation);

    @Binds
    app.navigation.ShortcutIntentFactory bindShortcutIntentFactory(kr.co.dralero.valrazo.presentation.shopping.view.MyShoppingActivity.IntentFactory implementation);

    @Binds
    app.navigation.CreateLorleZoIntent bindCreateLorleZoIntent(kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoActivity.IntentFactory implementation);

    @Binds
    app.navigation.EditorNavigator bindEditorNavigator(kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoEditorDetailActivity.IntentFactory implementation);

    @Binds
    app.navigation.BeautyLogIntentFactory bindBeautyLogIntentFactory(kr.co.dralero.valrazo.presentation.search.SRCHIngredientInsertActivity.IntentBuilder implementation);

    /**
     * Same class as OrderApi, SaleGoodsObserver and SaleGoodsFlowSource.
     */
    @Binds
    salegoods.SaleGoodsPager bindSaleGoodsPager(kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl implementation);

    @Binds
    app.navigation.RankingIntentFactory bindRankingIntentFactory(kr.co.dralero.valrazo.presentation.ingredient.view.SimilarIngredientProductsActivity.ProductDetailIntentFactory implementation);

    /**
     * SyroRexRepository, not SyroRexRepositoryImpl.
     */
    @Binds
    app.pigmentrepository.MakeupGiveawayRepository bindMakeupGiveawayRepository(kr.co.dralero.valrazo.data.syrorex.repo.SyroRexRepository implementation);

    /**
     * A generic key: the interface and its implementation share the simple name CategoryDataSource
     * in different packages. The binding matches only requests for exactly
     * CategoryDataSource<CategoryRequest, List<Category>>, so other type arguments, or Kotlin
     * wildcards, find no binding.
     */
    @Binds
    kr.co.dralero.valrazo.data.base.datasource.CategoryDataSource<app.catalog2.CategoryRequest, java.util.List<app.category.Category>> bindCategoryDataSource(kr.co.dralero.valrazo.data.category.datasource.CategoryDataSource implementation);

    @Binds
    kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository bindEditorRepository(kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepositoryImpl implementation);

    @Binds
    app.navigation.ScreenNavigator bindScreenNavigator(kr.co.dralero.valrazo.presentation.make_up.pigment_review.view.SyroRexDetailActivity.DetailIntentFactory implementation);

    /**
     * app.share.ShareLinkGenerator is a different type from the LinkGenerator that AppModule
     * provides, and OneLinkUrlBuilder serves only this one.
     */
    @Binds
    app.share.ShareLinkGenerator bindShareLinkGenerator(app.share.OneLinkUrlBuilder implementation);

    @Binds
    app.share.ShareLinkWithStringsAlt bindShareLinkWithStringsAlt(app.share.ProductLinkMaker implementation);

    /**
     * Same class as navigation.CreateReviewDetailIntent.
     */
    @Binds
    app.navigation.ReviewWriteIntentFactory bindReviewWriteIntentFactory(kr.co.dralero.valrazo.presentation.review.ReviewDetailActivity.CreateIntent implementation);

    /**
     * Requests for pagination.PagingSource receive RemoteReviewRepository.
     */
    @Binds
    pagination.PagingSource bindPagingSource(app.review.remote.RemoteReviewRepository implementation);

    @Binds
    accuse.AccuseRepository bindAccuseRepository(kr.co.dralero.valrazo.data.accuse.AccuseRepositoryImpl implementation);

    /**
     * ToggleState injections get DefaultToggleState. Whether two screens see one toggle depends on
     * that class's scope.
     */
    @Binds
    kr.co.dralero.valrazo.presentation.firstpurchasedeal.ToggleState bindToggleState(kr.co.dralero.valrazo.presentation.firstpurchasedeal.DefaultToggleState implementation);

    @Binds
    app.navigation.PointNavigator bindPointNavigator(kr.co.dralero.valrazo.presentation.search.view.IngredientDictionaryActivity.IntentFactory implementation);

    @Binds
    app.navigation.AlarmIntentFactory bindAlarmIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.FollowingActivity.FollowingIntentFactory implementation);

    @Binds
    app.navigation.FaqIntentFactory bindFaqIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.SubscribingEditorActivity.IntentFactory implementation);

    @Binds
    app.navigation.NotificationIntentFactory bindNotificationIntentFactory(kr.co.dralero.valrazo.presentation.search.ProductRequestActivity.IntentFactory implementation);

    @Binds
    app.navigation.EventNavigator bindEventNavigator(kr.co.dralero.valrazo.presentation.mypage.coupon.view.CouponActivity.CouponIntentFactory implementation);

    @Binds
    app.navigation.ProductListNavigator bindProductListNavigator(kr.co.dralero.valrazo.presentation.ingredient.view.IngredientDetailActivity.IngredientDetailIntentFactory implementation);

    @Binds
    app.navigation.RoutineEditNavigator bindRoutineEditNavigator(kr.co.dralero.valrazo.presentation.search.view.ProductCompareDetailActivity.CompareIntentCreator implementation);

    @Binds
    app.navigation.RecentIntentFactory bindRecentIntentFactory(kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.FoodCompareActivity.CompareIntentFactory implementation);

    @Binds
    app.navigation.ExhibitionIntentFactory bindExhibitionIntentFactory(kr.co.dralero.valrazo.presentation.event.view.TotalEventWebActivity.IntentFactory implementation);

    @Binds
    app.navigation.AppUpdateIntentFactory bindAppUpdateIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.MyReviewActivity.ReviewAdapterFactory implementation);

    @Binds
    app.navigation.OnboardingIntentFactory bindOnboardingIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.QuestionActivity.IntentFactory implementation);

    @Binds
    app.navigation.SearchResultIntentFactory bindSearchResultIntentFactory(kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity.RankingIntentFactoryImpl implementation);

    /**
     * EventIntentProvider, the second of EventContentActivity's nested factories.
     */
    @Binds
    app.navigation.ProductFilterNavigator bindProductFilterNavigator(kr.co.dralero.valrazo.presentation.event.view.EventContentActivity.EventIntentProvider implementation);

    @Binds
    mitarex.MitaRexRepository bindMitaRexRepository(kr.co.dralero.valrazo.firstpurchasedeal.FirstPurchaseDealRepositoryImpl implementation);

    /**
     * The salegoods interfaces are spread over four classes: ShoppingRepositoryImpl,
     * ShoppingRepositoryImpl2, ProductPagingRepository here, and SupportPointRepositoryImpl for
     * SaleGoodsPageSize.
     */
    @Binds
    salegoods.SaleCountSource bindSaleCountSource(kr.co.dralero.valrazo.data.shopping.repo.ProductPagingRepository implementation);

    @Binds
    repository.HomeRepository bindHomeRepository(kr.co.dralero.valrazo.data.home.repo.HomeRepositoryImpl implementation);

    /**
     * Second of the three interfaces backed by ReviewWriteActivity.IntentFactory.
     */
    @Binds
    app.navigation.ProductQueryIntentFactory bindProductQueryIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity.IntentFactory implementation);

    /**
     * Same class as navigation.CreateOtherUserReviewIntent.
     */
    @Binds
    app.navigation.TagIntentFactory bindTagIntentFactory(kr.co.dralero.valrazo.presentation.review.OtherUserReviewActivity.IntentCreator implementation);

    @Binds
    app.navigation.LorleZoContentIntent bindLorleZoContentIntent(kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoContentActivity.IntentFactory implementation);

    @Binds
    app.share.ShareLinkWithIdAndStringsAlt bindShareLinkWithIdAndStringsAlt(app.share.PlusContentLinkMaker implementation);

    @Binds
    navigation.RankingDetailIntentFactory bindRankingDetailIntentFactory(kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingDetailActivity.RankingDetailIntentFactory implementation);

    @Binds
    app.navigation.NicknameIntentFactory bindNicknameIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ReviewImagePreviewerActivity.ImagePreviewerIntentFactory implementation);

    @Binds
    app.navigation.ProductPagerIntentFactory bindProductPagerIntentFactory(kr.co.dralero.valrazo.presentation.review.view.SmartGalleryActivity.ActivityIntentFactory implementation);

    @Binds
    app.navigation.BrandIntentFactory2 bindBrandIntentFactory2(kr.co.dralero.valrazo.presentation.brand.view.BrandActivity.BrandIntentFactory implementation);

    /**
     * Third interface backed by ReviewWriteActivity.IntentFactory.
     */
    @Binds
    app.navigation.ProductSearchIntentFactory bindProductSearchIntentFactory(kr.co.dralero.valrazo.presentation.review.view.ReviewWriteActivity.IntentFactory implementation);

    /**
     * CompatibilityResultActivity.IntentFactory serves this interface and LoginNavigator on the
     * next binding.
     */
    @Binds
    navigation.EventHistoryIntentFactory bindEventHistoryIntentFactory(kr.co.dralero.valrazo.presentation.mypage.picktem.CompatibilityResultActivity.IntentFactory implementation);

    @Binds
    app.navigation.LoginNavigator bindLoginNavigator(kr.co.dralero.valrazo.presentation.mypage.picktem.CompatibilityResultActivity.IntentFactory implementation);

    @Binds
    app.navigation.ReportIntentFactory bindReportIntentFactory(kr.co.dralero.valrazo.presentation.mypage.picktem.MyItemPickActivity.IntentFactory implementation);

    @Binds
    app.share.ShareLinkWithStrings bindShareLinkWithStrings(app.share.LinkShareMaker implementation);

    @Binds
    app.navigation.ReviewWriteNavigator bindReviewWriteNavigator(kr.co.dralero.valrazo.presentation.category.category_explore.view.CategoryExploreActivity.IntentFactory implementation);

    /**
     * Both category-explore interfaces come from the same data package but are served by different
     * classes, CategoryExploreRepositoryImpl and CategoryExploreTooltipRepository.
     */
    @Binds
    repository.CategoryExploreRepository bindCategoryExploreRepository(kr.co.dralero.valrazo.data.categoryexplore.repo.CategoryExploreRepositoryImpl implementation);

    @Binds
    repository.TooltipRepository bindTooltipRepository(kr.co.dralero.valrazo.data.categoryexplore.repo.CategoryExploreTooltipRepository implementation);

    @Binds
    recommend.MakeupRecommendRepository bindMakeupRecommendRepository(recommend.MakeupRecommendRepositoryImpl implementation);

    /**
     * The key's first type argument is java.lang.Integer, which a Kotlin Int matches in generic
     * position. The second is List<PouchItem>, and requests must name exactly these types to
     * receive TorroVexCachedDataSource.
     */
    @Binds
    kr.co.dralero.valrazo.data.base.datasource.ExpiringCacheDataSource<Integer, java.util.List<app.pouch.PouchItem>> bindTorroVexCachedDataSource(kr.co.dralero.valrazo.data.torrovex.datasource.TorroVexCachedDataSource implementation);

    @Binds
    app.navigation.ApplyEventIntentFactory bindApplyEventIntentFactory(kr.co.dralero.valrazo.presentation.event.view.ApplyEventActivity.IntentFactory implementation);

    @Binds
    app.navigation.PrivacyIntentFactory bindPrivacyIntentFactory(kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ScrapActivity.IntentFactory implementation);

    /**
     * The brand search product screen gets both a factory binding here and its own deep link
     * policy in the next entry.
     */
    @Binds
    app.navigation.BrandSearchProductIntentFactory bindBrandSearchProductIntentFactory(kr.co.dralero.valrazo.presentation.brand.view.BrandSearchProductActivity.IntentFactoryImpl implementation);

    /**
     * Declared apart from the main block but contributes to the same Set<DeepLinkPolicy>.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindBrandSearchProductDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.BrandSearchProductDeepLinkPolicy implementation);

    @Binds
    app.navigation.AddressIntentFactory bindAddressIntentFactory(kr.co.dralero.valrazo.presentation.event.view.EventTermsActivity.ActivityIntentFactory implementation);

    @Binds
    app.navigation.SignUpIntentFactory bindSignUpIntentFactory(kr.co.dralero.valrazo.presentation.event.view.EventApplyCompleteBActivity.EventIntentFactory implementation);

    @Binds
    app.navigation.CompareNavigator bindCompareNavigator(kr.co.dralero.valrazo.presentation.search.view.SearchIngredientBasedProductsActivity.SearchIngredientIntentFactory implementation);

    /**
     * SaleGoodsPageSize is served by SupportPointRepositoryImpl.
     */
    @Binds
    salegoods.SaleGoodsPageSize bindSaleGoodsPageSize(kr.co.dralero.valrazo.data.shopping.repo.SupportPointRepositoryImpl implementation);

    /**
     * LorleZo content and comment policies, added to the same DeepLinkPolicy set as
     * LorleZoDeepLinkPolicy.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindLorleZoContentDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.LorleZoContentDeepLinkPolicy implementation);

    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindLorleZoCommentDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.LorleZoCommentDeepLinkPolicy implementation);

    /**
     * GoodsViewDeepLinkPolicy is a separate class from GoodsReviewDeepLinkPolicy in the main
     * block.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindGoodsViewDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.GoodsViewDeepLinkPolicy implementation);

    /**
     * The last contribution to Set<DeepLinkPolicy>, distinct from BenefitMainDeepLinkPolicy.
     */
    @Binds
    @IntoSet
    kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.DeepLinkPolicy bindBenefitDeepLinkPolicy(kr.co.dralero.valrazo.presentation.link.deeplinkpolicy.BenefitDeepLinkPolicy implementation);
}
