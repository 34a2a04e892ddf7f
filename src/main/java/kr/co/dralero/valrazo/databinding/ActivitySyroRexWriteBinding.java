/*
 * Abstract data-binding class for the pigment review write layout. It holds the toolbar wrapper
 * view and declares setters for four nullable Boolean layout variables, which a concrete binding
 * implements. The static inflate methods build the binding through ViewDataBinding.inflateInternal
 * with no parent and without attaching it, so the caller must place the root view itself.
 */
package kr.co.dralero.valrazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding for activity_pigment_review_write: the toolbar of the pigment review write
 * screen (SyroRexWriteActivity) and the screen's state variables.
 */
public abstract class ActivitySyroRexWriteBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolbarWrapper toolbarWrapper;

  public ActivitySyroRexWriteBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToolbarWrapper toolbarWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarWrapper = toolbarWrapper;
  }

  /**
   * Each setter accepts null, and the concrete binding decides how a null value affects the
   * layout.
   */
  public abstract void setShowMoreCategoryVisible(@Nullable Boolean showMoreCategoryVisible);

  public abstract void setHasProduct(@Nullable Boolean hasProduct);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setSubmitEnabled(@Nullable Boolean submitEnabled);

  @NonNull
  public static ActivitySyroRexWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySyroRexWriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySyroRexWriteBinding>inflateInternal(inflater, LayoutIds.activity_pigment_review_write, null, false, component);
  }
}
