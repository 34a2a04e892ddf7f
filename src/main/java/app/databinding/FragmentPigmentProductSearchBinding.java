/*
 * Declares the view fields and bindable variables of the product search layout, with abstract
 * setters that a subclass implements and plain getters over the protected fields. The static
 * inflate methods create the binding without attaching it to any parent, letting data binding pick
 * the implementation for the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.syrorex.PigmentProductEntity;

/**
 * Product search step of the pigment review write screen (fragment_pigment_product_search,
 * PigmentProductSearchFragment): the collapsing search bar, the result list and its buttons.
 */
public abstract class FragmentPigmentProductSearchBinding extends ViewDataBinding {
  @NonNull
  public final MotionLayout toolbarLayout;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView searchClearTextButton;

  @NonNull
  public final TextView searchClearFocusButton;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final ImageView btnScrollToTop;

  /**
   * These fields are written by the subclass setters; the getters return the last value set even
   * if executeBindings has not run yet.
   */
  @Bindable
  protected Boolean mProgress;

  @Bindable
  protected Boolean mSearchEmptyResult;

  @Bindable
  protected Boolean mActivated;

  @Bindable
  protected PigmentProductEntity mSelectedProduct;

  @Bindable
  protected Boolean mIsButtonEnabled;

  /**
   * Receives views already found by the subclass; _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected FragmentPigmentProductSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MotionLayout toolbarLayout, EditText editTextSearch, ImageView searchClearTextButton,
      TextView searchClearFocusButton, RecyclerView productRecyclerView, ImageView btnScrollToTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.editTextSearch = editTextSearch;
    this.searchClearTextButton = searchClearTextButton;
    this.searchClearFocusButton = searchClearFocusButton;
    this.productRecyclerView = productRecyclerView;
    this.btnScrollToTop = btnScrollToTop;
  }

  /**
   * The subclass's version stores the value, marks the binding dirty and requests a rebind.
   */
  public abstract void setProgress(@Nullable Boolean progress);

  @Nullable
  public Boolean getProgress() {
    return mProgress;
  }

  public abstract void setSearchEmptyResult(@Nullable Boolean searchEmptyResult);

  @Nullable
  public Boolean getSearchEmptyResult() {
    return mSearchEmptyResult;
  }

  public abstract void setActivated(@Nullable Boolean activated);

  @Nullable
  public Boolean getActivated() {
    return mActivated;
  }

  public abstract void setSelectedProduct(@Nullable PigmentProductEntity selectedProduct);

  @Nullable
  public PigmentProductEntity getSelectedProduct() {
    return mSelectedProduct;
  }

  public abstract void setIsButtonEnabled(@Nullable Boolean isButtonEnabled);

  @Nullable
  public Boolean getIsButtonEnabled() {
    return mIsButtonEnabled;
  }

  @NonNull
  public static FragmentPigmentProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPigmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the root is not added to any view group
    // and the caller has to place getRoot() itself.
    return ViewDataBinding.<FragmentPigmentProductSearchBinding>inflateInternal(inflater, app.res.LayoutIds.fragment_pigment_product_search, null, false, component);
  }
}
