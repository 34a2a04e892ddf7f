/*
 * Contract the Hilt component implements to inject the fields of a
 * SearchProductAutocompleteFragment.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchProductAutocompleteFragmentInjector {
    void injectSearchProductAutocompleteFragment(SearchProductAutocompleteFragment productAutocompleteFragment);
}
