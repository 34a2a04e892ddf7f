/*
 * Abstract data binding for one category chip: it holds the title view and the current
 * MakeupCategoryFilter, and leaves setFilter to a concrete subclass. Instances come from the
 * inflate overloads, which create the item_makeup_category_filter layout, or from bind, which
 * wraps a view already inflated from that layout. Every overload that takes no component passes
 * DataBindingUtil's default component to the overload that does.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import model.MakeupCategoryFilter;

/**
 * Abstract binding for item_makeup_category_filter. One category chip of the makeup collection filter.
 */
public abstract class ItemMakeupCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Read back by getFilter; it stays null until a filter is assigned, so callers must handle a
   * null result.
   */
  @Nullable
  public MakeupCategoryFilter mFilter;

  public ItemMakeupCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Abstract: the concrete subclass decides how a filter, or null, reaches the title view.
   */
  public abstract void setFilter(@Nullable MakeupCategoryFilter filter);

  @Nullable
  public MakeupCategoryFilter getFilter() {
    return mFilter;
  }

  @NonNull
  public static ItemMakeupCategoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMakeupCategoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated chip is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemMakeupCategoryFilterBinding>inflateInternal(inflater, LayoutIds.item_makeup_category_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMakeupCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMakeupCategoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the chip is detached and has no parent layout parameters until
    // it is added somewhere.
    return ViewDataBinding.<ItemMakeupCategoryFilterBinding>inflateInternal(inflater, LayoutIds.item_makeup_category_filter, null, false, component);
  }

  @NonNull
  public static ItemMakeupCategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMakeupCategoryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type succeeds only if view was inflated from item_makeup_category_filter.
    return (ItemMakeupCategoryFilterBinding) ViewDataBinding.bind(component, view, LayoutIds.item_makeup_category_filter);
  }
}
