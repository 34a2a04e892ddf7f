/*
 * Static setters that assign each dependency of a HomeOnlyValrazoRecommendationSectionFragment to
 * its public field, storing values unchecked and replacing any earlier one.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import navigation.HerbDetailIntentFactory;
import app.navigation.ProductDetailIntentFactory;

public abstract class HomeOnlyValrazoRecommendationSectionFragmentMembersInjector {
  public static void injectProductDetailIntentFactory(HomeOnlyValrazoRecommendationSectionFragment instance,
      ProductDetailIntentFactory productDetailIntentFactory) {
    instance.productDetailIntentFactory = productDetailIntentFactory;
  }

  /**
   * herbIntentFactory takes a HerbDetailIntentFactory; these field names differ from the
   * createProductDetailIntent style used by several other home fragments.
   */
  public static void injectHerbIntentFactory(HomeOnlyValrazoRecommendationSectionFragment instance,
      HerbDetailIntentFactory herbIntentFactory) {
    instance.herbIntentFactory = herbIntentFactory;
  }

  public static void injectInternalLinkManager(HomeOnlyValrazoRecommendationSectionFragment instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
}
