/*
 * Static setters that assign the three dependencies of a HomeTodaySpecialPriceFragment to its
 * public fields, storing each value unchecked and overwriting any earlier one.
 */
package kr.co.dralero.valrazo.presentation.home.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import navigation.HerbDetailIntentFactory;
import app.navigation.ProductDetailIntentFactory;

public abstract class HomeTodaySpecialPriceFragmentMembersInjector {
  public static void injectCreateProductDetailIntent(HomeTodaySpecialPriceFragment instance,
      ProductDetailIntentFactory createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }

  /**
   * The herb factory and the product factory above have distinct types, so passing them to the
   * wrong setter does not compile.
   */
  public static void injectCreateRecommendationHerbIntent(HomeTodaySpecialPriceFragment instance,
      HerbDetailIntentFactory createRecommendationHerbIntent) {
    instance.createRecommendationHerbIntent = createRecommendationHerbIntent;
  }

  public static void injectInternalLinkManager(HomeTodaySpecialPriceFragment instance,
      InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
}
