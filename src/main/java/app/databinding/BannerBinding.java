/*
 * Declares the binding for a banner row that shows one image. It holds the image view and thirteen
 * nullable variables: the image URL, an index, four corner radii, a click listener, a count, a
 * description and four margins. A subclass implements every setter. The URL, index, radii and
 * listener also have getters that read the m-field back. Count, description and the margins have
 * no getters, so they can be read only through their public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import java.lang.Float;
import java.lang.Integer;
import java.lang.String;

/**
 * Abstract binding for layout_award_banner. Banner row between award products.
 */
public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @Nullable
  public String mImageUrl;

  /**
   * The index is an Integer, not an int, so an unset index stays null rather than reading as 0.
   */
  @Nullable
  public Integer mBannerIndex;

  /**
   * There is one radius per corner, declared clockwise from top-left, and each may be null
   * independently of the others.
   */
  @Nullable
  public Float mTopLeftRadius;

  @Nullable
  public Float mTopRightRadius;

  @Nullable
  public Float mBottomRightRadius;

  @Nullable
  public Float mBottomLeftRadius;

  /**
   * This class only stores the listener reference; it does not attach it to any view.
   */
  @Nullable
  public OnClickListener mOnBannerClick;

  @Nullable
  public Integer mCount;

  @Nullable
  public String mDescription;

  /**
   * The margins are Floats with no unit given here. As with the radii, each side is set separately
   * and may be null on its own.
   */
  @Nullable
  public Float mTopMargin;

  @Nullable
  public Float mStartMargin;

  @Nullable
  public Float mEndMargin;

  @Nullable
  public Float mBottomMargin;

  /**
   * Only the image view is a fixed member; the rest of the row's state lives in the variables
   * above.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  /**
   * Count, description and the four margins have setters but no getters, so they are read back
   * through their m-fields.
   */
  public abstract void setCount(@Nullable Integer count);

  public abstract void setDescription(@Nullable String description);

  public abstract void setTopMargin(@Nullable Float topMargin);

  public abstract void setStartMargin(@Nullable Float startMargin);

  public abstract void setEndMargin(@Nullable Float endMargin);

  public abstract void setBottomMargin(@Nullable Float bottomMargin);

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setBannerIndex(@Nullable Integer bannerIndex);

  @Nullable
  public Integer getBannerIndex() {
    return mBannerIndex;
  }

  public abstract void setTopLeftRadius(@Nullable Float topLeftRadius);

  @Nullable
  public Float getTopLeftRadius() {
    return mTopLeftRadius;
  }

  public abstract void setTopRightRadius(@Nullable Float topRightRadius);

  @Nullable
  public Float getTopRightRadius() {
    return mTopRightRadius;
  }

  public abstract void setBottomRightRadius(@Nullable Float bottomRightRadius);

  @Nullable
  public Float getBottomRightRadius() {
    return mBottomRightRadius;
  }

  public abstract void setBottomLeftRadius(@Nullable Float bottomLeftRadius);

  @Nullable
  public Float getBottomLeftRadius() {
    return mBottomLeftRadius;
  }

  public abstract void setOnBannerClick(@Nullable OnClickListener onBannerClick);

  @Nullable
  public OnClickListener getOnBannerClick() {
    return mOnBannerClick;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with layout_award_banner. This one takes both
   * the parent and the component; with attachToRoot true, root must be non-null.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, LayoutIds.layout_award_banner, root, attachToRoot, component);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, LayoutIds.layout_award_banner, null, false, component);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from layout_award_banner. The cast assumes that layout maps to
   * this type.
   */
  @NonNull
  public static BannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerBinding) ViewDataBinding.bind(component, view, LayoutIds.layout_award_banner);
  }
}
