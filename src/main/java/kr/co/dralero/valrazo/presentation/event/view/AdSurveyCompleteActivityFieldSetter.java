/*
 * Two static setters that write fields of AdSurveyCompleteActivity directly, each storing its
 * argument unchecked and overwriting the prior value.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.PointIntentFactory;
import app.navigation.WishlistIntentFactory;

public abstract class AdSurveyCompleteActivityFieldSetter {
    /**
     * The WishlistIntentFactory ends up in createAdSurveyIntent.
     */
    public static void setCreateAdSurveyIntent(AdSurveyCompleteActivity _activity,
                                          WishlistIntentFactory createAdSurveyIntent) {
        _activity.createAdSurveyIntent = createAdSurveyIntent;
    }

    /**
     * Writes createFreeTrialIntent with a PointIntentFactory.
     */
    public static void setCreateFreeTrialIntent(AdSurveyCompleteActivity _activity,
                                          PointIntentFactory createFreeTrialIntent) {
        _activity.createFreeTrialIntent = createFreeTrialIntent;
    }
}
