/*
 * Declares the single method that injects a GoodsPriceInfoFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface GoodsPriceInfoFragmentInjector {
    void inject(GoodsPriceInfoFragment goodsPriceInfoFragment);
}
