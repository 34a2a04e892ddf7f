/*
 * Declares one method that takes a HomeTodaySpecialPriceFragment so its dependencies can be set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeTodaySpecialPriceFragmentInjector {
  void injectHomeTodaySpecialPriceFragment(HomeTodaySpecialPriceFragment fragment);
}
