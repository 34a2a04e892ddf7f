/*
 * Hosts the category tab as a Compose screen and relays what happens on it to analytics logging
 * and internal deep-link navigation. onCreateView builds a ComposeView whose BottomCategoryScreen
 * gets the category, home and banner view models plus click and impression callbacks.
 * onViewCreated then starts two collectors tied to the view lifecycle and requests the
 * category-tab banner ads. Category events become menu-click logs or sub-menu navigation, and home
 * actions become calls on the activity-scoped homeViewModel. The logging helpers either return
 * early when detached or call requireContext directly, which throws when the fragment is not
 * attached to a context.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.activity.setStatusBarAppearance
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabFactoryH
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabViewModel
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.SelectMenuAction
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.SelectSubMenuAction
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.ShowSnackBarAction
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeIntentDismiss
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeIntentScrollTop
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import app.signin.AdRequestType
import ad.AdBannerLogger
import ad.AdItem
import app.menu.CategoryEntry
import app.menu.CategoryMenu
import app.menu.HeaderSubMenu
import app.menu.PlainTextSubMenu
import app.navigation.SplashIntentFactory
import app.navigation.VideoIntentFactory

@AndroidEntryPoint
class BottomCategoryFragment : Hilt_BottomCategoryFragment(), MainActivityCallback {

    companion object {}

    @Inject
    lateinit var eventTracker: VideoIntentFactory

    @Inject
    lateinit var analyticsTracker: SplashIntentFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    override val screenName: String = "category_tab"

    /**
     * eventViewModel, categoryTabViewModel and mypageViewModel live in this fragment's scope,
     * while homeViewModel and mainViewModel are shared with the host activity, so their state and
     * actions are shared with other fragments of that activity.
     */
    private val eventViewModel by viewModels<EventBannerAdViewModel>()
    val categoryTabViewModel by viewModels<CategoryTabViewModel>()
    private val homeViewModel by activityViewModels<HomeStatusViewModel>()
    private val mypageViewModel by viewModels<UserInfoViewModel>()

    val mainViewModel by activityViewModels<ValraZoWeekViewModel>()

    /**
     * Called through MainActivityCallback; it only forwards a fixed intent object to the category
     * view model.
     */
    override fun onDataReady() {
        categoryTabViewModel.handleIntent(CategoryTabFactoryH.INSTANCE)
    }

    fun refreshHomeTab() {
        // requireContext throws when the fragment is detached, so the call is skipped silently
        // instead.
        if (context == null) return
        homeViewModel.openCart(requireContext())
    }

    fun updateHomeTab() {
        if (context == null) return
        homeViewModel.openNotice(requireContext())
    }

    /**
     * Logs before navigating, and both steps use the same subMenu.deepLink string.
     */
    fun onSubMenuSelected(subMenu: CategoryEntry) {
        if (context == null) return
        logSubMenuClick(subMenu)
        internalLinkManager.openInternalLink(requireContext(), subMenu.deepLink)
    }

    fun collectEvents() {
        // Bound to the view lifecycle rather than the fragment's. It keeps collecting until
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // SelectMenuAction is logged as an automatic click (autoClick true) and
            // SelectSubMenuAction as a user click; a ShowSnackBarAction goes through
            // onSubMenuSelected, so it is logged and its deep link is opened. Any other event is
            // ignored.
            categoryTabViewModel.events.collect { event ->
                when (event) {
                    is SelectMenuAction -> {
                        logMenuClick(event.menu, true)
                    }

                    is SelectSubMenuAction -> {
                        logMenuClick(event.menu, false)
                    }

                    is ShowSnackBarAction -> {
                        onSubMenuSelected(event.subMenu)
                    }

                    else -> {}
                }
            }
        }
    }

    fun collectHomeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Because homeViewModel is activity-scoped, actions emitted by any user of it reach
            // this collector while this view exists.
            homeViewModel.actionSharedFlow.collect { action ->
                when (action) {
                    is HomeIntentScrollTop -> updateHomeTab()
                    is HomeIntentDismiss -> refreshHomeTab()
                    else -> Unit
                }
            }
        }
    }

    fun loadAdBanners() {
        // Runs from onViewCreated, so each time the view is recreated the banner request is made
        // again.
        eventViewModel.loadBannerAd(AdRequestType.CATEGORY_TAB)
    }

    @VisibleForTesting
    fun logMenuClick(
        menu: CategoryMenu,
        autoClick: Boolean,
    ) {
        if (context == null) return
        val name =
            if (autoClick) AnalyticsLogger.EventName.AUTO_CLICK else AnalyticsLogger.EventName.UI_CLICK
        val id: Int
        val uiType: String
        // The reported id comes from the first HeaderSubMenu that has an id; otherwise it comes
        // from the last sub menu, labelled plain_text whatever its actual type. For example,
        // [Header(5), Plain(7)] logs 5 as header, and [Plain(3), Plain(9)] logs 9 as plain_text.
        val headerMenu = menu.subMenus.find { it is HeaderSubMenu } as? HeaderSubMenu
        if (headerMenu?.id != null) {
            id = headerMenu.id
            uiType = "header"
        } else {
            // last() throws NoSuchElementException on an empty list, so a menu reaching this
            // branch needs at least one sub menu.
            val plainMenu = menu.subMenus.last()
            id = plainMenu.id
            uiType = "plain_text"
        }
        val bundle = Bundle().apply {
            putString("ui_name", "category_tab_left_item")
            putInt("item_id", id)
            putString("ui_type", uiType)
        }
        EventTracker.logEnumEvent(requireContext(), name, bundle)
    }

    @VisibleForTesting
    fun logSubMenuClick(subMenu: CategoryEntry) {
        if (context == null) return
        // Only the two known entry types get a named ui_type; every other CategoryEntry gets an
        // empty label.
        val uiType = when (subMenu) {
            is HeaderSubMenu -> "header"
            is PlainTextSubMenu -> "plain_text"
            else -> ""
        }
        val link = Uri.parse(subMenu.deepLink)
        var categoryId: String? = null
        // A category id is extracted only for links whose host equals the category-explore host.
        // getQueryParameter returns null when category_id is absent, and in that case the extra
        // keys below are not added.
        if (link?.host == DeepLinkHost.CATEGORY_EXPLORE.value) {
            categoryId = link.getQueryParameter("category_id")
        }

        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle()
                .apply {
                    putString("ui_name", "category_tab_right_item")
                    putInt("item_id", subMenu.id)
                    putString("value", subMenu.deepLink)
                    putString("ui_type", uiType)
                }
                .apply {
                    // Runs only when a category id was found, adding both the id and the
                    // explore-result hint; for example, category_id=12 adds "12".
                    categoryId?.let { categoryId ->
                        putString("category_id", categoryId)
                        putString("event_name_hint", "category_explore_result_view")
                    }
                },
        )
    }

    @VisibleForTesting
    fun logAdBannerClick(
        adPurchaseIndex: Int?,
        position: Int,
    ) {
        // A null purchase index is logged as 0. Callers in this file always pass position 0, and
        // userId may be null until user info is loaded.
        val adItem =
            AdItem(
                adPurchaseIndex ?: 0,
                "total_image_banner",
                "category",
                position,
            )
        AdBannerLogger.logClick(requireContext(), adItem, mypageViewModel.userInfo?.userId)
    }

    @VisibleForTesting
    fun logEventBannerClick(adTrackingId: String) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "event_banner")
                // Here item_id is stored as a String, whereas the menu click logs store it as an
                // Int.
                putString("item_id", adTrackingId)
                putString("event_name_hint", "outlink")
            },
        )
    }

    @VisibleForTesting
    fun logAdBannerImpression(
        adPurchaseIndex: Int?,
        position: Int,
    ) {
        val adItem =
            AdItem(
                adPurchaseIndex ?: 0,
                "total_image_banner",
                "category",
                position,
            )
        AdBannerLogger.logImpression(requireContext(), adItem, mypageViewModel.userInfo?.userId)
    }

    @VisibleForTesting
    fun logEventBannerImpression(adTrackingId: String) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            Bundle().apply {
                putString("ui_name", "event_banner")
                putString("item_id", adTrackingId)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            setContent {
                // 카테고리 탭 화면: 상단바(주간 배너, 광고 배너)와 좌측 메뉴/우측 하위 메뉴
                val showValraZoWeek by mainViewModel.weekVisible.observeAsState(false)
                BottomCategoryScreen(
                    bottomCategoryViewModel = categoryTabViewModel,
                    topBarViewModel = homeViewModel,
                    adViewModel = eventViewModel,
                    showValraZoWeek = showValraZoWeek,
                    onValraZoWeekClick = {
                        internalLinkManager.openInternalLink(requireContext(), "valrazo.link://main-shopping?tab=1182")
                        logWeekTopbarClick("valrazo.link://main-shopping?tab=1182")
                    },
                    onClickBanner = { adTrackingAd: String, adPurchaseIndex: Int?, landingLink: String ->
                        logEventBannerClick(adTrackingAd)
                        logAdBannerClick(adPurchaseIndex, 0)

                        internalLinkManager.openInternalUri(
                            requireContext(),
                            Uri.parse(landingLink),
                        )
                    },
                    onImpressionBanner = { adTrackingAd: String, adPurchaseIndex: Int? ->
                        logEventBannerImpression(adTrackingAd)
                        logAdBannerImpression(adPurchaseIndex, 0)
                    },
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // The status bar is set from weekVisible's value as read right after the intent; a null
        // value counts as false through the == true comparison.
        mainViewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
        setStatusBarAppearance(requireActivity(), mainViewModel.weekVisible.value == true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner throws if it is read before the view exists, so the collectors must
        // start here and not earlier in the lifecycle.
        collectEvents()
        collectHomeState()
        loadAdBanners()
    }

    @VisibleForTesting
    fun logWeekTopbarClick(deepLink: String) {
        // Records a user click on the week top bar, keyed by the deep link it opened.
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "valrazo_week_topbar")
                putString("value", deepLink)
            },
        )
    }
}
