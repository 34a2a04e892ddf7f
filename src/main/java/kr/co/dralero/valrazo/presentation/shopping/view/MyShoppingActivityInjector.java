/*
 * Contract the Hilt component implements to inject a MyShoppingActivity.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

public interface MyShoppingActivityInjector {
    void injectMyShoppingActivity(MyShoppingActivity myShoppingActivity);
}
