/*
 * Contract the Hilt component implements to inject a ShoppingActivity.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

public interface ShoppingActivityInjector {
    void injectShoppingActivity(ShoppingActivity shoppingActivity);
}
