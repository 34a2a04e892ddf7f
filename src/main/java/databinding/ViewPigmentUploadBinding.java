/*
 * Binding of item_pigment_upload. It exposes a RecyclerView and a TextView, which the constructor
 * receives, plus two @Bindable variables: an expanded flag and a show-more label. The setters are
 * abstract, so the concrete subclass decides how each value reaches the views. The getters only
 * return the protected fields, which stay null until set. Inflation goes through inflateInternal
 * with the layout id, and the three-argument overload adds the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The photo upload block of the pigment review (item_pigment_upload, PigmentUploadLayout): the
 * list of category slots and the button that shows the other categories.
 */
public abstract class ViewPigmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pigmentUploadRecycler;

  @NonNull
  public final TextView addCategoryButton;

  /**
   * A Boolean object, not a boolean: null is a third value distinct from false, and it is what
   * getIsExpanded returns before any set.
   */
  @Bindable
  protected Boolean mIsExpanded;

  /**
   * Nullable as well; read back by getShowMoreText.
   */
  @Bindable
  protected String mShowMoreText;

  protected ViewPigmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pigmentUploadRecycler, TextView addCategoryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pigmentUploadRecycler = pigmentUploadRecycler;
    this.addCategoryButton = addCategoryButton;
  }

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  public abstract void setShowMoreText(@Nullable String showMoreText);

  @Nullable
  public String getShowMoreText() {
    return mShowMoreText;
  }

  @NonNull
  public static ViewPigmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPigmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPigmentUploadBinding>inflateInternal(inflater, app.res.LayoutIds.item_pigment_upload, root, attachToRoot, component);
  }
}
