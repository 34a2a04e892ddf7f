/*
 * Contract the Hilt component implements to inject a ShoppingHomeFragment.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

public interface ShoppingHomeFragmentInjector {
    void injectShoppingHomeFragment(ShoppingHomeFragment shoppingHomeFragment);
}
