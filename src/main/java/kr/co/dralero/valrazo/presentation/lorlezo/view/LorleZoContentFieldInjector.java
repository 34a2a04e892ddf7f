/*
 * Static setters that each write one dependency into a LorleZoContentActivity field by plain
 * assignment, with no null check. No call depends on another, and calling one twice overwrites the
 * first value. The field each method writes is named below.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view;

import app.navigation.EditorNavigator;
import app.navigation.ListNavigator;
import app.navigation.TagIntentFactory;
import app.overlay2.OverlayController;
import app.share.IntentLinkFactory;
import app.share.ShareLinkWithIdAndStringsAlt;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil;

public abstract class LorleZoContentFieldInjector {
    /**
     * Puts the OverlayController into appAlarmChecker.
     */
    public static void injectBannerCache(LorleZoContentActivity lorleZoContentActivity, OverlayController overlayController) {
        lorleZoContentActivity.appAlarmChecker = overlayController;
    }

    public static void injectValueFormatter(LorleZoContentActivity lorleZoContentActivity, ApplicationUtil applicationUtil) {
        lorleZoContentActivity.applicationUtil = applicationUtil;
    }

    /**
     * The EditorNavigator lands in editorDetailIntent.
     */
    public static void injectRouter(LorleZoContentActivity lorleZoContentActivity, EditorNavigator editorNavigator) {
        lorleZoContentActivity.editorDetailIntent = editorNavigator;
    }

    /**
     * The ListNavigator lands in productDetailIntent.
     */
    public static void injectContentRepository(LorleZoContentActivity lorleZoContentActivity, ListNavigator listNavigator) {
        lorleZoContentActivity.productDetailIntent = listNavigator;
    }

    /**
     * Stores the InternalLinkManager as linkHandler.
     */
    public static void injectLinkHandler(LorleZoContentActivity lorleZoContentActivity, InternalLinkManager internalLinkManager) {
        lorleZoContentActivity.linkHandler = internalLinkManager;
    }

    public static void injectLocationProvider(LorleZoContentActivity lorleZoContentActivity, LocationProvider locationProvider) {
        lorleZoContentActivity.locationProvider = locationProvider;
    }

    /**
     * Stores the BrazeEventLogger in myBraze.
     */
    public static void injectBrazeTracker(LorleZoContentActivity lorleZoContentActivity, BrazeEventLogger brazeEventLogger) {
        lorleZoContentActivity.myBraze = brazeEventLogger;
    }

    /**
     * The TagIntentFactory goes to otherUserReviewIntent.
     */
    public static void injectPresenter(LorleZoContentActivity lorleZoContentActivity, TagIntentFactory tagIntentFactory) {
        lorleZoContentActivity.otherUserReviewIntent = tagIntentFactory;
    }

    /**
     * The ShareLinkWithIdAndStringsAlt goes to plusOnOneLink.
     */
    public static void injectImageLoader(LorleZoContentActivity lorleZoContentActivity, ShareLinkWithIdAndStringsAlt shareLinkWithIdAndStringsAlt) {
        lorleZoContentActivity.plusOnOneLink = shareLinkWithIdAndStringsAlt;
    }

    /**
     * The IntentLinkFactory goes to shareOSMessage.
     */
    public static void injectDeepLinkParser(LorleZoContentActivity lorleZoContentActivity, IntentLinkFactory intentLinkFactory) {
        lorleZoContentActivity.shareOSMessage = intentLinkFactory;
    }
}
