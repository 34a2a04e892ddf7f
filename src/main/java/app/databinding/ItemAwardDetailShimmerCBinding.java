/*
 * Declares the binding for layout item_award_detail_shimmer_c, holding its one ShimmerFrameLayout.
 * The static factories either inflate that layout or bind a view already built from it. Those
 * without a component argument pass along DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Abstract binding for item_award_detail_shimmer_c. Placeholder row of award detail layout C.
 */
public abstract class ItemAwardDetailShimmerCBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never replaced.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ItemAwardDetailShimmerCBinding(Object _bindingComponent, View _root, int _localFieldCount, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ItemAwardDetailShimmerCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAwardDetailShimmerCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library for this layout id; root supplies layout params and
    // receives the view only when attachToRoot is true.
    return ViewDataBinding.<ItemAwardDetailShimmerCBinding>inflateInternal(inflater, LayoutIds.item_award_detail_shimmer_c, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAwardDetailShimmerCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAwardDetailShimmerCBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view detached and without a parent, leaving the caller to place the root view.
    return ViewDataBinding.<ItemAwardDetailShimmerCBinding>inflateInternal(inflater, LayoutIds.item_award_detail_shimmer_c, null, false, component);
  }

  @NonNull
  public static ItemAwardDetailShimmerCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAwardDetailShimmerCBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the binding found for it is cast to this type.
    return (ItemAwardDetailShimmerCBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_detail_shimmer_c);
  }
}
