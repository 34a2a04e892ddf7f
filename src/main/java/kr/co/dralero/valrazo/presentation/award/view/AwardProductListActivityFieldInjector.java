/*
 * Stateless static setters that assign dependencies directly into an AwardProductListActivity's
 * fields: two repositories and two navigation factories. Each setter is one plain assignment with
 * no null check, so calling it again replaces the earlier value.
 */
package kr.co.dralero.valrazo.presentation.award.view;

import app.navigation.ListNavigator;
import app.navigation.SearchIntentFactory;

import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl;
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl;

public abstract class AwardProductListActivityFieldInjector {
  public AwardProductListActivityFieldInjector() {
  }

  /**
   * Takes the concrete CategoryRepositoryImpl rather than an interface, so any substitute must
   * extend that class.
   */
  public static void setCategoryRepository(AwardProductListActivity instance,
      CategoryRepositoryImpl categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void setCreateProductDetailIntent(AwardProductListActivity instance,
      ListNavigator createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }

  public static void setCreateProductRankRuleIntent(AwardProductListActivity instance,
      SearchIntentFactory createProductRankRuleIntent) {
    instance.createProductRankRuleIntent = createProductRankRuleIntent;
  }

  public static void setProductRepository(AwardProductListActivity instance,
      ProductRepositoryImpl productRepository) {
    instance.productRepository = productRepository;
  }
}
