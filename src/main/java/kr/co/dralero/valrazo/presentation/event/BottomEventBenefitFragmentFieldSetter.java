/*
 * Writes dependencies straight into fields of a BottomEventBenefitFragment, one field per static
 * method, which only works while those fields stay visible to this package. Every method takes the
 * fragment and one object and assigns it with no null check or copy, replacing whatever the field
 * held before. The methods share no state and need no call order. Go by the assigned field rather
 * than the method name: setEventTracker, for instance, writes appAlarmChecker.
 */
package kr.co.dralero.valrazo.presentation.event;

import app.navigation.BenefitEventIntentFactory;
import app.navigation.CategoryNavigator;
import app.navigation.CouponBoxIntentFactory;
import app.navigation.MainTabIntentFactory;
import app.navigation.MapIntentFactory;
import app.navigation.NotificationNavigator;
import app.navigation.PointIntentFactory;
import app.navigation.CreateEventContentIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.SkinTypeIntentFactory;

import app.overlay2.OverlayController;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

/**
 * Abstract and without instance members, it is only a holder for static setters and cannot be
 * instantiated directly.
 */
public abstract class BottomEventBenefitFragmentFieldSetter {
    /**
     * Fills appAlarmChecker with the OverlayController; passing null leaves the field null.
     */
    public static void setEventTracker(BottomEventBenefitFragment _fragment, OverlayController appAlarmChecker) {
        _fragment.appAlarmChecker = appAlarmChecker;
    }

    /**
     * Fills createBenefitEventIntent, the BenefitEventIntentFactory field.
     */
    public static void setSessionStore(BottomEventBenefitFragment _fragment,
                                       BenefitEventIntentFactory createBenefitEventIntent) {
        _fragment.createBenefitEventIntent = createBenefitEventIntent;
    }

    public static void setPreferenceStore(BottomEventBenefitFragment _fragment,
                                          CategoryNavigator categoryNavigator) {
        _fragment.categoryNavigator = categoryNavigator;
    }

    public static void setTimeProvider(BottomEventBenefitFragment _fragment,
                                       CouponBoxIntentFactory createCouponBoxIntent) {
        _fragment.createCouponBoxIntent = createCouponBoxIntent;
    }

    /**
     * Fills createEventApplyHistoryIntent, whose declared type is SkinTypeIntentFactory.
     */
    public static void setViewModelFactory(BottomEventBenefitFragment _fragment,
                                           SkinTypeIntentFactory createEventApplyHistoryIntent) {
        _fragment.createEventApplyHistoryIntent = createEventApplyHistoryIntent;
    }

    public static void setPresenter(BottomEventBenefitFragment _fragment,
                                    PointIntentFactory createFreeTrialIntent) {
        _fragment.createFreeTrialIntent = createFreeTrialIntent;
    }

    /**
     * Fills createPointListIntent with a NotificationNavigator.
     */
    public static void setUserRepository(BottomEventBenefitFragment _fragment,
                                         NotificationNavigator createPointListIntent) {
        _fragment.createPointListIntent = createPointListIntent;
    }

    public static void setAnalytics(BottomEventBenefitFragment _fragment,
                                    ProductQueryIntentFactory productQueryIntentFactory) {
        _fragment.productQueryIntentFactory = productQueryIntentFactory;
    }

    /**
     * Fills createTodayBenefitsIntent with a MapIntentFactory.
     */
    public static void setNetworkClient(BottomEventBenefitFragment _fragment,
                                        MapIntentFactory createTodayBenefitsIntent) {
        _fragment.createTodayBenefitsIntent = createTodayBenefitsIntent;
    }

    /**
     * Fills eventContentIntent with a CreateEventContentIntentFactory.
     */
    public static void setLocaleHelper(BottomEventBenefitFragment _fragment,
                                       CreateEventContentIntentFactory eventContentIntent) {
        _fragment.eventContentIntent = eventContentIntent;
    }

    public static void setLinkHandler(BottomEventBenefitFragment _fragment,
                                      InternalLinkManager linkManager) {
        _fragment.linkManager = linkManager;
    }

    /**
     * Fills mainTabIntentFactory; a second call replaces the first instance.
     */
    public static void setAccountManager(
            BottomEventBenefitFragment _fragment, MainTabIntentFactory mainTabIntentFactory) {
        _fragment.mainTabIntentFactory = mainTabIntentFactory;
    }

    /**
     * Fills myBraze with the BrazeEventLogger.
     */
    public static void setBrazeTracker(
            BottomEventBenefitFragment _fragment, BrazeEventLogger myBraze) {
        _fragment.myBraze = myBraze;
    }
}
