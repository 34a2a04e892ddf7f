package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that ProductReviewActivityBase casts to when injecting the activity's
 * members.
 */
public abstract interface ProductReviewActivityComponent {
  void inject(ProductReviewActivity activity);
}
