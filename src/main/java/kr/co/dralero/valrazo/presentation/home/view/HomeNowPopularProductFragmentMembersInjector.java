/*
 * Static setters that assign the three dependencies of a HomeNowPopularProductFragment to its
 * public fields, storing each value unchecked and overwriting any earlier one.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import navigation.HerbDetailIntentFactory;
import app.navigation.ProductDetailIntentFactory;

public abstract class HomeNowPopularProductFragmentMembersInjector {
  public static void injectCreateProductDetailIntent(HomeNowPopularProductFragment instance,
      ProductDetailIntentFactory createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }

  /**
   * createRecommendationHerbIntent holds a HerbDetailIntentFactory, a different type from the
   * ProductDetailIntentFactory above, so the two cannot be swapped.
   */
  public static void injectCreateRecommendationHerbIntent(HomeNowPopularProductFragment instance,
      HerbDetailIntentFactory createRecommendationHerbIntent) {
    instance.createRecommendationHerbIntent = createRecommendationHerbIntent;
  }

  public static void injectInternalLinkManager(HomeNowPopularProductFragment instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
}
