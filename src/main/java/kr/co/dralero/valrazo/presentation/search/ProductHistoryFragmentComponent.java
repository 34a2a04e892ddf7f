package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that injects the members of ProductHistoryFragment.
 */
public abstract interface ProductHistoryFragmentComponent {
  void inject(ProductHistoryFragment fragment);
}
