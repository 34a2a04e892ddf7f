/*
 * Static setters that copy a provided dependency into a field of SyroRexDetailActivity.
 * injectReviewPresenter fills createPigmentImageSlideGalleryIntent, and injectReviewTracker fills
 * createProductDetailIntent.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import app.navigation.ListNavigator;
import app.navigation.PigmentResultIntentFactory;

public abstract class SyroRexDetailActivityMembersInjector {
    public static void injectReviewPresenter(SyroRexDetailActivity instance, PigmentResultIntentFactory reviewPresenter) {
        instance.createPigmentImageSlideGalleryIntent = reviewPresenter;
    }

    public static void injectReviewTracker(SyroRexDetailActivity instance, ListNavigator reviewTracker) {
        instance.createProductDetailIntent = reviewTracker;
    }
}
