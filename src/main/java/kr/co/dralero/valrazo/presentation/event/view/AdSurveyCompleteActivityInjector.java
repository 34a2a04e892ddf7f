/*
 * Single method receiving an AdSurveyCompleteActivity, for an implementer to fill.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface AdSurveyCompleteActivityInjector {
    void injectAdSurveyCompleteActivity(AdSurveyCompleteActivity activity);
}
