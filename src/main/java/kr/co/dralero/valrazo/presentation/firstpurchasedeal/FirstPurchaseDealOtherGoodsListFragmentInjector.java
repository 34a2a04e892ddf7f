/*
 * Contract for a component that fills an other-goods list fragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

public interface FirstPurchaseDealOtherGoodsListFragmentInjector {
    void inject(FirstPurchaseDealOtherGoodsListFragment fragment);
}
