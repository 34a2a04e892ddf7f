/*
 * Declares the binding for layout_lorlezo_image_banner: it exposes the banner ImageView and holds
 * the LorleZoImageBanner that the generated subclass binds. Every inflate and bind factory
 * resolves to inflateInternal or ViewDataBinding.bind with that one layout id, using the default
 * binding component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.lorlezo.LorleZoImageBanner;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_lorlezo_image_banner. Image page of the LorleZo banner pager.
 */
public abstract class ImageBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  /**
   * Assigned only through the subclass's setImageBanner, and read back unchanged by
   * getImageBanner.
   */
  @Nullable
  public LorleZoImageBanner mImageBanner;

  public ImageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  public abstract void setImageBanner(@Nullable LorleZoImageBanner imageBanner);

  @Nullable
  public LorleZoImageBanner getImageBanner() {
    return mImageBanner;
  }

  /**
   * Adds the default component; root and attachToRoot go straight to inflateInternal.
   */
  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageBannerBinding>inflateInternal(inflater, LayoutIds.layout_lorlezo_image_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and no attachment.
   */
  @NonNull
  public static ImageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImageBannerBinding>inflateInternal(inflater, LayoutIds.layout_lorlezo_image_banner, null, false, component);
  }

  @NonNull
  public static ImageBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; the result is cast to this type.
   */
  @NonNull
  public static ImageBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageBannerBinding) ViewDataBinding.bind(component, view, LayoutIds.layout_lorlezo_image_banner);
  }
}
