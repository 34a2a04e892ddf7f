/*
 * Abstract binding for one pigment history state: an image with a label, driven by a
 * PigmentHistoryImage variable. The static inflate overloads build it from the layout resource,
 * and the subclass implements setPigmentState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import pigment.history.dto.PigmentHistoryImage;

public abstract class PigmentHistoryStateImageBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView label;

  /**
   * Backing field read by getPigmentState. It is null until the subclass setter stores a value.
   */
  public PigmentHistoryImage mPigmentState;

  public PigmentHistoryStateImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }

  public static PigmentHistoryStateImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up and passed on
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads end here. The root and attachToRoot flag have their LayoutInflater meaning:
   * with attachToRoot false, the root only supplies layout params.
   */
  public static PigmentHistoryStateImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_pigment_history_state_image, root, attachToRoot, component);
  }

  /**
   * Implementations must store into mPigmentState, since getPigmentState returns that field
   * directly.
   */
  public abstract void setPigmentState(PigmentHistoryImage pigmentState);

  public PigmentHistoryImage getPigmentState() {
    return mPigmentState;
  }
}
