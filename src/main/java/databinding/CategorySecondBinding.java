/*
 * Abstract binding for item_category_second, one row of the category tree. It exposes the name
 * text, a select-all button, a divider and a LinearLayout that holds the row's children. Two
 * inflate overloads create it, and the shorter one supplies DataBindingUtil's default component.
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
 * Abstract binding for item_category_second (second-level row of the category tree: name, select-all button, divider, children in subListLayout); app.databinding.ItemCategorySecondBinding is the concrete class.
 */
public abstract class CategorySecondBinding extends ViewDataBinding {
  @NonNull
  public final TextView allButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout subListLayout;
  /**
   * The class is abstract, so only a subclass can pass these views in. They are stored in
   * parameter order: allButton, divider, nameTextView, subListLayout.
   */
  public CategorySecondBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allButton, View divider, TextView nameTextView, LinearLayout subListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allButton = allButton;
    this.divider = divider;
    this.nameTextView = nameTextView;
    this.subListLayout = subListLayout;
  }

  @NonNull
  public static CategorySecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategorySecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes the binding registered for item_category_second extends this type. When
    // attachToRoot is true the row is added to root immediately.
    return (CategorySecondBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_category_second, root, attachToRoot, component);
  }
}
