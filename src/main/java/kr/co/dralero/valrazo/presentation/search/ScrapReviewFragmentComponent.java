package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that injects the members of ScrapReviewFragment.
 */
public abstract interface ScrapReviewFragmentComponent {
  void inject(ScrapReviewFragment fragment);
}
