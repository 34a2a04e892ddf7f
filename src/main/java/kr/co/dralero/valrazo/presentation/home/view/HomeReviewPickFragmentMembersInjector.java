/*
 * Static setters that write a HomeReviewPickFragment's product and review intent factories into
 * its public fields, unchecked.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import app.navigation.ProductDetailIntentFactory;
import navigation.ReviewDetailIntentFactory;

public abstract class HomeReviewPickFragmentMembersInjector {
  public static void injectProductDetailIntentFactory(HomeReviewPickFragment instance,
      ProductDetailIntentFactory productDetailIntentFactory) {
    instance.productDetailIntentFactory = productDetailIntentFactory;
  }

  /**
   * ReviewDetailIntentFactory takes the place the herb factory has in the other home fragments.
   */
  public static void injectReviewDetailIntentFactory(HomeReviewPickFragment instance,
      ReviewDetailIntentFactory reviewDetailIntentFactory) {
    instance.reviewDetailIntentFactory = reviewDetailIntentFactory;
  }
}
