/*
 * Static setter that stores a ReviewListNavigator in SearchEntranceActivity's
 * createSearchSuggestionsIntent, replacing any earlier value.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.ReviewListNavigator;

public abstract class SearchEntranceActivityInjections {
	
	public static void injectRepository(SearchEntranceActivity activity, ReviewListNavigator searchSuggestionsIntentFactory) {
		activity.createSearchSuggestionsIntent = searchSuggestionsIntentFactory;
	}
}
