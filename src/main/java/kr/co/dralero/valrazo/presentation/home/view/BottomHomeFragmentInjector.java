/*
 * Declares one method that takes a BottomHomeFragment so its dependencies can be set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface BottomHomeFragmentInjector {
  void injectBottomHomeFragment(BottomHomeFragment fragment);
}
