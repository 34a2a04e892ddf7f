/*
 * Shows the shopping tab screen: a collapsing app bar with a Compose top bar (search title, cart
 * badge, my-shopping button and tooltip) above a TabLayout and ViewPager2 whose pages come from
 * ShoppingViewModel. onCreateView wires the top bar, the pager callback and the observers, and
 * onActivityCreated then asks the view model for tabs. Each emitted tab list is mapped to page
 * fragments with their arguments and handed to submitTabInfos, and each emitted tabIndex selects
 * that page. A tab request that arrives before the fragment is started is kept in the argument
 * bundle. The cart and search view models are activity-scoped, so their state is shared with other
 * screens.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentBottomShoppingBinding
import android.widget.Toast
import app.navigation.ShortcutIntentFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.common.adapter.TabFragmentAdapter
import kr.co.dralero.valrazo.presentation.dealevent.view.DealEventRetryListener
import kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment
import kr.co.dralero.valrazo.presentation.event.view.EventFragment
import kr.co.dralero.valrazo.presentation.home.view.ShoppingTabTopBar
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateContent
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateIdle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel
import kr.co.dralero.valrazo.presentation.impression.ImpressionTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.dralero.valrazo.presentation.shopping.model.ShoppingTab
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.LocalTooltipBox
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.model.layout.GridPosition
import app.model.layout.ProductSize
import app.model.layout.ButtonStyle

@AndroidEntryPoint
class BottomShoppingFragment : Hilt_BottomShoppingFragment(),
    DealEventRetryListener,
    MainActivityCallback,
    ShoppingRefreshable {

    /**
     * Computed once, on first access, from the arguments, and 0 when there are none; writes to the
     * bundle after that first read do not change it.
     */
    val reservedTabPosition: Int by lazy {
        arguments?.getInt(ARGS_RESERVED_TAB_POSITION) ?: 0
    }

    val homeViewModel: HomeViewModel by viewModels()
    /**
     * Activity-scoped, so the cart count and openCart state are shared with other fragments of the
     * same activity.
     */
    private val statusViewModel: HomeStatusViewModel by activityViewModels()
    private val searchViewModel: TopBarSearchViewModel by activityViewModels()
    private val valraZoWeekViewModel: ValraZoWeekViewModel by viewModels()
    private val shoppingViewModel: ShoppingViewModel by viewModels()

    lateinit var binding: FragmentBottomShoppingBinding

    /**
     * Lazy, so the adapter is only built on first use; tabAdapter returns this same instance.
     */
    val pagerAdapter by lazy { TabPagerAdapter(this) }

    @Inject
    lateinit var shortcutIntentFactory: ShortcutIntentFactory

    @Inject
    lateinit var brazeEventLogger: BrazeEventLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding and observers are set up here rather than in onViewCreated. The tab list must
        // already be observed when onActivityCreated calls loadTabs, because that call is what
        // makes it emit.
        val binding = DataBindingUtil.inflate<FragmentBottomShoppingBinding>(
            inflater,
            R.layout.fragment_bottom_shopping,
            container,
            false,
        )
        this.binding = binding
        setShoppingTopBar()
        setViewPagerCallback()
        observeClickTime()
        observeShoppingViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = binding.root
        // The status bar height is applied after the first layout, when the root is attached and
        // window insets can be read.
        root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(root, this))
    }

    override val tabAdapter: TabFragmentAdapter
        get() = pagerAdapter

    override fun onDataReady() {
        val currentItem = binding.viewpagerShopping.currentItem
        // Looks the page up by the "f" plus item id tag that FragmentStateAdapter gives its
        // fragments. It only reaches the visible page if the item ids equal the positions.
        val fragment = childFragmentManager.findFragmentByTag("f$currentItem")
        (fragment as? ShoppingHomeFragment)?.onDataReady()
    }

    override val tabLayout: TabLayout
        get() = binding.tabShopping

    override val viewPager: ViewPager2
        get() = binding.viewpagerShopping

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the tabs and tabIndex observers are already registered when
        // the load starts.
        loadTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recommended keywords live in an activity-scoped model, so they are only requested when
        // no other screen has loaded them yet.
        if (searchViewModel.recommendKeywordsFlow.value.isEmpty()) {
            searchViewModel.handleIntent(HomeStateContent.INSTANCE)
        }
        maybeSetDoNotShowAgain()
    }

    override fun onResume() {
        super.onResume()
        valraZoWeekViewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)

        // The window belongs to the activity, so the status bar style is set again on every
        // resume.
        applyStatusBarStyle()
        searchViewModel.handleIntent(HomeStateIdle.INSTANCE)
    }

    override fun onTabPositionSelected(selectedPosition: Int) {
        // getOrNull keeps an out-of-range position from throwing. In that case tabId is null: the
        // click is logged with a null item_id and no Braze event is sent.
        val tab = shoppingViewModel.tabs.value?.getOrNull(selectedPosition)
        val tabId = tab?.index
        // Example: selecting position 2 when that tab is a DEAL_EVENT tab adds event_name_hint
        // "shopping_promotion_view" to the click bundle. For other tab types the key is left out.
        val hint = if (tab?.tabType == ShoppingTab.TabType.DEAL_EVENT) {
            "shopping_promotion_view"
        } else {
            null
        }
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "tab", "index" to selectedPosition, "item_id" to tabId).also {
            if (hint != null) {
                it.putString("event_name_hint", hint)
            }
        })
        tabId?.let { brazeEventLogger.logShoppingTabView(requireContext(), it) }
    }

    fun setDoNotShowAgain(doNotShowAgain: Boolean) {
        shoppingViewModel.setDoNotShowAgain(doNotShowAgain)
    }

    /**
     * A null position is ignored. When started, the view model selects the tab right away and its
     * tabIndex emission moves the pager.
     */
    override fun onSubTabChanged(subTabPosition: Int?) {
        if (subTabPosition != null) {
            if (isLifecycleAtLeastStarted()) {
                shoppingViewModel.selectTab(subTabPosition)
            } else {
                // The bundle is created first, because putInt through a null arguments would do
                // nothing. loadTabs only picks up the stored value if reservedTabPosition has not
                // been read yet.
                arguments = arguments ?: Bundle()
                arguments?.putInt(ARGS_RESERVED_TAB_POSITION, subTabPosition)
            }
        }
    }

    override fun onRetry() {
        loadTabs()
    }

    fun maybeSetDoNotShowAgain() {
        // Runs in onCreate. While the stored flag is false it is set to true, so later creations
        // skip the call.
        if (!isTooltipShown()) {
            setDoNotShowAgain(true)
        }
    }

    fun isTooltipShown(): Boolean {
        // The stored do-not-show-again flag: true once the tooltip has been shown.
        return shoppingViewModel.updateTooltipVisibility()
    }

    fun selectTab(tabId: Int) {
        // A null or negative position (for example a tab id the view model does not know) leaves
        // the pager where it is.
        shoppingViewModel.findTabPosition(tabId)?.takeIf { it >= 0 }?.let { position ->
            selectPage(position)
        }
    }

    fun getCurrentTabType(): Int {
        val currentItem = viewPager.currentItem
        // Returns the index field of the tab at the pager's current position, or 0 when no tab
        // list has been emitted.
        return shoppingViewModel.tabs.value?.get(currentItem)?.index ?: 0
    }

    fun loadTabs() {
        shoppingViewModel.loadTabs(reservedTabPosition)
    }

    fun isLifecycleAtLeastStarted(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    fun observeClickTime() {
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.clickTimeFlow.collect {
                // Every emission expands the app bar at once, without animation, whatever its
                // current offset.
                binding.appBar.setExpanded(true, false)
            }
        }
    }

    fun setViewPagerCallback() {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Every page change puts the shared search model back into its idle state, as
                // onResume does.
                searchViewModel.handleIntent(HomeStateIdle.INSTANCE)
            }
        })
    }

    fun observeShoppingViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model's events are messages for the user (an unknown tab in a deep link).
            shoppingViewModel.events.collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        // Only HOME, EVENT and DEAL_EVENT tabs become pages, and any other type is dropped. The
        // page list can therefore be shorter than the view model's tab list.
        shoppingViewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            val tabItems = tabs.mapNotNull { tab ->
                val fragmentWithArgs: Pair<Class<out Fragment>, Bundle>? = when (tab.tabType) {
                    ShoppingTab.TabType.HOME -> {
                        val args = bundleOf()
                        // Bundle.getBoolean gives false for a missing key, so this is null only
                        // when the fragment has no arguments at all. The key is removed
                        // afterwards, so later tab-list emissions pass false.
                        val showStarterMission = arguments?.getBoolean("showStarterMission")
                        if (showStarterMission != null) {
                            args.putBoolean("showStarterMission", showStarterMission)
                            arguments?.remove("showStarterMission")
                        }
                        ShoppingHomeFragment::class.java to args
                    }

                    ShoppingTab.TabType.EVENT -> EventFragment::class.java to Bundle().apply {
                        putInt("index", 5)
                        putBoolean("event_category_visible", false)
                        putBoolean("prevent_reload", true)
                    }

                    // Each deal event page gets its tab's index as "id", so several deal event
                    // tabs can each show their own content.
                    ShoppingTab.TabType.DEAL_EVENT -> ShoppingTabDealEventFragment::class.java to bundleOf("id" to tab.index)

                    else -> null
                }
                fragmentWithArgs?.let { (fragmentClass, args) ->
                    TabFragmentAdapter.TabItem(
                        tab.title,
                        tab.highlightText,
                        fragmentClass,
                        args,
                        tab.title,
                    )
                }
            }
            // Keeps every tab page alive off screen. The count is raised to at least 1 because
            // ViewPager2 rejects 0: an empty list gives a limit of 1.
            binding.viewpagerShopping.offscreenPageLimit = tabItems.size.coerceAtLeast(1)
            submitTabInfos(tabItems)
        }

        shoppingViewModel.tabIndex.observe(viewLifecycleOwner) { position ->
            deliverStarterMissionArgs(position)
            selectPage(position)
        }
    }

    // Hands the pending starter mission flag over to the shopping home tab once it exists.
    private fun deliverStarterMissionArgs(tabPosition: Int) {
        // Any exception from looking up the fragment is swallowed. The return statements inside
        // the inline lambda leave deliverStarterMissionArgs itself.
        runCatching {
            val fragment = tabAdapter.getFragment(tabPosition)
            if (fragment !is ShoppingHomeFragment) {
                return
            }
            val args = arguments ?: return
            // Replaces the home fragment's whole argument bundle with one that holds only the
            // flag, which is false when the key is missing.
            fragment.arguments = bundleOf("showStarterMission" to args.getBoolean("showStarterMission"))
            arguments?.remove("showStarterMission")
        }
    }

    fun setShoppingTopBar() {
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val state = homeViewModel.state.value
                // Skips the intent when neither the offset nor the scroll range has changed since
                // the last recorded state. This avoids re-sending the same values and an extra
                // toolbar layout pass.
                if (verticalOffset == state.offset && appBarLayout.totalScrollRange == state.totalScrollRange) {
                    return@OnOffsetChangedListener
                }
                homeViewModel.handleIntent(
                    HomeViewModel.Intent.OffsetChange(verticalOffset, appBarLayout.totalScrollRange),
                )
                // The Compose toolbar is asked to lay itself out again after each new offset is
                // recorded.
                binding.composeToolbar.requestLayout()
            },
        )

        binding.composeToolbar.setContent {
            // The tooltip box is anchored to the tooltipAnchor view from the layout, which
            // HDSTooltip below draws against.
            CompositionLocalProvider(LocalTooltipBox provides binding.tooltipAnchor) {
                val context = LocalContext.current
                val cartCount = statusViewModel.cartCountFlow.collectAsStateWithLifecycle()
                val topBarKeyword = searchViewModel.topBarStateFlow.collectAsStateWithLifecycle()
                val visible = shoppingViewModel.tooltipVisible.observeAsState()
                // Set through onTopBarShownChange. It records whether the top bar reports itself
                // as shown.
                val hasRecordedShow = remember { mutableStateOf(false) }

                // Impressions are only tracked while a recommended keyword exists, keyed by the
                // top bar state's key. Without one, the plain Modifier adds nothing.
                val impressionModifier = if (topBarKeyword.value.recommendKeyword != null) {
                    val impressionKey = topBarKeyword.value.key
                    val impressionKeyword = topBarKeyword.value.recommendKeyword!!
                    Modifier.trackImpression(impressionKey) {
                        // The keyword is compared again when the impression fires. A keyword
                        // replaced in the meantime is not logged.
                        val isCurrentKeyword = impressionKeyword.keyword == topBarKeyword.value.recommendKeyword?.keyword
                        if (ImpressionTracker.isVisibleAd(binding.composeToolbar) && isCurrentKeyword) {
                            // A keyword without an ad purchase id is logged with 0.
                            searchViewModel.logKeywordEvents(
                                context,
                                impressionKeyword.adPurchaseId ?: 0,
                                impressionKeyword.productId,
                                impressionKeyword.keyword,
                            )
                        }
                    }
                } else {
                    Modifier
                }

                val tooltipState = remember { TooltipState() }
                val topBarModifier = Modifier.then(impressionModifier)
                val topBarTitle = TopBarItem.Title.SearchTitle(
                    topBarKeyword.value.hint?.takeIf { it.isNotBlank() } ?: searchViewModel.getEnterSearchWordHint(context),
                    { topBarSearchClick(context) },
                    { topBarSearchIconClick(context, topBarKeyword.value) },
                )
                val thirdPartyEnabled = shoppingViewModel.thirdPartyEnabled
                // The cart with its item count as badge text.
                val actionButton = TopBarItem.Action.ShoppingBagAction(
                    cartCount.value,
                    onClickRightIcon = { topBarContentClick(context) },
                )
                val onMyShoppingClicked = {
                    logMyShoppingActionBarClick()
                    startMyShoppingIntents()
                }
                // Remembered, so the same callback instance is passed to ShoppingTabTopBar on
                // every recomposition.
                val onTopBarShownChange = remember {
                    { shown: Boolean -> hasRecordedShow.value = shown }
                }
                ShoppingTabTopBar(
                    topBarTitle,
                    actionButton,
                    onMyShoppingClicked,
                    onTopBarShownChange,
                    topBarModifier,
                    thirdPartyEnabled,
                    tooltipState,
                )
                HDSTooltip(
                    stringResource(R.string.my_shopping_tooltip),
                    tooltipState,
                    GridPosition.Bottom,
                    ButtonStyle.Primary,
                    ProductSize.S,
                    10.dp,
                    true,
                )
                // Restarts whenever either key changes. The tooltip is shown only when the
                // LiveData value is true (it is null before the first emission) and the top bar
                // has reported itself shown.
                LaunchedEffect(visible.value, hasRecordedShow.value) {
                    if (visible.value == true && hasRecordedShow.value) {
                        tooltipState.show()
                    }
                }
            }
        }
    }

    private fun startMyShoppingIntents() {
        val intents = shortcutIntentFactory.createIntents(requireContext())
        // Starts every intent from the factory in one call, as a back stack with the last intent
        // on top.
        ContextCompat.startActivities(requireContext(), intents)
    }

    private fun topBarContentClick(context: Context) {
        statusViewModel.openCart(context)
    }

    private fun topBarSearchIconClick(context: Context, topBarKeyword: TopBarSearchViewModel.TopBarKeyword) {
        searchViewModel.onKeywordSelected(context, topBarKeyword.recommendKeyword)
    }

    private fun topBarSearchClick(context: Context) {
        searchViewModel.openSearchEntrance(context)
    }

    private fun logMyShoppingActionBarClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "actionbar_my_shopping_btn"),
        )
    }

    private fun applyStatusBarHeight() {
        // The top system bar inset, or 0 when the root has no window insets yet.
        val statusBarHeight = ViewCompat.getRootWindowInsets(binding.root)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.top ?: 0
        // The layout's one variable ("position") takes the status bar height (TabBindingAdapter.setTabPosition on the root).
        binding.setPosition(statusBarHeight)
    }

    fun applyStatusBarStyle() {
        // White status bar with dark icons, so the icons stay readable on the white background.
        requireActivity().window.statusBarColor = Color.WHITE
        val insetsController = WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    companion object {
        private const val ARGS_RESERVED_TAB_POSITION = "reservedTabPosition"
    }

    private class GlobalLayoutListener(
        private val view: View,
        private val fragment: BottomShoppingFragment,
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed on the first callback, so the status bar height is applied once per view and
            // not on every later layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.applyStatusBarHeight()
        }
    }

    inner class TabPagerAdapter(fragment: Fragment) : TabFragmentAdapter(fragment) {

        override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
            // After the normal bind, a deal event page is asked to refresh itself whenever its
            // view holder is bound.
            super.onBindViewHolder(holder, position, payloads)
            (getFragmentAt(position) as? ShoppingTabDealEventFragment)?.refreshIfNeeded()
        }
    }
}
