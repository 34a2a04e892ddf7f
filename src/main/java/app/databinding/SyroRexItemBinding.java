/*
 * Declares the one image view and the two variables, categoryId and imageUrl, of a single pigment
 * image row in the review detail, and creates bindings for that layout. The overloads without a
 * component fill in DataBindingUtil's default one, and each path ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. Both setters are abstract; the
 * getters return mCategoryId and mImageUrl as they stand, null until assigned.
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
import java.lang.Integer;
import java.lang.String;

/**
 * Abstract binding for layout_pigment_review_deatil_pigment_image. One pigment image of the pigment review detail.
 */
public abstract class SyroRexItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pigmentImage;

  /**
   * Boxed, so it can be null; unboxing a null from getCategoryId into an int throws
   * NullPointerException.
   */
  @Nullable
  public Integer mCategoryId;

  @Nullable
  public String mImageUrl;

  /**
   * The view is passed by position from a subclass constructor and stored once in the final field.
   */
  public SyroRexItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView pigmentImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pigmentImage = pigmentImage;
  }

  public abstract void setCategoryId(@Nullable Integer categoryId);

  @Nullable
  public Integer getCategoryId() {
    return mCategoryId;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static SyroRexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SyroRexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the row its layout parameters, and attachToRoot true also adds the row
    // to root.
    return ViewDataBinding.<SyroRexItemBinding>inflateInternal(inflater, LayoutIds.layout_pigment_review_deatil_pigment_image, root, attachToRoot, component);
  }

  @NonNull
  public static SyroRexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SyroRexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a row with no parent; the caller must add its root view to a container itself.
    return ViewDataBinding.<SyroRexItemBinding>inflateInternal(inflater, LayoutIds.layout_pigment_review_deatil_pigment_image, null, false, component);
  }

  @NonNull
  public static SyroRexItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SyroRexItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here decides which binding class ViewDataBinding.bind builds, so the
    // view should come from the same pigment image layout.
    return (SyroRexItemBinding) ViewDataBinding.bind(component, view, LayoutIds.layout_pigment_review_deatil_pigment_image);
  }
}
