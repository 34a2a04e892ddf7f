/*
 * Abstract binding for item_category_total. It exposes the name text, a select-all button, a line
 * view, a constraint barrier and a LinearLayout for the row's children. An instance can be
 * inflated with or without a parent, or bound to a view that is already inflated. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for item_category_total (the "total" row of the category tree, whose children go into
 * subListLayout); app.databinding.NameListItemBinding is the concrete class.
 */
public abstract class CategoryTotalBinding extends ViewDataBinding {
  @NonNull
  public final TextView allButton;

  /**
   * A ConstraintLayout Barrier draws nothing. It only gives other views a constraint edge that
   * follows the furthest of the views it references.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout subListLayout;

  /**
   * The class is abstract, so only a subclass can pass these views in. They are stored in
   * parameter order, and none is checked for null.
   */
  public CategoryTotalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allButton, Barrier bottomBarrier, View lineView, TextView nameTextView, LinearLayout subListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allButton = allButton;
    this.bottomBarrier = bottomBarrier;
    this.lineView = lineView;
    this.nameTextView = nameTextView;
    this.subListLayout = subListLayout;
  }

  @NonNull
  public static CategoryTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes the binding registered for item_category_total extends this type. When
    // attachToRoot is true the row is added to root immediately.
    return (CategoryTotalBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_category_total, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attach false, so the row's root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryTotalBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated item_category_total layout. The default binding
    // component is used.
    return (CategoryTotalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_category_total);
  }
}
