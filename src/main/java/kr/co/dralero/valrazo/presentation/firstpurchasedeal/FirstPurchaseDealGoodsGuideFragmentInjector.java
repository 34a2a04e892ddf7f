/*
 * Contract for any component able to fill a guide fragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

public interface FirstPurchaseDealGoodsGuideFragmentInjector {
    void inject(FirstPurchaseDealGoodsGuideFragment fragment);
}
