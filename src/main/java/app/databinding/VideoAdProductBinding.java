package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for one video-ad product row (layout_video_ad_product), bound to its
 * LorleZoVideoAdViewModel; the concrete subclass writes the variable.
 */
public abstract class VideoAdProductBinding extends ViewDataBinding {
  // variables
  @Nullable
  protected kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdViewModel viewModel;

  public VideoAdProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoAdProductBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, bindingComponent);
  }

  @NonNull
  public static VideoAdProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; the caller adds the returned root to a view tree.
    return ViewDataBinding.<VideoAdProductBinding>inflateInternal(inflater, app.res.LayoutIds.layout_video_ad_product, null, false, component);
  }

  public kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdViewModel getViewModel() {
      return viewModel;
  }

  public abstract void setViewModel(
      @Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdViewModel viewModel);
}
