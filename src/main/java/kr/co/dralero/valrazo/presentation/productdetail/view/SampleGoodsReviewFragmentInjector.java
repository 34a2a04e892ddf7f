/*
 * Declares injectSampleGoodsReviewFragment, the one injection method for a
 * SampleGoodsReviewFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface SampleGoodsReviewFragmentInjector {
    void injectSampleGoodsReviewFragment(SampleGoodsReviewFragment sampleGoodsReviewFragment);
}
