/*
 * Injection contract used by ProductReviewBaseActivity for a ProductReview2Activity.
 */
package kr.co.dralero.valrazo.presentation.review.view;

public interface ProductReview2Injector {
    void inject(ProductReview2Activity injectee);
}
