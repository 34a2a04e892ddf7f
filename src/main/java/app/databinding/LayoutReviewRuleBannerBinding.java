/*
 * Declares the abstract binding of the review-rule banner, which holds its text view, a
 * highlighted flag and a review count for the concrete subclass to apply. The three inflate
 * overloads all end in inflateInternal: two fill in the default binding component, and the
 * single-argument one also passes no parent. bind wraps a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_review_rule_banner (the review-rule banner with the review count);
 * RuleBannerBinding is the concrete class, ProductReviewHeaderBinding includes it.
 */
public abstract class LayoutReviewRuleBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView ruleBannerTextView;

  /**
   * A primitive, so it reads false until setHighlighted runs.
   */
  protected boolean highlighted;

  /**
   * A primitive, so it reads 0 until setReviewCount runs.
   */
  protected int reviewCount;

  public LayoutReviewRuleBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ruleBannerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleBannerTextView = ruleBannerTextView;
  }

  public boolean getHighlighted() {
      return highlighted;
  }

  public int getReviewCount() {
      return reviewCount;
  }

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setReviewCount(int reviewCount);

  @NonNull
  public static LayoutReviewRuleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReviewRuleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The subclass comes from the mapper by layout id; the cast assumes it extends this type.
    return (LayoutReviewRuleBannerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_rule_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReviewRuleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attach false, so the caller places the returned root itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReviewRuleBannerBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return (LayoutReviewRuleBannerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_review_rule_banner);
  }
}
