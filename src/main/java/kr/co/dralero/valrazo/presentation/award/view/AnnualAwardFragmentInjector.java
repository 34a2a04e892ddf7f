/*
 * Hilt_AnnualAwardFragment casts its fragment component to this type and calls it on the first
 * attach.
 */
package kr.co.dralero.valrazo.presentation.award.view;

public interface AnnualAwardFragmentInjector {
    void injectAnnualAwardFragment(AnnualAwardFragment fragment);
}
