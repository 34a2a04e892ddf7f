package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that injects the members of SRCHIngredientInsertFragment.
 */
public abstract interface SRCHIngredientInsertFragmentComponent {
  void inject(SRCHIngredientInsertFragment fragment);
}
