/*
 * Five static setters, each writing one injected factory or navigator into its own field of a
 * ReviewDetailActivity. The fields are assigned directly, so the activity must expose them to this
 * package. Values are stored without null checks and replace any earlier value.
 */
package kr.co.dralero.valrazo.presentation.review;

import app.navigation.ListNavigator;
import app.navigation.SearchFilterIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.TagIntentFactory;

public abstract class ReviewDetailInjectors {
    public static void injectProductDetailIntent(ReviewDetailActivity instance, ListNavigator arg) {
        instance.createProductDetailIntent = arg;
    }

    public static void injectReviewPhotoGallerySlideIntent(ReviewDetailActivity instance, SearchFilterIntentFactory arg) {
        instance.createReviewPhotoGallerySlideIntent = arg;
    }

    public static void injectReviewWriteIntent(ReviewDetailActivity instance, ProductQueryIntentFactory arg) {
        instance.createReviewWriteIntent = arg;
    }

    /**
     * ggomReviewWriteIntent receives a ProductSearchIntentFactory; no other setter here touches
     * that field.
     */
    public static void injectGgomReviewWriteIntent(ReviewDetailActivity instance, ProductSearchIntentFactory arg) {
        instance.ggomReviewWriteIntent = arg;
    }

    public static void injectOtherUserReviewIntent(ReviewDetailActivity instance, TagIntentFactory arg) {
        instance.otherUserReviewIntent = arg;
    }
}
