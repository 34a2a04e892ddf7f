/*
 * Stateless static setters that assign a CategoryExploreActivity's navigation factories and event
 * logger straight into its fields, with no null checks, so a second call overwrites the first.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view;

import app.navigation.ListNavigator;
import app.navigation.SearchNavigator;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class CategoryExploreActivityFieldInjector {
  public CategoryExploreActivityFieldInjector() {
  }

  public static void setProductDetailIntent(CategoryExploreActivity instance,
      ListNavigator productDetailIntent) {
    instance.productDetailIntent = productDetailIntent;
  }

  public static void setSearchEntranceIntent(CategoryExploreActivity instance,
      SearchNavigator searchEntranceIntent) {
    instance.searchEntranceIntent = searchEntranceIntent;
  }

  /**
   * Named setBrazeTracker, but it writes the brazeClient field with a BrazeEventLogger.
   */
  public static void setBrazeTracker(CategoryExploreActivity instance, BrazeEventLogger brazeClient) {
    instance.brazeClient = brazeClient;
  }
}
