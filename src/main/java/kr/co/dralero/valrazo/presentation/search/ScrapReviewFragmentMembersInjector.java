/*
 * Static setters that Hilt calls to fill ScrapReviewFragment's seven injected fields. Field names
 * often differ from the method and parameter names, so each body shows where a dependency actually
 * lands.
 */
package kr.co.dralero.valrazo.presentation.search;

import app.dao.UserEditor;

import app.navigation.ListNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchFilterIntentFactory;
import app.navigation.TagIntentFactory;

public abstract class ScrapReviewFragmentMembersInjector {
    public static void injectProductDetailIntentFactory(ScrapReviewFragment instance,
            ListNavigator productDetailIntentFactory) {
        // The ListNavigator goes into createProductDetailIntent, as in ProductHistoryFragment's
        // injector.
        instance.createProductDetailIntent = productDetailIntentFactory;
    }

    public static void injectReviewWriteIntentFactory(ScrapReviewFragment instance,
            ReviewWriteIntentFactory reviewWriteIntentFactory) {
        // The ReviewWriteIntentFactory is stored as createReviewDetailIntent.
        instance.createReviewDetailIntent = reviewWriteIntentFactory;
    }

    public static void injectSearchFilterIntentFactory(ScrapReviewFragment instance,
            SearchFilterIntentFactory searchFilterIntentFactory) {
        // The SearchFilterIntentFactory is stored as createReviewPhotoGallerySlideIntent.
        instance.createReviewPhotoGallerySlideIntent = searchFilterIntentFactory;
    }

    public static void injectProductQueryIntentFactory(ScrapReviewFragment instance,
            ProductQueryIntentFactory productQueryIntentFactory) {
        // The ProductQueryIntentFactory is stored as createReviewWriteIntent.
        instance.createReviewWriteIntent = productQueryIntentFactory;
    }

    public static void injectProductSearchIntentFactory(ScrapReviewFragment instance,
            ProductSearchIntentFactory productSearchIntentFactory) {
        // The ProductSearchIntentFactory is stored as ggomReviewWriteIntent.
        instance.ggomReviewWriteIntent = productSearchIntentFactory;
    }

    public static void injectTagIntentFactory(ScrapReviewFragment instance,
            TagIntentFactory tagIntentFactory) {
        // The TagIntentFactory is stored as otherUserReviewIntent.
        instance.otherUserReviewIntent = tagIntentFactory;
    }

    public static void injectUserEditor(ScrapReviewFragment instance, UserEditor userEditor) {
        instance.userDao = userEditor;
    }
}
