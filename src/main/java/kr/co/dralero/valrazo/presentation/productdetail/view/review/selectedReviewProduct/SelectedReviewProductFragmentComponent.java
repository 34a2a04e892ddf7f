/*
 * Cast target for the component in Hilt_SelectedReviewProductFragment.inject(), which calls
 * injectFragment on it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.selectedReviewProduct;

public interface SelectedReviewProductFragmentComponent {
    void injectFragment(SelectedReviewProductFragment selectedReviewProductFragment);

}
