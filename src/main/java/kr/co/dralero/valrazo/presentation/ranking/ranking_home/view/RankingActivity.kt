/*
 * Shows the ranking home screen in Compose and turns its callbacks into analytics events and
 * screen navigation. onCreate fixes the order of setup: back handling, a screen-view log,
 * registration of the activity-result launcher, collection of two view model flows, then the
 * content, and last an optional starter-mission popup requested by a launch extra. EventViewModel2
 * events drive the notification-setting flow: callbacks are attached to the injected
 * OverlayController, and its result comes back through the launcher as PushEnabledChanged or
 * RefreshPushEnabled intents. StarterMissionViewModel effects are mapped to click or show logs and
 * to other screens. The nested factory writes the extras that onCreate reads back.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.overlay2.OverlayController
import dagger.hilt.android.AndroidEntryPoint
import app.dao.UserEditor
import javax.inject.Inject
import javax.inject.Named
import app.mission.AlarmReceiveState
import app.mission.StarterMission
import navigation.RankingDetailIntentFactory
import app.navigation.ListNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.SearchNavigator
import app.navigation.SplashIntentFactory
import app.navigation.TutorialIntentFactory
import app.navigation.WebNavigator
import app.res.StringRes
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import ranking2.RankingCategory
import app.ranking.RankingToggle
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingEventTracker
import ranking3.RankingProductDetail
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.StarterMissionPopup
import ad.AdBannerLogger
import ad.AdItem
import app.navigation.SearchResultIntentFactory

@OptIn(ExperimentalMaterial3Api::class)
@AndroidEntryPoint
class RankingActivity: RankingActivityHiltBase() {

    /**
     * Page name given to the base class; it matches the "ranking_home" ui_name sent for non-ad
     * product clicks and impressions.
     */
    override var pageTitle: String? = "ranking_home"

    @Inject
    lateinit var logger: RankingEventTracker

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    @Inject
    lateinit var createComposeRankingDetailIntent: RankingDetailIntentFactory

    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createStarterMissionListWebIntent: TutorialIntentFactory

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * The qualifier selects which injected String is used; openRankingIntro loads it as the page
     * for the ranking rules web screen.
     */
    @field:Named("RANKING_RULES_URL")
    @Inject
    lateinit var rankingRulesUrl: String

    /**
     * Both view models are scoped to this activity, so StarterMissionPopup and the flow collectors
     * below share the same StarterMissionViewModel instance.
     */
    private val starterMissionViewModel : StarterMissionViewModel by viewModels()
    private val eventViewModel : EventViewModel2 by viewModels()

    override var toolbar : Toolbar? = null

    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var appAlarmChecker : OverlayController

    /**
     * Holds the popup currently on screen so it can be dismissed before a new one opens and when
     * the activity is destroyed.
     */
    private var starterMissionDialog: AlertDialog? = null

    private var deviceAlarmDialog: ValraZoDialog? = null

    /**
     * Assigned in onCreate by registerAppAlarmLauncher; handleUiEvent reads it when a
     * ShowAppAlarmSetting event arrives, so it must be set before that event can be collected.
     */
    private lateinit var activityResultLauncherForEventBenefitAppAlarmSetting : ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBackHandler()
        logScreenView()
        // Registration must happen before the activity reaches STARTED, and it has to precede
        // observeFlows because a collected ShowAppAlarmSetting event reads the lateinit launcher.
        registerAppAlarmLauncher()
        observeFlows()

        setContent {
            // A null ripple configuration turns off Material 3's built-in ripples, while the
            // supplied LocalIndication sets the indication used by other clickable elements.
            CompositionLocalProvider(
                LocalRippleConfiguration provides null,
                LocalIndication provides ripple(
                    color = Color(0xFFFFFF)
                ),
            ) {
                // Missing extras fall back to 0 for both ids. Routing back clicks through the
                // dispatcher sends them to the callback from setupBackHandler, so the back button
                // and the system back gesture log the same event.
                RankingScreen(
                    rankingId = intent.getIntExtra("extra_ranking_id", 0),
                    previewRankingId = intent.getIntExtra("extra_ranking_detail_id", 0),
                    onBackClick = onBackPressedDispatcher::onBackPressed,
                    onToggleClick = ::onToggleClick,
                    onShortcutClick = { shortcut ->
                        logThemeClick(shortcut.englishName)
                        openRankingDetail(shortcut.rankingId, shortcut.rankingDetailId)
                    },
                    onFilterChange = ::onFilterChange,
                    onBannerClick = ::openRankingIntro,
                    onCartClick = ::openCart,
                    onSearchClick = ::openSearch,
                    onProductClick = ::onProductClick,
                    onProductImpression = ::onProductImpression
                )
            }
        }

        // Read after setContent, so the popup opens over the already composed screen.
        val fromBenefit = intent.getBooleanExtra(EXTRA_SHOW_STARTER_MISSION, false)
        if (fromBenefit) {
            // Removing the flag means that later reads of this same intent object will not open
            // the popup again.
            intent.removeExtra(EXTRA_SHOW_STARTER_MISSION)
            openStarterMissionPopup()
        }
    }

    private fun setupBackHandler() {
        // Tied to this activity's lifecycle. It replaces the default back behaviour: each back
        // press logs SCREEN_BACK with ui_name back_btn and then finishes.
        onBackPressedDispatcher.addCallback(this) {
            EventTracker.logEnumEvent(
                this@RankingActivity,
                AnalyticsLogger.EventName.SCREEN_BACK,
                bundleOf("ui_name" to "back_btn")
            )
            finish()
        }
    }

    fun logScreenView() {
        logger.logRankingView(this, "main")
    }

    private fun registerAppAlarmLauncher() {
        // The result code and data are ignored. The callback only re-reads
        // appAlarmChecker.isVisible after the settings screen returns and reports it to the view
        // model.
        activityResultLauncherForEventBenefitAppAlarmSetting = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            eventViewModel.handleIntent(
                EventViewModel2.EventIntent.PushEnabledChanged(
                    appAlarmChecker.isVisible
                )
            )
            // A refresh is requested only when isVisible is true after the return; otherwise the
            // view model gets just the false PushEnabledChanged value.
            if (appAlarmChecker.isVisible) {
                eventViewModel.handleIntent(
                    EventViewModel2.EventIntent.RefreshPushEnabled
                )
            }
        }
    }

    /**
     * Passed to the OverlayController as its change callback. The "app" confirm click is logged on
     * every call, but a refresh happens only when the flag is true.
     */
    private fun onAppAlarmResult(isSuccess: Boolean) {
        logNotificationConfirm("app")
        if (isSuccess) {
            eventViewModel.handleIntent(
                EventViewModel2.EventIntent.RefreshPushEnabled
            )
        }
    }

    private fun openCart() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.VIEW_CART, bundleOf("ui_name" to "actionbar_cart_btn"))
        val cartIntent = createCartIntent.createIntent(this)
        startActivity(cartIntent)
    }

    private fun openSearch() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("event_name_hint" to "product_search_begin", "ui_name" to "actionbar_search_btn"))
        // Opens the search entrance with both flags false, no extra argument and text content
        // type.
        val searchEntranceIntent = createSearchEntranceIntent.openSearch(this, false, false, null, SearchNavigator.ContentType.Text)
        startActivity(searchEntranceIntent)
    }

    private fun logNotificationConfirm(value:String){
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "get_notification_bottom_sheet_confirm_btn", "value" to value)
        )
    }

    private fun logBenefitViewClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_benefit_view_btn"
            )
        )
    }

    private fun logConditionCheckClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_condition_check_view_btn",
                "event_name_hint" to "condition_check_view"
            )
        )
    }

    private fun logStayClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_stay_btn"
            )
        )
    }

    private fun logNextMissionClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_next_mission_btn"
            )
        )
    }
    private fun logDeviceAlarmConfirm(){
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
                "value" to "device"
            )
        )
    }

    private fun logDeviceAlarmShow(){
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
                "value" to "device"
            )
        )
    }

    /**
     * The value records which settings path applies at the moment the sheet is shown: "app" when
     * appAlarmChecker.isVisible is true, otherwise "device".
     */
    private fun logNotificationShow(){
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "get_notification_bottom_sheet", "value" to if (appAlarmChecker.isVisible) "app" else "device")
        )
    }

    private fun logStarterMissionPopupShow() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "starter_mission_popup"
            )
        )
    }

    /**
     * Installs the cancel callback, the change callback and the result launcher on the shared
     * OverlayController in one place; each ShowAppAlarmSetting event installs them again.
     */
    private fun configureAppAlarmSetting(
        showAppAlarmSettingDialogParam: () -> Unit,
        appAlarmSettingCallbackToWebParam: (Boolean) -> Unit,
        activityResultLauncherParam: ActivityResultLauncher<Intent>
    ) {
        appAlarmChecker.apply {
            setOnCancel(showAppAlarmSettingDialogParam)
            setOnChange(appAlarmSettingCallbackToWebParam)
            setEventHandler(activityResultLauncherParam)
        }
    }

    private fun observeFlows() {
        // Each collector runs in lifecycleScope until the activity is destroyed, and every emitted
        // value is passed to its handler on the main thread.
        lifecycleScope.launch {
            eventViewModel.uiEventFlow.collect { handleUiEvent(it) }
        }
        lifecycleScope.launch {
            starterMissionViewModel.effect.collect { handleStarterMissionEvent(it) }
        }
    }

    /**
     * The mission fetch is requested before the dialog is built, and any popup still showing is
     * dismissed first so two never stack.
     */
    private fun openStarterMissionPopup() {
        starterMissionViewModel.handleIntent(
            StarterMissionViewModel.Intent.FetchMissionIntent(StarterMission.StarterMissionType.RANKING)
        )
        dismissStarterMissionDialog()
        starterMissionDialog = StarterMissionPopup(
            this,
            starterMissionViewModel
        ).create()
        starterMissionDialog?.show()
    }


    /**
     * Only three UI events are handled here; any other event type is ignored.
     */
    private fun handleUiEvent(viewEvent: EventViewModel2.UiEvent) {
        when(viewEvent){
            is EventViewModel2.UiEvent.RequestPushEnabled -> {
                eventViewModel.handleIntent(
                    EventViewModel2.EventIntent.PushEnabledChanged(
                        appAlarmChecker.isVisible,
                    )
                )
            }

            is EventViewModel2.UiEvent.ShowAppAlarmSetting -> {
                // The callbacks are attached before hide() is called, so they are in place for
                // whatever the controller does next. Its cancel path leads to the device-alarm
                // dialog, and its change path leads to onAppAlarmResult.
                configureAppAlarmSetting(
                    showAppAlarmSettingDialogParam = { showDeviceAlarmDialog() },
                    appAlarmSettingCallbackToWebParam = { onAppAlarmResult(it) },
                    activityResultLauncherParam = activityResultLauncherForEventBenefitAppAlarmSetting
                )
                appAlarmChecker.hide()
            }
            is EventViewModel2.UiEvent.SnackBarEvent -> {
                // The current time is used as the key, so two error snackbars requested one after
                // another carry different keys.
                starterMissionViewModel.handleIntent(
                    StarterMissionViewModel.Intent.ShowSnackBarIntent(
                        type = AlarmReceiveState.ERROR,
                        key = System.currentTimeMillis()
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Logs the device confirm, builds the dialog, shows it and then logs the show event. The
     * positive button calls appAlarmChecker.show() and logs the device confirm click; the negative
     * button only closes the dialog.
     */
    private fun showDeviceAlarmDialog() {
        logNotificationConfirm("device")
        deviceAlarmDialog = AlertDialogBuilder(this)
            .setTitle(getString(StringRes.device_alarm_setting))
            .setMessage(getString(StringRes.device_alarm_setting_description))
            .setPositiveButton(
                getString(StringRes.device_alarm_on)
            ) { dialog, _, _ ->
                appAlarmChecker.show()
                logDeviceAlarmConfirm()
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(StringRes.device_alarm_cancel)
            ) { dialog, _, _ ->
                dialog.dismiss()
            }
        deviceAlarmDialog?.show()
        logDeviceAlarmShow()
    }

    /**
     * Both dismissal and clearing of the reference happen only when the dialog is showing; a
     * hidden dialog keeps its reference until openStarterMissionPopup replaces it.
     */
    private fun dismissStarterMissionDialog() {
        starterMissionDialog?.let {
            if (it.isShowing) {
                starterMissionDialog?.dismiss()
                starterMissionDialog = null
            }
        }
    }

    /**
     * Dismissing before super.onDestroy keeps the popup from outliving its window.
     */
    override fun onDestroy() {
        dismissStarterMissionDialog()
        super.onDestroy()
    }

    /**
     * Each effect first logs the matching popup button or show event and, where there is one, then
     * opens the target screen; any effect not listed is ignored.
     */
    private fun handleStarterMissionEvent(viewEvent: StarterMissionViewModel.Effect) {
        when (viewEvent) {
            StarterMissionViewModel.Effect.GoToStarterMissionListEffect -> {
                logNextMissionClick()
                startActivity(
                    createStarterMissionListWebIntent.createIntent(this)
                )
            }
            // Opens the main screen with the event-benefit tab chosen by its position; the other
            // arguments are left null.
            StarterMissionViewModel.Effect.GoToBenefitEffect -> {
                logBenefitViewClick()
                startActivity(
                    createMainIntent.createIntentWithTab(
                        this, null, null, MainTab.EVENT_BENEFIT.position, null
                    )
                )
            }
            is StarterMissionViewModel.Effect.GoToConditionCheckEffect -> {
                logConditionCheckClick()
                // The destination comes from the link carried by the effect, not from a fixed
                // screen.
                internalLinkManager.openInternalLink(this, viewEvent.link)
            }
            StarterMissionViewModel.Effect.ClickUseButtonEffect -> {
                logStayClick()
            }
            StarterMissionViewModel.Effect.ShowAlarmBottomSheetEffect -> {
                logNotificationShow()
            }
            StarterMissionViewModel.Effect.ShowMissionPopupEffect -> {
                logStarterMissionPopupShow()
            }
            else -> Unit
        }
    }

    // Logs the recommended-ad impression or click for ad products only.
    fun logRecommendAd(isImpressionEvent: Boolean, item: RankingProductDetail) {
        // A purchase id of 0 or less means the item is not an ad, and nothing is logged. When
        // userState is null, the ad item is sent with a null user id.
        if (item.adPurchaseId > 0) {
            val itemAd = AdItem(
                purchaseIndex = item.adPurchaseId,
                adName = "ad_ranking_recommend",
                pageName = "ad_ranking_recommend_main_ranking",
                index = item.rank,
                userId = userDao.userState?.userId
            )
            if (isImpressionEvent) {
                AdBannerLogger.logImpression(this, itemAd, itemAd.userId)
            } else {
                AdBannerLogger.logClick(this, itemAd, itemAd.userId)
            }
        }
    }

    /**
     * Uses the same positive purchase-id test and ad names as logRecommendAd, but sends them as a
     * VALRAZO_AD_IMPRESSION analytics event instead of through AdBannerLogger.
     */
    fun logRankingImpressionDetailAd(detail: RankingProductDetail){
        if(detail.adPurchaseId > 0){
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.VALRAZO_AD_IMPRESSION,
                bundleOf(
                    "item_id" to detail.adPurchaseId,
                    "ad_name" to "ad_ranking_recommend",
                    "ad_sub_name" to "ad_ranking_recommend_main_ranking"
                )
            )
        }
    }

    fun logRankingClickDetailAdEvent(detail: RankingProductDetail){
        if(detail.adPurchaseId > 0){
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.VALRAZO_AD_CLICK,
                bundleOf(
                    "item_id" to detail.adPurchaseId,
                    "ad_name" to "ad_ranking_recommend",
                    "ad_sub_name" to "ad_ranking_recommend_main_ranking"
                )
            )
        }
    }

    /**
     * The optional arguments of openIdList are passed as null and false, so only the product id
     * chooses the page.
     */
    fun openProductDetail(productId: Int) {
        startActivity(
            createProductDetailIntent.openIdList(this, productId, null, null, false)
        )
    }

    /**
     * A null rankingDetailId is passed through unchanged to the detail intent factory.
     */
    fun openRankingDetail(rankingId: Int, rankingDetailId: Int?) {
        startActivity(createComposeRankingDetailIntent.createIntent(this, rankingId, rankingDetailId))
    }

    /**
     * Opens the rules URL in a web screen in PAGE mode, with the ranking introduction string as
     * its title.
     */
    fun openRankingIntro() {
        startActivity(
            createValraZoSimpleWebActivityIntent.openWebPage(
                this,
                rankingRulesUrl,
                getString(StringRes.ranking_introduction_title),
                null, null, WebNavigator.LaunchMode.PAGE
            )
        )
    }

    fun logRankingDescriptionClick(){
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ranking_description")
        )
    }

    /**
     * Only logs the selected mode by its localized title. Switching the ranking itself is left to
     * RankingScreen.
     */
    fun onToggleClick(toggle: RankingToggle) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "ranking_mode_tab",
                "mode" to toggle.getTitle(this)
            )
        )
    }

    /**
     * A null englishName logs nothing. For "weekly", the event carries ui_name theme_item_weekly
     * and the hint product_ranking_by_weekly_view.
     */
    fun logThemeClick(englishName: String?) {
        englishName?.let {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "theme_item_$it",
                    "event_name_hint" to "product_ranking_by_${it}_view"
                )
            )
        }
    }

    /**
     * With no attribute chosen, product_attribute_id is sent as an empty string, so the key is
     * always present in the bundle.
     */
    fun onFilterChange(category: RankingCategory, attribute: RankingCategory.Attribute?) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_RANKING_FILTER_AND_SORT, bundleOf(
                "ui_name" to "category_filter_option",
                "category_id" to category.categoryId,
                "product_attribute_id" to (attribute?.attributeId ?: "")
            )
        )
    }

    fun onProductClick(
        toggle: RankingToggle,
        category: RankingCategory,
        attribute: RankingCategory.Attribute?,
        product: RankingProductDetail
    ) {
        // The shared keys are set first, then the ui_name and rank key are added based on
        // isAdProduct. This flag is separate from the adPurchaseId > 0 test used by the ad loggers
        // below.
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "ranking_mode" to toggle.getTitle(this),
                "item_type" to "product",
                "item_id" to product.product.id,
                "category_id" to category.categoryId,
                "product_attribute_id" to (attribute?.attributeId ?: ""),
                "is_shopping" to if(product.product.isCommerce) "Y" else "N",
            ).also { bundle->
                if(product.isAdProduct){
                    // Ad items store their rank under "index" and normal items under "ranking".
                    // For example, rank 3 gives index=3 for an ad product and ranking=3 otherwise.
                    bundle.putString("ui_name","ranking_recommended_product_ad_product_item")
                    bundle.putInt("index", product.rank)
                }else{
                    bundle.putString("ui_name","ranking_home")
                    bundle.putInt("ranking", product.rank)
                }
            }
        )
        // Both ad click logs run before navigation, and each one does nothing unless adPurchaseId
        // is above zero. The product screen is then opened by product.product.id.
        logRecommendAd(false, product)
        logRankingClickDetailAdEvent(product)
        openProductDetail(product.product.id)
    }

    /**
     * Mirrors onProductClick with PRODUCT_IMPRESSION and the same bundle, but it only logs and
     * never navigates.
     */
    fun onProductImpression(
        toggle: RankingToggle,
        category: RankingCategory,
        attribute: RankingCategory.Attribute?,
        product: RankingProductDetail
    ) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ranking_mode" to toggle.getTitle(this),
                "item_type" to "product",
                "item_id" to product.product.id,
                "category_id" to category.categoryId,
                "product_attribute_id" to (attribute?.attributeId ?: ""),
                "is_shopping" to if(product.product.isCommerce) "Y" else "N",
            ).also { bundle->
                if(product.isAdProduct){
                    bundle.putString("ui_name","ranking_recommended_product_ad_product_item")
                    bundle.putInt("index", product.rank)
                }else{
                    bundle.putString("ui_name","ranking_home")
                    bundle.putInt("ranking", product.rank)
                }
            }
        )
        // Passing true makes logRecommendAd record an impression rather than a click.
        logRecommendAd(true, product)
        logRankingImpressionDetailAd(product)
    }

    /**
     * Builds the intent that opens this activity. The key strings must stay identical to those
     * read in onCreate, or the screen silently falls back to id 0 and no popup.
     */
    class RankingIntentFactoryImpl @Inject constructor() : SearchResultIntentFactory {
        override fun createIntent(
            context: Context,
            rankingId: Int?,
            rankingDetailId: Int?,
            showStarterMission: Boolean
        ): Intent {
            // The nullable ids are stored as boxed values. When an id is null, getIntExtra in
            // onCreate returns its default 0.
            val intent = Intent(context, RankingActivity::class.java)
            intent.putExtra("extra_ranking_id", rankingId)
            intent.putExtra("extra_ranking_detail_id", rankingDetailId)
            intent.putExtra(EXTRA_SHOW_STARTER_MISSION, showStarterMission)
            return intent
        }
    }

    companion object {
        /**
         * Kept private to this class, so this nested factory and onCreate are the only code here
         * that writes or reads the starter-mission flag.
         */
        private const val EXTRA_SHOW_STARTER_MISSION = "extra_show_starter_mission"
    }
}
