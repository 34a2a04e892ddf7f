/*
 * Static setters that write a HomeRecommendationSectionFragment's two intent factories straight
 * into its public fields, without checks.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import navigation.HerbDetailIntentFactory;
import app.navigation.ProductDetailIntentFactory;

public abstract class HomeRecommendationSectionFragmentMembersInjector {
  public static void injectCreateProductDetailIntent(HomeRecommendationSectionFragment instance,
      ProductDetailIntentFactory createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }

  /**
   * Unlike the other section fragments, this one receives no InternalLinkManager.
   */
  public static void injectCreateRecommendationHerbIntent(HomeRecommendationSectionFragment instance,
      HerbDetailIntentFactory createRecommendationHerbIntent) {
    instance.createRecommendationHerbIntent = createRecommendationHerbIntent;
  }
}
