package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that SRCHIngredientInsertActivityBase casts to when injecting the activity's
 * members.
 */
public abstract interface SRCHIngredientInsertActivityComponent {
  void inject(SRCHIngredientInsertActivity activity);
}
