/*
 * Single entry point that fills a PigmentImageFragment's injected members.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

public interface PigmentImageFragmentInjector {
    void inject(PigmentImageFragment fragment);
}
