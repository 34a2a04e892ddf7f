/*
 * Single entry point that fills a PigmentImageSlideGalleryActivity's injected members.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

public interface PigmentImageSlideGalleryActivityInjector {
    void inject(PigmentImageSlideGalleryActivity activity);
}
