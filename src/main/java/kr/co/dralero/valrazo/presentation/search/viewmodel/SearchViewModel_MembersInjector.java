/*
 * Static setters for four navigation fields of SearchViewModel, one field per call, with no checks
 * on the argument. SearchViewModelFactoryModule builds the view model with only a
 * RecommendDataSource, so these fields stay unset until the setters run. injectL writes
 * ingredientDetailIntent and injectK writes rankingIntent.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel;

import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductListIntentFactory;
import navigation.ProductReviewIntentFactory;
import app.navigation.SearchResultIntentFactory;

public abstract class SearchViewModel_MembersInjector {
    public static void injectL(SearchViewModel searchViewModel, ProductListIntentFactory productListIntentFactory) {
        searchViewModel.ingredientDetailIntent = productListIntentFactory;
    }

    public static void injectI(SearchViewModel searchViewModel, ProductDetailIntentFactory productDetailIntentFactory) {
        searchViewModel.productDetailIntent = productDetailIntentFactory;
    }

    public static void injectJ(SearchViewModel searchViewModel, ProductReviewIntentFactory productReviewIntentFactory) {
        searchViewModel.productReviewIntent = productReviewIntentFactory;
    }

    public static void injectK(SearchViewModel searchViewModel, SearchResultIntentFactory searchResultIntentFactory) {
        searchViewModel.rankingIntent = searchResultIntentFactory;
    }
}
