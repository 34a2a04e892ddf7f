/*
 * Single method receiving an EventWebActivity for an implementer to fill.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventWebActivityInjector {
    void injectEventWebActivity(EventWebActivity activity);
}
