/*
 * Gives typed access to a screen layout made of a folder ListView and a toolbar. inflate builds
 * the binding from activity_gallery_folder without a parent, and callers then use folderList and
 * toolbar directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryFolderBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ListView folderList;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;

  public GalleryFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView folderList,
      kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar) {
    // The binding component, root and local field count go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.folderList = folderList;
    this.toolbar = toolbar;
  }

  @NonNull
    public static GalleryFolderBinding inflate(@NonNull LayoutInflater inflater) {
  
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, bindingComponent);
  }

  @NonNull
    public static GalleryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
  
    // A null parent with attachToRoot false returns the root detached, so the caller must attach
    // it, for example with setContentView.
    return ViewDataBinding.<GalleryFolderBinding>inflateInternal(inflater, app.res.LayoutIds.activity_gallery_folder, null, false, component);
  }
}
