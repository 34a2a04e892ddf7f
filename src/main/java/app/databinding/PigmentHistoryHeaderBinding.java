/*
 * Gives typed access to the pigment history header row. The inflate overloads build the view tree
 * and return this binding, and tvTotalPoint exposes the total text. The generated subclass
 * supplies the setters for the total and the click listener, and the getters read those values
 * back from the public fields.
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
import app.res.LayoutIds;

/**
 * Abstract binding for item_pigment_history_header. Header row of the pigment upload history: the total points earned.
 */
public abstract class PigmentHistoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTotalPoint;

  /**
   * Nullable, so getTotal can return null. Nothing in this class writes this field.
   */
  @Nullable
  public Integer mTotal;

  @Nullable
  public OnClickListener mClickListener;

  public PigmentHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTotalPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotalPoint = tvTotalPoint;
  }

  public abstract void setTotal(@Nullable Integer total);

  @Nullable
  public Integer getTotal() {
    return mTotal;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PigmentHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's process-wide default component and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PigmentHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<PigmentHistoryHeaderBinding>inflateInternal(inflater, LayoutIds.item_pigment_history_header, root, attachToRoot, component);
  }
}
