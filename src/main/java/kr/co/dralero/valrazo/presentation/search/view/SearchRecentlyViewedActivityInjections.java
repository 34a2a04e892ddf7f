/*
 * Two static setters for SearchRecentlyViewedActivity, storing a BrandIntentFactory2 in
 * searchIntentLauncher and a ProductFilterIntentFactory in createTextSearchResultIntent; neither
 * checks for null or for an earlier value.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.BrandIntentFactory2;
import app.navigation.ProductFilterIntentFactory;

public abstract class SearchRecentlyViewedActivityInjections {
	
	public static void injectPreferences(SearchRecentlyViewedActivity activity, BrandIntentFactory2 searchIntentLauncher) {
		activity.searchIntentLauncher = searchIntentLauncher;
	}
	
	public static void injectHistoryStore(SearchRecentlyViewedActivity activity, ProductFilterIntentFactory createTextSearchResultIntent) {
		activity.createTextSearchResultIntent = createTextSearchResultIntent;
	}
}
