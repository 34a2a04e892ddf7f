/*
 * Abstract binding base for the collection list's section title row: one TextView and a nullable
 * title string. The inflate overloads end in inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, all keyed on the same layout id. The concrete subclass implements
 * setTitle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import java.lang.String;

/**
 * Abstract binding for item_lorlezo_collection_title. Section title row of the LorleZo collection list.
 */
public abstract class CollectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Null until set; getTitle returns this field directly, without any fallback.
   */
  @Nullable
  public String mTitle;

  public CollectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  /**
   * getTitle reads mTitle, so an implementation must store the value there for the getter to
   * return it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CollectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionTitleBinding>inflateInternal(inflater, LayoutIds.item_lorlezo_collection_title, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and no attachment, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<CollectionTitleBinding>inflateInternal(inflater, LayoutIds.item_lorlezo_collection_title, null, false, component);
  }

  @NonNull
  public static CollectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating one; a view from another layout makes the cast
    // fail.
    return (CollectionTitleBinding) ViewDataBinding.bind(component, view, LayoutIds.item_lorlezo_collection_title);
  }
}
