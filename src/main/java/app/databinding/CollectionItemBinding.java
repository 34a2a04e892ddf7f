/*
 * Abstract binding base for one collection row: it holds the row's layout, image and title views
 * plus the collection model. It offers inflate and bind factories, and each one routes to the
 * library's inflateInternal or bind with the same layout id. Overloads without a component use the
 * default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection;

/**
 * Abstract binding for item_lorlezo_collection. One collection row of the LorleZo collection list.
 */
public abstract class CollectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout collectionLayout;

  @NonNull
  public final ImageView collectionImage;

  @NonNull
  public final TextView collectionTitle;

  /**
   * Public and nullable; getCollection returns it as it stands, so it is null until something
   * stores a value.
   */
  @Nullable
  public LorleZoCollection mCollection;

  public CollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout collectionLayout, ImageView collectionImage, TextView collectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionLayout = collectionLayout;
    this.collectionImage = collectionImage;
    this.collectionTitle = collectionTitle;
  }

  /**
   * getCollection reads only mCollection, so an implementation has to store the value there for
   * the getter to see it.
   */
  public abstract void setCollection(@Nullable LorleZoCollection collection);

  @Nullable
  public LorleZoCollection getCollection() {
    return mCollection;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionItemBinding>inflateInternal(inflater, LayoutIds.item_lorlezo_collection, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false: the row is inflated detached, and the caller attaches
    // it.
    return ViewDataBinding.<CollectionItemBinding>inflateInternal(inflater, LayoutIds.item_lorlezo_collection, null, false, component);
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one; the view must come
    // from this layout, or the cast fails.
    return (CollectionItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_lorlezo_collection);
  }
}
