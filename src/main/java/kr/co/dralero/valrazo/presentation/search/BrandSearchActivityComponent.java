/*
 * Component contract that the activity base casts to in order to inject BrandSearchActivity.
 */
package kr.co.dralero.valrazo.presentation.search;

public abstract interface BrandSearchActivityComponent {
  void inject(BrandSearchActivity activity);
}
