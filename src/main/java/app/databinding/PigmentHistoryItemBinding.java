/*
 * Gives typed access to one pigment upload history row. inflate builds item_pigment_history and
 * returns this binding. Its final fields hold the product row, thumbnail, name, state and summary
 * texts, the image and review containers, and the review button. Five nullable variables, the
 * history item plus four display strings, are read back through getters from public fields. Their
 * setters are left to the generated subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import domain.PigmentHistory;

/**
 * Abstract binding for item_pigment_history. One pigment upload: product row, review state, uploaded images and text review.
 */
public abstract class PigmentHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final LinearLayout reviewContainer;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView reviewButton;

  /**
   * getItem returns this field directly. It stays null until something stores an item, because
   * this class never writes it.
   */
  @Nullable
  public PigmentHistory mItem;

  @Nullable
  public String mStateText;

  @Nullable
  public String mSummary;

  @Nullable
  public String mProductName;

  @Nullable
  public String mThumbnailUrl;

  /**
   * Views are assigned by position. Three LinearLayouts and four TextViews share types here, so a
   * subclass that passed two of them in swapped order would still compile but would wire the wrong
   * view to each field.
   */
  public PigmentHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout productContainer, ImageView ivThumbnail, TextView tvProductName, TextView tvState, LinearLayout imageContainer, LinearLayout reviewContainer, TextView tvSummary, TextView reviewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productContainer = productContainer;
    this.ivThumbnail = ivThumbnail;
    this.tvProductName = tvProductName;
    this.tvState = tvState;
    this.imageContainer = imageContainer;
    this.reviewContainer = reviewContainer;
    this.tvSummary = tvSummary;
    this.reviewButton = reviewButton;
  }

  public abstract void setItem(@Nullable PigmentHistory item);

  @Nullable
  public PigmentHistory getItem() {
    return mItem;
  }

  /**
   * State, summary, product name and thumbnail arrive as separate strings next to the item, so
   * each one must be supplied on its own.
   */
  public abstract void setStateText(@Nullable String stateText);

  @Nullable
  public String getStateText() {
    return mStateText;
  }

  public abstract void setSummary(@Nullable String summary);

  @Nullable
  public String getSummary() {
    return mSummary;
  }

  public abstract void setProductName(@Nullable String productName);

  @Nullable
  public String getProductName() {
    return mProductName;
  }

  public abstract void setThumbnailUrl(@Nullable String thumbnailUrl);

  @Nullable
  public String getThumbnailUrl() {
    return mThumbnailUrl;
  }

  @NonNull
  public static PigmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PigmentHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads end here with the fixed layout id. The shorter one only adds the
    // default component.
    return ViewDataBinding.<PigmentHistoryItemBinding>inflateInternal(inflater, LayoutIds.item_pigment_history, root, attachToRoot, component);
  }
}
