/*
 * Stateless static setters that write a SplashIntentFactory and a ListNavigator directly into a
 * BrandSearchProductActivity's fields, replacing any earlier value without checking for null.
 */
package kr.co.dralero.valrazo.presentation.brand.view;

import app.navigation.ListNavigator;
import app.navigation.SplashIntentFactory;

public abstract class BrandSearchProductActivityFieldInjector {
  public BrandSearchProductActivityFieldInjector() {
  }

  public static void setCartIntentFactory(BrandSearchProductActivity instance,
      SplashIntentFactory cartIntentFactory) {
    instance.cartIntentFactory = cartIntentFactory;
  }

  public static void setProductDetailIntentFactory(BrandSearchProductActivity instance,
      ListNavigator productDetailIntentFactory) {
    instance.productDetailIntentFactory = productDetailIntentFactory;
  }
}
