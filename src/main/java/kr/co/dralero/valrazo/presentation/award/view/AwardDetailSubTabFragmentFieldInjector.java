/*
 * Stateless helpers that write dependencies straight into an AwardDetailSubTabFragment's fields,
 * with one static setter per field, so those fields must be accessible from this package.
 */
package kr.co.dralero.valrazo.presentation.award.view;

import app.navigation.ComparisonIntentFactory;
import app.navigation.ListNavigator;

public abstract class AwardDetailSubTabFragmentFieldInjector {
  public AwardDetailSubTabFragmentFieldInjector() {
  }

  public static void setCreateAwardBannerContentIntent(AwardDetailSubTabFragment instance,
      ComparisonIntentFactory createAwardBannerContentIntent) {
    instance.createAwardBannerContentIntent = createAwardBannerContentIntent;
  }

  /**
   * Overwrites any earlier value, and nothing here checks for null.
   */
  public static void setCreateProductDetailIntent(AwardDetailSubTabFragment instance,
      ListNavigator createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }
}
