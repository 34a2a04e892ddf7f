/*
 * Static setters that assign the product, herb and link dependencies of a
 * HomeRecentlyProductIngredientSimilarFragment to its public fields, with no null checks and
 * overwriting on repeat.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import navigation.HerbDetailIntentFactory;
import app.navigation.ProductDetailIntentFactory;

public abstract class HomeRecentlyProductIngredientSimilarFragmentMembersInjector {
  public static void injectProductDetailIntentFactory(HomeRecentlyProductIngredientSimilarFragment instance,
      ProductDetailIntentFactory productDetailIntentFactory) {
    instance.productDetailIntentFactory = productDetailIntentFactory;
  }

  /**
   * The herb factory goes to recommendationHerbIntentFactory here, whereas other home fragments
   * name the same type's field differently, so match by this class's field name.
   */
  public static void injectRecommendationHerbIntentFactory(HomeRecentlyProductIngredientSimilarFragment instance,
      HerbDetailIntentFactory recommendationHerbIntentFactory) {
    instance.recommendationHerbIntentFactory = recommendationHerbIntentFactory;
  }

  public static void injectInternalLinkManager(HomeRecentlyProductIngredientSimilarFragment instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
}
