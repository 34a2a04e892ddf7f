/*
 * Declares one method that takes a HomeOnlyValrazoRecommendationSectionFragment so its
 * dependencies can be set.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeOnlyValrazoRecommendationSectionFragmentInjector {
  void injectHomeOnlyValrazoRecommendationSectionFragment(
      HomeOnlyValrazoRecommendationSectionFragment fragment);
}
