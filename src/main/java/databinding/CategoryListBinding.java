/*
 * Abstract binding for category_list_window, which exposes the ScrollView and the LinearLayout
 * held inside it. Two inflate overloads create it, and the shorter one supplies DataBindingUtil's
 * default component.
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
 * Abstract binding for category_list_window (common.view.CategoryListWindow: the category rows go into categoryListContainer inside scrollView); app.databinding.CategoryListWindowBinding is the concrete class.
 */
public abstract class CategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout categoryListContainer;
  /**
   * The class is abstract, so only a subclass can pass these views in. Both are stored unchanged.
   */
  public CategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView scrollView, LinearLayout categoryListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.categoryListContainer = categoryListContainer;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root is used for layout params even when the view is not
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the window's root is added to root immediately. The cast assumes the
    // binding registered for category_list_window extends this type.
    return (CategoryListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.category_list_window, root, attachToRoot, component);
  }
}
