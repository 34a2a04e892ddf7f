package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel;
import kr.co.dralero.valrazo.presentation.home.viewmodel.ShoppingHomeViewModel;
import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;

/**
 * Binding for the shopping home screen. No inflate helpers are declared here, so the constructor
 * receives every view already resolved.
 */
public abstract class ShoppingHomeBinding extends ViewDataBinding {

	/**
	 * Both flags are boxed Booleans and stay null until their setters run.
	 */
	public Boolean mIsEmptyState;
	public Boolean mIsRefreshing;
	/**
	 * The two view models are set separately, so either one may still be null while the other is
	 * present.
	 */
	public ShoppingHomeViewModel mHomeViewModel;
	public FirstPurchaseDealViewModel mFirstPurchaseDealViewModel;

	public final TextView titleText;
	public final TextView subtitleText;
	public final ComposeView topBanner;
	public final ScrollableImageView bannerImage;
	public final ComposeView sectionOne;
	public final ComposeView sectionTwo;
	public final ComposeView sectionThree;
	public final ComposeView sectionFour;
	public final ComposeView sectionFive;
	public final ComposeView sectionSix;
	public final ComposeView sectionSeven;
	public final ComposeView sectionEight;
	public final ComposeView sectionNine;
	public final ComposeView sectionTen;
	public final FragmentContainerView fragmentOne;
	public final FragmentContainerView fragmentTwo;
	public final FragmentContainerView fragmentThree;
	public final FragmentContainerView fragmentFour;
	public final FragmentContainerView fragmentFive;
	public final FragmentContainerView fragmentSix;
	public final FragmentContainerView fragmentSeven;
	public final FragmentContainerView fragmentEight;
	public final ComposeView composeExtraOne;
	public final ComposeView composeExtraTwo;
	public final LinearLayout layoutOne;
	public final ComposeView composeExtraThree;
	public final ComposeView composeBottom;
	public final LinearLayout layoutTwo;
	public final ComposeView composeTop;
	/**
	 * This is the binding of an included layout rather than a plain view. Its children are reached
	 * through this object.
	 */
	public final IncludedLayoutBinding layoutThree;
	public final LinearLayout extraLayout;
	public final LinearLayout rootLayout;
	public final LinearLayout sectionLayout;
	public final NestedScrollView scrollView;
	public final SwipeRefreshLayout refreshLayout;

	/**
	 * This takes thirty-five view arguments, and many share a type: ten ComposeView sections,
	 * eight fragment containers and several LinearLayouts. Their positions must match the caller
	 * exactly, because a swap compiles but wires the wrong view.
	 */
	public ShoppingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ComposeView topBanner, ScrollableImageView bannerImage, ComposeView sectionOne, ComposeView sectionTwo, ComposeView sectionThree, ComposeView sectionFour, ComposeView sectionFive, ComposeView sectionSix, ComposeView sectionSeven, ComposeView sectionEight, ComposeView sectionNine, ComposeView sectionTen, FragmentContainerView fragmentOne, FragmentContainerView fragmentTwo, FragmentContainerView fragmentThree, FragmentContainerView fragmentFour, FragmentContainerView fragmentFive, FragmentContainerView fragmentSix, FragmentContainerView fragmentSeven, FragmentContainerView fragmentEight, ComposeView composeExtraOne, ComposeView composeExtraTwo, LinearLayout layoutOne, ComposeView composeExtraThree, ComposeView composeBottom, LinearLayout layoutTwo, ComposeView composeTop, IncludedLayoutBinding layoutThree, LinearLayout extraLayout, LinearLayout rootLayout, LinearLayout sectionLayout, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.topBanner = topBanner;
		this.bannerImage = bannerImage;
		this.sectionOne = sectionOne;
		this.sectionTwo = sectionTwo;
		this.sectionThree = sectionThree;
		this.sectionFour = sectionFour;
		this.sectionFive = sectionFive;
		this.sectionSix = sectionSix;
		this.sectionSeven = sectionSeven;
		this.sectionEight = sectionEight;
		this.sectionNine = sectionNine;
		this.sectionTen = sectionTen;
		this.fragmentOne = fragmentOne;
		this.fragmentTwo = fragmentTwo;
		this.fragmentThree = fragmentThree;
		this.fragmentFour = fragmentFour;
		this.fragmentFive = fragmentFive;
		this.fragmentSix = fragmentSix;
		this.fragmentSeven = fragmentSeven;
		this.fragmentEight = fragmentEight;
		this.composeExtraOne = composeExtraOne;
		this.composeExtraTwo = composeExtraTwo;
		this.layoutOne = layoutOne;
		this.composeExtraThree = composeExtraThree;
		this.composeBottom = composeBottom;
		this.layoutTwo = layoutTwo;
		this.composeTop = composeTop;
		this.layoutThree = layoutThree;
		this.extraLayout = extraLayout;
		this.rootLayout = rootLayout;
		this.sectionLayout = sectionLayout;
		this.scrollView = scrollView;
		this.refreshLayout = refreshLayout;
	}

	/**
	 * Each setter is abstract. The concrete binding decides how a new value schedules a rebind.
	 */
	public abstract void setIsEmptyState(Boolean isEmptyState);

	public abstract void setIsRefreshing(Boolean isRefreshing);

	public abstract void setHomeViewModel(ShoppingHomeViewModel homeViewModel);

	public abstract void setFirstPurchaseDealViewModel(FirstPurchaseDealViewModel firstPurchaseDealViewModel);

}
