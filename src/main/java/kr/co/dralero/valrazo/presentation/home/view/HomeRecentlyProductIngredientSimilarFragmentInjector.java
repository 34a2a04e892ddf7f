/*
 * Declares the hook a component uses to inject that fragment.
 */
package kr.co.dralero.valrazo.presentation.home.view;

public interface HomeRecentlyProductIngredientSimilarFragmentInjector {
  void injectHomeRecentlyProductIngredientSimilarFragment(HomeRecentlyProductIngredientSimilarFragment fragment);
}
