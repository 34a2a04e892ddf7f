package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that ProductRequestActivityBase casts to when injecting the activity's
 * members.
 */
public abstract interface ProductRequestActivityComponent {
  void inject(ProductRequestActivity activity);
}
