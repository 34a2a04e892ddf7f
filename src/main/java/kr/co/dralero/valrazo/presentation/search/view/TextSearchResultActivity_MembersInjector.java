package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.MainTabIntentFactory;
import app.navigation.ProductDetailIntentFactory;
import navigation.ProductHistoryIntentFactory;
import app.navigation.ProductIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ReviewIntentFactory;

/**
 * Each static setter writes one navigation factory into a single TextSearchResultActivity field.
 * The parameter type shows which field is set. Setters touch distinct fields, so order does not
 * matter. Arguments are not checked, so a null argument is stored as is.
 */
public abstract class TextSearchResultActivity_MembersInjector {
    public static void injectViewModelFactory(TextSearchResultActivity textSearchResultActivity, ProductIntentFactory productIntentFactory) {
        textSearchResultActivity.createProductIntent = productIntentFactory;
    }

    public static void injectTracker(TextSearchResultActivity textSearchResultActivity, MainTabIntentFactory mainTabIntentFactory) {
        textSearchResultActivity.createBrandIntent = mainTabIntentFactory;
    }

    public static void injectPreferences(TextSearchResultActivity textSearchResultActivity, ProductDetailIntentFactory productDetailIntentFactory) {
        textSearchResultActivity.createMainIntent = productDetailIntentFactory;
    }

    public static void injectRouter(TextSearchResultActivity textSearchResultActivity, ProductHistoryIntentFactory productHistoryIntentFactory) {
        textSearchResultActivity.createSearchHomeIntent = productHistoryIntentFactory;
    }

    public static void injectConfig(TextSearchResultActivity textSearchResultActivity, ReviewIntentFactory reviewIntentFactory) {
        textSearchResultActivity.createSearchSuggestionsIntent = reviewIntentFactory;
    }

    public static void injectNavigator(TextSearchResultActivity textSearchResultActivity, ProductQueryIntentFactory productQueryIntentFactory) {
        textSearchResultActivity.createTextSearchResultIntent = productQueryIntentFactory;
    }
}
