/*
 * The component type SearchSuggestionsActivityHiltBase.inject() casts to before injecting the
 * activity.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchSuggestionsActivityInjector {
    void injectSearchSuggestionsActivity(SearchSuggestionsActivity activity);
}
