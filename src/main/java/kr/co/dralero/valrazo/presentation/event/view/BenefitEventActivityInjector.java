/*
 * Takes a BenefitEventActivity; the implementing object decides which fields to set.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface BenefitEventActivityInjector {
    void injectBenefitEventActivity(BenefitEventActivity activity);
}
