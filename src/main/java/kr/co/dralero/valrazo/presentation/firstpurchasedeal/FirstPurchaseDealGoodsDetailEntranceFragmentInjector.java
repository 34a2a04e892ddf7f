/*
 * Contract for any component able to fill an entrance fragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

public interface FirstPurchaseDealGoodsDetailEntranceFragmentInjector {
    void inject(FirstPurchaseDealGoodsDetailEntranceFragment fragment);
}
