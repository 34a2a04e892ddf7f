/*
 * Static setters for EventApplyCompleteBActivity fields, each a plain assignment with no null
 * check, so a later call replaces an earlier value and calls can run in any order.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.MainTabIntentFactory;
import app.navigation.PointIntentFactory;
import app.navigation.ProductFilterNavigator;
import app.navigation.ProductQueryIntentFactory;

public abstract class EventApplyCompleteBActivityFieldSetter {
    /**
     * eventDetailIntent takes a PointIntentFactory.
     */
    public static void setEventDetailIntent(EventApplyCompleteBActivity _activity,
                                           PointIntentFactory eventDetailIntent) {
        _activity.eventDetailIntent = eventDetailIntent;
    }

    /**
     * The MainTabIntentFactory is stored in eventTracker.
     */
    public static void setEventTracker(EventApplyCompleteBActivity _activity,
                                           MainTabIntentFactory eventTracker) {
        _activity.eventTracker = eventTracker;
    }

    /**
     * The ProductQueryIntentFactory is stored in createReviewWriteIntent.
     */
    public static void setCreateReviewWriteIntent(EventApplyCompleteBActivity _activity,
                                           ProductQueryIntentFactory createReviewWriteIntent) {
        _activity.createReviewWriteIntent = createReviewWriteIntent;
    }

    /**
     * The ProductFilterNavigator is stored in eventContentIntent.
     */
    public static void setEventContentIntent(EventApplyCompleteBActivity _activity,
                                           ProductFilterNavigator eventContentIntent) {
        _activity.eventContentIntent = eventContentIntent;
    }
}
