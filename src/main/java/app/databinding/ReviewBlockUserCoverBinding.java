/*
 * Abstract binding for the blocked-user review cover, holding only its title TextView, set once by
 * the constructor. The static inflate and bind methods resolve the concrete binding through the
 * library for layout_review_block_user_cover, using the default component unless one is passed.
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
 * Abstract binding for layout_review_block_user_cover (the cover over a blocked user's review); TitleLayoutBinding is the
 * concrete class, ProductReviewRatingBinding includes it.
 */
public abstract class ReviewBlockUserCoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The TextView given here becomes the permanent title field; this class offers no way to replace
   * it.
   */
  public ReviewBlockUserCoverBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ReviewBlockUserCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBlockUserCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only if the binding built for this layout id is a subclass of this type.
    return (ReviewBlockUserCoverBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_block_user_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewBlockUserCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the root unattached, so the caller must add it to
    // a view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBlockUserCoverBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; it must be the root of layout_review_block_user_cover.
    return (ReviewBlockUserCoverBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_review_block_user_cover);
  }
}
