/*
 * Component contract that injects the members of IngredientDictionaryEntranceFragment.
 */
package kr.co.dralero.valrazo.presentation.search;

public abstract interface IngredientDictionaryEntranceFragmentComponent {
  void inject(IngredientDictionaryEntranceFragment fragment);
}
