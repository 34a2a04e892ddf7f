/*
 * Exposes the goods price info fragment layout: two constraint barriers, a flexbox, an included
 * view binding, two benefit containers and five text views, plus four view model variables. The
 * product detail, selected goods, maximum benefit and first purchase deal view models each enter
 * through an abstract setter. Each is read back through a matching getter over its public m-field.
 * inflate supplies the default binding component, and inflateWith inflates without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel;

public abstract class FragmentGoodsPriceInfoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The four view model fields start null, and each getter returns null until its setter or a
   * direct write stores a value.
   */
  public ProductDetailViewModel mViewModel;

  public SelectedGoodsViewModel mPriceViewModel;

  public MaximumBenefitViewModel mDealViewModel;

  public FirstPurchaseDealViewModel mFirstPurchaseDeal;

  /**
   * Barriers only position other views inside a ConstraintLayout and draw nothing themselves.
   */
  public final Barrier barrierTop;

  public final Barrier barrierBottom;

  public final FlexboxLayout flexBox;

  public final IncludedViewBinding includedView;

  public final LinearLayout llBenefitContainer;

  public final LinearLayout llBenefitCouponContainer;

  public final TextView textPrice;

  public final TextView textDiscount;

  public final TextView textOriginal;

  public final TextView textDeal;

  public final TextView textBadge;

  public FragmentGoodsPriceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierTop, Barrier barrierBottom, FlexboxLayout flexBox,
      IncludedViewBinding includedView, LinearLayout llBenefitContainer, LinearLayout llBenefitCouponContainer,
      TextView textPrice, TextView textDiscount, TextView textOriginal, TextView textDeal,
      TextView textBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.flexBox = flexBox;
    this.includedView = includedView;
    this.llBenefitContainer = llBenefitContainer;
    this.llBenefitCouponContainer = llBenefitCouponContainer;
    this.textPrice = textPrice;
    this.textDiscount = textDiscount;
    this.textOriginal = textOriginal;
    this.textDeal = textDeal;
    this.textBadge = textBadge;
  }

  /**
   * The setters are separate, so a subclass may receive them in any order, with any of the others
   * still null.
   */
  public abstract void setViewModel(ProductDetailViewModel viewModel);

  public abstract void setPriceViewModel(SelectedGoodsViewModel priceViewModel);

  public abstract void setDealViewModel(MaximumBenefitViewModel dealViewModel);

  public abstract void setFirstPurchaseDeal(FirstPurchaseDealViewModel firstPurchaseDeal);

  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  public SelectedGoodsViewModel getPriceViewModel() {
    return mPriceViewModel;
  }

  public MaximumBenefitViewModel getDealViewModel() {
    return mDealViewModel;
  }

  public FirstPurchaseDealViewModel getFirstPurchaseDeal() {
    return mFirstPurchaseDeal;
  }

  public static FragmentGoodsPriceInfoBinding inflate(LayoutInflater inflater) {
    return inflateWith(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGoodsPriceInfoBinding inflateWith(LayoutInflater inflater, Object obj) {
    // Attaches to no parent, so the caller must add the returned root to a container or return it
    // from onCreateView.
    return (FragmentGoodsPriceInfoBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_goods_price_info, null, false, obj);
  }
}
