package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps a layout whose bound view is a single LinearLayout container. It carries two variables: a
 * container handler state object and a video ad click listener. inflate builds it from
 * layout_video_product_container with no parent, the getters return the protected fields, and the
 * matching setters are abstract.
 */
public abstract class VideoProductContainerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout container;

  // variables
  @Nullable
  protected kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoBindingState containerHandler;
  @Nullable
  protected kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdView.OnVideoAdClickListener itemHandler;

  public VideoProductContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
    public static VideoProductContainerBinding inflate(@NonNull LayoutInflater inflater) {
  
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, bindingComponent);
  }

  @NonNull
    public static VideoProductContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
  
    // The null parent and attachToRoot false return the root unattached, leaving the caller to add
    // it to a hierarchy.
    return ViewDataBinding.<VideoProductContainerBinding>inflateInternal(inflater, app.res.LayoutIds.layout_video_product_container, null, false, component);
  }

  public kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoBindingState getContainerHandler() {
      // Returns the field as it is, which is null when nothing has assigned it.
      return containerHandler;
  }

  public kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdView.OnVideoAdClickListener getItemHandler() {
      // Callers must handle a null listener before dispatching clicks through it.
      return itemHandler;
  }

  public abstract void setItemHandler(
      @Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdView.OnVideoAdClickListener itemHandler);

  public abstract void setContainerHandler(
      @Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoBindingState containerHandler);
}
