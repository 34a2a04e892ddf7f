/*
 * Abstract data binding for the review rating selection, holding five star images, a rating text
 * and an integer rating variable. A concrete subclass provides the views in the constructor and
 * implements setRating. The three inflate overloads resolve to inflateInternal with
 * layout_review_rating_selection. bind attaches to an existing view of that layout, and it and the
 * shorter inflate forms use the default binding component.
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
 * Abstract binding for layout_review_rating_selection: five stars filled up to rating. RatingBarBinding is the
 * concrete class.
 */
public abstract class RatingBarBase extends ViewDataBinding {
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView ratingText;

  /**
   * An int field, so it reads 0 until setRating stores a value; getRating returns it as is.
   */
  protected int rating;

  /**
   * The stars must arrive in order from first to fifth, since all five share a type and a swap
   * would still compile.
   */
  public RatingBarBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.ratingText = ratingText;
  }

  public int getRating() {
      return rating;
  }

  public abstract void setRating(int rating);

  @NonNull
  public static RatingBarBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingBarBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component argument may be null and is passed on unchanged.
    return (RatingBarBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_rating_selection, root, attachToRoot, component);
  }

  @NonNull
  public static RatingBarBase inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingBarBase bind(@NonNull View view) {
    // Unlike the inflate overloads, there is no form of bind that takes a component.
    return (RatingBarBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_review_rating_selection);
  }
}
