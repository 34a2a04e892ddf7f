/*
 * Declares the binding for the award product list screen: a category selector held as its own
 * nested binding, the product RecyclerView and the toolbar wrapper. A subclass constructor passes
 * all three in, and they are fixed afterwards. There are no data variables, so a screen only
 * inflates or binds this binding and then works with the three members directly. For example, it
 * sets an adapter on the RecyclerView or reaches the selector's views through the nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.AwardCategorySelectItemBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding for activity_award_product_list. Award product list screen: category selector, toolbar and product list. AwardProductBinding implements it.
 */
public abstract class AwardProductListBinding extends ViewDataBinding {
  /**
   * This member is a binding, not a view, so the selector's views are reached through this
   * object's own fields or its root.
   */
  @NonNull
  public final AwardCategorySelectItemBinding awardCategorySelect;

  @NonNull
  public final RecyclerView rvAwardProduct;

  @NonNull
  public final CustomToolbarWrapper toolbarWrapper;

  /**
   * The component and local field count go to ViewDataBinding unchanged, and the three members are
   * stored in the order given.
   */
  public AwardProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, AwardCategorySelectItemBinding awardCategorySelect, RecyclerView rvAwardProduct, CustomToolbarWrapper toolbarWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardCategorySelect = awardCategorySelect;
    this.rvAwardProduct = rvAwardProduct;
    this.toolbarWrapper = toolbarWrapper;
  }

  @NonNull
  public static AwardProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with activity_award_product_list. This one lets
   * the caller choose the parent and whether to attach to it; with attachToRoot true, root must be
   * non-null.
   */
  @NonNull
  public static AwardProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AwardProductListBinding>inflateInternal(inflater, LayoutIds.activity_award_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static AwardProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the root unattached and without a parent, the usual case when an activity passes the
   * root to setContentView.
   */
  @NonNull
  public static AwardProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AwardProductListBinding>inflateInternal(inflater, LayoutIds.activity_award_product_list, null, false, component);
  }

  @NonNull
  public static AwardProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_award_product_list. The cast assumes that layout
   * maps to this type.
   */
  @NonNull
  public static AwardProductListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AwardProductListBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_award_product_list);
  }
}
