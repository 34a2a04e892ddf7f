/*
 * Holds the container frame, list view and toolbar wrapper of the following screen layout, and
 * inflates that layout with no parent. inflate fills in the default binding component and hands
 * off to inflateWith, whose cast assumes the layout resolves to this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivityFollowingBinding extends androidx.databinding.ViewDataBinding {
  public final FrameLayout container;

  public final ListView list;

  public final CustomToolbarWrapper toolbar;

  /**
   * Each view reference is assigned once here and, being final, cannot be swapped later; the count
   * goes unchanged to the base constructor.
   */
  public ActivityFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ListView list, CustomToolbarWrapper toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.toolbar = toolbar;
  }

  public static ActivityFollowingBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFollowingBinding inflateWith(LayoutInflater inflater, Object obj) {
    return (ActivityFollowingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_following, null, false, obj);
  }
}
