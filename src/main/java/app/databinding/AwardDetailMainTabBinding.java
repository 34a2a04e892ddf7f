/*
 * Exposes the views of one main award tab: an app bar, a tab layout, a divider view and a
 * ViewPager2, all final and set by the constructor. Instances are made by inflate, with or without
 * a parent, or by bind over an existing view tree, always with the same layout id. Overloads
 * without a component pass the library default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.res.LayoutIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract binding for item_award_detail_main_tab. One main award tab: its child-award tabs and their pages.
 */
public abstract class AwardDetailMainTabBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Super takes the binding component, the root view and the local-field count. The four view
   * references are then stored and never change.
   */
  public AwardDetailMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, TabLayout tabLayout, View tabDivider, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.tabDivider = tabDivider;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AwardDetailMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot has an effect only when root is non-null. When a parent is given, the layout's
   * root parameters are resolved against it.
   */
  @NonNull
  public static AwardDetailMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AwardDetailMainTabBinding>inflateInternal(inflater, LayoutIds.item_award_detail_main_tab, root, attachToRoot, component);
  }

  @NonNull
  public static AwardDetailMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardDetailMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, which gives a detached tree.
    return ViewDataBinding.<AwardDetailMainTabBinding>inflateInternal(inflater, LayoutIds.item_award_detail_main_tab, null, false, component);
  }

  @NonNull
  public static AwardDetailMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardDetailMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (AwardDetailMainTabBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_detail_main_tab);
  }
}
