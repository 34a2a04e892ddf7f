/*
 * Single entry point that fills a PigmentSummaryFragment's injected members.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment;

public interface PigmentSummaryFragmentInjector {
    void inject(PigmentSummaryFragment fragment);
}
