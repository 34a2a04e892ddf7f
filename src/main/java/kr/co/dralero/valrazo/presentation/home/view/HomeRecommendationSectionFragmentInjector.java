/*
 * Declares one method that takes a HomeRecommendationSectionFragment so its dependencies can be
 * set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeRecommendationSectionFragmentInjector {
  void injectHomeRecommendationSectionFragment(HomeRecommendationSectionFragment fragment);
}
