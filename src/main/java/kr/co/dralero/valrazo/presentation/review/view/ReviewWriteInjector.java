/*
 * Injection contract ReviewWriteBaseActivity casts its activity component to before injecting.
 */
package kr.co.dralero.valrazo.presentation.review.view;

public interface ReviewWriteInjector {
    void inject(ReviewWriteActivity injectee);
}
