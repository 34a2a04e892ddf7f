/*
 * Abstract data binding for fragment_award_category_sheet_dialog whose only view field is a
 * ComposeView, the host that receives the sheet's Compose content. Six factories cover inflating
 * with a parent, inflating without one, and binding an existing view. Each has a form that takes a
 * component and a shorter form that substitutes DataBindingUtil's default component.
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
 * Abstract binding for fragment_award_category_sheet_dialog. Award category bottom sheet, drawn in Compose.
 */
public abstract class FragmentAwardCategoryBottomBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  public FragmentAwardCategoryBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentAwardCategoryBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAwardCategoryBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAwardCategoryBottomBinding>inflateInternal(inflater, LayoutIds.fragment_award_category_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAwardCategoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAwardCategoryBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root stays detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentAwardCategoryBottomBinding>inflateInternal(inflater, LayoutIds.fragment_award_category_sheet_dialog, null, false, component);
  }

  @NonNull
  public static FragmentAwardCategoryBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAwardCategoryBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast fails with ClassCastException if
    // the binding created for that view is of another type.
    return (FragmentAwardCategoryBottomBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_award_category_sheet_dialog);
  }
}
