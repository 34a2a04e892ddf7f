package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import databinding.LoadingProductDetailBinding;

/**
 * Abstract binding for the product detail screen. It has no inflate helpers, so instances come
 * from the subclass constructor or DataBindingUtil.
 */
public abstract class ProductDetailActivityBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  public final android.widget.Space spacer;
  @NonNull
  public final android.widget.ImageButton backButton;
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeTop;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeMiddle;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeBottom;
  @NonNull
  public final kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout tooltipLayout;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeA;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeB;
  @NonNull
  public final android.widget.LinearLayout bottomLayout;
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexbox;
  /**
   * This is the binding of an included layout, not a View. Reach its views through its own fields.
   */
  @NonNull
  public final FoodTypeInfoSectionBinding headerView;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerOne;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerTwo;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerThree;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerFour;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerFive;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerSix;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerSeven;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerEight;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerNine;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerTen;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerEleven;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.ValraZoIndicator indicator;
  @NonNull
  public final android.widget.ImageView heartIcon;
  /**
   * Also a nested binding of an included layout. Its views and variables belong to that binding.
   */
  @NonNull
  public final SyroRexUploadBinding headerBinding;
  /**
   * Nested binding for the loading footer, reached the same way as the header bindings.
   */
  @NonNull
  public final LoadingProductDetailBinding footerBinding;
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat toolbar;
  @NonNull
  public final android.widget.LinearLayout bottomBar;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentBottom;
  @NonNull
  public final android.widget.RelativeLayout relativeLayout;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentTop;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;
  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;
  @NonNull
  public final androidx.viewpager.widget.ViewPager secondPager;

  // variables
  @Nullable
  public kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel firstPurchaseDeal;
  /**
   * Boxed Boolean variables: null means never set, which differs from false. Check for null before
   * unboxing.
   */
  @Nullable
  public java.lang.Boolean showBanner;
  @Nullable
  public java.lang.Boolean showTooltip;
  @Nullable
  public java.lang.Boolean showIngredient;
  @Nullable
  public kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel reviewState;
  /**
   * Stays null until setViewModel is called. Expressions reading it must cope with null.
   */
  @Nullable
  public kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel;
  @Nullable
  public java.lang.Boolean loading;
  @Nullable
  public android.view.View.OnClickListener shareListener;
  @Nullable
  public java.lang.String brandName;
  @Nullable
  public java.lang.String productName;
  @Nullable
  public java.lang.Boolean wishlisted;
  @Nullable
  public java.lang.Boolean reviewVisible;

  /**
   * Every view is passed by position. Several share a type, such as the ComposeViews and
   * FragmentContainerViews, so a swapped argument compiles but binds the wrong view.
   */
  public ProductDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.Space spacer, android.widget.ImageButton backButton,
      com.google.android.material.button.MaterialButton actionButton,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      androidx.compose.ui.platform.ComposeView composeTop,
      androidx.compose.ui.platform.ComposeView composeMiddle,
      androidx.compose.ui.platform.ComposeView composeBottom,
      kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout tooltipLayout,
      androidx.compose.ui.platform.ComposeView composeA,
      androidx.compose.ui.platform.ComposeView composeB, android.widget.LinearLayout bottomLayout,
      com.google.android.flexbox.FlexboxLayout flexbox, FoodTypeInfoSectionBinding headerView,
      androidx.fragment.app.FragmentContainerView containerOne,
      androidx.fragment.app.FragmentContainerView containerTwo,
      androidx.fragment.app.FragmentContainerView containerThree,
      androidx.fragment.app.FragmentContainerView containerFour,
      androidx.fragment.app.FragmentContainerView containerFive,
      androidx.fragment.app.FragmentContainerView containerSix,
      androidx.fragment.app.FragmentContainerView containerSeven,
      androidx.fragment.app.FragmentContainerView containerEight,
      androidx.fragment.app.FragmentContainerView containerNine,
      androidx.fragment.app.FragmentContainerView containerTen,
      androidx.fragment.app.FragmentContainerView containerEleven,
      kr.co.dralero.valrazo.presentation.view.ValraZoIndicator indicator, android.widget.ImageView heartIcon,
      SyroRexUploadBinding headerBinding,
      LoadingProductDetailBinding footerBinding, androidx.appcompat.widget.LinearLayoutCompat toolbar,
      android.widget.LinearLayout bottomBar,
      androidx.fragment.app.FragmentContainerView fragmentBottom,
      android.widget.RelativeLayout relativeLayout,
      androidx.fragment.app.FragmentContainerView fragmentTop,
      com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager pager,
      androidx.viewpager.widget.ViewPager secondPager) {
    // The field count is passed straight to the base class, where it sets how many observable
    // fields can be tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.spacer = spacer;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.coordinator = coordinator;
    this.composeTop = composeTop;
    this.composeMiddle = composeMiddle;
    this.composeBottom = composeBottom;
    this.tooltipLayout = tooltipLayout;
    this.composeA = composeA;
    this.composeB = composeB;
    this.bottomLayout = bottomLayout;
    this.flexbox = flexbox;
    this.headerView = headerView;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.containerSix = containerSix;
    this.containerSeven = containerSeven;
    this.containerEight = containerEight;
    this.containerNine = containerNine;
    this.containerTen = containerTen;
    this.containerEleven = containerEleven;
    this.indicator = indicator;
    this.heartIcon = heartIcon;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.fragmentBottom = fragmentBottom;
    this.relativeLayout = relativeLayout;
    this.fragmentTop = fragmentTop;
    this.tabs = tabs;
    this.pager = pager;
    this.secondPager = secondPager;
  }

  /**
   * Each setter is implemented by the subclass, which stores the value in the field above and
   * schedules a rebind.
   */
  public abstract void setFirstPurchaseDeal(
      @Nullable kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel firstPurchaseDeal);

  public abstract void setShowBanner(@Nullable java.lang.Boolean showBanner);

  public abstract void setShowTooltip(@Nullable java.lang.Boolean showTooltip);

  public abstract void setShowIngredient(@Nullable java.lang.Boolean showIngredient);

  public abstract void setReviewState(
      @Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel reviewState);

  public abstract void setViewModel(
      @Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel);

  /**
   * Like the other Boolean setters, this accepts null.
   */
  public abstract void setLoading(@Nullable java.lang.Boolean loading);

  public abstract void setShareListener(
      @Nullable android.view.View.OnClickListener shareListener);

  public abstract void setBrandName(@Nullable java.lang.String brandName);

  public abstract void setProductName(@Nullable java.lang.String productName);

  public abstract void setWishlisted(@Nullable java.lang.Boolean wishlisted);
}
