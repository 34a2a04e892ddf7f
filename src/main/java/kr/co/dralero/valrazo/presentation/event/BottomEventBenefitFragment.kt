/*
 * Hosts the benefit tab as a Compose screen and turns the events of four activity-scoped view
 * models into navigation, analytics logs and push-setting flows. In onCreate it reads the tab
 * bundle from its arguments, registers three activity-result launchers, starts collecting the view
 * models' event flows, and may open the tab's detail activity right away. Events from
 * eventViewModel are routed through handleViewEvent, and action-bar effects from
 * eventBenefitViewModel through handleActionBarEvent. Results from launched activities are checked
 * and passed back to eventViewModel as intents. The appAlarmChecker overlay is wired to a
 * device-alarm dialog and a result launcher before it is hidden.
 */
package kr.co.dralero.valrazo.presentation.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.category.model.BenefitTab
import app.category.selection.BenefitEvent.EventStatus
import app.navigation.BenefitEventIntentFactory
import app.navigation.CategoryNavigator
import app.navigation.CouponBoxIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.MapIntentFactory
import app.navigation.NotificationNavigator
import app.navigation.PointIntentFactory
import app.navigation.CreateEventContentIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.SkinTypeIntentFactory
import app.overlay2.OverlayController
import app.res.StringRes
import kr.co.dralero.valrazo.common.extension.getSerializableExtraCompat
import kr.co.dralero.valrazo.presentation.activity.setStatusBarAppearance
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.view.EventBenefitScreen
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBenefitViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2.EventIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2.UiEvent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingRefreshable
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import model.SnackBarIconState
import model.SnackBarLeftIcon

@AndroidEntryPoint
class BottomEventBenefitFragment : Hilt_BottomEventBenefitFragment(), MainActivityCallback, ShoppingRefreshable{

    @Inject
    lateinit var mainTabIntentFactory: MainTabIntentFactory

    /**
     * Its isVisible() value is what gets sent to eventViewModel as the push-enabled state; show(),
     * hide() and the three setters below drive the alarm-setting flow.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var linkManager: InternalLinkManager

    @Inject
    lateinit var categoryNavigator: CategoryNavigator

    @Inject
    lateinit var eventContentIntent: CreateEventContentIntentFactory

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var productQueryIntentFactory: ProductQueryIntentFactory

    @Inject
    lateinit var createTodayBenefitsIntent: MapIntentFactory

    @Inject
    lateinit var createFreeTrialIntent: PointIntentFactory

    @Inject
    lateinit var createBenefitEventIntent: BenefitEventIntentFactory

    @Inject
    lateinit var createCouponBoxIntent: CouponBoxIntentFactory

    @Inject
    lateinit var createPointListIntent: NotificationNavigator

    @Inject
    lateinit var createEventApplyHistoryIntent: SkinTypeIntentFactory

    /**
     * Also passed to SendLogsEvent as the screen name; the ?: "" guards at the call sites only
     * matter if an override returns null.
     */
    override val screenName: String? = "benefit"

    /**
     * These view models are scoped to the hosting activity, so other fragments in that activity
     * see the same instances, and their state outlives this fragment.
     */
    private val eventBenefitViewModel : EventBenefitViewModel by viewModels(ownerProducer = { requireActivity() })
    private val eventViewModel : EventViewModel2 by viewModels(ownerProducer = { requireActivity() })
    private val benefitViewModel : EventLogsViewModel by viewModels(ownerProducer = {requireActivity()})
    private val homeViewModel: ValraZoWeekViewModel by viewModels(ownerProducer = { requireActivity() })


    /**
     * Set by readArguments and read by openSelectedTab. It stays null only while the arguments
     * carry no bundle; a bundle without the key yields 0.
     */
    private var tabId: Int? = null
    private var categoryId: Int? = null

    /**
     * Holds the dialog from the most recent showDeviceAlarmDialog call; each call replaces it.
     */
    private var alarmDialog: ValraZoDialog? = null

    /**
     * These are assigned in registerActivityLaunchers during onCreate, and launching one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncherForEventBenefitAppAlarmSetting: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForEventFromTotalFreeTrial: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForEventFromTotalEvent: ActivityResultLauncher<Intent>

    /**
     * Forwards back presses to the next handler in the activity. The callback disables itself
     * first, because otherwise the dispatcher would pick this callback again and recurse. It
     * re-enables afterward so later presses are caught again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // once the fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters. openSelectedTab reads the tabId and categoryId set by readArguments,
        // and registerForActivityResult must run before the fragment reaches STARTED.
        readArguments()
        registerActivityLaunchers()
        observeViewModels()
        openSelectedTab()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The composition is disposed when the view tree's lifecycle is destroyed. observeAsState
        // yields null until weekVisible emits, and that null is shown as false.
        return ComposeView(requireContext()).apply {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                val weekVisible = homeViewModel.weekVisible.observeAsState()
                // The text click opens a fixed in-app link through linkManager and logs the same
                // link string as a top-bar click.
                EventBenefitScreen(
                    viewModel = eventBenefitViewModel,
                    totalViewModel = eventViewModel,
                    showDeepLinkBtn = weekVisible.value ?: false,
                    onTextClick = {
                        linkManager.openInternalLink(requireContext(), "valrazo.link://main-shopping?tab=1182")
                        logDeepLinkClick("valrazo.link://main-shopping?tab=1182")
                    }
                )
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Removes the back callback only while it is enabled; handleOnBackPressed restores
        // isEnabled right after forwarding.
        if (backPressedCallback.isEnabled ) backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Asks homeViewModel to evaluate week visibility, then styles the status bar from the
        // LiveData value current at this moment. A null value counts as false, so the bar may
        // reflect the previous value until the new one arrives.
        homeViewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
        setStatusBarAppearance(requireActivity(), homeViewModel.weekVisible.value == true)
    }

    override fun onDataReady() {
        // Scrolls the screen back to the top when the host reports its data is ready.
        eventBenefitViewModel.handleIntent(EventBenefitViewModel.Intent.ScrollToTop)
    }

    override fun onSubTabChanged(subTabPosition: Int?) {
        // Runs only when the lifecycle is STARTED or RESUMED. It re-reads the current arguments,
        // so if the arguments are unchanged it opens the same detail activity again.
        if(isLifecycleStarted()){
            readArguments()
            openSelectedTab()
        }
    }

    /**
     * Maps each UiEvent to one action: a log, a navigation, a dialog setup or an intent sent back
     * to eventViewModel. Both Ignored events return without doing anything.
     */
    private fun handleViewEvent(viewEvent: UiEvent){
        when (viewEvent) {
            is UiEvent.RequestPushEnabled -> {
                // Replies with the overlay's current visibility as the push-enabled flag.
                eventViewModel.handleIntent(EventIntent.PushEnabledChanged(appAlarmChecker.isVisible()))
            }

            is UiEvent.OpenDeepLinkEvent -> {
                linkManager.openInternalLink(requireContext(), viewEvent.link)
            }

            is UiEvent.OpenFreeTrialFromTotal -> {
                openFreeTrialFromTotal(viewEvent.eventId, viewEvent.categoryId)
            }

            is UiEvent.OpenEventFromTotal -> {
                openEventFromTotalEvent(viewEvent.eventId, viewEvent.categoryId)
            }

            is UiEvent.SnackBarEvent -> {
                // A null error message becomes an empty string. The key uses the current time in
                // milliseconds, so two errors with identical text still get different keys.
                eventBenefitViewModel.handleIntent(
                    EventBenefitViewModel.Intent.ShowSnackBar(
                        message = viewEvent.error.message ?: "",
                        icon = SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                        key = System.currentTimeMillis()
                    )
                )
            }

            is UiEvent.ShowAppAlarmSetting -> {
                // Wires the overlay before hiding it. Its cancel action opens the device-alarm
                // dialog, its change action refreshes push state on success, and its launcher
                // routes results to handleAlarmActivityResult.
                initAppAlarmCallbacks(
                    showAppAlarmSettingDialog = ::showDeviceAlarmDialog,
                    appAlarmSettingCallbackToWeb = ::onAppAlarmSettingChanged,
                    activityResultLauncher = activityResultLauncherForEventBenefitAppAlarmSetting
                )
                appAlarmChecker.hide()
            }

            is UiEvent.ImpressionTodayBenefit ->{
                logEventNoAlert(
                    uiName = "today_benefit_item",
                    eventName = AnalyticsLogger.EventName.UI_IMPRESSION,
                    id =viewEvent.id,
                    index = viewEvent.index
                )
            }

            is UiEvent.ClickTodayBenefit ->{
                logEvent(
                    uiName = "today_benefit_item",
                    eventName = AnalyticsLogger.EventName.UI_CLICK,
                    id =viewEvent.id,
                    index = viewEvent.index
                )
            }

            is UiEvent.ImpressionEvent ->{
                logEventNoAlert(
                    uiName = "event_item" ,
                    eventName = AnalyticsLogger.EventName.EVENT_IMPRESSION,
                    id = viewEvent.id,
                    index = viewEvent.index
                )
            }

            is UiEvent.ViewEvent-> {
                // A ViewEvent both records the view through benefitViewModel and logs it.
                // ViewEventItem below does the same but logs through logEventNoAlert; with these
                // arguments both build the same bundle.
                benefitViewModel.handleIntent(
                    EventLogsViewModel.Intent.SendLogsEvent(viewEvent.id, screenName ?: "")
                )
                logEvent(
                    uiName = "event_item" ,
                    eventName = AnalyticsLogger.EventName.EVENT_VIEW,
                    id = viewEvent.id,
                    index = viewEvent.index
                )
            }

            is UiEvent.ImpressionEventItem ->{
                logEventNoAlert(
                    uiName = "event_item" ,
                    eventName = AnalyticsLogger.EventName.EVENT_IMPRESSION,
                    id = viewEvent.id,
                    index = viewEvent.index
                )
            }

            is UiEvent.ViewEventItem-> {
                benefitViewModel.handleIntent(
                    EventLogsViewModel.Intent.SendLogsEvent(viewEvent.id, screenName ?: "")
                )
                logEventNoAlert(
                    uiName = "event_item" ,
                    eventName = AnalyticsLogger.EventName.EVENT_VIEW,
                    id = viewEvent.id,
                    index = viewEvent.index
                )
            }

            is UiEvent.IgnoredEventA,
            is UiEvent.IgnoredEventB ->{
                return
            }

            is UiEvent.ImpressionAlarmAreaEvent -> {
                logEventNoAlert(
                    uiName = "benefit_alert",
                    eventName = AnalyticsLogger.EventName.UI_IMPRESSION,
                    value = viewEvent.value
                )
            }

            is UiEvent.ClickBenefitAlert ->{
                logEvent(
                    uiName = "benefit_alert",
                    eventName = AnalyticsLogger.EventName.UI_CLICK,
                    value = viewEvent.value
                )
            }

            is UiEvent.ImpressionTotalBrazeEvent ->{
                // Only forwards the tab name to myBraze; no analytics log is written here.
                openBrazeTab(viewEvent.tabName)
            }

            is UiEvent.ClickTodayBenefitTitle ->{
                logEvent(
                    uiName = "today_benefit_title",
                    eventName = AnalyticsLogger.EventName.UI_CLICK
                )
                // The title clicks each log a UI_CLICK and then open the list activity with no
                // category.
                startActivity(createTodayBenefitsIntent.createIntent(requireContext()))
            }

            is UiEvent.ClickFreeTrialTitle->{
                logEvent(
                    uiName = "free_trial_title",
                    eventName = AnalyticsLogger.EventName.UI_CLICK
                )
                startActivity(createFreeTrialIntent.createIntent(requireContext(), null, false))
            }

            is UiEvent.ClickEventTitle ->{
                logEvent(
                    uiName = "event_title",
                    eventName = AnalyticsLogger.EventName.UI_CLICK
                )
                startActivity(createBenefitEventIntent.createIntent(requireContext()))
            }
        }
    }

    /**
     * Both collectors run in lifecycleScope, which belongs to the fragment rather than its view.
     * They keep receiving events between onCreate and onDestroy, even while no view exists.
     */
    private fun observeViewModels() {
        lifecycleScope.launch {
            eventBenefitViewModel.effect.collect { handleActionBarEvent(it) }
        }
        lifecycleScope.launch {
            eventViewModel.uiEventFlow.collect { handleViewEvent(it) }
        }
    }

    /**
     * Handles action-bar effects. Each effect logs a UI_CLICK with its button name and then starts
     * an activity.
     */
    private fun handleActionBarEvent(viewEvent: EventBenefitViewModel.Effect) {
        when (viewEvent) {
            is EventBenefitViewModel.Effect.ClickCoupon -> {
                logEvent(
                    uiName = "actionbar_coupon_btn",
                    eventName = AnalyticsLogger.EventName.UI_CLICK
                )
                startActivity(createCouponBoxIntent.createIntent(requireContext(), "download"))
            }

            is EventBenefitViewModel.Effect.ClickPoint -> {

                logEvent(
                    uiName = "actionbar_point_btn",
                    eventName = AnalyticsLogger.EventName.UI_CLICK
                )

                startActivity(createPointListIntent.openNotifications(requireContext()))
            }

            is EventBenefitViewModel.Effect.ClickMyEvent -> {
                logEvent(
                    uiName = "actionbar_my_event_btn",
                    eventName = AnalyticsLogger.EventName.UI_CLICK
                )
                // Tells the view model to update its last-winning record before the history screen
                // opens.
                eventBenefitViewModel.handleIntent(
                    EventBenefitViewModel.Intent.UpdateLastEventWinning
                )
                startActivity(
                    createEventApplyHistoryIntent.createIntent(
                        requireContext(),
                        viewEvent.hasNewEvent
                    ).apply {
                        // This assignment replaces any flags the factory set with
                        // FLAG_ACTIVITY_SINGLE_TOP alone. If the target activity is already on
                        // top, it gets the intent through onNewIntent instead of a new instance.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    })
            }
        }
    }

    /**
     * Opens the detail activity that matches tabId. A null tabId, or a value that matches no
     * BenefitTab id, opens nothing. Only the free-trial and event tabs pass categoryId on.
     */
    private fun openSelectedTab(){
        when(tabId){
            BenefitTab.POINT.id ->{
                startActivity(createTodayBenefitsIntent.createIntent(requireContext()))
            }
            BenefitTab.FREE_TRIAL.id ->{
                startActivity(createFreeTrialIntent.createIntent(requireContext(), categoryId, false))
            }
            BenefitTab.EVENT.id ->{
                startActivity(createBenefitEventIntent.createIntent(requireContext(), categoryId))
            }
            BenefitTab.COUPON.id ->{
                startActivity(createCouponBoxIntent.createIntent(requireContext()))
            }
        }
    }

    /**
     * Replaces whatever callbacks and launcher the shared overlay held before, so the last
     * caller's handlers win.
     */
    private fun initAppAlarmCallbacks(
        showAppAlarmSettingDialog: () -> Unit,
        appAlarmSettingCallbackToWeb: (Boolean) -> Unit,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ){
        appAlarmChecker.setOnCancel(showAppAlarmSettingDialog)
        appAlarmChecker.setOnChange(appAlarmSettingCallbackToWeb)
        appAlarmChecker.setEventHandler(activityResultLauncher)
    }

    /**
     * The positive button calls appAlarmChecker.show(), logs the confirmation and dismisses the
     * dialog; the negative button only dismisses it. The shown log is written right after show()
     * on every call.
     */
    private fun showDeviceAlarmDialog() {
        alarmDialog = AlertDialogBuilder(requireActivity())
            .setTitle(getString(StringRes.device_alarm_setting))
            .setMessage(getString(StringRes.device_alarm_setting_description))
            .setPositiveButton(
                getString(StringRes.device_alarm_on)
            ) { dialog, _, _ ->
                appAlarmChecker.show()
                logPushSettingConfirm()
                dialog.dismiss()
            }
            .setNegativeButton(getString(StringRes.device_alarm_cancel)) { dialog, _, _ ->
                dialog.dismiss()
            }

        alarmDialog?.show()
        logPushSettingShown()
    }

    /**
     * Each launcher differs only in its result handler. The free-trial launcher reports
     * BenefitEventStatusResult, the event launcher reports EventStatusResult, and the alarm
     * launcher re-reads the overlay state.
     */
    private fun registerActivityLaunchers() {
        activityResultLauncherForEventFromTotalFreeTrial = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleBenefitEventResult(result)
        }

        activityResultLauncherForEventFromTotalEvent = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleEventResult(result)
        }

        activityResultLauncherForEventBenefitAppAlarmSetting = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleAlarmActivityResult(result)
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null status and an id other than -1. For example, if the
     * result has no data, or no valrazoEventId extra, the id becomes -1 and the result is dropped.
     */
    private fun handleBenefitEventResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val eventStatus = result.data?.getSerializableExtraCompat("eventStatus", EventStatus::class.java)
            val valrazoEventId = result.data?.getIntExtra("valrazoEventId", -1) ?: -1
            if (eventStatus != null && valrazoEventId != -1) {
                eventViewModel.handleIntent(
                    EventIntent.BenefitEventStatusResult(valrazoEventId, eventStatus)
                )
            }
        }
    }

    /**
     * Applies the same checks as handleBenefitEventResult, but reports the result as
     * EventStatusResult.
     */
    private fun handleEventResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val eventStatus = result.data?.getSerializableExtraCompat("eventStatus", EventStatus::class.java)
            val valrazoEventId = result.data?.getIntExtra("valrazoEventId", -1) ?: -1
            if (eventStatus != null && valrazoEventId != -1) {
                eventViewModel.handleIntent(
                    EventIntent.EventStatusResult(valrazoEventId, eventStatus)
                )
            }
        }
    }

    /**
     * Ignores the result code and reads appAlarmChecker.isVisible() after returning. It reports
     * that value, and asks for a push refresh only when the overlay is visible.
     */
    private fun handleAlarmActivityResult(result: ActivityResult) {
        eventViewModel.handleIntent(EventIntent.PushEnabledChanged(appAlarmChecker.isVisible()) )
        if (appAlarmChecker.isVisible()) {
            eventViewModel.handleIntent(EventIntent.RefreshPushEnabled)
        }
    }

    /**
     * Called by the overlay's change callback; a false result leaves the push state untouched.
     */
    private fun onAppAlarmSettingChanged(isSettingSuccess: Boolean) {
        if (isSettingSuccess) {
            eventViewModel.handleIntent(EventIntent.RefreshPushEnabled)
        }
    }

    /**
     * Both openers build the same content intent from eventId. Which result handler runs depends
     * only on the launcher used.
     */
    private fun openEventFromTotalEvent(eventId : Int, categoryId: Int){
        activityResultLauncherForEventFromTotalEvent.launch(eventContentIntent.createIntent(requireContext(), eventId))
    }

    private fun openFreeTrialFromTotal(eventId : Int, categoryId: Int){
        activityResultLauncherForEventFromTotalFreeTrial.launch(eventContentIntent.createIntent(requireContext(), eventId))
    }

    /**
     * If there are no arguments or no nested bundle, tabId and categoryId keep their previous
     * values. Bundle.getInt returns 0 for a missing key, so a bundle without categoryId sets it to
     * 0, not null.
     */
    private fun readArguments() {
        arguments?.let { args ->
            val bundle = args.getBundle(
                "ARG_EVENT_BENEFIT_BUNDLE"
            )
            bundle?.let {
                tabId = it.getInt("tabId")
                categoryId = it.getInt("categoryId")
            }
        }
    }

    private fun isLifecycleStarted(): Boolean {
        // True in STARTED or RESUMED, since isAtLeast compares the states by their order.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun openBrazeTab(tabName: String){
        myBraze.logBenefitView(requireContext(), tabName)
    }

    /**
     * Logs the top-bar link click with the link string as its value.
     */
    private fun logDeepLinkClick(deepLink : String) {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "valrazo_week_topbar",
                "value" to deepLink
            )
        )
    }

    /**
     * Logged from the dialog's positive button, before the dialog is dismissed.
     */
    private fun logPushSettingConfirm(){
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
                "value" to "device"
            )
        )
    }

    private fun logPushSettingShown(){
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup",
                "value" to "device"
            )
        )
    }

    /**
     * Builds the log bundle from ui_name plus each optional argument that is non-null, so null
     * arguments add no key. For example, uiName "event_item" with id 7 and index 2 yields ui_name,
     * item_id=7 and index=2.
     */
    private fun logEvent(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        tabName: String? = null,
        id : Int? = null,
        index: Int? = null,
        filterType: String? = null,
        statusOption: String? = null,
        value: String? = null
    ) {
        val params = bundleOf(
            "ui_name" to uiName
        )

        tabName?.let { params.putString("tab_name", it) }
        id?.let { params.putInt("item_id", it) }
        index?.let { params.putInt("index", it) }
        eventNameHint?.let { params.putString("event_name_hint", it) }
        filterType?.let { params.putString("filter_type", it) }
        statusOption?.let { params.putString("status_option", it) }
        value?.let { params.putString("value", it) }

        EventTracker.logEnumEvent(requireContext(), eventName, params)
    }

    /**
     * Works like logEvent but has no filterType or statusOption parameters, so its bundle never
     * holds filter_type or status_option.
     */
    private fun logEventNoAlert(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        tabName: String? = null,
        id : Int? = null,
        index: Int? = null,
        value: String? = null
    ) {
        val params = bundleOf(
            "ui_name" to uiName
        )

        tabName?.let { params.putString("tab_name", it) }
        id?.let { params.putInt("item_id", it) }
        index?.let { params.putInt("index", it) }
        eventNameHint?.let { params.putString("event_name_hint", it) }
        value?.let { params.putString("value", it) }

        EventTracker.logEnumEvent(requireContext(), eventName, params)
    }


    companion object
}
