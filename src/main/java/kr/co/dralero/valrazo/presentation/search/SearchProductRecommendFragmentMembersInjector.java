package kr.co.dralero.valrazo.presentation.search;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductFilterIntentFactory;

/**
 * Direct field setters for SearchProductRecommendFragment. Each call replaces the field without
 * checks, so the fields must keep these types.
 */
public abstract class SearchProductRecommendFragmentMembersInjector {
    public static void injectProductDetailIntentFactory(SearchProductRecommendFragment instance,
            ProductDetailIntentFactory productDetailIntentFactory) {
        instance.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectProductFilterIntentFactory(SearchProductRecommendFragment instance,
            ProductFilterIntentFactory productFilterIntentFactory) {
        instance.productFilterIntentFactory = productFilterIntentFactory;
    }

    public static void injectInternalLinkManager(SearchProductRecommendFragment instance,
            InternalLinkManager internalLinkManager) {
        instance.internalLinkManager = internalLinkManager;
    }
}
