/*
 * Single entry point that fills a PigmentImageGalleryActivity's injected members.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view;

public interface PigmentImageGalleryActivityInjector {
    void inject(PigmentImageGalleryActivity activity);
}
