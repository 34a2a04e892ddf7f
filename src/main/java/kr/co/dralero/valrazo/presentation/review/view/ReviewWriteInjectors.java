/*
 * Ten static setters that copy injected collaborators into fields of a ReviewWriteActivity: five
 * navigation factories, an overlay controller, a lifecycle tracker, a link manager, an event
 * logger and a String. Each setter writes exactly one field, with no null check and no order
 * between setters, so calling one twice keeps only the last value.
 */
package kr.co.dralero.valrazo.presentation.review.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.lifecycle.ActivityLifecycleTracker;
import app.navigation.MainTabIntentFactory;
import app.navigation.NicknameIntentFactory;
import app.navigation.ProductPagerIntentFactory;
import app.navigation.TutorialIntentFactory;
import app.navigation.WebNavigator;
import app.overlay2.OverlayController;

public abstract class ReviewWriteInjectors {
    public static void injectAppAlarmChecker(ReviewWriteActivity instance, OverlayController arg) {
        instance.appAlarmChecker = arg;
    }

    /**
     * An ActivityLifecycleTracker is held by reference in appStatusLifecycleCallbacks; this setter
     * does not register it anywhere.
     */
    public static void injectAppStatusLifecycleCallbacks(ReviewWriteActivity instance, ActivityLifecycleTracker arg) {
        instance.appStatusLifecycleCallbacks = arg;
    }

    /**
     * The WebNavigator is stored under createValraZoSimpleWebActivityIntent, a field name that
     * differs from the setter's.
     */
    public static void injectCreateSimpleWebActivityIntent(ReviewWriteActivity instance, WebNavigator arg) {
        instance.createValraZoSimpleWebActivityIntent = arg;
    }

    public static void injectCreateMainIntent(ReviewWriteActivity instance, MainTabIntentFactory arg) {
        instance.createMainIntent = arg;
    }

    public static void injectCreateReviewImagePreviewerIntent(ReviewWriteActivity instance, NicknameIntentFactory arg) {
        instance.createReviewImagePreviewerIntent = arg;
    }

    public static void injectCreateSmartGalleryIntent(ReviewWriteActivity instance, ProductPagerIntentFactory arg) {
        instance.createSmartGalleryIntent = arg;
    }

    public static void injectCreateStarterMissionListWebIntent(ReviewWriteActivity instance, TutorialIntentFactory arg) {
        instance.createStarterMissionListWebIntent = arg;
    }

    public static void injectInternalLinkManager(ReviewWriteActivity instance, InternalLinkManager arg) {
        instance.internalLinkManager = arg;
    }

    public static void injectMyBraze(ReviewWriteActivity instance, BrazeEventLogger arg) {
        instance.myBraze = arg;
    }

    /**
     * The String is kept as given in reviewCompleteUrl; nothing here checks that it is a
     * well-formed URL.
     */
    public static void injectLabel(ReviewWriteActivity instance, String arg) {
        instance.reviewCompleteUrl = arg;
    }
}
