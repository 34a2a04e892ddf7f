/*
 * Twelve static setters, one for each injected field of ValraZoWebView, covering user lookups,
 * link handling, navigation factories, Braze event logging and configuration. Each writes its
 * argument straight into the field with no check, so null is stored as given and a repeat call
 * replaces the earlier value. No setter reads another field, so the component may call them in any
 * order.
 */
package kr.co.dralero.valrazo.presentation.view;

import config.ConfigurationProvider;

import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase;
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNicknameUseCase;
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

import app.navigation.CouponBoxIntentFactory;
import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.ReviewWriteNavigator;
import app.navigation.RoutineIntentFactory;

public abstract class ValraZoWebViewMembersInjector {
    /**
     * getUserIdUseCase receives a GetUserNameUseCase, and getUserSessionIdUseCase below receives a
     * GetUserNicknameUseCase; the parameter types, not the field names, show what is stored.
     */
    public static void injectGetUserIdUseCase(ValraZoWebView valraZoWebView, GetUserNameUseCase getUserNameUseCase) {
        valraZoWebView.getUserIdUseCase = getUserNameUseCase;
    }

    public static void injectGetUserSessionIdUseCase(ValraZoWebView valraZoWebView, GetUserNicknameUseCase getUserNicknameUseCase) {
        valraZoWebView.getUserSessionIdUseCase = getUserNicknameUseCase;
    }

    public static void injectApplicationUtil(ValraZoWebView valraZoWebView, ApplicationUtil applicationUtil) {
        valraZoWebView.applicationUtil = applicationUtil;
    }

    public static void injectInternalLinkManager(ValraZoWebView valraZoWebView, InternalLinkManager internalLinkManager) {
        valraZoWebView.internalLinkManager = internalLinkManager;
    }

    /**
     * The navigation fields are filled from differently named types: category explore from
     * ReviewWriteNavigator, product detail from ListNavigator and sample-goods review from
     * RoutineIntentFactory.
     */
    public static void injectCreateCategoryExploreIntent(ValraZoWebView valraZoWebView, ReviewWriteNavigator reviewWriteNavigator) {
        valraZoWebView.createCategoryExploreIntent = reviewWriteNavigator;
    }

    public static void injectCreateProductDetailIntent(ValraZoWebView valraZoWebView, ListNavigator listNavigator) {
        valraZoWebView.createProductDetailIntent = listNavigator;
    }

    public static void injectCreateCouponBoxIntent(ValraZoWebView valraZoWebView, CouponBoxIntentFactory couponBoxIntentFactory) {
        valraZoWebView.createCouponBoxIntent = couponBoxIntentFactory;
    }

    public static void injectCreateMainIntent(ValraZoWebView valraZoWebView, MainTabIntentFactory mainTabIntentFactory) {
        valraZoWebView.createMainIntent = mainTabIntentFactory;
    }

    public static void injectCreateSampleGoodsReviewWriteIntent(ValraZoWebView valraZoWebView, RoutineIntentFactory routineIntentFactory) {
        valraZoWebView.createSampleGoodsReviewWriteIntent = routineIntentFactory;
    }

    public static void injectBraze(ValraZoWebView valraZoWebView, BrazeEventLogger brazeEventLogger) {
        valraZoWebView.braze = brazeEventLogger;
    }

    public static void injectConfigurationProvider(ValraZoWebView valraZoWebView, ConfigurationProvider configurationProvider) {
        valraZoWebView.configurationProvider = configurationProvider;
    }

    /**
     * Stores the DeepLinkMapper under the name uriEventParser, the same pairing that
     * BrazeMembersInjector uses for its listener.
     */
    public static void injectUriEventParser(ValraZoWebView valraZoWebView, DeepLinkMapper deepLinkMapper) {
        valraZoWebView.uriEventParser = deepLinkMapper;
    }
}
