/*
 * SearchRecentlyViewedActivityHiltBase.inject() casts its component to this interface and calls
 * it.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchRecentlyViewedActivityInjector {
    void injectSearchRecentlyViewedActivity(SearchRecentlyViewedActivity activity);
}
