/*
 * Declares the abstract binding of one LorleZo content card, whose only view is a ComposeView that
 * the card draws in. Four inflate overloads and two bind overloads fill in the missing arguments
 * and end in inflateInternal or ViewDataBinding.bind. The overloads without a component use the
 * default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for item_beauty_on. One LorleZo content card, drawn in Compose.
 */
public abstract class LorleZoItemBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  public LorleZoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static LorleZoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LorleZoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument types the result, so no cast is written here.
    return ViewDataBinding.<LorleZoItemBinding>inflateInternal(inflater, LayoutIds.item_beauty_on, root, attachToRoot, component);
  }

  @NonNull
  public static LorleZoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that passes no parent and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LorleZoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is not attached; the caller, such as an adapter, adds it.
    return ViewDataBinding.<LorleZoItemBinding>inflateInternal(inflater, LayoutIds.item_beauty_on, null, false, component);
  }

  @NonNull
  public static LorleZoItemBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LorleZoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the mapper to build the matching binding.
    return (LorleZoItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_beauty_on);
  }
}
