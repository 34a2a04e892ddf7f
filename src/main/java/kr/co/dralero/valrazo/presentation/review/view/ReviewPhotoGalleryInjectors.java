/*
 * One static setter that stores a SearchFilterIntentFactory in the activity's
 * createReviewPhotoGallerySlideIntent field, overwriting any earlier value.
 */
package kr.co.dralero.valrazo.presentation.review.view;

import app.navigation.SearchFilterIntentFactory;

public abstract class ReviewPhotoGalleryInjectors {
    public static void injectCreateReviewPhotoGallerySlideIntent(ReviewPhotoGalleryActivity instance,
            SearchFilterIntentFactory arg) {
        instance.createReviewPhotoGallerySlideIntent = arg;
    }
}
