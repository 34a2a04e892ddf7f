/*
 * Abstract binding for the review blind-cover layout. It exposes a button TextView and an image as
 * final view fields, set once by the constructor. It also keeps two variables, blind and title,
 * that only a subclass setter writes. The getters return the stored fields directly. The inflate
 * and bind methods all go through the library with layout_review_blind_cover.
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
 * Abstract binding for layout_review_blind_cover: a title and a button whose label follows blind.
 * ReviewBlindCoverMenuBinding is the concrete class.
 */
public abstract class ReviewBlindCoverMenuBase extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView reviewBlindCoverMenuImageView;

  /**
   * Plain boolean defaulting to false, so getBlind reports false until setBlind runs.
   */
  protected boolean blind;

  @Nullable
  protected CharSequence title;

  /**
   * The subclass must pass the button TextView before the ImageView, matching the field
   * assignments below.
   */
  public ReviewBlindCoverMenuBase(Object _bindingComponent, View _root, int _localFieldCount, TextView button, ImageView reviewBlindCoverMenuImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.reviewBlindCoverMenuImageView = reviewBlindCoverMenuImageView;
  }

  public boolean getBlind() {
      return blind;
  }

  public CharSequence getTitle() {
      return title;
  }

  public abstract void setBlind(boolean blind);

  public abstract void setTitle(@Nullable CharSequence title);

  @NonNull
  public static ReviewBlindCoverMenuBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload lets a caller supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBlindCoverMenuBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ReviewBlindCoverMenuBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_blind_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewBlindCoverMenuBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller must attach the returned root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewBlindCoverMenuBase bind(@NonNull View view) {
    // The view must already be the root of a layout_review_blind_cover layout, or the cast fails.
    return (ReviewBlindCoverMenuBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_review_blind_cover);
  }
}
