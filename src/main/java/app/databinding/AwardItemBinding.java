/*
 * Holds one award title row: its title TextView, an AwardEntity and a click listener. The entity
 * and listener sit in public m-fields that plain getters read and abstract setters write, so they
 * stay null until a subclass setter or a direct write fills them. Instances come from inflate,
 * which creates the views, or from bind, which wraps an existing tree; omitted components default
 * to DataBindingUtil's.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.award.AnnualAwardEntity.AwardEntity;
import app.res.LayoutIds;

/**
 * Abstract binding for item_award_title. One award title of a year.
 */
public abstract class AwardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Nullable
  public AwardEntity mAward;

  /**
   * Null until set; the getter returns the stored listener as is.
   */
  @Nullable
  public OnClickListener mClickListener;

  public AwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setAward(@Nullable AwardEntity award);

  @Nullable
  public AwardEntity getAward() {
    return mAward;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AwardItemBinding>inflateInternal(inflater, LayoutIds.item_award_title, root, attachToRoot, component);
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with a null root and no attachment, so the row view is not added to any
    // parent here.
    return ViewDataBinding.<AwardItemBinding>inflateInternal(inflater, LayoutIds.item_award_title, null, false, component);
  }

  @NonNull
  public static AwardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, whose id is passed along with it.
    return (AwardItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_title);
  }
}
