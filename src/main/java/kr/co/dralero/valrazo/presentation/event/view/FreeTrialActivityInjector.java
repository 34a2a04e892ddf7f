/*
 * Single method receiving a FreeTrialActivity for an implementer to fill.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface FreeTrialActivityInjector {
    void injectFreeTrialActivity(FreeTrialActivity activity);
}
