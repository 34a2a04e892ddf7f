/*
 * Four static setters that store injected factories and a SharedPreferences instance directly in
 * fields of a ReviewPhotoGallerySlideActivity. Each overwrites one distinct field without a null
 * check.
 */
package kr.co.dralero.valrazo.presentation.review.view;

import android.content.SharedPreferences;

import app.navigation.CompareIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ReviewWriteIntentFactory;

public abstract class ReviewPhotoGallerySlideInjectors {
    public static void injectCreateReviewDetailIntent(ReviewPhotoGallerySlideActivity instance, ReviewWriteIntentFactory arg) {
        instance.createReviewDetailIntent = arg;
    }

    public static void injectCreateReviewPhotoGalleryIntent(ReviewPhotoGallerySlideActivity instance, CompareIntentFactory arg) {
        instance.createReviewPhotoGalleryIntent = arg;
    }

    public static void injectCreateReviewWriteIntent(ReviewPhotoGallerySlideActivity instance,
            ProductQueryIntentFactory arg) {
        instance.createReviewWriteIntent = arg;
    }

    /**
     * Stores the SharedPreferences reference itself; the setter reads or writes no preference
     * values.
     */
    public static void injectPreferences(ReviewPhotoGallerySlideActivity instance,
            SharedPreferences arg) {
        instance.sharedPreferences = arg;
    }
}
