/*
 * Single method receiving an EventApplyCompleteBActivity for the implementer to populate.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventApplyCompleteBActivityInjector {
    void injectEventApplyCompleteBActivity(EventApplyCompleteBActivity activity);
}
