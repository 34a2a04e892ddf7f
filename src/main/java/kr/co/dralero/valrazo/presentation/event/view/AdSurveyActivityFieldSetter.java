/*
 * One static setter that writes a DateIntentFactory into
 * AdSurveyActivity.createAdSurveyCompleteIntent as given, null included, replacing any earlier
 * value.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.DateIntentFactory;

public abstract class AdSurveyActivityFieldSetter {
    public static void setPresenter(AdSurveyActivity _activity,
                                    DateIntentFactory createAdSurveyCompleteIntent) {
        _activity.createAdSurveyCompleteIntent = createAdSurveyCompleteIntent;
    }
}
