/*
 * Single entry point that fills a PigmentFragment's injected members.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

public interface PigmentFragmentInjector {
    void inject(PigmentFragment fragment);
}
