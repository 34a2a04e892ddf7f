/*
 * Single entry point that fills a RequestPigmentDialogFragment's injected members.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

public interface HostFragmentInjector {
    void inject(RequestPigmentDialogFragment fragment);
}
