package kr.co.dralero.valrazo.presentation.search;

import app.dao.UserEditor;

import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchFilterIntentFactory;
import app.navigation.TagIntentFactory;

/**
 * Direct field setters for ScrapReviewFragment, one per intent factory plus the user editor. Each
 * call replaces the field's current value without checks, so the fragment's fields must stay
 * accessible and keep the declared types.
 */
public abstract class ScrapReviewFragmentMembersInjector {
    public static void injectProductDetailIntentFactory(ScrapReviewFragment instance,
            ProductDetailIntentFactory productDetailIntentFactory) {
        instance.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectReviewWriteIntentFactory(ScrapReviewFragment instance,
            ReviewWriteIntentFactory reviewWriteIntentFactory) {
        instance.reviewWriteIntentFactory = reviewWriteIntentFactory;
    }

    public static void injectSearchFilterIntentFactory(ScrapReviewFragment instance,
            SearchFilterIntentFactory searchFilterIntentFactory) {
        instance.searchFilterIntentFactory = searchFilterIntentFactory;
    }

    public static void injectProductQueryIntentFactory(ScrapReviewFragment instance,
            ProductQueryIntentFactory productQueryIntentFactory) {
        instance.productQueryIntentFactory = productQueryIntentFactory;
    }

    public static void injectProductSearchIntentFactory(ScrapReviewFragment instance,
            ProductSearchIntentFactory productSearchIntentFactory) {
        instance.productSearchIntentFactory = productSearchIntentFactory;
    }

    public static void injectTagIntentFactory(ScrapReviewFragment instance,
            TagIntentFactory tagIntentFactory) {
        instance.tagIntentFactory = tagIntentFactory;
    }

    /**
     * ProductDetailIntentFactory is imported from a different package than the other factories
     * here, so the field's type must match that package.
     */
    public static void injectUserEditor(ScrapReviewFragment instance, UserEditor userEditor) {
        instance.userEditor = userEditor;
    }
}
