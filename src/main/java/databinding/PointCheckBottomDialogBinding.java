/*
 * Abstract holder for a bottom-sheet layout. It exposes two TextView buttons and a nullable point
 * entity, and it offers the usual inflate and bind entry points. Every inflate overload funnels
 * into inflateInternal with fragment_point_check_bottom_dialog. Both bind overloads go into
 * ViewDataBinding.bind with the same id. The object returned is therefore whichever concrete
 * subclass the binding library maps to that layout. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import app.syrorex.PointEntity;

/**
 * Abstract binding for fragment_point_check_bottom_dialog. Bottom sheet showing the points a pigment review earns, with buttons to add photos or text.
 */
public abstract class PointCheckBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMorePhotoButton;

  @NonNull
  public final TextView addTextButton;

  @Nullable
  public PointEntity mPoint;

  /**
   * _localFieldCount is the number of observable fields the concrete binding watches; it is handed
   * straight to ViewDataBinding.
   */
  public PointCheckBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addMorePhotoButton, TextView addTextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMorePhotoButton = addMorePhotoButton;
    this.addTextButton = addTextButton;
  }

  /**
   * Implemented by the concrete binding; the annotation allows null.
   */
  public abstract void setPoint(@Nullable PointEntity point);

  @Nullable
  public PointEntity getPoint() {
    return mPoint;
  }

  @NonNull
  public static PointCheckBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointCheckBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PointCheckBottomDialogBinding>inflateInternal(inflater, LayoutIds.fragment_point_check_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PointCheckBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointCheckBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PointCheckBottomDialogBinding>inflateInternal(inflater, LayoutIds.fragment_point_check_bottom_dialog, null, false, component);
  }

  @NonNull
  public static PointCheckBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PointCheckBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the library matches it by layout id and
    // returns the binding for it.
    return (PointCheckBottomDialogBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_point_check_bottom_dialog);
  }
}
