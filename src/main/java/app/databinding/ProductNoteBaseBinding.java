/*
 * Abstract data binding for the sign-up header layout. It exposes the indicator row, label and
 * hint views and four variables that a concrete subclass binds into them. Callers change values
 * through the abstract setters, and the public m-fields hold the current values for reading.
 * inflate creates a new view tree, while bind attaches to a view already inflated from
 * layout_sign_up_header; both go through the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_sign_up_header: a label, a hint and a row of step indicator dots (progress of
 * maxProgress). ProductNoteBinding is the concrete class.
 */
public abstract class ProductNoteBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @Nullable
  public String mHint;

  @Nullable
  public String mLabel;

  /**
   * mProgress and mMaxProgress are plain ints, so both read 0 until the setters run.
   */
  public int mProgress;

  public int mMaxProgress;

  public ProductNoteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout indicatorLayout, TextView labelText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorLayout = indicatorLayout;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  public abstract void setHint(@Nullable String hint);

  public abstract void setLabel(@Nullable String label);

  public abstract void setProgress(int progress);

  public abstract void setMaxProgress(int maxProgress);

  @NonNull
  public static ProductNoteBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null or a custom DataBindingComponent. The other overloads pass the default
   * one.
   */
  @NonNull
  public static ProductNoteBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ProductNoteBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_sign_up_header, root, attachToRoot, component);
  }

  @NonNull
  public static ProductNoteBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductNoteBaseBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one. The cast assumes the view came from
    // layout_sign_up_header.
    return (ProductNoteBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_sign_up_header);
  }
}
