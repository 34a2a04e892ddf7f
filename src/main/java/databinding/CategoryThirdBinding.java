/*
 * Abstract binding for item_category_third, one row of the category tree. It exposes a divider,
 * the name text and a LinearLayout that holds the row's children, and has no select-all button.
 * Two inflate overloads create it, and the shorter one supplies DataBindingUtil's default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for item_category_third (third-level row of the category tree: name, divider, children in subListLayout); app.databinding.ItemCategoryThirdBinding is the concrete class.
 */
public abstract class CategoryThirdBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout subListLayout;
  /**
   * The class is abstract, so only a subclass can pass these views in. They are stored in
   * parameter order: divider, nameTextView, subListLayout.
   */
  public CategoryThirdBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView nameTextView, LinearLayout subListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.nameTextView = nameTextView;
    this.subListLayout = subListLayout;
  }

  @NonNull
  public static CategoryThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes the binding registered for item_category_third extends this type. When
    // attachToRoot is true the row is added to root immediately.
    return (CategoryThirdBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_category_third, root, attachToRoot, component);
  }
}
