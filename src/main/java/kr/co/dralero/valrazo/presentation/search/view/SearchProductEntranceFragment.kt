/*
 * Builds the product search entrance screen as a Compose view and links what it shows to
 * navigation and analytics. Listeners are assigned to the search and banner view models before the
 * first load, so loaded items already have somewhere to report clicks and impressions. Two
 * view-model streams run for as long as the view exists. The app-alarm stream drives the
 * notification-setting flow through the injected overlay controller and an activity-result
 * launcher. The starter-mission stream handles popup navigation and logging. The launcher must be
 * registered in onCreate, and the popup must be dismissed in onDestroyView.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ad.AdBannerLogger
import ad.AdItem
import app.signin.AdRequestType
import app.catalog.ItemKind
import app.dao.UserEditor
import app.mission.AlarmReceiveState
import app.mission.StarterMission
import app.navigation.ListNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ProductIntentFactory
import app.navigation.ReviewListNavigator
import app.navigation.TutorialIntentFactory
import app.overlay2.OverlayController
import app.res.StringRes
import app.user2.UserProfile
import banner.ads.BannerAdsRandomAdEntity
import javax.inject.Inject
import kotlinx.coroutines.launch
import shop.entity.PopularDealEventEntity
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.CommonDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import app.entrance.EntranceBestSellingGoods
import app.entrance.EntranceSearchTrend
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.StarterMissionPopup
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

class SearchProductEntranceFragment : Hilt_SearchProductEntranceFragment() {

    companion object {
        /**
         * Creates the fragment with no arguments, so searchTrendGroup reads as an empty string
         * unless setSearchTrendGroup is called.
         */
        fun newInstance(): SearchProductEntranceFragment {
            return SearchProductEntranceFragment()
        }
    }

    /**
     * Read only once, in onViewCreated, to take a snapshot of the user state.
     */
    @Inject
    lateinit var userDao: UserEditor

    /**
     * Used only by openProductDetail, which passes it the product id from a best-selling item.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    /**
     * Used by openEventDetail for deal banners that are not of the shopping-tab type.
     */
    @Inject
    lateinit var dealEventIntent: ProductIntentFactory

    /**
     * Opens the suggestion screen with an empty first argument; see openSearchSuggestions.
     */
    @Inject
    lateinit var createSearchSuggestionsIntent: ReviewListNavigator

    /**
     * Opens the landing links of banner ads, search-trend links and starter-mission
     * condition-check links.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * Builds the activity that is started when the starter-mission effect asks for the mission
     * list.
     */
    @Inject
    lateinit var createStarterMissionListWebIntent: TutorialIntentFactory

    // 앱알람 관련
    @Inject
    lateinit var appAlarmChecker: OverlayController
    /**
     * Set in onCreate, then passed to appAlarmChecker.setEventHandler when a CheckAppAlarmSetting
     * event arrives.
     */
    private lateinit var activityResultLauncherForEventBenefitAppAlarmSetting: ActivityResultLauncher<Intent>
    /**
     * Holds the most recently built device-alarm dialog; each call to showDeviceAlarmSettingDialog
     * replaces it.
     */
    private var deviceAlarmDialog: CommonDialog? = null

    /**
     * A snapshot taken in onViewCreated; later changes to userDao.userState are not reflected
     * here.
     */
    private var currentUser: UserProfile? = null

    override val screenName: String = "product_search"
    /**
     * Non-null only after showStarterMissionPopup; dismissStarterMissionPopup clears it while it
     * is showing.
     */
    private var starterMissionPopup: AlertDialog? = null

    /**
     * Only its userInfo?.userId is read, as the user id attached to ad click and impression logs.
     */
    private val mypageViewModel: UserInfoViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()
    private val eventBannerViewModel: EventBannerAdViewModel by viewModels()
    private val starterMissionViewModel: StarterMissionViewModel by viewModels()
    /**
     * The app-alarm view model; its viewEvent stream is handled by handleEventViewEvent.
     */
    private val eventViewModel: AppAlarmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult has to run before the fragment is started, so the launcher is
        // created here and not when an alarm event arrives.
        registerActivityResultLauncher()
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is one Compose hierarchy that fills its container.
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                // 리플 효과 없이 투명한 인디케이션 사용
                CompositionLocalProvider(
                    LocalRippleConfiguration provides null,
                    LocalIndication provides ripple(color = Color(0x00FFFFFF)),
                ) {
                    // Callbacks are passed as method references. arguments is not Compose state,
                    // so a value set later by setSearchTrendGroup is picked up only when this
                    // content recomposes for some other reason.
                    SearchProductEntranceContent(
                        searchViewModel = searchViewModel,
                        eventBannerViewModel = eventBannerViewModel,
                        onSearchBarClick = ::openSearchSuggestions,
                        onSearchTrendClick = ::onSearchTrendClick,
                        onSearchTrendImpression = ::sendSearchTrendImpression,
                        onSearchTrendTypeClick = ::sendSearchTrendTypeClick,
                        searchTrendGroup = arguments?.getString("searchTrendGroup").orEmpty(),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // userDao.userState is copied here on every view creation.
        currentUser = userDao.userState

        // Listeners are bound before loadInitialData so they are already assigned when the first
        // loaded data arrives.
        bindEventBannerCallbacks()
        bindSearchCallbacks()
        bindGoodsCallbacks()
        // Collectors start before the popup check below, so effects the popup sends through
        // starterMissionViewModel are handled.
        collectViewModelFlows()
        loadInitialData()

        // 스타터미션 최초 팝업 실행 여부에 따라 실행하기 위해
        if (requireActivity().intent.getBooleanExtra("showStarterMission", false)) {
            // Runs at most once per activity intent that carries the showStarterMission flag.
            showStarterMissionPopup()
            // Removing the extra stops the popup from appearing again when the view is created
            // anew within the same activity.
            requireActivity().intent.removeExtra("showStarterMission")
        }
    }

    override fun onDestroyView() {
        // The popup is bound to the activity window, so it is closed here before the view is torn
        // down.
        dismissStarterMissionPopup()
        super.onDestroyView()
    }

    /**
     * Adds the value to the existing argument bundle, or to a new one. Assigning arguments is not
     * allowed after the fragment's state is saved, so this must be called before then.
     */
    fun setSearchTrendGroup(searchTrendGroup: String) {
        val args = arguments ?: Bundle()
        args.putString("searchTrendGroup", searchTrendGroup)
        arguments = args
    }

    /**
     * Best-selling goods and banners are always requested. The banner ad is requested only when
     * the remote-config flag is on; when it is off, bannerAd is never loaded here and both banner
     * callbacks do nothing.
     */
    private fun loadInitialData() {
        searchViewModel.loadBestSelling()
        if (RemoteConfigManager.isAdBandSearchInitDaOn()) {
            eventBannerViewModel.loadBannerAd(AdRequestType.SEARCH_INIT)
        }
        searchViewModel.loadBanners()
    }

    private fun bindEventBannerCallbacks() {
        // Reads whichever banner is current at click time. If the landing link is empty, the click
        // neither navigates nor logs. Position 0 is passed because this screen shows a single ad
        // slot.
        eventBannerViewModel.onBannerAdClick = {
            eventBannerViewModel.bannerAd.value?.let { banner ->
                if (banner.landingLink.isNotEmpty()) {
                    internalLinkManager.openInternalUri(requireContext(), Uri.parse(banner.landingLink))
                    logEventBanner(AnalyticsLogger.EventName.UI_CLICK, banner)
                    logAdBannerClick(banner.adPurchaseId, 0)
                }
            }
        }
        // The impression condition is stricter than the click condition: both the image URL and
        // the landing link must be non-empty.
        eventBannerViewModel.onBannerImpression = {
            eventBannerViewModel.bannerAd.value?.let { banner ->
                if (banner.bannerImageUrl.isNotEmpty() && banner.landingLink.isNotEmpty()) {
                    logEventBanner(AnalyticsLogger.EventName.UI_IMPRESSION, banner)
                    logAdBannerImpression(banner.adPurchaseId, 0)
                }
            }
        }
    }

    private fun bindSearchCallbacks() {
        // Both listeners take the item's list index together with the item.
        searchViewModel.bestSellingClickListener = ::onBestSellingClick
        searchViewModel.bestSellingImpressionListener = ::sendBestSellingImpression
    }

    private fun bindGoodsCallbacks() {
        // These shopping-tab banner listeners receive PopularDealEventEntity items; what they do
        // depends on each item's type.
        searchViewModel.shoppingTabBannerClickListener = ::onShoppingTabBannerClick
        searchViewModel.shoppingTabBannerImpressionListener = ::sendShoppingTabBannerImpression
    }

    /**
     * Only the event id varies; the other arguments are always null and false.
     */
    private fun openEventDetail(eventId: Int) {
        startActivity(
            dealEventIntent.createIntent(requireContext(), eventId, null, false)
        )
    }

    /**
     * Opens the main screen on the shopping tab, with tabId as the inner tab; the event id of a
     * shopping-tab banner is passed as that id.
     */
    private fun openShoppingTab(tabId: Int) {
        startActivity(
            createMainIntent.createIntentWithTab(
                requireContext(),
                MainTab.SHOPPING.position,
                null,
                tabId,
                null,
            )
        )
    }

    private fun openProductDetail(productId: Int) {
        // This guard makes the method return without doing anything once the fragment is detached,
        // where requireContext would throw.
        if (context == null) {
            return
        }

        startActivity(
            createProductDetailIntent.openTypedList(
                requireContext(),
                productId,
                null,
                null,
                false,
            )
        )
    }

    private fun openDealEvent(event: PopularDealEventEntity) {
        if (context == null) {
            return
        }

        // For example, a SHOPPING_TAB banner with eventId 12 opens shopping sub-tab 12; any other
        // type opens event detail 12.
        if (event.type == PopularDealEventEntity.PopularDealEventType.SHOPPING_TAB) {
            openShoppingTab(tabId = event.eventId)
        } else {
            openEventDetail(eventId = event.eventId)
        }
    }

    private fun onShoppingTabBannerClick(index: Int, banner: PopularDealEventEntity) {
        if (context == null) {
            return
        }

        // The click is logged before navigating, so the log is written before the next screen
        // starts.
        logShoppingTabBannerClick(index, banner)
        openDealEvent(banner)
    }

    private fun openSearchSuggestions() {
        if (context == null) {
            return
        }

        // Opens the suggestion screen without a preset query.
        startActivity(
            createSearchSuggestionsIntent.openReviewList(requireContext(), "", false, null, null)
        )
    }

    private fun onSearchTrendClick(
        searchTermType: String,
        keyword: EntranceSearchTrend.Keyword,
    ) {
        if (context == null) {
            return
        }

        // A var, because product-search links are rebuilt below with an extra query parameter.
        var keywordUri = Uri.parse(keyword.landingLink)
        // search_contents_option comes from the link's tab parameter. For ...?tab=goods it is
        // "goods"; when tab is missing or blank it falls back to "uni".
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundle = bundleOf(
                "ui_name" to "trending_search",
                "search_term_type" to searchTermType,
                "search_term" to keyword.keyword,
                "index" to keyword.rank,
                "search_contents_option" to (keywordUri.getQueryParameter("tab")?.ifBlank { null } ?: "uni"),
                "method" to "trend",
            )
        )
        // Only links whose host equals PRODUCT_SEARCH get need_log=false added; links of other
        // hosts, and links without a host (where host is null), open unchanged.
        if (keywordUri.host == DeepLinkHost.PRODUCT_SEARCH.value) {
            keywordUri = keywordUri.buildUpon().appendQueryParameter("need_log", "false").build()
        }
        internalLinkManager.openInternalLink(
            requireContext(),
            keywordUri.toString(),
        )
    }

    private fun sendSearchTrendImpression(searchTermType: String) {
        if (context == null) {
            return
        }

        // Logs only the term type, not individual keywords.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "trending_search",
                "search_term_type" to searchTermType
            )
        )
    }

    private fun sendSearchTrendTypeClick(searchTermType: String) {
        if (context == null) {
            return
        }

        // Logged when the user switches the trend term type, under a separate ui_name from keyword
        // clicks.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "trending_search_term_type",
                "search_term_type" to searchTermType
            )
        )
    }

    private fun onBestSellingClick(
        index: Int,
        bestSelling: EntranceBestSellingGoods,
    ) {
        if (context == null) {
            return
        }

        // Logged before opening the product, using the same index the listener received.
        logBestSellingClick(index, bestSelling)
        openProductDetail(productId = bestSelling.goods.goodsId)
    }

    private fun logBestSellingClick(index: Int, bestSelling: EntranceBestSellingGoods) {
        if (context == null) {
            return
        }

        // For example, goods 501 of type SAMPLE at index 3 gives item_type "sample" and item_id
        // "501". The id is sent as a string, while the index stays an Int.
        val bundle = bundleOf(
            "ui_name" to "shopping_trend_goods_item",
            "index" to index,
            "item_type" to if (bestSelling.goods.type == ItemKind.SAMPLE) "sample" else "goods",
            "item_id" to bestSelling.goods.goodsId.toString()
        )
        // stamp_id is added only when the goods has a stamp, and promotion_name only when isBap is
        // true; otherwise the keys are left out, not set to a default.
        bestSelling.goods.stamp?.let { stamp ->
            bundle.putInt("stamp_id", stamp.id)
        }
        if (bestSelling.isBap) {
            bundle.putString("promotion_name", "bap")
        }
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle
        )
    }

    private fun sendBestSellingImpression(index: Int, bestSelling: EntranceBestSellingGoods) {
        if (context == null) {
            return
        }

        // Builds the same bundle as logBestSellingClick but logs it as PRODUCT_IMPRESSION; keep
        // the two in step so clicks and impressions can be matched.
        val bundle = bundleOf(
            "ui_name" to "shopping_trend_goods_item",
            "index" to index,
            "item_type" to if (bestSelling.goods.type == ItemKind.SAMPLE) "sample" else "goods",
            "item_id" to bestSelling.goods.goodsId.toString()
        )
        bestSelling.goods.stamp?.let { stamp ->
            bundle.putInt("stamp_id", stamp.id)
        }
        if (bestSelling.isBap) {
            bundle.putString("promotion_name", "bap")
        }
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundle
        )
    }

    private fun logShoppingTabBannerClick(index: Int, banner: PopularDealEventEntity) {
        if (context == null) {
            return
        }

        // A shopping-tab banner logs a generic UI_CLICK; any other type logs SHOPPING_EVENT_VIEW.
        // event_name_hint is sent in both cases.
        val eventName = if (banner.type == PopularDealEventEntity.PopularDealEventType.SHOPPING_TAB) {
            AnalyticsLogger.EventName.UI_CLICK
        } else {
            AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW
        }
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = eventName,
            bundleOf(
                "ui_name" to "brand_event_banner",
                "item_id" to banner.eventId,
                "index" to index,
                "event_name_hint" to "shopping_promotion_view"
            )
        )
    }

    private fun sendShoppingTabBannerImpression(index: Int, banner: PopularDealEventEntity) {
        if (context == null) {
            return
        }

        // Mirrors the click mapping: UI_IMPRESSION for the shopping-tab type,
        // SHOPPING_EVENT_IMPRESSION for the rest. No hint is sent.
        val eventName = if (banner.type == PopularDealEventEntity.PopularDealEventType.SHOPPING_TAB) {
            AnalyticsLogger.EventName.UI_IMPRESSION
        } else {
            AnalyticsLogger.EventName.SHOPPING_EVENT_IMPRESSION
        }
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = eventName,
            bundleOf(
                "ui_name" to "brand_event_banner",
                "item_id" to banner.eventId,
                "index" to index
            )
        )
    }

    private fun logEventBanner(event: AnalyticsLogger.EventName, banner: BannerAdsRandomAdEntity) {
        val context = requireContext()
        val bundle = bundleOf(
            "ui_name" to "event_banner",
            "item_id" to banner.adTrackingId
        ).apply {
            // The hint is added only for clicks and depends on the landing-link prefix: links that
            // start with "applink.example" get "review_view", and all others get "outlink".
            if (event == AnalyticsLogger.EventName.UI_CLICK) {
                if (banner.landingLink.startsWith("applink.example")) {
                    putString("event_name_hint", "review_view")
                } else {
                    putString("event_name_hint", "outlink")
                }
            }
        }
        EventTracker.logEnumEvent(context, event, bundle)
    }

    private fun logAdBannerClick(adPurchaseIndex: Int?, position: Int) {
        // A null purchase id is logged as 0. The user id is null until mypageViewModel has user
        // info.
        val adItem = AdItem(adPurchaseIndex ?: 0, "total_image_banner", "search_init", position)
        AdBannerLogger.logClick(requireContext(), adItem, mypageViewModel.userInfo?.userId)
    }

    private fun logAdBannerImpression(adPurchaseIndex: Int?, position: Int) {
        val adItem = AdItem(adPurchaseIndex ?: 0, "total_image_banner", "search_init", position)
        AdBannerLogger.logImpression(requireContext(), adItem, mypageViewModel.userInfo?.userId)
    }

    private fun handleStarterMissionViewEvent(viewEvent: StarterMissionViewModel.Effect) {
        // GoToConditionCheckEffect carries a link and is matched by type; the other effects are
        // compared by equality. An effect that matches no branch is ignored.
        when {
            viewEvent == StarterMissionViewModel.Effect.GoToStarterMissionListEffect -> {
                logNextMissionClick()
                startActivity(createStarterMissionListWebIntent.createIntent(requireContext()))
                // After the navigation effects, the hosting activity is finished, so the search
                // screen does not stay behind them.
                requireActivity().finish()
            }
            viewEvent == StarterMissionViewModel.Effect.GoToBenefitEffect -> {
                logBenefitViewClick()
                startActivity(createMainIntent.createIntent(requireContext(), MainTab.EVENT_BENEFIT.position, null, false))
                requireActivity().finish()
            }
            viewEvent is StarterMissionViewModel.Effect.GoToConditionCheckEffect -> {
                logConditionCheckClick()
                // If the fragment is detached, the link is not opened.
                context?.let {
                    internalLinkManager.openInternalLink(it, viewEvent.link)
                }
            }
            viewEvent == StarterMissionViewModel.Effect.ClickUseButtonEffect -> {
                logStayClick()
            }
            viewEvent == StarterMissionViewModel.Effect.ShowAlarmBottomSheetEffect -> {
                logNotificationBottomSheetShow()
            }
            viewEvent == StarterMissionViewModel.Effect.ShowMissionPopupEffect -> {
                logStarterMissionPopupShow()
            }
        }
    }

    private fun collectViewModelFlows() {
        // Both collectors run in the view's lifecycleScope, so they end when the view is
        // destroyed. A new pair is launched on every onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Alarm events are handled one at a time, in the order the view model emits them.
            eventViewModel.viewEvent().collect {
                handleEventViewEvent(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Starter-mission effects come from both the popup and the snackbar intents sent from
            // this fragment.
            starterMissionViewModel.effect.collect {
                handleStarterMissionViewEvent(it)
            }
        }
    }

    private fun showStarterMissionPopup() {
        // The fetch intent is sent before the popup is built, for the SEARCH mission type.
        starterMissionViewModel.handleIntent(
            StarterMissionViewModel.Intent.FetchMissionIntent(
                type = StarterMission.StarterMissionType.SEARCH
            )
        )
        // Closes any popup that is still showing, so two popups never stack.
        dismissStarterMissionPopup()
        // Built with the activity as its context and shown right away; its buttons report back
        // through starterMissionViewModel effects.
        starterMissionPopup = StarterMissionPopup(
            context = requireActivity(),
            viewModel = starterMissionViewModel
        )
            .create()
        starterMissionPopup?.show()
    }

    private fun showDeviceAlarmSettingDialog() {
        // The "device" confirm click is logged when the dialog opens, before the user chooses a
        // button.
        logNotificationConfirmClick("device")
        deviceAlarmDialog = AlertDialogBuilder(requireActivity())
            .setTitle(getString(StringRes.device_alarm_setting))
            .setMessage(getString(StringRes.device_alarm_setting_description))
            .setPositiveButton(getString(StringRes.device_alarm_on)) { dialog, _, _ ->
                // 기기 앱설정 이동
                appAlarmChecker.show()
                // The positive button calls appAlarmChecker.show(), logs the confirm click, then
                // dismisses the dialog.
                logPushSettingConfirmClick()
                dialog.dismiss()
            }
            .setNegativeButton(getString(StringRes.device_alarm_cancel)) { dialog, _, _ ->
                // 취소 클릭 동작 없음
            }

        // logPushSettingPopupShow runs after show, so the popup-shown event follows the
        // confirm-click event logged above.
        deviceAlarmDialog?.show()
        logPushSettingPopupShow()
    }

    // 앱알람 관련 동작 처리

    private fun logPushSettingPopupShow() {
        // Every push-setting event uses the value "device", which separates it from the "app"
        // confirm path.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
                "value" to "device"
            )
        )
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
                "value" to "device"
            )
        )
    }

    private fun logNextMissionClick() {
        // Logged by handleStarterMissionViewEvent just before the mission-list activity starts.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_next_mission_btn"
            )
        )
    }

    private fun logStayClick() {
        // The only thing the stay-button effect does is log.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_stay_btn"
            )
        )
    }

    private fun logConditionCheckClick() {
        // The hint is sent together with the condition-check link being opened.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_condition_check_view_btn",
                "event_name_hint" to "condition_check_view"
            )
        )
    }

    private fun logBenefitViewClick() {
        // Logged just before the benefit tab of the main screen opens.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_benefit_view_btn"
            )
        )
    }

    private fun logStarterMissionPopupShow() {
        // Logged in response to ShowMissionPopupEffect, not from showStarterMissionPopup itself.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "starter_mission_popup"
            )
        )
    }

    private fun logNotificationBottomSheetShow() {
        // value is whatever eventViewModel.alarmEntryPoint() returns at the time of logging.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "get_notification_bottom_sheet",
                "value" to eventViewModel.alarmEntryPoint()
            )
        )
    }

    private fun logNotificationConfirmClick(type: String) {
        // The type is "device" from the settings dialog and "app" from
        // handleAppAlarmSettingResult.
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "get_notification_bottom_sheet_confirm_btn",
                "value" to type
            )
        )
    }

    private fun dismissStarterMissionPopup() {
        // A popup that has already closed keeps its reference until showStarterMissionPopup
        // replaces it.
        if (starterMissionPopup?.isShowing == true) {
            starterMissionPopup?.dismiss()
            starterMissionPopup = null
        }
    }

    //앱 알람 설정 관련 처리
    private fun handleEventViewEvent(viewEvent: AppAlarmViewModel.ViewEvent) {
        when {
            // Reports the current isVisible state of appAlarmChecker back to the view model.
            viewEvent is AppAlarmViewModel.ViewEvent.RefreshAppAlarmStatus -> {
                eventViewModel.sendIntent(
                    AppAlarmViewModel.Action.UpdateAppAlarmStatus(
                        appAlarmChecker.isVisible()
                    )
                )
            }

            viewEvent is AppAlarmViewModel.ViewEvent.CheckAppAlarmSetting -> {
                // All three callbacks are attached before hide(), so appAlarmChecker already has
                // its handlers.
                registerAppAlarmCallbacks(
                    showAppAlarmSettingDialogParam = ::showDeviceAlarmSettingDialog,
                    appAlarmSettingCallbackToWebParam = ::handleAppAlarmSettingResult,
                    activityResultLauncherParam = activityResultLauncherForEventBenefitAppAlarmSetting
                )
                appAlarmChecker.hide()
            }

            viewEvent is AppAlarmViewModel.ViewEvent.ShowMissionSnackBar -> {
                // The message type is converted with AlarmReceiveState.fromAlarmMessageType, and
                // the key is passed through unchanged.
                starterMissionViewModel.handleIntent(
                    StarterMissionViewModel.Intent.ShowSnackBarIntent(
                        type = AlarmReceiveState.fromAlarmMessageType(viewEvent.snackBarType),
                        key = viewEvent.key
                    )
                )
            }
        }
    }

    private fun registerAppAlarmCallbacks(
        showAppAlarmSettingDialogParam: () -> Unit,
        appAlarmSettingCallbackToWebParam: (Boolean) -> Unit,
        activityResultLauncherParam: ActivityResultLauncher<Intent>
    ) {
        // Cancel opens the device-alarm dialog, change reports a Boolean result, and the launcher
        // is used for the settings round trip.
        appAlarmChecker.setOnCancel(showAppAlarmSettingDialogParam)
        appAlarmChecker.setOnChange(appAlarmSettingCallbackToWebParam)
        appAlarmChecker.setEventHandler(activityResultLauncherParam)
    }

    private fun handleAppAlarmSettingResult(isSuccess: Boolean) {
        // The "app" confirm click is logged whether or not the change succeeded; only success
        // sends AppAlarmEnabled.
        logNotificationConfirmClick("app")
        if (isSuccess) {
            eventViewModel.sendIntent(
                AppAlarmViewModel.Action.AppAlarmEnabled
            )
        }
        // 앱설정에서 허용 안한경우 아무 동작 없음
    }

    private fun registerActivityResultLauncher() {
        // The result code is ignored. The status is read from appAlarmChecker.isVisible() after
        // returning from the launched activity.
        activityResultLauncherForEventBenefitAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                eventViewModel.sendIntent(
                    AppAlarmViewModel.Action.UpdateAppAlarmStatus(
                        appAlarmChecker.isVisible()
                    )
                )
                // If it is visible, AppAlarmEnabled is sent after UpdateAppAlarmStatus, so the
                // view model receives the status first.
                if (appAlarmChecker.isVisible()) {
                    eventViewModel.sendIntent(AppAlarmViewModel.Action.AppAlarmEnabled)
                }
            }
    }
}
