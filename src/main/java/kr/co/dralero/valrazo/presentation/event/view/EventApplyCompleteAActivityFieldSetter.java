/*
 * Static setters that write EventApplyCompleteAActivity fields directly, storing each argument as
 * given and overwriting the earlier one; no call depends on another.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.MainTabIntentFactory;
import app.navigation.PointIntentFactory;
import app.navigation.ProductFilterNavigator;
import app.navigation.ReviewIntentFactory;

public abstract class EventApplyCompleteAActivityFieldSetter {
    /**
     * A ReviewIntentFactory lands in adEventContentIntent.
     */
    public static void setAdEventContentIntent(EventApplyCompleteAActivity _activity, ReviewIntentFactory adEventContentIntent) {
        _activity.adEventContentIntent = adEventContentIntent;
    }

    public static void setCreateFreeTrialIntent(EventApplyCompleteAActivity _activity, PointIntentFactory createFreeTrialIntent) {
        _activity.createFreeTrialIntent = createFreeTrialIntent;
    }

    /**
     * freeTrialIntent holds a MainTabIntentFactory, while createFreeTrialIntent, set above, holds
     * a PointIntentFactory.
     */
    public static void setFreeTrialIntent(EventApplyCompleteAActivity _activity, MainTabIntentFactory freeTrialIntent) {
        _activity.freeTrialIntent = freeTrialIntent;
    }

    /**
     * A ProductFilterNavigator lands in eventContentIntent.
     */
    public static void setEventContentIntent(EventApplyCompleteAActivity _activity,
                                       ProductFilterNavigator eventContentIntent) {
        _activity.eventContentIntent = eventContentIntent;
    }
}
