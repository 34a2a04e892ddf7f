/*
 * Abstract data-binding class for item_award_banner_content, exposing the banner ImageView and a
 * nullable URL string. The inflate overloads fill in the default component where it is missing and
 * then call inflateInternal for the layout id. The bind overloads attach to a view already
 * inflated from that layout through ViewDataBinding.bind. setBannerContentUrl is abstract, so a
 * subclass stores the URL and triggers rebinding.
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
import app.res.LayoutIds;
import java.lang.String;

/**
 * Abstract binding for item_award_banner_content. One banner image of the award banner content screen.
 */
public abstract class ItemAwardBannerContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  /**
   * Public, so code can read or overwrite it directly, but a direct write bypasses the setter and
   * so schedules no rebind.
   */
  @Nullable
  public String mBannerContentUrl;

  /**
   * The subclass finds the banner ImageView and passes it in with the component, root and local
   * field count.
   */
  public ItemAwardBannerContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  public abstract void setBannerContentUrl(@Nullable String bannerContentUrl);

  @Nullable
  public String getBannerContentUrl() {
    return mBannerContentUrl;
  }

  @NonNull
  public static ItemAwardBannerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAwardBannerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAwardBannerContentBinding>inflateInternal(inflater, LayoutIds.item_award_banner_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAwardBannerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and delegates to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAwardBannerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ItemAwardBannerContentBinding>inflateInternal(inflater, LayoutIds.item_award_banner_content, null, false, component);
  }

  @NonNull
  public static ItemAwardBannerContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAwardBannerContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding registered for this layout id to be of this type.
    return (ItemAwardBannerContentBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_banner_content);
  }
}
