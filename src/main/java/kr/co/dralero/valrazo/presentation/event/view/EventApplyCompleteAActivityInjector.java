/*
 * Single method receiving an EventApplyCompleteAActivity for the implementer to populate.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventApplyCompleteAActivityInjector {
    void injectEventApplyCompleteAActivity(EventApplyCompleteAActivity activity);
}
