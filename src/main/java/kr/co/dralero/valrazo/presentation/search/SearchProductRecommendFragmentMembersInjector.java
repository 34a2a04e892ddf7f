/*
 * Static setters that Hilt calls to fill SearchProductRecommendFragment's three injected fields,
 * each assigning one dependency.
 */
package kr.co.dralero.valrazo.presentation.search;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.navigation.ListNavigator;
import app.navigation.ProductFilterIntentFactory;

public abstract class SearchProductRecommendFragmentMembersInjector {
    public static void injectProductDetailIntentFactory(SearchProductRecommendFragment instance,
            ListNavigator productDetailIntentFactory) {
        // The ListNavigator, named productDetailIntentFactory here, is stored in listNavigator.
        instance.listNavigator = productDetailIntentFactory;
    }

    public static void injectProductFilterIntentFactory(SearchProductRecommendFragment instance,
            ProductFilterIntentFactory productFilterIntentFactory) {
        // The ProductFilterIntentFactory is stored as createTextSearchResultIntent.
        instance.createTextSearchResultIntent = productFilterIntentFactory;
    }

    public static void injectInternalLinkManager(SearchProductRecommendFragment instance,
            InternalLinkManager internalLinkManager) {
        instance.internalLinkManager = internalLinkManager;
    }
}
