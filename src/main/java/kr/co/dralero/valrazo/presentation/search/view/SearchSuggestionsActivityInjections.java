/*
 * Static setters for SearchSuggestionsActivity's dependencies: a BrandIntentFactory2 becomes
 * logger, a ListNavigator becomes navigator, and a ProductFilterIntentFactory becomes
 * createTextSearchResultIntent. Each is a plain assignment, so a null is kept and a second call
 * overwrites the first.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.BrandIntentFactory2;
import app.navigation.ListNavigator;
import app.navigation.ProductFilterIntentFactory;

public abstract class SearchSuggestionsActivityInjections {
	
	public static void injectPreferences(SearchSuggestionsActivity activity, BrandIntentFactory2 logger) {
		activity.logger = logger;
	}
	
	public static void injectViewModelFactory(SearchSuggestionsActivity activity, ListNavigator navigator) {
		activity.navigator = navigator;
	}
	
	public static void injectHistoryStore(SearchSuggestionsActivity activity, ProductFilterIntentFactory textSearchResultIntentProvider) {
		activity.createTextSearchResultIntent = textSearchResultIntentProvider;
	}
}
