/*
 * Static setters that put six navigation dependencies into TextSearchResultActivity fields. Each
 * one writes a single field, so the order of calls does not matter, and a null argument is stored
 * as given.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.BrandIntentFactory2;
import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.ProductFilterIntentFactory;
import app.navigation.ReportNavigator;
import app.navigation.ReviewListNavigator;

public abstract class TextSearchResultActivity_MembersInjector {
    /**
     * The ListNavigator fills createProductIntent, so that field's declared type must accept a
     * ListNavigator.
     */
    public static void injectCreateProductIntent(TextSearchResultActivity textSearchResultActivity, ListNavigator listNavigator) {
        textSearchResultActivity.createProductIntent = listNavigator;
    }

    public static void injectCreateBrandIntent(TextSearchResultActivity textSearchResultActivity, BrandIntentFactory2 brandIntentFactory) {
        textSearchResultActivity.createBrandIntent = brandIntentFactory;
    }

    public static void injectCreateMainIntent(TextSearchResultActivity textSearchResultActivity, MainTabIntentFactory mainTabIntentFactory) {
        textSearchResultActivity.createMainIntent = mainTabIntentFactory;
    }

    /**
     * The ReportNavigator argument ends up in createSearchHomeIntent.
     */
    public static void injectCreateSearchHomeIntent(TextSearchResultActivity textSearchResultActivity, ReportNavigator reportNavigator) {
        textSearchResultActivity.createSearchHomeIntent = reportNavigator;
    }

    /**
     * The ReviewListNavigator argument ends up in createSearchSuggestionsIntent.
     */
    public static void injectCreateSearchSuggestionsIntent(TextSearchResultActivity textSearchResultActivity, ReviewListNavigator reviewListNavigator) {
        textSearchResultActivity.createSearchSuggestionsIntent = reviewListNavigator;
    }

    /**
     * The ProductFilterIntentFactory argument ends up in createTextSearchResultIntent.
     */
    public static void injectCreateTextSearchResultIntent(TextSearchResultActivity textSearchResultActivity, ProductFilterIntentFactory productFilterIntentFactory) {
        textSearchResultActivity.createTextSearchResultIntent = productFilterIntentFactory;
    }
}
