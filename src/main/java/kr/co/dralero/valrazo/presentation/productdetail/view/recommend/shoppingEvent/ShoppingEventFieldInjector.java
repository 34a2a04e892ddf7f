/*
 * Two static setters: one puts a MainTabIntentFactory into ShoppingEventView.createMainIntent, the
 * other a ProductIntentFactory into dealEventIntent. Each is a plain field write, and they touch
 * separate fields, so their order does not matter.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent;

import app.navigation.MainTabIntentFactory;
import app.navigation.ProductIntentFactory;

public abstract class ShoppingEventFieldInjector {
    public static void injectPrimaryDependency(ShoppingEventView shoppingEventView, MainTabIntentFactory mainTabIntentFactory) {
        shoppingEventView.createMainIntent = mainTabIntentFactory;
    }

    public static void injectSecondaryDependency(ShoppingEventView shoppingEventView, ProductIntentFactory productIntentFactory) {
        shoppingEventView.dealEventIntent = productIntentFactory;
    }
}
