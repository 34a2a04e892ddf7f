/*
 * Declares injectRelatedGoodsFragment, the single injection method for a RelatedGoodsFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface RelatedGoodsFragmentInjector {
    void injectRelatedGoodsFragment(RelatedGoodsFragment relatedGoodsFragment);
}
