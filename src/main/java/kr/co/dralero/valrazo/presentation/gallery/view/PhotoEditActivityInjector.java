/*
 * Contract for any component able to fill a photo-edit activity's dependencies.
 */
package kr.co.dralero.valrazo.presentation.gallery.view;

public interface PhotoEditActivityInjector {
    void inject(PhotoEditActivity activity);
}
