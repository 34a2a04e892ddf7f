package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that Hilt_SearchProductRecommendFragment casts to when injecting the
 * fragment's members.
 */
public abstract interface SearchProductRecommendFragmentComponent {
  void inject(SearchProductRecommendFragment fragment);
}
