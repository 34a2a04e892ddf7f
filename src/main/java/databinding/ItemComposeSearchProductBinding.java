/*
 * Abstract data binding for one search-result product row, whose content is a single ComposeView
 * set by a concrete subclass. Two inflate and two bind overloads all go through ViewDataBinding
 * with item_compose_search_product, and the shorter ones fill in the default component.
 */
package databinding;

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
 * Abstract binding for item_compose_search_product: one product row of the search results, drawn in
 * a ComposeView.
 */
public abstract class ItemComposeSearchProductBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  public ItemComposeSearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ItemComposeSearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComposeSearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic inflateInternal returns the typed binding; with attachToRoot true, the view is
    // added to root.
    return ViewDataBinding.<ItemComposeSearchProductBinding>inflateInternal(inflater, LayoutIds.item_compose_search_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComposeSearchProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComposeSearchProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_compose_search_product for the binding to match this
    // layout.
    return (ItemComposeSearchProductBinding) ViewDataBinding.bind(component, view, LayoutIds.item_compose_search_product);
  }
}
