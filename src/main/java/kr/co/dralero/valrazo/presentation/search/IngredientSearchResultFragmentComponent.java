package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that injects the members of IngredientSearchResultFragment.
 */
public abstract interface IngredientSearchResultFragmentComponent {
  void inject(IngredientSearchResultFragment fragment);
}
