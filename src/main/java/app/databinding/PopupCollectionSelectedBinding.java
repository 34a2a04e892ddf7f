/*
 * Typed binding holding the collection RecyclerView and its close button, plus a nullable list
 * variable of collection entries. getItems returns the stored list, and the subclass implements
 * setItems. This class declares no inflate or bind factory of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the LorleZo collection popup (popup_valrazo_plus_collection_selected): the collection
 * grid and its close button; the concrete subclass writes the items variable.
 */
public abstract class PopupCollectionSelectedBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView collectionRecyclerView;
  @NonNull
  public final android.widget.ImageView closeButton;

  // variables
  @Nullable
  protected java.util.List<kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter.CollectionInfo> items;

  public PopupCollectionSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.recyclerview.widget.RecyclerView collectionRecyclerView,
      android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionRecyclerView = collectionRecyclerView;
    this.closeButton = closeButton;
  }

  public java.util.List<kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter.CollectionInfo> getItems() {
      return items;
  }

  public abstract void setItems(
      @Nullable java.util.List<kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter.CollectionInfo> items);
}
