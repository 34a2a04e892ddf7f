/*
 * One static setter that puts a ListNavigator into the productDetailIntentFactory field of
 * ShoppingActivity, with no null check.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.ListNavigator;

public abstract class ShoppingActivity_MembersInjector {
    public static void injectProductDetailIntentFactory(ShoppingActivity shoppingActivity, ListNavigator productDetailIntentFactory) {
        shoppingActivity.productDetailIntentFactory = productDetailIntentFactory;
    }
}
