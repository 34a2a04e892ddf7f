/*
 * Abstract binding for the functional material list layout, holding its toolbar, recycler view and
 * scroll-to-top image. It offers two ways to obtain the binding: inflate overloads build the view
 * hierarchy from activity_functional_material_list, and bind overloads wrap a view that is already
 * inflated. Overloads without a component argument fill in DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding for activity_functional_material_list. Functional material list of a food product.
 */
public abstract class ActivityFunctionalMaterialListBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbar;

  @NonNull
  public final RecyclerView functionalMaterialListView;

  @NonNull
  public final ImageView scrollToTopButton;

  /**
   * Stores views already resolved from the layout; the superclass keeps the component, the root
   * and the local-field count.
   */
  public ActivityFunctionalMaterialListBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbar, RecyclerView functionalMaterialListView, ImageView scrollToTopButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.functionalMaterialListView = functionalMaterialListView;
    this.scrollToTopButton = scrollToTopButton;
  }

  @NonNull
  public static ActivityFunctionalMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFunctionalMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the inflated view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityFunctionalMaterialListBinding>inflateInternal(inflater, LayoutIds.activity_functional_material_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionalMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFunctionalMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached for the caller to place.
    return ViewDataBinding.<ActivityFunctionalMaterialListBinding>inflateInternal(inflater, LayoutIds.activity_functional_material_list, null, false, component);
  }

  @NonNull
  public static ActivityFunctionalMaterialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFunctionalMaterialListBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates no views: it wraps the given, already inflated view, with the layout id selecting
    // which binding to create for it.
    return (ActivityFunctionalMaterialListBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_functional_material_list);
  }
}
