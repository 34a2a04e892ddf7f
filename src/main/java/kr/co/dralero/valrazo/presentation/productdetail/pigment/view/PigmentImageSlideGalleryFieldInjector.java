/*
 * Two static setters that each assign one supplied object to a field of the given
 * PigmentImageSlideGalleryActivity, with no checks; a repeat call overwrites the field.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import app.navigation.SyroRexIntentFactory;
import app.navigation.ScreenNavigator;

public abstract class PigmentImageSlideGalleryFieldInjector {
    public static void setImageLoader(PigmentImageSlideGalleryActivity instance, SyroRexIntentFactory createPigmentImageGalleryIntent) {
        instance.createPigmentImageGalleryIntent = createPigmentImageGalleryIntent;
    }

    public static void setSlideTracker(PigmentImageSlideGalleryActivity instance, ScreenNavigator createSyroRexDetailActivity) {
        instance.createSyroRexDetailActivity = createSyroRexDetailActivity;
    }
}
