/*
 * Two static setters that each assign one supplied intent factory to a field of the given
 * PigmentImageGalleryActivity, without checks or other effects.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

import app.navigation.CreateEventContentIntentFactory;
import app.navigation.PigmentResultIntentFactory;

public abstract class PigmentImageGalleryFieldInjector {
    public static void setPigmentSource(PigmentImageGalleryActivity instance,
                                        CreateEventContentIntentFactory eventContentIntentFactory) {
        instance.createEventContentIntent = eventContentIntentFactory;
    }

    /**
     * Writes a PigmentResultIntentFactory into createPigmentImageSlideGalleryIntent.
     */
    public static void setShareHandler(PigmentImageGalleryActivity instance,
                                       PigmentResultIntentFactory pigmentImageSlideGalleryIntentFactory) {
        instance.createPigmentImageSlideGalleryIntent = pigmentImageSlideGalleryIntentFactory;
    }
}
