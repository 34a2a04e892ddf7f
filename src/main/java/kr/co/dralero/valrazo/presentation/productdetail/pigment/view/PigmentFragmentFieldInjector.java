/*
 * Static setters that each store one supplied dependency into a field of the given
 * PigmentFragment. Nothing is validated, so a null argument leaves the field null, and a later
 * call replaces the earlier value.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.CreateEventContentIntentFactory;
import app.navigation.ListNavigator;
import app.navigation.PigmentResultIntentFactory;
import app.navigation.SyroRexIntentFactory;

public abstract class PigmentFragmentFieldInjector {
    public static void setPigmentSource(PigmentFragment instance, CreateEventContentIntentFactory eventContentIntentFactory) {
        instance.createEventContentIntent = eventContentIntentFactory;
    }

    /**
     * Stores a SyroRexIntentFactory in createPigmentImageGalleryIntent; the field written is the
     * one in the body, whatever the method and parameter names say.
     */
    public static void setShareHandler(PigmentFragment instance, SyroRexIntentFactory pigmentImageGalleryIntentFactory) {
        instance.createPigmentImageGalleryIntent = pigmentImageGalleryIntentFactory;
    }

    public static void setEventTracker(PigmentFragment instance, PigmentResultIntentFactory pigmentImageSlideGalleryIntentFactory) {
        instance.createPigmentImageSlideGalleryIntent = pigmentImageSlideGalleryIntentFactory;
    }

    public static void setRouter(PigmentFragment instance, ListNavigator productDetailIntentFactory) {
        instance.createProductDetailIntent = productDetailIntentFactory;
    }

    public static void setBrazeFeature(PigmentFragment instance, BrazeEventLogger myBraze) {
        instance.myBraze = myBraze;
    }
}
