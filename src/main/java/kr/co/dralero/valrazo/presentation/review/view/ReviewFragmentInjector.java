/*
 * Injection contract BaseReviewBottomSheetFragment casts its fragment component to.
 */
package kr.co.dralero.valrazo.presentation.review.view;

public interface ReviewFragmentInjector {
    void inject(FilterImagesBottomDialog injectee);
}
