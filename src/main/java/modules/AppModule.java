/*
 * Supplies singleton-component objects through factory methods. The values come from four sources:
 * the application held in the module's one field, page URLs made by joining a ServerDomains domain
 * with a fixed path, web-service proxies created from the gatewayDomain Retrofit, and coroutine
 * dispatchers and a few @Singleton helpers. Providers that read the application are instance
 * methods and the rest are static, so only the former need a module instance. Providers without
 * @Singleton run again on every injection.
 */
package modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Named;
import javax.inject.Singleton;

import api.service.ReviewWebService;
import api.service.WebServiceApi;
import app.common.AppInfoStore;
import app.server.ServerDomains;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kr.co.dralero.valrazo.application.BaseApplication;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.braze.BrazeActivityLifecycleCallbackListener;
import kr.co.dralero.valrazo.data.mypage.EventBenefitPopUpDataStore;
import repository.EventBenefitPopUpDisplayConstraintRepository;
import kr.co.dralero.valrazo.data.signin.repo.OptionalPermissionRepository;
import signindata.SignInRepository;
import retrofit2.Retrofit;
import device.DeviceUtil;

/**
 * The application-wide bindings that come from the running application itself: the application,
 * its context, the app's default preferences file, the server domains and the dispatcher that
 * background work runs on, the device id the requests carry, the class name of the activity at
 * the root of the task, Braze's activity callbacks, the addresses of the web pages that screens
 * and view models load (paths on those domains), whether the home shows the users' votes, the
 * share-link generator, the review and report web services, and the store of when the
 * event-benefit popup was last shown, and the flag of the optional-permission popup (one store: its
 * preferences DataStore may be open once per file).
 */
@Module
@InstallIn(SingletonComponent.class)
public class AppModule {
    /**
     * Set once in the constructor. The four non-static providers read it, so they only work with a
     * module built around the running application.
     */
    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return AppInfoStore.INSTANCE.getPreferences(application);
    }

    /**
     * The domain providers forward ServerDomains unscoped, so each injection reads it anew. A
     * string that was already injected keeps the value it got.
     */
    @Provides
    @Named("gatewayDomain")
    static String provideGatewayDomain() {
        return ServerDomains.gatewayDomain();
    }

    @Provides
    @Named("commerceDomain")
    static String provideCommerceDomain() {
        return ServerDomains.commerceDomain();
    }

    @Provides
    @Named("commerceWebViewDomain")
    static String provideCommerceWebViewDomain() {
        return ServerDomains.commerceWebViewDomain();
    }

    @Provides
    @Named("staticDomain")
    static String provideStaticDomain() {
        return ServerDomains.staticDomain();
    }

    @Provides
    @Named("valrazoWebDomain")
    static String provideValrazoWebDomain() {
        return ServerDomains.webDomain();
    }

    @Provides
    @Named("ingredientWebDomain")
    static String provideIngredientWebDomain() {
        return ServerDomains.ingredientWebDomain();
    }

    /**
     * URLs are plain concatenation with no slash handling. A web domain D gives D/mypage/reviews,
     * while a domain ending in a slash would give a double slash.
     */
    @Provides
    @Named("myReviewUrl")
    static String provideMyReviewUrl() {
        return ServerDomains.webDomain() + "/mypage/reviews";
    }

    @Provides
    @Named("productReviewUrl")
    static String provideProductReviewUrl() {
        return ServerDomains.webDomain() + "/product-reviews";
    }

    @Provides
    @Named("partnerSuggestionUrl")
    static String providePartnerSuggestionUrl() {
        return ServerDomains.webDomain() + "/partnership";
    }

    @Provides
    @Named("licenseNumberUrl")
    static String provideLicenseNumberUrl() {
        return ServerDomains.webDomain() + "/business-license";
    }

    @Provides
    @Named("pointListUrl")
    static String providePointListUrl() {
        return ServerDomains.webDomain() + "/mypage/points";
    }

    @Provides
    @Named("compatibilityResultUrl")
    static String provideCompatibilityResultUrl() {
        return ServerDomains.webDomain() + "/mypage/item-pick/compatibility";
    }

    @Provides
    @Named("missionHomeUrl")
    static String provideMissionHomeUrl() {
        return ServerDomains.webDomain() + "/starter-mission";
    }

    @Provides
    @Named("missionListUrl")
    static String provideMissionListUrl() {
        return ServerDomains.webDomain() + "/starter-mission/list";
    }

    @Provides
    @Named("conditionCheckUrl")
    static String provideConditionCheckUrl() {
        return ServerDomains.webDomain() + "/condition-check";
    }

    @Provides
    @Named("makeupGiveawayInfoUrl")
    static String provideMakeupGiveawayInfoUrl() {
        return ServerDomains.webDomain() + "/makeup-giveaway/info";
    }

    @Provides
    @Named("RANKING_RULES_URL")
    static String provideRankingRulesUrl() {
        return ServerDomains.staticDomain() + "/ranking/rules";
    }

    @Provides
    @Named("reviewManagementPolicyUrl")
    static String provideReviewManagementPolicyUrl() {
        return ServerDomains.staticDomain() + "/policy/review-management";
    }

    /**
     * Constant true: every injection of votesEnabled sees the same value.
     */
    @Provides
    @Named("votesEnabled")
    static boolean provideVotesEnabled() {
        return true;
    }

    @Provides
    @Named("brandUrl")
    static String provideBrandUrl() {
        return ServerDomains.commerceWebViewDomain() + "/brands";
    }

    /** The brand messages page (BrandNotificationMessageActivity.brandNotificationTalkUrl). */
    @Provides
    @Named("brandNotificationTalkUrl")
    static String provideBrandNotificationTalkUrl() {
        return ServerDomains.commerceWebViewDomain() + "/brand-messages";
    }

    @Provides
    @Named("totalEventUrl")
    static String provideTotalEventUrl() {
        // Built from the same domain and path as eventUrl, so both keys hold one string. They are
        // still separate keys, and editing one leaves the other unchanged.
        return ServerDomains.commerceWebViewDomain() + "/events";
    }

    @Provides
    @Named("dealEventUrl")
    static String provideDealEventUrl() {
        return ServerDomains.commerceWebViewDomain() + "/deal-event";
    }

    /** The web-type event page loads "$eventUrl/$eventId" (EventWebViewModel). */
    @Provides
    @Named("eventUrl")
    static String provideEventUrl() {
        return ServerDomains.commerceWebViewDomain() + "/events";
    }

    /**
     * Unscoped, so ShareInviteHelper.generateInviteUrl is called with the application context for
     * each injection.
     */
    @Provides
    static LinkGenerator provideLinkGenerator(@ApplicationContext Context context) {
        return ShareInviteHelper.generateInviteUrl(context);
    }

    /**
     * Both services are proxies made by the gatewayDomain Retrofit, so their relative paths
     * resolve against its base URL. Because they are unscoped, retrofit.create runs on each
     * injection.
     */
    @Provides
    static ReviewWebService provideReviewWebService(@Named("gatewayDomain") Retrofit retrofit) {
        return retrofit.create(ReviewWebService.class);
    }

    @Provides
    static WebServiceApi provideWebServiceApi(@Named("gatewayDomain") Retrofit retrofit) {
        return retrofit.create(WebServiceApi.class);
    }

    @Provides
    @Singleton
    static EventBenefitPopUpDisplayConstraintRepository provideEventBenefitPopUpDisplayConstraintRepository(@ApplicationContext Context context) {
        return new EventBenefitPopUpDataStore(context, System::currentTimeMillis);
    }

    @Provides
    static CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    /** The main-thread dispatcher, for the fields named mainDispatcher (EventWebActivity). */
    @Provides
    @Named("mainDispatcher")
    static CoroutineDispatcher provideMainDispatcher() {
        return Dispatchers.getMain();
    }

    /**
     * Unscoped, so DeviceUtil reads the device id from the application again on every injection of
     * deviceId.
     */
    @Provides
    @Named("deviceId")
    String provideDeviceId() {
        return DeviceUtil.INSTANCE.getDeviceId(application);
    }

    /**
     * A class name typed as a string is not checked by the compiler. If MainActivity is moved or
     * renamed, this value has to be changed by hand.
     */
    @Provides
    @Named("rootActivityName")
    static String provideRootActivityName() {
        return "kr.co.dralero.valrazo.presentation.main.view.MainActivity";
    }

    @Provides
    @Singleton
    static BrazeActivityLifecycleCallbackListener provideBrazeActivityLifecycleCallbackListener() {
        return new BrazeActivityLifecycleCallbackListener();
    }

    @Provides
    @Singleton
    static SignInRepository provideSignInRepository(@ApplicationContext Context context) {
        return new OptionalPermissionRepository(context);
    }
}
