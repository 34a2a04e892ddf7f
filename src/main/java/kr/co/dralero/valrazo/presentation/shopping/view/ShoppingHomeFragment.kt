/*
 * Builds the shopping home tab: one vertical list showing a rolling banner row, a shortcut grid
 * and paged recommendations, plus a Compose overlay for the alarm bottom sheet and mission snack
 * bar. Data comes from two shopping view models through flows and LiveData. Collectors started in
 * onViewCreated feed the adapters, and adapter callbacks send clicks and impressions back as
 * analytics events, deep links or started activities. Alarm-permission flows run through the
 * injected OverlayController, the event view model and an activity result launcher registered in
 * onCreate. A touch listener on the enclosing ViewPager2's RecyclerView keeps horizontal paging
 * from taking gestures that start inside recorded section bounds.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import ad.AdBannerLogger
import ad.AdItem
import app.overlay2.OverlayController
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.boundsInWindow
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.dao.UserEditor
import app.databinding.SwipeRefreshListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.common.custom.EndlessScrollListener
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.CommonDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel as EventViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventParams
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.shopping.adapter.ShoppingHomeBannerAdapter
import kr.co.dralero.valrazo.presentation.shopping.adapter.ShoppingHomeShortcutAdapter
import kr.co.dralero.valrazo.presentation.shopping.adapter.ShoppingRecommendationAdapter
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingHomeViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionBottomSheetWrapper as AlarmBottomSheet
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionSnackBar
import kr.co.dralero.valrazo.presentation.startermission.popup.StarterMissionPopup
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.mission.AlarmReceiveState
import app.mission.StarterMission
import app.model.more.DailySpecialsAIMeta
import app.model.more.DailySpecialsGoods
import app.model.more.RollingBanner
import app.model.more.ShoppingShortcut
import app.navigation.ProductFilterNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ProductDetailIntentFactory
import app.navigation.ListNavigator
import app.navigation.SearchIntentFactory
import app.navigation.TutorialIntentFactory
import app.navigation.WebNavigator
import kr.co.dralero.valrazo.R
import app.user2.UserProfile
import app.bridge.ViewEvent as BridgeViewEvent

/**
 * Acts as a MainActivityCallback, so the host can call onDataReady and reloadData to scroll back
 * to the top or reload. All Android objects it uses come from Hilt injection or from view model
 * delegates.
 */
@AndroidEntryPoint
class ShoppingHomeFragment : Hilt_ShoppingHomeFragment(), MainActivityCallback {

    /**
     * Assigned inside onCreateView before the root is returned, so it can only be read between
     * onCreateView and the end of the view's life.
     */
    private lateinit var binding: SwipeRefreshListBinding

    /**
     * Snapshot of the user state taken in onViewCreated. Its userId is attached to ad impression
     * and click logs, and is null when no user is present.
     */
    private var user: UserProfile? = null

    /**
     * Backs the screenName override below, so the host reads this path for the screen.
     */
    private var screenPath = "main/shopping/shopping_home"

    /**
     * Holds the starter mission dialog so a new popup can dismiss an old one that is still
     * showing.
     */
    private var starterMissionDialog: AlertDialog? = null

    private var deviceAlarmDialog: CommonDialog? = null

    /**
     * Both fields point at the RecyclerView inside the parent ViewPager2 and at the listener added
     * to it. They are kept so onDestroyView can detach the listener from a view this fragment does
     * not own.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Registered in onCreate and passed to the alarm checker as its event handler. Its result
     * callback refreshes the app alarm status.
     */
    private lateinit var activityResultLauncherForEventBenefitAppAlarmSetting: ActivityResultLauncher<Intent>

    private val shoppingViewModel by viewModels<ShoppingHomeViewModel>()
    private val shoppingHomeViewModel by viewModels<ShoppingViewModel6>()
    /**
     * Scoped to the parent fragment, so this instance is shared with the parent.
     * requireParentFragment throws if the fragment is not nested.
     */
    private val homeViewModel by viewModels<HomeViewModel>({ requireParentFragment() })
    /**
     * Created on first use with the activity as its owner, so it needs an attached activity the
     * first time showLoading or isLoadingShowing runs.
     */
    private val loadingSpinner by lazy {
        LoadingSpinnerDialog.create(requireActivity())
    }

    @Inject
    lateinit var appAlarmChecker: OverlayController

    private val recommendationAdapter by lazy {
        // Only events that are BridgeViewEvent instances reach the view model; the safe cast
        // silently drops any other event type.
        ShoppingRecommendationAdapter { (it as? BridgeViewEvent)?.let(shoppingHomeViewModel::onViewEvent) }
    }

    private val bannerAdapter by lazy {
        // The rolling interval comes from remote config in seconds and is turned into
        // milliseconds, so a configured 5 becomes 5000 ms. Each banner impression writes two logs,
        // an ad impression and an analytics impression, and a click goes through
        // onRollingBannerClick.
        ShoppingHomeBannerAdapter(
            RemoteConfigManager.getAdBandMainRollingBannerInterval() * 1000L,
            1000L,
            shoppingViewModel::recordSectionCoordinates,
            { position, rollingBanner ->
                logRollingBannerAdImpression(position, rollingBanner)
                logRollingBannerImpression(rollingBanner, position)
            },
            { position, rollingBanner -> onRollingBannerClick(position, rollingBanner) }
        )
    }

    private val shortcutAdapter by lazy {
        // Reads the shortcut list straight from the view model's items holder. Item clicks are
        // logged before navigation, and the expand and collapse buttons only log.
        ShoppingHomeShortcutAdapter(
            shortcuts = shoppingViewModel.items,
            shoppingCategoryOnItemClickListener = { shoppingShortcut, index ->
                logShortcutClick(shoppingShortcut, index)
                navigateShortcut(shoppingShortcut)
            },
            shoppingCategoryOnMoreClickListener = { logShortcutExpand() },
            shoppingCategoryOnCollapseClickListener = { logShortcutCollapse() }
        )
    }

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createRecommendationHerbIntent: ProductDetailIntentFactory

    @Inject
    lateinit var createStarterMissionListWebIntent: TutorialIntentFactory

    @Inject
    lateinit var createSearchIntent: SearchIntentFactory

    @Inject
    lateinit var createEventDetailIntent: ProductFilterNavigator

    @Inject
    lateinit var createWebViewIntent: WebNavigator

    private val starterMissionViewModel by viewModels<StarterMissionViewModel>()

    @Inject
    lateinit var uriEventParser: DeepLinkMapper

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var userDao: UserEditor

    override val screenName: String get() = screenPath

    private val eventViewModel: EventViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once per view creation, so a user change while the view is alive is not picked up
        // here.
        user = userDao.userState

        // Collectors are started before super.onViewCreated, on the view lifecycle scope, so they
        // are cancelled with the view.
        observeShoppingData()
        observeViewEffects()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun observeShoppingData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission from the shared parent view model scrolls the list back to the top,
            // whatever the event carries.
            homeViewModel.events
                .collect {
                    onDataReady()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            shoppingViewModel.banners
                .collect {
                    // The whole banner list is wrapped as one row, so the banner adapter shows a
                    // single rotating item. For example, three banners become listOf(threeBanners)
                    // and no banners become zero rows.
                    bannerAdapter.submitList(if (it.isEmpty()) emptyList() else listOf(it))
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            shoppingHomeViewModel.state
                .collect { state ->
                    // States other than Empty and Result leave the list untouched; only a fresh
                    // result scrolls back to the top, so appended pages keep the position.
                    if (state is ShoppingViewModel6.UiState.Empty) {
                        recommendationAdapter.submitList(emptyList())
                    } else if (state is ShoppingViewModel6.UiState.Result) {
                        recommendationAdapter.submitList(state.items.toMutableList())
                        if (!state.isMoreLoaded) {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                }
        }

        with(shoppingHomeViewModel) {
            events
                .observe(viewLifecycleOwner) { event ->
                    when (val viewEvent = event.consume()) {
                        is ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods -> {
                            // The click is logged before navigation. isProduct picks openIdList
                            // over openTypedList, and both receive the same goods id.
                            EventTracker.logEnumEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.PRODUCT_CLICK,
                                viewEvent.goods.toTrackingBundle(viewEvent.trackingName, viewEvent.index)
                            )

                            startActivity(
                                if (viewEvent.goods.isProduct) createProductDetailIntent.openIdList(requireContext(), viewEvent.goods.id, null, null, false)
                                else createProductDetailIntent.openTypedList(requireContext(), viewEvent.goods.id, null, null, false)
                            )
                        }

                        is ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods -> {
                            EventTracker.logEnumEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                                viewEvent.goods.toTrackingBundle(viewEvent.trackingName, viewEvent.index)
                            )
                        }

                        is ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore -> {

                            // With a deeplink, the link itself is logged as "value". Without one,
                            // a fixed event name hint is logged instead. ui_name is added to
                            // either bundle.
                            val bundle = if (viewEvent.deeplink != null) {
                                bundleOf("value" to viewEvent.deeplink)
                            } else {
                                bundleOf("event_name_hint" to "recommend_list_view")
                            }

                            val value = bundle.apply {
                                putString("ui_name", viewEvent.trackingName)
                            }

                            EventTracker.logEnumEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                value
                            )

                            // A deeplink opens through the internal link manager. Otherwise the
                            // list screen is started with the inventory, falling back to an empty
                            // value when it is null, and a fixed "product" type.
                            if (viewEvent.deeplink != null) {
                                internalLinkManager.openInternalUri(
                                    requireContext(),
                                    Uri.parse(viewEvent.deeplink)
                                )
                            } else {
                                startActivity(
                                    createRecommendationHerbIntent.createIntent(
                                        requireContext(),
                                        viewEvent.inventory.orEmpty(),
                                        viewEvent.experimentConfig,
                                        null,
                                        "product"
                                    )
                                )
                            }
                        }

                        is ShoppingViewModel6.ViewEvent.ClickAIRecommendGoods -> {
                            onDailySpecialsGoodsClick(viewEvent.index, viewEvent.meta, viewEvent.dailySpecialsGoods)
                        }

                        is ShoppingViewModel6.ViewEvent.ImpressionAIRecommendGoods -> {
                            logDailySpecialsGoodsEvent(
                                event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                                uiName = "daily_specials_aipick",
                                index = viewEvent.index,
                                dailySpecialsGoods = viewEvent.dailySpecialsGoods,
                                bundle = bundleOf(
                                    "item_type" to "goods",
                                    "creative_name" to Gson().toJson(viewEvent.dailySpecialsGoods.goods.badges.map { badge -> badge.value }),
                                    "promotion_id" to viewEvent.dailySpecialsGoods.dailySpecialsId,
                                    "test_variant" to viewEvent.meta.typeFlag,
                                    "value" to viewEvent.meta.referenceFlag
                                ).apply {
                                    // stamp_id is only added when the goods has a stamp, so the
                                    // key is absent otherwise.
                                    viewEvent.dailySpecialsGoods.goods.stamp?.let { promotionStamp ->
                                        putInt("stamp_id", promotionStamp.id)
                                    }
                                }
                            )
                        }

                        is ShoppingViewModel6.ViewEvent.GlobalPositioned -> {
                            // Compose sections report their layout coordinates here. The pager
                            // touch listener later reads these coordinates to decide which touches
                            // belong to the list.
                            shoppingViewModel.recordSectionCoordinates(viewEvent.section, viewEvent.layoutCoordinates)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * The pager lookup walks up from this fragment's view, so it runs here, after the view exists
     * and is attached under its parents.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupPagerTouchIntercept()
    }

    override fun onDestroyView() {
        // The listener lives on the parent pager's RecyclerView, which outlives this view. It is
        // removed here and both references are cleared before the view is torn down.
        touchListener?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        touchListener = null
        pagerRecyclerView = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult must be called before the fragment is started, which is why it
        // runs in onCreate and not when the launcher is needed.
        registerAppAlarmSettingLauncher()
    }

    // Keeps the parent ViewPager2 from taking touches that start inside registered layouts
    private fun setupPagerTouchIntercept() {
        // Finds the nearest ViewPager2 ancestor and takes its first RecyclerView child, which is
        // the pager's internal list. If no pager is found, no listener is added and
        // pagerRecyclerView stays null.
        val viewPager = view?.let { findParentViewPager(root = it) }
        val recyclerView =
            viewPager?.children?.firstOrNull { it is RecyclerView } as? RecyclerView

        recyclerView?.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
                }

                override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                    var containInBoundcut = false

                    // Only the vertical axis is compared. For example, an attached section
                    // spanning top 200 to bottom 500 contains a touch at rawY 350. Once any
                    // section matches, the flag stays true for the rest of the loop, and detached
                    // sections are skipped.
                    shoppingViewModel.sectionCoordinates.forEach {
                        if (it.value.isAttached) {
                            val coordinate = it.value.boundsInWindow()
                            containInBoundcut =
                                if (containInBoundcut) containInBoundcut
                                else coordinate.top <= motionEvent.rawY && motionEvent.rawY <= coordinate.bottom
                        }
                    }

                    // On a down event inside a section, the pager's list and its ancestors are
                    // told not to intercept, so the horizontal page swipe does not take the
                    // gesture. Returning false leaves the touch itself to normal dispatch.
                    if (motionEvent.action == MotionEvent.ACTION_DOWN && containInBoundcut) view.requestDisallowInterceptTouchEvent(
                        true
                    )
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            }.also { touchListener = it })
        pagerRecyclerView = recyclerView
    }

    private fun registerAppAlarmSettingLauncher() {
        activityResultLauncherForEventBenefitAppAlarmSetting = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // After the settings screen returns, the current visibility of the alarm checker is
            // sent as the status. AppAlarmEnabled follows only when it is visible.
            eventViewModel.sendIntent(EventViewModel.Action.UpdateAppAlarmStatus(appAlarmChecker.isVisible()))

            if (appAlarmChecker.isVisible()) {
                eventViewModel.sendIntent(EventViewModel.Action.AppAlarmEnabled)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<SwipeRefreshListBinding>(
        inflater,
        R.layout.fragment_shopping_home,
        container,
        false
    ).apply {
        binding = this

        // Pull to refresh goes through reloadData. The refreshing indicator is cleared by the
        // loading-indicator collector in observeViewEffects.
        swipeRefresh.setOnRefreshListener { reloadData() }

        recyclerView.apply {

            layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)

            // Adapter order sets the row order top to bottom: the banner row, then shortcuts, then
            // recommendations.
            adapter = ConcatAdapter(bannerAdapter, shortcutAdapter, recommendationAdapter)

            // scrollListener is declared further down but initialized when the fragment is
            // constructed, so it already exists when this runs.
            addOnScrollListener(scrollListener)

            addOnScrollListener(
                object : EndlessScrollListener(
                    visibleThreshold = 3
                ) {

                    // Returning true when there is no next page or a load is in flight reports
                    // that nothing more should be requested.
                    override fun isLoadingOrDone(): Boolean {
                        val hasNext = shoppingHomeViewModel.hasMore
                        val isLoading = shoppingHomeViewModel.isLoading
                        return !hasNext || isLoading
                    }

                    // The page number given by the listener is not used; loadMore is called
                    // without it.
                    override fun onLoadMore(page: Int) {
                        shoppingHomeViewModel.loadMore()
                    }
                }
            )
        }

        // The top button scrolls back to the first position through onDataReady.
        imageView.setOnClickListener {
            onDataReady()
        }

        composeView.setContent {
            // Each state is collected with the view's lifecycle, and the composables get lambdas,
            // so the current value is read when they compose.
            val isAlarmBottomSheetVisible by eventViewModel.isAlarmBottomSheetVisible().collectAsStateWithLifecycle()
            val alarmBottomSheetState by starterMissionViewModel.missionBottomSheet
                .collectAsStateWithLifecycle(initialValue = null)
            val snackBarState by starterMissionViewModel.snackBarState.collectAsStateWithLifecycle()

            AlarmBottomSheet(
                { alarmBottomSheetState },
                { isAlarmBottomSheetVisible },
                eventViewModel::sendIntent,
                starterMissionViewModel::handleIntent
            )

            MissionSnackBar({ snackBarState })
        }
    }.root

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The top button shows whenever the list is scrolled away from its very top. It hides
            // again only at offset 0.
            binding.imageView.let { btnShoppingTop ->
                btnShoppingTop.visibility =
                    if (recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.GONE
            }
            // Passes each vertical scroll delta to the button on every scroll callback.
            binding.imageView.updateScroll(dy)
        }
    }

    private fun navigateShortcut(shoppingShortcut: ShoppingShortcut) {
        // Returns early when detached, since both branches need a context.
        if (context == null) return

        // A shopping-main link with an integer "tab" query selects that tab on the parent
        // BottomShoppingFragment. For example, tab=2 calls selectTab(2). If the host differs, the
        // tab is missing or the parent is another type, the chain yields null and the link opens
        // through the internal link manager.
        Uri.parse(shoppingShortcut.deepLink)
            .takeIf { it.host == DeepLinkHost.VALRAZO_SHOPPING_MAIN.value }
            ?.getIntQueryParameter("tab")
            ?.run { toInt() }
            ?.let { tabIndex ->
                (parentFragment as? BottomShoppingFragment)
                    ?.apply { selectTab(tabIndex) }
            } ?: internalLinkManager.openInternalLink(
            requireContext(),
            shoppingShortcut.deepLink
        )
    }

    private fun logRollingBannerClick(
        rollingBanner: RollingBanner,
        index: Int
    ) {
        // Drops the log when detached. No event is sent when getBannerLogEventName returns null.
        context ?: return

        val logName = getBannerLogEventName(rollingBanner, false)

        if (logName != null) {
            val bundle = getBannerLogBundle(rollingBanner, false).apply {
                putInt("index", index)
            }

            EventTracker.logEnumEvent(requireContext(), logName, bundle)
        }
    }

    /**
     * Logs an ad impression with item id 0 under the top rolling banner ad name, using the
     * activity as the context.
     */
    private fun logRollingBannerAdDefaultImpression() {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.VALRAZO_AD_IMPRESSION,
            bundleOf(
                "item_id" to 0,
                "ad_name" to "main_shopping_top_rolling_banner"
            )
        )
    }

    private fun logRollingBannerImpression(
        rollingBanner: RollingBanner,
        index: Int?
    ) {
        context ?: return
        // A null index skips the log entirely. Otherwise the index is added to the impression
        // bundle.
        index?.let {
            val logName = getBannerLogEventName(rollingBanner, true)
            if (logName != null) {
                val bundle = getBannerLogBundle(
                    rollingBanner,
                    true
                ).apply { putInt("index", it) }

                EventTracker.logEnumEvent(
                    requireContext(),
                    logName,
                    bundle
                )
            }
        }
    }

    /**
     * Maps the banner link host to an event name. Known hosts choose between an impression name
     * and a click name. Unknown hosts use UI_IMPRESSION for impressions and ask the deep link
     * mapper for clicks, which is the only path that can return null.
     */
    fun getBannerLogEventName(
        rollingBanner: RollingBanner,
        isImpression: Boolean
    ): AnalyticsLogger.EventName? {
        val uri = rollingBanner.linkUri

        return when (DeepLinkHost.findByValue(uri.host)) {

            DeepLinkHost.VALRAZO_EVENT_CONTENT -> {
                if (isImpression) AnalyticsLogger.EventName.EVENT_IMPRESSION else AnalyticsLogger.EventName.EVENT_VIEW
            }

            DeepLinkHost.DEAL_EVENT -> {
                if (isImpression) AnalyticsLogger.EventName.SHOPPING_EVENT_IMPRESSION else AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW
            }

            DeepLinkHost.VALRAZO_SHOPPING_MAIN -> {
                if (isImpression) AnalyticsLogger.EventName.UI_IMPRESSION else AnalyticsLogger.EventName.UI_CLICK
            }

            else -> if (isImpression) AnalyticsLogger.EventName.UI_IMPRESSION else uriEventParser.toLogEvent(uri)
        }
    }

    /**
     * Builds the banner log parameters. ui_name defaults to "banner", deal and shopping-main links
     * use the top rolling banner name, and item_id comes from the "id" or "tab" query. For
     * example, a deal link with id=42 logged as a click gives item_id 42 plus the promotion view
     * hint.
     */
    fun getBannerLogBundle(
        rollingBanner: RollingBanner,
        isImpression: Boolean
    ): Bundle {
        val value = rollingBanner.link
        val promotionId = rollingBanner.adPurchaseIndex
        val uri = rollingBanner.linkUri

        var eventNameHint: String? = null
        val defLogValue = "banner"
        var logValue = defLogValue
        var itemId: String? = null
        var bundle = Bundle()

        when (DeepLinkHost.findByValue(uri.host)) {

            DeepLinkHost.VALRAZO_EVENT_CONTENT -> {
                itemId = uri.getQueryParameter("id")
            }

            DeepLinkHost.DEAL_EVENT -> {
                logValue = "main_shopping_top_rolling_banner"
                itemId = uri.getQueryParameter("id")
                if (!isImpression) {
                    eventNameHint = "shopping_promotion_view"
                }
            }

            DeepLinkHost.VALRAZO_SHOPPING_MAIN -> {
                logValue = "main_shopping_top_rolling_banner"
                itemId = uri.getQueryParameter("tab")
                if (!isImpression) {
                    eventNameHint = "shopping_promotion_view"
                }
            }

            else -> {
                if (!isImpression) {
                    // Only clicks on unknown hosts start from the mapper's bundle. Every other
                    // case starts from an empty bundle.
                    bundle = uriEventParser.toBundle(uri)
                }
            }
        }

        // These keys are written last, so they override any same-named keys the mapper bundle
        // already held.
        return bundle.apply {
            putString("ui_name", logValue)
            putString("value", value)
            putInt("promotion_id", promotionId)

            eventNameHint?.let {
                putString("event_name_hint", it)
            }

            itemId?.let {
                putString("item_id", it)
            }
        }
    }

    private fun onRollingBannerClick(
        currentRollingIndex: Int,
        rollingBanner: RollingBanner
    ) {
        val uri = rollingBanner.linkUri

        // All click logging runs inside the callback given to internalLinkAndActionView, and the
        // callback's argument is ignored.
        internalLinkManager.internalLinkAndActionView(
            requireContext(),
            uri,
            { _ ->
                logRollingBannerClick(rollingBanner, currentRollingIndex)

                val item = AdItem(
                    0,
                    "main_shopping_top_rolling_banner",
                    index = currentRollingIndex,
                    eventParams = EventParams("param_1", rollingBanner.adPurchaseIndex),
                    userId = user?.userId
                )

                AdBannerLogger.logClick(
                    requireContext(),
                    item,
                    user?.userId
                )

                // The ad click event is only sent for a positive purchase index. An index of 0
                // still gets the AdBannerLogger click but not this event.
                if (rollingBanner.adPurchaseIndex > 0) {
                    EventTracker.logEnumEvent(
                        requireContext(),
                        AnalyticsLogger.EventName.VALRAZO_AD_CLICK,
                        bundleOf(
                            "item_id" to rollingBanner.adPurchaseIndex,
                            "ad_name" to "main_shopping_top_rolling_banner"
                        )
                    )
                }
            }
        )
    }

    private fun logRollingBannerAdImpression(
        currentRollingIndex: Int,
        rollingBanner: RollingBanner
    ) {
        val item = AdItem(
            0,
            "main_shopping_top_rolling_banner",
            index = currentRollingIndex,
            eventParams = EventParams("param_1", rollingBanner.adPurchaseIndex),
            userId = user?.userId
        )

        // Passes the fragment's nullable context as it is, without the detached check used by the
        // other banner logs.
        AdBannerLogger.logImpression(
            context,
            item,
            user?.userId
        )
    }

    private fun logShortcutClick(
        shoppingShortcut: ShoppingShortcut,
        position: Int
    ) {
        val uri = Uri.parse(shoppingShortcut.deepLink)
        // Deal event shortcuts log SHOPPING_EVENT_VIEW, and every other host logs UI_CLICK.
        val eventName = if (uri.host == DeepLinkHost.DEAL_EVENT.value) {
            AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW
        } else {
            AnalyticsLogger.EventName.UI_CLICK
        }

        EventTracker.logEnumEvent(
            requireContext(),
            eventName,
            uriEventParser.toBundle(uri).apply {
                // The shortcut fields are merged after the mapper's bundle, so they replace any
                // mapper keys with the same names.
                putAll(
                    bundleOf(
                        "ui_name" to "goods_category_item",
                        "index" to position,
                        "item_name" to shoppingShortcut.title,
                        "value" to shoppingShortcut.deepLink
                    )
                )
            }
        )
    }

    private fun logShortcutCollapse() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "goods_category_collapse")
        )
    }

    private fun logShortcutExpand() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "goods_category_expand")
        )
    }

    private fun onDailySpecialsGoodsClick(
        index: Int,
        meta: DailySpecialsAIMeta,
        dailySpecialsGoods: DailySpecialsGoods
    ) {
        // Logging comes before navigation, so the click is recorded even if startProductDetail
        // returns early.
        logDailySpecialsGoodsClick(
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            "daily_specials_aipick",
            index,
            dailySpecialsGoods,
            bundleOf(
                "item_type" to "goods",
                "creative_name" to Gson().toJson(dailySpecialsGoods.goods.badges.map { badge -> badge.value }),
                "promotion_id" to dailySpecialsGoods.dailySpecialsId,
                "test_variant" to meta.typeFlag,
                "value" to meta.referenceFlag
            ).apply {
                dailySpecialsGoods.goods.stamp?.let { promotionStamp ->
                    putInt("stamp_id", promotionStamp.id)
                }
            }
        )
        startProductDetail(dailySpecialsGoods)
    }

    /**
     * The base keys are written first and the caller's bundle is merged over them. With the
     * callers shown, promotion_id is written twice with the same value.
     */
    fun logDailySpecialsGoodsClick(
        event: AnalyticsLogger.EventName,
        uiName: String,
        index: Int,
        dailySpecialsGoods: DailySpecialsGoods,
        bundle: Bundle
    ) {
        EventTracker.logEnumEvent(
            requireContext(),
            event,
            bundleOf(
                "ui_name" to uiName,
                "index" to index,
                "item_id" to dailySpecialsGoods.goods.goodsId,
                "promotion_id" to dailySpecialsGoods.dailySpecialsId
            ).apply {
                putAll(bundle)
            }
        )
    }

    /**
     * Builds the same key set as logDailySpecialsGoodsClick. Impression events come through here,
     * and the caller's bundle again overrides the base keys.
     */
    private fun logDailySpecialsGoodsEvent(
        event: AnalyticsLogger.EventName,
        uiName: String,
        index: Int,
        dailySpecialsGoods: DailySpecialsGoods,
        bundle: Bundle
    ) {
        EventTracker.logEnumEvent(
            requireContext(),
            event,
            bundleOf(
                "ui_name" to uiName,
                "index" to index,
                "item_id" to dailySpecialsGoods.goods.goodsId,
                "promotion_id" to dailySpecialsGoods.dailySpecialsId
            ).apply {
                putAll(bundle)
            }
        )
    }

    /**
     * Called by the host and by the parent view model events; it only scrolls to the first row and
     * loads nothing.
     */
    override fun onDataReady() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun reloadData() {
        loadShoppingHome()

        binding.imageView.reset()
    }

    fun loadShoppingHome() {
        // Skips the reload while the loading indicator is already on, so repeated pulls do not
        // start overlapping loads.
        if (shoppingViewModel.loadingIndicator.value) return

        val trace = Firebase.performance.newTrace("shopping_home_render_trace")
        trace.start()

        // Both view models report rendering; the trace is stopped only once
        var isTraceStopped = false
        // Whichever view model finishes rendering first stops the trace, so the measured time ends
        // at the first of the two renders. The later call is ignored.
        val onRendered: () -> Unit = {
            if (!isTraceStopped) {
                isTraceStopped = true
                trace.stop()
            }
        }

        shoppingViewModel.loadShoppingData(onRendered)
        shoppingHomeViewModel.refresh(onRendered)
    }

    fun isContentEmpty(): Boolean {
        // True when the shortcut items are null or empty, or when banners have no value.
        return shoppingViewModel.items.value?.isNotEmpty() != true ||
                shoppingViewModel.banners.value == null
    }

    override fun onPause() {
        super.onPause()
        // Banner auto scroll and any fling are stopped while paused, and auto scroll is re-enabled
        // in onResume.
        bannerAdapter.setAutoScrollEnabled(false)

        binding.recyclerView.stopScroll()
    }

    override fun onResume() {
        super.onResume()

        // The argument is removed after the popup is shown, so later resumes do not show it again.
        if (arguments?.getBoolean("showStarterMission") == true) {
            showStarterMissionPopup()
            arguments?.remove("showStarterMission")
        }

        bannerAdapter.setAutoScrollEnabled(true)
    }

    private fun showStarterMissionPopup() {
        // Mission data is requested first, then any popup that is showing is dismissed before the
        // new one is created.
        starterMissionViewModel.handleIntent(
            StarterMissionViewModel.Intent.FetchMissionIntent(
                StarterMission.StarterMissionType.SHOPPING
            )
        )
        dismissStarterMissionPopup()
        starterMissionDialog = StarterMissionPopup(requireActivity(), starterMissionViewModel).create()
        starterMissionDialog?.show()
    }

    private fun observeViewEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            shoppingViewModel.loadingIndicator
                .collect { isLoading ->
                    binding.swipeRefresh.isRefreshing = false
                    if (isLoading) {
                        // The isShowing check keeps a second show call off a spinner that is
                        // already visible.
                        if (!isLoadingShowing()) showLoading()
                    } else {
                        hideLoading()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            eventViewModel.viewEvent()
                .collect {
                    handleEventViewEvent(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            starterMissionViewModel.effect
                .collect {
                    handleStarterMissionEffect(it)
                }
        }
    }

    private fun handleEventViewEvent(viewEvent: EventViewModel.ViewEvent) {
        when (viewEvent) {
            is EventViewModel.ViewEvent.RefreshAppAlarmStatus -> {
                eventViewModel.sendIntent(EventViewModel.Action.UpdateAppAlarmStatus(appAlarmChecker.isVisible()))
            }
            is EventViewModel.ViewEvent.CheckAppAlarmSetting -> {
                // The checker is given its cancel, change and launcher handlers, and only then is
                // hide called on it.
                setAppAlarmChecker(
                    showAppAlarmSettingDialog = {
                        showDeviceAlarmSettingDialog()
                    },
                    appAlarmSettingCallbackToWeb = { isSuccess ->
                        onAppAlarmSettingResult(isSuccess)
                    },
                    activityResultLauncher = activityResultLauncherForEventBenefitAppAlarmSetting
                )
                appAlarmChecker.hide()
            }
            is EventViewModel.ViewEvent.ShowMissionSnackBar -> {
                starterMissionViewModel.handleIntent(
                    StarterMissionViewModel.Intent.ShowSnackBarIntent(
                        AlarmReceiveState.fromAlarmMessageType(viewEvent.snackBarType),
                        viewEvent.key
                    )
                )
            }
            else -> {
            }
        }
    }

    private fun dismissStarterMissionPopup() {
        // The reference is only cleared when the dialog is showing. A dialog that was already
        // closed stays referenced until it is replaced.
        starterMissionDialog?.takeIf { it.isShowing }?.run {
            dismiss()
            starterMissionDialog = null
        }
    }

    private fun setAppAlarmChecker(
        showAppAlarmSettingDialog: () -> Unit,
        appAlarmSettingCallbackToWeb: (success: Boolean) -> Unit,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // Cancel opens the device alarm dialog, a change reports the result through
        // onAppAlarmSettingResult, and the launcher is used for the settings screen.
        with(appAlarmChecker) {
            setOnCancel(showAppAlarmSettingDialog)
            setOnChange(appAlarmSettingCallbackToWeb)
            setEventHandler(activityResultLauncher)
        }
    }

    private fun handleStarterMissionEffect(viewEvent: StarterMissionViewModel.Effect) {
        // Each effect logs first and then acts. Bottom sheet and popup effects only log, and
        // effects not listed here are ignored.
        when (viewEvent) {
            StarterMissionViewModel.Effect.GoToStarterMissionListEffect -> {
                logNextMissionClick()
                startActivity(createStarterMissionListWebIntent.createIntent(requireContext()))
            }
            StarterMissionViewModel.Effect.ClickUseButtonEffect -> {
                logBenefitViewClick()
                startActivity(createMainIntent.createTabIntent(requireContext(), MainTab.EVENT_BENEFIT, false, false))
            }
            is StarterMissionViewModel.Effect.GoToConditionCheckEffect -> {
                logConditionCheckViewClick()
                context?.let {
                    internalLinkManager.openInternalLink(
                        it,
                        viewEvent.link
                    )
                }
            }
            StarterMissionViewModel.Effect.BackEffect -> {
                logStayClick()
            }
            StarterMissionViewModel.Effect.ShowAlarmBottomSheetEffect -> {
                logNotificationBottomSheetShow()
            }
            StarterMissionViewModel.Effect.ShowMissionPopupEffect -> {
                logStarterMissionPopupShow()
            }
            else -> {
            }
        }
    }

    fun startProductDetail(dailySpecialsGoods: DailySpecialsGoods) {
        val productDetailIntent = createProductDetailIntent
        // Returns without navigating when detached. Always uses openTypedList with the goods id.
        val context = context ?: return
        startActivity(
            productDetailIntent.openTypedList(context, dailySpecialsGoods.goods.goodsId, null, null, false)
        )
    }

    private fun findParentViewPager(root: View): ViewPager2? {
        // Walks up the parent chain recursively and returns the first ViewPager2 ancestor. It
        // returns null once a parent is not a View, such as the top of the hierarchy.
        return if (root.parent is ViewPager2) {
            root.parent as ViewPager2
        } else {
            findParentViewPager(root.parent as? View ?: return null)
        }
    }

    private fun showDeviceAlarmSettingDialog() {
        // The device-target confirm click is logged before the dialog is built, so it records the
        // choice that led here.
        logNotificationConfirmClick("device")

        deviceAlarmDialog = AlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.device_alarm_setting))
            .setMessage(getString(R.string.device_alarm_setting_description))
            .setPositiveButton(
                getString(R.string.device_alarm_on)
            ) { dialog, _, _ ->
                appAlarmChecker.show()
                logPushSettingConfirmClick()
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(R.string.device_alarm_cancel)
            ) { _, _, _ -> }

        deviceAlarmDialog?.show()
        logPushSettingPopupShow()
    }

    private fun showLoading() {
        // Both spinner calls are skipped while the activity is finishing, so no dialog is shown on
        // or dismissed from a closing window.
        if (!requireActivity().isFinishing) {
            loadingSpinner.show()
        }
    }

    private fun hideLoading() {
        if (!requireActivity().isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    private fun isLoadingShowing(): Boolean {
        return loadingSpinner.isShowing
    }

    private fun onAppAlarmSettingResult(isSuccess: Boolean) {
        // The app-target confirm click is always logged. AppAlarmEnabled is sent only on success.
        logNotificationConfirmClick("app")

        if (isSuccess) {
            eventViewModel.sendIntent(EventViewModel.Action.AppAlarmEnabled)
        }
    }

    private fun logNotificationConfirmClick(clickTarget: String) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "get_notification_bottom_sheet_confirm_btn",
                "value" to clickTarget
            )
        )
    }

    private fun logBenefitViewClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_benefit_view_btn"
            )
        )
    }

    private fun logConditionCheckViewClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_condition_check_view_btn",
                "event_name_hint" to "condition_check_view"
            )
        )
    }

    private fun logStayClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_stay_btn"
            )
        )
    }

    private fun logNextMissionClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_next_mission_btn"
            )
        )
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
                "value" to "device"
            )
        )
    }

    private fun logPushSettingPopupShow() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
                "value" to "device"
            )
        )
    }

    /**
     * The value logged is the entry point reported by the event view model when the sheet is
     * shown.
     */
    private fun logNotificationBottomSheetShow() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "get_notification_bottom_sheet",
                "value" to eventViewModel.alarmEntryPoint()
            )
        )
    }

    private fun logStarterMissionPopupShow() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "starter_mission_popup"
            )
        )
    }

    companion object
}
