/*
 * A single static setter places a ListNavigator into ProductRequestHistoryActivity's
 * createProductDetailIntent field, storing whatever is passed, null included.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

import app.navigation.ListNavigator;

/**
 * Sets the injected fields of {@link ProductRequestHistoryActivity}.
 */
public abstract class ProductRequestHistoryMemberInjector {
  public static void injectUserRepository(ProductRequestHistoryActivity instance,
      ListNavigator createProductDetailIntent) {
    instance.createProductDetailIntent = createProductDetailIntent;
  }
}
