/*
 * Static setters that assign FreeTrialActivity fields directly, one per method, storing each
 * argument unchecked and overwriting the old value. They share no state and need no order.
 * setCreateMainIntent and setMainIntent both take a MainTabIntentFactory but write different
 * fields, createMainIntent and mainIntent, so each may hold a different instance.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.MainTabIntentFactory;
import app.navigation.ProductFilterNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.TutorialIntentFactory;

import app.overlay2.OverlayController;

public abstract class FreeTrialActivityFieldSetter {

    /**
     * Stores the OverlayController in appAlarmChecker.
     */
    public static void setAppAlarmChecker(FreeTrialActivity _activity,
                                       OverlayController appAlarmChecker) {
        _activity.appAlarmChecker = appAlarmChecker;
    }

    public static void setCreateMainIntent(FreeTrialActivity _activity,
                                       MainTabIntentFactory createMainIntent) {
        _activity.createMainIntent = createMainIntent;
    }

    /**
     * Stores the ProductQueryIntentFactory in createReviewWriteIntent.
     */
    public static void setCreateReviewWriteIntent(FreeTrialActivity _activity,
                                       ProductQueryIntentFactory createReviewWriteIntent) {
        _activity.createReviewWriteIntent = createReviewWriteIntent;
    }

    /**
     * Stores the TutorialIntentFactory in createStarterMissionListWebIntent.
     */
    public static void setCreateStarterMissionListWebIntent(FreeTrialActivity _activity,
                                       TutorialIntentFactory createStarterMissionListWebIntent) {
        _activity.createStarterMissionListWebIntent = createStarterMissionListWebIntent;
    }

    /**
     * Stores the ProductFilterNavigator in eventContentIntent.
     */
    public static void setEventContentIntent(FreeTrialActivity _activity,
                                       ProductFilterNavigator eventContentIntent) {
        _activity.eventContentIntent = eventContentIntent;
    }

    /**
     * Stores the InternalLinkManager in internalLinkManager.
     */
    public static void setInternalLinkManager(FreeTrialActivity _activity,
                                       InternalLinkManager internalLinkManager) {
        _activity.internalLinkManager = internalLinkManager;
    }

    /**
     * Writes only mainIntent; createMainIntent is left as it was.
     */
    public static void setMainIntent(FreeTrialActivity _activity,
                                       MainTabIntentFactory mainIntent) {
        _activity.mainIntent = mainIntent;
    }

    /**
     * Stores the BrazeEventLogger in myBraze.
     */
    public static void setMyBraze(FreeTrialActivity _activity,
                                       BrazeEventLogger myBraze) {
        _activity.myBraze = myBraze;
    }
}
