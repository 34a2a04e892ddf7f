/*
 * Contract for a component that fills a folder-list activity's dependencies.
 */
package kr.co.dralero.valrazo.presentation.gallery.view;

public interface GalleryFolderListActivityInjector {
    void inject(GalleryFolderListActivity activity);
}
