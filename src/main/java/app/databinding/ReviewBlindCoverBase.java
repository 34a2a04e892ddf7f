/*
 * Abstract binding for the product review footer layout, with no variables and no view fields. It
 * only supplies the inflate and bind entry points, each resolving through the library with
 * layout_product_review_footer and, unless a component is given, the default component.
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

/**
 * Abstract binding for layout_product_review_footer (no variables); ReviewBlindCoverBinding is the concrete class.
 */
public abstract class ReviewBlindCoverBase extends ViewDataBinding {
  public ReviewBlindCoverBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ReviewBlindCoverBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result is the same as the four-argument call
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBlindCoverBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ReviewBlindCoverBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_product_review_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewBlindCoverBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the returned root to a
    // layout.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBlindCoverBase bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating one; the view must be the root of a
    // layout_product_review_footer layout for the cast to hold.
    return (ReviewBlindCoverBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_product_review_footer);
  }
}
