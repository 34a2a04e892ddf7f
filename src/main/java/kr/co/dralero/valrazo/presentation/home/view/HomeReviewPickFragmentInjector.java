/*
 * Declares one method that takes a HomeReviewPickFragment so its dependencies can be set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeReviewPickFragmentInjector {
  void injectHomeReviewPickFragment(HomeReviewPickFragment fragment);
}
