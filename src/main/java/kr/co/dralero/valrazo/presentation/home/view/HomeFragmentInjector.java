/*
 * Declares one method that takes a HomeFragment so its dependencies can be set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}
