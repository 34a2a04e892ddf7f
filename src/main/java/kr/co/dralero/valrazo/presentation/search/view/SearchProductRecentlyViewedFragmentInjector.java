/*
 * Declares one method for injecting a SearchProductRecentlyViewedFragment's members.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchProductRecentlyViewedFragmentInjector {
    void injectSearchProductRecentlyViewedFragment(SearchProductRecentlyViewedFragment fragment);
}
