/*
 * Abstract binding for the photo step of the pigment review writing screen. It exposes the
 * photo-guide button, the container for upload slots and seven @Bindable variables whose setters a
 * concrete subclass implements. Only isFeatureEnable, product and reviewInfo have public getters;
 * the mode flag, the upload flag and both click listeners are held in protected fields. inflate
 * and bind both resolve the concrete class through the layout id fragment_pigment_image_review.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.syrorex.PigmentProductEntity;
import app.syrorex.SyroRexGuideEntity;

/**
 * Photo step of the pigment review write screen (fragment_pigment_image_review, PigmentImageReviewFragment):
 * the chosen product, the photo guide button, one upload slot per pigment category (layoutUpload) and the
 * review's reward guide. app.databinding.FragmentPigmentImageReviewBinding is the concrete class.
 */
public abstract class PigmentImageReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView photoGuideButton;

  @NonNull
  public final LinearLayout layoutUpload;

  @Bindable
  protected Boolean writeMode;

  @Bindable
  protected Boolean isFeatureEnable;

  @Bindable
  protected Boolean hasUploads;

  @Bindable
  protected PigmentProductEntity product;

  @Bindable
  protected SyroRexGuideEntity reviewInfo;

  @Bindable
  protected View.OnClickListener changeProductClickListener;

  @Bindable
  protected View.OnClickListener addTextClickListener;

  /**
   * This constructor is protected, so bindings are created through inflate or bind, which pick the
   * concrete class.
   */
  protected PigmentImageReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView photoGuideButton, LinearLayout layoutUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoGuideButton = photoGuideButton;
    this.layoutUpload = layoutUpload;
  }

  public abstract void setWriteMode(@Nullable Boolean writeMode);

  public abstract void setIsFeatureEnable(@Nullable Boolean isFeatureEnable);

  @Nullable
  public Boolean getIsFeatureEnable() {
    return isFeatureEnable;
  }

  public abstract void setHasUploads(@Nullable Boolean hasUploads);

  public abstract void setProduct(@Nullable PigmentProductEntity product);

  @Nullable
  public PigmentProductEntity getProduct() {
    return product;
  }

  public abstract void setReviewInfo(@Nullable SyroRexGuideEntity reviewInfo);

  @Nullable
  public SyroRexGuideEntity getReviewInfo() {
    return reviewInfo;
  }

  public abstract void setChangeProductClickListener(@Nullable View.OnClickListener changeProductClickListener);

  public abstract void setAddTextClickListener(@Nullable View.OnClickListener addTextClickListener);

  @NonNull
  public static PigmentImageReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PigmentImageReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (PigmentImageReviewBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.fragment_pigment_image_review, root, attachToRoot, component);
  }

  @NonNull
  public static PigmentImageReviewBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component; the cast assumes the view was
    // inflated from this layout.
    return (PigmentImageReviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.fragment_pigment_image_review);
  }
}
