/*
 * Exposes the review topic fragment layout, twenty-eight view references in all, together with
 * three bound variables: a click listener and two nullable Boolean flags for showing topics and
 * reviews. The variables enter through abstract setters and have no getters, so values are read
 * back through the public m-fields. inflate takes a parent and an attach flag and forwards them,
 * with the default binding component, to inflateWith.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class FragmentReviewTopicBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Null until setClickListener or a direct write assigns it.
   */
  public View.OnClickListener mClickListener;

  /**
   * Boxed Booleans, so each flag has three states, null, true and false, and code reading them
   * must handle null before unboxing.
   */
  public Boolean mShowTopic;

  public Boolean mShowReview;

  /**
   * The barrier and the two guidelines only constrain where other views sit and draw nothing.
   */
  public final Barrier barrier;

  public final ConstraintLayout layoutRoot;

  public final ConstraintLayout layoutContent;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting a
   * member's visibility directly can be overridden by the group.
   */
  public final Group groupOne;

  public final Group groupTwo;

  public final Group groupThree;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ImageView imageFive;

  /**
   * Two separate RecyclerViews, each needing its own adapter and layout manager before it shows
   * items.
   */
  public final RecyclerView listTopics;

  public final RecyclerView listReviews;

  public final SwitchCompat switchToggle;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final View divider;

  /**
   * The parameter order must match the order in which the subclass passes views. Swapping two
   * same-typed views, such as imageOne and imageTwo, still compiles but binds the wrong views.
   */
  public FragmentReviewTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout layoutRoot, ConstraintLayout layoutContent,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, Group groupOne, Group groupTwo,
      Group groupThree, Guideline guidelineStart, Guideline guidelineEnd, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive,
      RecyclerView listTopics, RecyclerView listReviews, SwitchCompat switchToggle,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, TextView textSeven, TextView textEight, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.listTopics = listTopics;
    this.listReviews = listReviews;
    this.switchToggle = switchToggle;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.divider = divider;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setShowTopic(Boolean showTopic);

  public abstract void setShowReview(Boolean showReview);

  public static FragmentReviewTopicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReviewTopicBinding inflateWith(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object obj) {
    // With attachToRoot true, the inflated root is added to root at once; with false, root only
    // supplies layout params.
    return (FragmentReviewTopicBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_review_topic, root, attachToRoot, obj);
  }
}
