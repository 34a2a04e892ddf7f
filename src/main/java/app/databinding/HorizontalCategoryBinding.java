/*
 * Binding for the layout_horizontal_category layout that exposes its GridLayout and
 * HorizontalScrollTabView as final fields; the two inflate overloads create it through
 * ViewDataBinding.inflateInternal, and the shorter one supplies the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.component.HorizontalScrollTabView;
import app.res.LayoutIds;

public abstract class HorizontalCategoryBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout categoryGrid;

  @NonNull
  public final HorizontalScrollTabView tabView;

  public HorizontalCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout categoryGrid, HorizontalScrollTabView tabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryGrid = categoryGrid;
    this.tabView = tabView;
  }

  @NonNull
  public static HorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, so callers without a custom
    // DataBindingComponent can use the three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding class mapped to
    // layout_horizontal_category.
    return (HorizontalCategoryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_horizontal_category, root, attachToRoot, component);
  }
}
