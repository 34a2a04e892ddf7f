/*
 * Abstract binding for the item_user_review layout that holds five included bindings as final
 * fields. It declares ten variables, each with a public backing field, a getter and an abstract
 * setter left to a subclass. The inflate overloads create it from the layout, and the shorter one
 * uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.res.LayoutIds;
import review2.Review;
import app.user2.UserProfile;

public abstract class UserReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ReviewBlindCoverMenuBase headerBinding;

  @NonNull
  public final LayoutReviewContentBinding contentBinding;

  /**
   * Field names and declared types differ here. photoBinding is the lock cover (ReviewFooterBinding),
   * footerBinding the product row (layout_review_product_a) and actionBinding the rating row
   * (layout_review_rating).
   */
  @NonNull
  public final ReviewFooterBinding photoBinding;

  @NonNull
  public final LayoutReviewProductABinding footerBinding;

  @NonNull
  public final BindingLayoutReviewRatingBinding actionBinding;

  /**
   * The getters below return these fields as they are; until assigned, the booleans are false,
   * rating is 0 and the object fields are null.
   */
  public boolean mHasPhotos;

  public boolean mIsMine;

  public boolean mIsLiked;

  public int mRating;

  public boolean mIsExpanded;

  public boolean mIsLongReview;

  public boolean mIsHelpful;

  /**
   * mUser is typed Review and mReviewStats is typed UserProfile, so the getters return those types
   * despite their names.
   */
  public Review mUser;

  /**
   * mImages is a raw List, so element types are unchecked.
   */
  public List mImages;

  public UserProfile mReviewStats;

  public UserReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReviewBlindCoverMenuBase headerBinding, LayoutReviewContentBinding contentBinding,
      ReviewFooterBinding photoBinding, LayoutReviewProductABinding footerBinding,
      BindingLayoutReviewRatingBinding actionBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    // The included bindings are stored as passed, with each constructor argument landing in the
    // field of the same name.
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.photoBinding = photoBinding;
    this.footerBinding = footerBinding;
    this.actionBinding = actionBinding;
  }

  public boolean getHasPhotos() {
    return mHasPhotos;
  }

  public boolean getIsMine() {
    return mIsMine;
  }

  public boolean getIsLiked() {
    return mIsLiked;
  }

  public int getRating() {
    return mRating;
  }

  public boolean getIsExpanded() {
    return mIsExpanded;
  }

  public boolean getIsLongReview() {
    return mIsLongReview;
  }

  public boolean getIsHelpful() {
    return mIsHelpful;
  }

  @Nullable
  public Review getUser() {
    return mUser;
  }

  @Nullable
  public List getImages() {
    return mImages;
  }

  @Nullable
  public UserProfile getReviewStats() {
    return mReviewStats;
  }

  public abstract void setHasPhotos(boolean hasPhotos);

  public abstract void setIsMine(boolean isMine);

  public abstract void setIsLiked(boolean isLiked);

  public abstract void setRating(int rating);

  public abstract void setIsExpanded(boolean isExpanded);

  public abstract void setIsLongReview(boolean isLongReview);

  public abstract void setIsHelpful(boolean isHelpful);

  public abstract void setUser(@Nullable Review user);

  public abstract void setImages(@Nullable List images);

  public abstract void setReviewStats(@Nullable UserProfile reviewStats);

  @NonNull
  public static UserReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal produces this binding type for item_user_review; root and
    // attachToRoot behave as in LayoutInflater.
    return (UserReviewItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_user_review, root, attachToRoot, component);
  }
}
