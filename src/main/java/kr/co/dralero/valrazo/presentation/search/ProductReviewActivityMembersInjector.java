/*
 * Static setters that Hilt calls to fill ProductReviewActivity's injected fields, one dependency
 * per method: navigation intent factories, a BrazeEventLogger and SharedPreferences. Each method
 * assigns a different field and only assigns, so the order in which they are called does not
 * matter.
 */
package kr.co.dralero.valrazo.presentation.search;

import android.content.SharedPreferences;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.CompareIntentFactory;
import app.navigation.ProductDetailIntentFactory;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ProductSearchIntentFactory;
import app.navigation.ReviewWriteIntentFactory;
import app.navigation.SearchFilterIntentFactory;
import app.navigation.TagIntentFactory;

public abstract class ProductReviewActivityMembersInjector {
    /**
     * The setters from here to injectTagIntentFactory store each factory in a field of the same
     * name, except for the photo gallery slide setter below.
     */
    public static void injectProductDetailIntentFactory(ProductReviewActivity instance,
            ProductDetailIntentFactory productDetailIntentFactory) {
        instance.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectReviewWriteIntentFactory(ProductReviewActivity instance,
            ReviewWriteIntentFactory reviewWriteIntentFactory) {
        instance.reviewWriteIntentFactory = reviewWriteIntentFactory;
    }

    public static void injectCompareIntentFactory(ProductReviewActivity instance,
            CompareIntentFactory compareIntentFactory) {
        instance.compareIntentFactory = compareIntentFactory;
    }

    public static void injectReviewPhotoGallerySlideIntentFactory(ProductReviewActivity instance,
            SearchFilterIntentFactory reviewPhotoGallerySlideIntentFactory) {
        // The SearchFilterIntentFactory is stored in reviewPhotoGallerySlideIntentFactory, and the
        // method name follows that field rather than the parameter type.
        instance.reviewPhotoGallerySlideIntentFactory = reviewPhotoGallerySlideIntentFactory;
    }

    public static void injectProductQueryIntentFactory(ProductReviewActivity instance,
            ProductQueryIntentFactory productQueryIntentFactory) {
        instance.productQueryIntentFactory = productQueryIntentFactory;
    }

    public static void injectProductSearchIntentFactory(ProductReviewActivity instance,
            ProductSearchIntentFactory productSearchIntentFactory) {
        instance.productSearchIntentFactory = productSearchIntentFactory;
    }

    public static void injectBrazeEventLogger(ProductReviewActivity instance,
            BrazeEventLogger brazeEventLogger) {
        instance.brazeEventLogger = brazeEventLogger;
    }

    public static void injectTagIntentFactory(ProductReviewActivity instance,
            TagIntentFactory tagIntentFactory) {
        instance.tagIntentFactory = tagIntentFactory;
    }

    public static void injectPreferences(ProductReviewActivity instance, SharedPreferences preferences) {
        // The only injected dependency that comes from the Android framework rather than from the
        // app's own types.
        instance.preferences = preferences;
    }
}
