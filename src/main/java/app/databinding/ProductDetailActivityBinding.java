/*
 * Gives the product detail screen's code typed access to its views and declares the data variables
 * the layout binds. The view fields cover an app bar with back and action buttons, several
 * ComposeView hosts, a set of FragmentContainerViews, an image pager with an indicator, tabs with
 * a second pager, a bottom bar and three included-layout bindings. The variables are public
 * nullable m-prefixed fields, and the setters are abstract, so a concrete subclass implements how
 * a value reaches the views. This class itself only stores the views passed to its constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import databinding.LoadingProductDetailBinding;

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
  /**
   * composeTop, composeMiddle, composeBottom, composeA and composeB are ComposeView hosts, and
   * each shows content only after setContent is called on it.
   */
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
  public final android.widget.LinearLayout firstDealTargetLayout;
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout badgeLayout;
  /**
   * An included layout is exposed as its own binding object rather than as a view. Its views are
   * reached through this field, and getRoot() on it gives the included root.
   */
  @NonNull
  public final FoodTypeInfoSectionBinding foodTypeInfoSection;
  /**
   * Each FragmentContainerView is an empty host that shows a fragment only after a FragmentManager
   * adds one to its id.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView firstDealEligibleFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerTwo;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView containerThree;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView saleInfoFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView marketingFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView saleMarketingFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView tooltipFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView productGuideFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView saleDetailFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView updateInfoFragment;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView ingredientFragment;
  @NonNull
  public final kr.co.dralero.valrazo.presentation.view.ValraZoIndicator imageIndicator;
  @NonNull
  public final android.widget.ImageView headerImage;
  /**
   * syroRexUpload and loadingLayout are nested bindings for included layouts, not plain views.
   */
  @NonNull
  public final SyroRexUploadBinding syroRexUpload;
  @NonNull
  public final LoadingProductDetailBinding loadingLayout;
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat toolbar;
  @NonNull
  public final android.widget.LinearLayout bottomBar;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView bannerFragment;
  @NonNull
  public final android.widget.RelativeLayout headerImageLayout;
  @NonNull
  public final androidx.fragment.app.FragmentContainerView sampleReviewFragment;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;
  /**
   * pager is filled from the constructor's pager argument and imagePager from secondPager. Both
   * are ViewPagers, so swapping the arguments would still compile.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;
  @NonNull
  public final androidx.viewpager.widget.ViewPager imagePager;

  // variables
  @Nullable
  public kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel mFirstPurchaseDeal;
  @Nullable
  public java.lang.Boolean mShowBanner;
  @Nullable
  public java.lang.Boolean mShowTooltip;
  @Nullable
  public java.lang.Boolean mShowIngredient;
  @Nullable
  public kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel mReviewState;
  @Nullable
  public kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel mViewModel;
  @Nullable
  public java.lang.Boolean mLoading;
  /**
   * A null listener is allowed here, so readers must not assume a click handler is present.
   */
  @Nullable
  public android.view.View.OnClickListener mShareListener;
  @Nullable
  public java.lang.String mBrandName;
  @Nullable
  public java.lang.String mProductName;
  @Nullable
  public java.lang.Boolean mWishlisted;
  @Nullable
  public java.lang.Boolean mIsCouponVisible;

  /**
   * Arguments are matched to fields purely by position, and many parameter names differ from the
   * field they fill. bottomLayout fills firstDealTargetLayout, flexbox fills badgeLayout,
   * headerView fills foodTypeInfoSection, indicator fills imageIndicator, heartIcon fills
   * headerImage, headerBinding fills syroRexUpload, footerBinding fills loadingLayout,
   * fragmentBottom fills bannerFragment, relativeLayout fills headerImageLayout, fragmentTop fills
   * sampleReviewFragment and secondPager fills imagePager.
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
    this.firstDealTargetLayout = bottomLayout;
    this.badgeLayout = flexbox;
    this.foodTypeInfoSection = headerView;
    // containerOne and containers four to eleven fill the named fragment hosts in order, while
    // containerTwo and containerThree keep their names. All are FragmentContainerView, so
    // reordering them would move fragments between hosts without a compile error.
    this.firstDealEligibleFragment = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.saleInfoFragment = containerFour;
    this.marketingFragment = containerFive;
    this.saleMarketingFragment = containerSix;
    this.tooltipFragment = containerSeven;
    this.productGuideFragment = containerEight;
    this.saleDetailFragment = containerNine;
    this.updateInfoFragment = containerTen;
    this.ingredientFragment = containerEleven;
    this.imageIndicator = indicator;
    this.headerImage = heartIcon;
    this.syroRexUpload = headerBinding;
    this.loadingLayout = footerBinding;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.bannerFragment = fragmentBottom;
    this.headerImageLayout = relativeLayout;
    this.sampleReviewFragment = fragmentTop;
    this.tabs = tabs;
    this.pager = pager;
    this.imagePager = secondPager;
  }

  /**
   * Each setter is abstract and takes a nullable value. Its name matches the m-prefixed field it
   * corresponds to.
   */
  public abstract void setFirstPurchaseDeal(
      @Nullable kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel firstPurchaseDeal);

  /**
   * null, TRUE and FALSE are three distinct inputs for each Boolean setter.
   */
  public abstract void setShowBanner(@Nullable java.lang.Boolean showBanner);

  public abstract void setShowTooltip(@Nullable java.lang.Boolean showTooltip);

  public abstract void setShowIngredient(@Nullable java.lang.Boolean showIngredient);

  public abstract void setReviewState(
      @Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel reviewState);

  /**
   * The view model is nullable, so an implementation must cope with it being cleared.
   */
  public abstract void setViewModel(
      @Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel);

  public abstract void setLoading(@Nullable java.lang.Boolean loading);

  public abstract void setShareListener(
      @Nullable android.view.View.OnClickListener shareListener);

  /**
   * Brand and product names are plain Strings and may be null.
   */
  public abstract void setBrandName(@Nullable java.lang.String brandName);

  public abstract void setProductName(@Nullable java.lang.String productName);

  public abstract void setWishlisted(@Nullable java.lang.Boolean wishlisted);
}
