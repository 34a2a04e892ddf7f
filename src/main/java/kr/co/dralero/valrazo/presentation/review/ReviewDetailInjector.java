/*
 * Injection contract that ReviewDetailBaseActivity expects its activity component to implement.
 */
package kr.co.dralero.valrazo.presentation.review;

public interface ReviewDetailInjector {
    void inject(ReviewDetailActivity injectee);
}
