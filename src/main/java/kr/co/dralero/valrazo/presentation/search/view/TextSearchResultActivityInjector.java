/*
 * HiltTextSearchResultActivity.inject() casts the component to this interface to inject a
 * TextSearchResultActivity.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface TextSearchResultActivityInjector {
    void injectTextSearchResultActivity(TextSearchResultActivity textSearchResultActivity);
}
