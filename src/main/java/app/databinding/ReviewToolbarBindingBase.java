/*
 * Base binding for the review toolbar layout. It exposes the back button and title views and one
 * boolean variable, which the concrete subclass writes through setIsVisible. Callers either
 * inflate a new view tree or bind a view already inflated from actionbar_product_review_toolbar.
 * Both paths use the default component unless one is passed, and return the subclass cast to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for actionbar_product_review_toolbar; isVisible shows or hides the back button.
 * ReviewToolbarBinding is the concrete class.
 */
public abstract class ReviewToolbarBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView actionbarReviewBack;

  @NonNull
  public final TextView actionbarReviewTitle;

  /**
   * False until setIsVisible runs; getIsVisible reads only this field, so it reports the last
   * value set, not the view's actual state.
   */
  protected boolean isVisible;

  public ReviewToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionbarReviewBack, TextView actionbarReviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarReviewBack = actionbarReviewBack;
    this.actionbarReviewTitle = actionbarReviewTitle;
  }

  public boolean getIsVisible() {
      return isVisible;
  }

  public abstract void setIsVisible(boolean isVisible);

  @NonNull
  public static ReviewToolbarBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers that never configured one still get a
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewToolbarBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ReviewToolbarBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.actionbar_product_review_toolbar, root, attachToRoot, component);
  }

  /**
   * No parent and no attach: the caller must place the returned root view in a container.
   */
  @NonNull
  public static ReviewToolbarBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view in place of inflating a new one; the view must have been inflated from
   * this layout for the cast to hold.
   */
  @NonNull
  public static ReviewToolbarBindingBase bind(@NonNull View view) {
    return (ReviewToolbarBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.actionbar_product_review_toolbar);
  }
}
