/*
 * Declares view fields for a screen made of a button, a list and a toolbar, plus two bindable
 * variables: a review view model and a loading flag. The getters read the protected fields
 * directly, while the setters are abstract, so how a value reaches the layout is up to the
 * subclass. Both variables start as null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SampleBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton button;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar;

  // variables
  @Nullable
  protected kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel viewModel;
  @Nullable
  protected java.lang.Boolean loading;

  public SampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton button,
      androidx.recyclerview.widget.RecyclerView list,
      kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored field as it is, which may be null.
   */
  public kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel getViewModel() {
      return viewModel;
  }

  /**
   * Callers testing this in a condition must check for null before unboxing.
   */
  public java.lang.Boolean getLoading() {
      return loading;
  }

  public abstract void setViewModel(
      @Nullable kr.co.dralero.valrazo.presentation.sample.viewmodel.GoodsReviewViewModel viewModel);

  public abstract void setLoading(@Nullable java.lang.Boolean loading);
}
