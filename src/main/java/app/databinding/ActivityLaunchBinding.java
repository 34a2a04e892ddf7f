/*
 * Holds the launch layout's image, Lottie animation view and text view, and inflates that layout
 * detached from any parent. The single-argument inflate supplies the default binding component to
 * inflateWith, which performs the inflation and the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityLaunchBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView image;

  public final LottieAnimationView animation;

  public final TextView text;

  public ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LottieAnimationView animation, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.animation = animation;
    this.text = text;
  }

  public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLaunchBinding inflateWith(LayoutInflater inflater, Object obj) {
    // A ClassCastException here means the inflated layout does not map to ActivityLaunchBinding.
    return (ActivityLaunchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_launch, null, false, obj);
  }
}
