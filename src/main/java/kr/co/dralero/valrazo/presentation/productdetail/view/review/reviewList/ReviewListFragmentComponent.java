/*
 * inject() in Hilt_ReviewListFragment casts its component to this and calls injectFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList;

public interface ReviewListFragmentComponent {
    void injectFragment(ReviewListFragment reviewListFragment);

}
