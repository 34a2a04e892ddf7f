/*
 * Exposes the product action fragment layout: top and bottom linear layouts, a ComposeView, a
 * divider and a BottomBarBinding, plus a ProductDetailViewModel variable set through the abstract
 * setViewModel. No getter exists, so callers read the model back through the public mViewModel
 * field. inflate uses the default binding component, and inflateWith inflates without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;

public abstract class FragmentProductActionBinding extends androidx.databinding.ViewDataBinding {
  public ProductDetailViewModel mViewModel;

  public final LinearLayout layoutTop;

  public final LinearLayout layoutBottom;

  public final ComposeView composeView;

  public final View divider;

  public final BottomBarBinding bottomBar;

  public FragmentProductActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutTop, LinearLayout layoutBottom,
      ComposeView composeView, View divider, BottomBarBinding bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.composeView = composeView;
    this.divider = divider;
    this.bottomBar = bottomBar;
  }

  /**
   * Abstract, so the concrete subclass defines how the model reaches the views.
   */
  public abstract void setViewModel(ProductDetailViewModel viewModel);

  public static FragmentProductActionBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProductActionBinding inflateWith(LayoutInflater inflater, Object obj) {
    return (FragmentProductActionBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_product_action, null, false, obj);
  }
}
