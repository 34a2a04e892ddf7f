/*
 * Single method receiving an AdSurveyActivity; the implementer chooses what it sets.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface AdSurveyActivityInjector {
    void injectAdSurveyActivity(AdSurveyActivity activity);
}
