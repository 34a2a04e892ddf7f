/*
 * Abstract binding for the shopping home screen that holds references to its many views. These
 * include two text buttons, a scroll-to-top image view, a large set of ComposeView slots and eight
 * fragment containers. The rest are several linear sections, an included footer binding, a nested
 * scroll view and a swipe-refresh layout. Four bound values sit beside them: an empty-state flag,
 * a refreshing flag and two view models. Each value is written through an abstract setter that a
 * concrete subclass supplies. The class declares no inflate or bind helpers of its own.
 */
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
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5;
import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;

public abstract class ShoppingHomeBinding extends ViewDataBinding {

	/**
	 * Both flags are boxed Booleans that start null, so null is a third state alongside true and
	 * false.
	 */
	public Boolean mIsEmptyState;
	public Boolean mIsRefreshing;
	/**
	 * Both view models start null and are handed in from outside through the setters; nothing here
	 * creates them.
	 */
	public HomeViewModel5 mHomeViewModel;
	public FirstPurchaseDealViewModel mFirstPurchaseDealViewModel;

	public final TextView tvMoreRate;
	public final TextView btnAlliance;
	public final ComposeView composeBrandNotificationTalk;
	/**
	 * Typed as ScrollableImageView, so that class's own methods are reachable without a cast.
	 */
	public final ScrollableImageView btnNowTop;
	/**
	 * Named like a RecyclerView but typed as ComposeView, as layoutHeader is too; code using these
	 * fields must treat them as Compose hosts and set their content with setContent.
	 */
	public final ComposeView rvCarousel;
	public final ComposeView composeBigValrazoWeek;
	public final ComposeView composeSearchTrends;
	public final ComposeView composeEventBannerTop;
	public final ComposeView composeEventBannerBottom;
	public final ComposeView composeValrazoWeekTopBar;
	public final ComposeView composeLoadingSpinner;
	public final ComposeView composeSearchBar;
	public final ComposeView layoutHeader;
	public final ComposeView composeSmallValrazoWeek;
	/**
	 * Eight distinct FragmentContainerView hosts; being separate views with their own ids, each
	 * can hold a different fragment at the same time.
	 */
	public final FragmentContainerView fragmentOne;
	public final FragmentContainerView fragmentTwo;
	public final FragmentContainerView fragmentThree;
	public final FragmentContainerView fragmentFour;
	public final FragmentContainerView fragmentFive;
	public final FragmentContainerView fragmentSix;
	public final FragmentContainerView fragmentSeven;
	public final FragmentContainerView fragmentEight;
	public final ComposeView composeBeautyOnTitle;
	public final ComposeView composeShoppingTitle;
	public final LinearLayout layoutOne;
	public final ComposeView composeShortcuts;
	public final ComposeView composeVotes;
	public final LinearLayout layoutTwo;
	public final ComposeView composeBeautyOn;
	/**
	 * This is the binding of an included footer layout rather than a View; the footer's views are
	 * reached through that binding's own fields.
	 */
	public final IncludedLayoutBinding layoutFooter;
	public final LinearLayout extraLayout;
	/**
	 * A LinearLayout despite its rv prefix, so no RecyclerView adapter can be attached; children
	 * have to be added as views.
	 */
	public final LinearLayout rvMDPick;
	public final LinearLayout layoutMdPickItems;
	public final NestedScrollView nestedScrollView;
	/**
	 * SwipeRefreshLayout starts a pull-to-refresh only when its target child cannot scroll further
	 * up.
	 */
	public final SwipeRefreshLayout layoutSwipeRefresh;

	/**
	 * Takes thirty-five arguments after the three base ones, in the same order as the field
	 * declarations. Many share the ComposeView or FragmentContainerView type, so a swapped
	 * argument would compile and wire the wrong view into a field.
	 */
	public ShoppingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMoreRate, TextView btnAlliance, ComposeView composeBrandNotificationTalk, ScrollableImageView btnNowTop, ComposeView rvCarousel, ComposeView composeBigValrazoWeek, ComposeView composeSearchTrends, ComposeView composeEventBannerTop, ComposeView composeEventBannerBottom, ComposeView composeValrazoWeekTopBar, ComposeView composeLoadingSpinner, ComposeView composeSearchBar, ComposeView layoutHeader, ComposeView composeSmallValrazoWeek, FragmentContainerView fragmentOne, FragmentContainerView fragmentTwo, FragmentContainerView fragmentThree, FragmentContainerView fragmentFour, FragmentContainerView fragmentFive, FragmentContainerView fragmentSix, FragmentContainerView fragmentSeven, FragmentContainerView fragmentEight, ComposeView composeBeautyOnTitle, ComposeView composeShoppingTitle, LinearLayout layoutOne, ComposeView composeShortcuts, ComposeView composeVotes, LinearLayout layoutTwo, ComposeView composeBeautyOn, IncludedLayoutBinding layoutFooter, LinearLayout extraLayout, LinearLayout rvMDPick, LinearLayout layoutMdPickItems, NestedScrollView nestedScrollView, SwipeRefreshLayout layoutSwipeRefresh) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tvMoreRate = tvMoreRate;
		this.btnAlliance = btnAlliance;
		this.composeBrandNotificationTalk = composeBrandNotificationTalk;
		this.btnNowTop = btnNowTop;
		this.rvCarousel = rvCarousel;
		this.composeBigValrazoWeek = composeBigValrazoWeek;
		this.composeSearchTrends = composeSearchTrends;
		this.composeEventBannerTop = composeEventBannerTop;
		this.composeEventBannerBottom = composeEventBannerBottom;
		this.composeValrazoWeekTopBar = composeValrazoWeekTopBar;
		this.composeLoadingSpinner = composeLoadingSpinner;
		this.composeSearchBar = composeSearchBar;
		this.layoutHeader = layoutHeader;
		this.composeSmallValrazoWeek = composeSmallValrazoWeek;
		this.fragmentOne = fragmentOne;
		this.fragmentTwo = fragmentTwo;
		this.fragmentThree = fragmentThree;
		this.fragmentFour = fragmentFour;
		this.fragmentFive = fragmentFive;
		this.fragmentSix = fragmentSix;
		this.fragmentSeven = fragmentSeven;
		this.fragmentEight = fragmentEight;
		this.composeBeautyOnTitle = composeBeautyOnTitle;
		this.composeShoppingTitle = composeShoppingTitle;
		this.layoutOne = layoutOne;
		this.composeShortcuts = composeShortcuts;
		this.composeVotes = composeVotes;
		this.layoutTwo = layoutTwo;
		this.composeBeautyOn = composeBeautyOn;
		this.layoutFooter = layoutFooter;
		this.extraLayout = extraLayout;
		this.rvMDPick = rvMDPick;
		this.layoutMdPickItems = layoutMdPickItems;
		this.nestedScrollView = nestedScrollView;
		this.layoutSwipeRefresh = layoutSwipeRefresh;
	}

	/**
	 * Setter names drop the "is" of the field names, so setEmptyState pairs with mIsEmptyState and
	 * setRefreshing with mIsRefreshing. Which field each setter writes is left to the subclass.
	 */
	public abstract void setEmptyState(Boolean isEmptyState);

	public abstract void setRefreshing(Boolean isRefreshing);

	/**
	 * Takes the view model as given; a concrete subclass supplies this setter and the one below.
	 */
	public abstract void setHomeViewModel(HomeViewModel5 homeViewModel);

	public abstract void setFirstPurchaseDealViewModel(FirstPurchaseDealViewModel firstPurchaseDealViewModel);

}
