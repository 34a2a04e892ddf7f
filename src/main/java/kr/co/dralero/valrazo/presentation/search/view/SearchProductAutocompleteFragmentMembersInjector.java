/*
 * Static setters that store three navigation dependencies on the search product autocomplete
 * fragment, each as a plain field assignment.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.BrandIntentFactory2;
import app.navigation.ListNavigator;
import app.navigation.ProductFilterIntentFactory;

public abstract class SearchProductAutocompleteFragmentMembersInjector {
    public static void injectCreateBrandIntent(SearchProductAutocompleteFragment instance, BrandIntentFactory2 createBrandIntent) {
        instance.createBrandIntent = createBrandIntent;
    }

    /**
     * The ListNavigator goes into the field intentFactory. A later call replaces the earlier
     * value, and null is stored as given.
     */
    public static void injectIntentFactory(SearchProductAutocompleteFragment instance, ListNavigator intentFactory) {
        instance.intentFactory = intentFactory;
    }

    public static void injectCreateTextSearchResultIntent(SearchProductAutocompleteFragment instance, ProductFilterIntentFactory createTextSearchResultIntent) {
        instance.createTextSearchResultIntent = createTextSearchResultIntent;
    }
}
