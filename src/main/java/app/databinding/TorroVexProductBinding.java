/*
 * Declares the views of the pouch product step and a nowLoading flag. The views are a
 * SwipeRefreshLayout, a NestedScrollView, category tabs, a filter list, a filter container, the
 * product list and a scroll-to-top button. The overloads without a component pass
 * DataBindingUtil's default on and end in ViewDataBinding.inflateInternal or bind with the
 * fragment_in_my_pouch_product id; the library builds the subclass that fills the seven fields
 * from it. setNowLoading is abstract, and getNowLoading returns mNowLoading as it stands.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.res.LayoutIds;
import com.google.android.material.tabs.TabLayout;
import java.lang.Boolean;

/**
 * Abstract binding for fragment_in_my_pouch_product. TorroVex product step: category tabs, filters and the makeup product list.
 */
public abstract class TorroVexProductBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TabLayout tlCategory;

  @NonNull
  public final RecyclerView descriptionRecyclerViewPouchFilter;

  @NonNull
  public final LinearLayout linearLayoutPeerArchiveFilter;

  @NonNull
  public final RecyclerView recyclerViewMakeupProduct;

  @NonNull
  public final ImageView buttonScrollTop;

  /**
   * Boxed and null until set, so callers unboxing getNowLoading into a boolean get a
   * NullPointerException before the first setNowLoading.
   */
  @Nullable
  public Boolean mNowLoading;

  /**
   * The seven views arrive by position; swapping the two RecyclerView arguments would still
   * compile but would give the filter list and the product list each other's views.
   */
  public TorroVexProductBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefreshLayout, NestedScrollView nestedScrollView, TabLayout tlCategory, RecyclerView descriptionRecyclerViewPouchFilter, LinearLayout linearLayoutPeerArchiveFilter, RecyclerView recyclerViewMakeupProduct, ImageView buttonScrollTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.tlCategory = tlCategory;
    this.descriptionRecyclerViewPouchFilter = descriptionRecyclerViewPouchFilter;
    this.linearLayoutPeerArchiveFilter = linearLayoutPeerArchiveFilter;
    this.recyclerViewMakeupProduct = recyclerViewMakeupProduct;
    this.buttonScrollTop = buttonScrollTop;
  }

  /**
   * Abstract; the subclass decides how the flag reaches the views.
   */
  public abstract void setNowLoading(@Nullable Boolean nowLoading);

  @Nullable
  public Boolean getNowLoading() {
    return mNowLoading;
  }

  @NonNull
  public static TorroVexProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TorroVexProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the fragment view its layout parameters, and attachToRoot true also
    // adds it to root.
    return ViewDataBinding.<TorroVexProductBinding>inflateInternal(inflater, LayoutIds.fragment_in_my_pouch_product, root, attachToRoot, component);
  }

  @NonNull
  public static TorroVexProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TorroVexProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is detached; a fragment would normally return it from
    // onCreateView.
    return ViewDataBinding.<TorroVexProductBinding>inflateInternal(inflater, LayoutIds.fragment_in_my_pouch_product, null, false, component);
  }

  @NonNull
  public static TorroVexProductBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TorroVexProductBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class from this layout id, so the view should come
    // from fragment_in_my_pouch_product for the cast to hold.
    return (TorroVexProductBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_in_my_pouch_product);
  }
}
