/*
 * Declares injectTrySampleGoodsFragment, the one injection method for a TrySampleGoodsFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface TrySampleGoodsFragmentInjector {
    void injectTrySampleGoodsFragment(TrySampleGoodsFragment trySampleGoodsFragment);
}
