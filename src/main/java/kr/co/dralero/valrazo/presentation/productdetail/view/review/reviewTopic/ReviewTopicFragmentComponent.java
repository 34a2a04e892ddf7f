/*
 * Hilt_ReviewTopicFragment.inject() casts its component to this type and calls injectFragment
 * once.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic;

public interface ReviewTopicFragmentComponent {
    void injectFragment(ReviewTopicFragment reviewTopicFragment);

}
