package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that IngredientFilterActivityBase casts to when injecting the activity's
 * members.
 */
public abstract interface IngredientFilterActivityComponent {
  void inject(IngredientFilterActivity activity);
}
