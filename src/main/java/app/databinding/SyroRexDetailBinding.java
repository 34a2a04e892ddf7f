/*
 * Declares the five views and the review variable of the pigment review detail layout, and creates
 * bindings for it. The overloads without a component pass DataBindingUtil's default component on.
 * Every inflate or bind path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id, and the library builds the concrete subclass that fills the five view fields
 * from it. Code then hands a SyroRexDetailEntity to setReview, which a subclass implements;
 * getReview returns whatever that field holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import pigment.model.SyroRexDetailEntity;

/**
 * Abstract binding for activity_pigment_review_detail. Pigment review detail screen.
 */
public abstract class SyroRexDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbarWrapper;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ImageView scrollToTopButton;

  /**
   * Null until setReview stores an entity, and null again after setReview(null); getReview returns
   * it unchanged.
   */
  @Nullable
  public SyroRexDetailEntity mReview;

  /**
   * The views are passed by position, so a subclass must keep this order; swapping two arguments
   * of the same type would compile but fill the wrong field.
   */
  public SyroRexDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbarWrapper, NestedScrollView scrollView, LinearLayout imageContainer, TextView detailButton, ImageView scrollToTopButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarWrapper = toolbarWrapper;
    this.scrollView = scrollView;
    this.imageContainer = imageContainer;
    this.detailButton = detailButton;
    this.scrollToTopButton = scrollToTopButton;
  }

  public abstract void setReview(@Nullable SyroRexDetailEntity review);

  @Nullable
  public SyroRexDetailEntity getReview() {
    return mReview;
  }

  @NonNull
  public static SyroRexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SyroRexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout parameters from it when it is not null, and with
    // attachToRoot true the new view is also added to root.
    return ViewDataBinding.<SyroRexDetailBinding>inflateInternal(inflater, LayoutIds.activity_pigment_review_detail, root, attachToRoot, component);
  }

  @NonNull
  public static SyroRexDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SyroRexDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the returned root view has no parent and no layout parameters from one;
    // the caller adds it where it belongs.
    return ViewDataBinding.<SyroRexDetailBinding>inflateInternal(inflater, LayoutIds.activity_pigment_review_detail, null, false, component);
  }

  @NonNull
  public static SyroRexDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SyroRexDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class from the layout id given here, so the view
    // passed in should come from activity_pigment_review_detail for the cast to hold.
    return (SyroRexDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_pigment_review_detail);
  }
}
