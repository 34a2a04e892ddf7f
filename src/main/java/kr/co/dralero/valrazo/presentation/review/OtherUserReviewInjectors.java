/*
 * Static setters that write injected values straight into six fields of an
 * OtherUserReviewActivity, one field per method. Each touches a different field, so call order
 * does not matter. None checks for null, and each call overwrites the field's previous value.
 */
package kr.co.dralero.valrazo.presentation.review;

import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl;

import app.navigation.ListNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchFilterIntentFactory;

public abstract class OtherUserReviewInjectors {
    /**
     * A null instance throws NullPointerException on the assignment; the same holds for every
     * setter here.
     */
    public static void injectCreateProductDetailIntent(OtherUserReviewActivity instance, ListNavigator arg) {
        instance.createProductDetailIntent = arg;
    }

    public static void injectCreateReviewDetailIntent(OtherUserReviewActivity instance, ReviewWriteIntentFactory arg) {
        instance.createReviewDetailIntent = arg;
    }

    public static void injectCreateReviewPhotoGallerySlideIntent(OtherUserReviewActivity instance, SearchFilterIntentFactory arg) {
        instance.createReviewPhotoGallerySlideIntent = arg;
    }

    public static void injectCreateReviewWriteIntent(OtherUserReviewActivity instance, ProductQueryIntentFactory arg) {
        instance.createReviewWriteIntent = arg;
    }

    public static void injectGgomReviewWriteIntent(OtherUserReviewActivity instance, ProductSearchIntentFactory arg) {
        instance.ggomReviewWriteIntent = arg;
    }

    /**
     * Takes the concrete ReviewRepositoryImpl, so the activity's field must accept that class.
     */
    public static void injectReviewRepository(OtherUserReviewActivity instance, ReviewRepositoryImpl arg) {
        instance.reviewRepository = arg;
    }
}
