/*
 * Static setters that assign each dependency of a HomeSkinTypeCategorySectionFragment to its
 * public field, storing values unchecked and replacing any earlier one.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import navigation.HerbDetailIntentFactory;
import app.navigation.ProductDetailIntentFactory;

public abstract class HomeSkinTypeCategorySectionFragmentMembersInjector {
  public static void injectCreateProductDetailIntent(HomeSkinTypeCategorySectionFragment instance,
      ProductDetailIntentFactory createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }

  public static void injectCreateRecommendationHerbIntent(HomeSkinTypeCategorySectionFragment instance,
      HerbDetailIntentFactory createRecommendationHerbIntent) {
    instance.createRecommendationHerbIntent = createRecommendationHerbIntent;
  }

  /**
   * Uses the same field names as HomeTodaySpecialPriceFragment and HomeNowPopularProductFragment,
   * so the three can be filled the same way.
   */
  public static void injectInternalLinkManager(HomeSkinTypeCategorySectionFragment instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
}
