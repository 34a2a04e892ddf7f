/*
 * Contract the Hilt component implements to inject a BottomShoppingFragment.
 */
package kr.co.dralero.valrazo.presentation.shopping.view;

public interface BottomShoppingFragmentInjector {
    void injectBottomShoppingFragment(BottomShoppingFragment bottomShoppingFragment);
}
