/*
 * Sixteen static setters, each assigning its one argument to a different ValraZo field, so none
 * overwrites another's field and their order among themselves does not matter. The parameter type,
 * not the name, fixes what each one accepts. For example, injectQueue stores a FlowApi in
 * reviewRepository, and injectEnvironment stores an AuthManager in signInManager.
 */
package kr.co.dralero.valrazo.application;

import android.content.SharedPreferences;

import api.flow.FlowApi;
import app.callback.AuthManager;
import app.dao.UserEditor;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.SessionTimeoutListener;
import app.goods.usecase.CacheClearUseCase;
import app.goods.usecase.SampleAvailabilityUseCase;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.KakaoAuthManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;
import kr.co.dralero.valrazo.presentation.util.retrofit.ErrorDialogHandler;

/**
 * Static setters that write one dependency straight into a field of the given ValraZo. They do no
 * null check and no copying, and each call overwrites whatever the field held before. The caller
 * decides the order and must run them before code that reads those fields. The target field goes
 * by the method body, not by the method or parameter name.
 */
public abstract class ValraZoMembersInjector {

    /**
     * The Set parameter is raw, so no element type is checked before it reaches appCreatePolicies.
     */
    public static void injectSet(ValraZo instance, Set set) {
        instance.appCreatePolicies = set;
    }  public static void injectHandler(ValraZo instance, ActivityLifecycleTracker handler) {
        instance.appStatusLifecycleCallbacks = handler;
    }  public static void injectAppUtil(ValraZo instance, ApplicationUtil appUtil) {
        instance.applicationUtil = appUtil;
    }  public static void injectRetrofitService(ValraZo instance, ErrorDialogHandler retrofitService) {
        // The ErrorDialogHandler passed as retrofitService ends up in authErrorHandler.
        instance.authErrorHandler = retrofitService;
    }  public static void injectProvider(ValraZo instance, SampleAvailabilityUseCase provider) {
        instance.getHomeSampleCacheExpireRequiredUseCase = provider;
    }  public static void injectConfig(ValraZo instance, SessionTimeoutListener config) {
        instance.goToHomeLifecycleCallback = config;
    }  public static void injectSimpleCache(ValraZo instance, SimpleCache simpleCache) {
        instance.homeSampleCache = simpleCache;
    }  public static void injectLinkRouter(ValraZo instance, InternalLinkManager linkRouter) {
        instance.linkNavigator = linkRouter;
    }  public static void injectCoroutineScope(ValraZo instance, CoroutineDispatcher coroutineScope) {
        // The argument is a CoroutineDispatcher, not a scope, and is kept as ioDispatcher.
        instance.ioDispatcher = coroutineScope;
    }  public static void injectThirdPartyManager(ValraZo instance, KakaoAuthManager thirdPartyManager) {
        instance.kakaoAuthentication = thirdPartyManager;
    }  public static void injectBrazeManager(ValraZo instance, BrazeEventLogger brazeManager) {
        instance.myBraze = brazeManager;
    }  public static void injectQueue(ValraZo instance, FlowApi queue) {
        instance.reviewRepository = queue;
    }  public static void injectSharedPreferences(ValraZo instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }  public static void injectEnvironment(ValraZo instance, AuthManager environment) {
        instance.signInManager = environment;
    }  public static void injectMetrics(ValraZo instance, CacheClearUseCase metrics) {
        instance.updateHomeSampleCacheExpiredUseCase = metrics;
    }  public static void injectDatabase(ValraZo instance, UserEditor database) {
        instance.userDao = database;
    }
}
