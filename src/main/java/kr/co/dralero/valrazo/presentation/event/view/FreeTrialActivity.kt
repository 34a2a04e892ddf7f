/*
 * Hosts the free-trial event list screen: it draws a Compose UI and turns effects from four
 * activity-scoped view models into navigation, dialogs and analytics logs. onCreate sets the
 * content, reads the category and mission-popup extras, registers two result launchers and then
 * starts three flow collectors. The collectors route list effects to dispatchViewEvent, alarm
 * events to handleViewEvent and starter-mission effects to handleStarterMissionEvent. The
 * app-alarm path runs in a loop: CheckAppAlarmSetting gives appAlarmChecker its callbacks and
 * launcher, and the results return to freeTrialViewModel as UpdateAppAlarmStatus or
 * AppAlarmEnabled actions.
 */
package kr.co.dralero.valrazo.presentation.event.view

import app.overlay2.OverlayController
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.category.selection.BenefitEvent.EventStatus
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.getSerializableExtraCompat
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity as EventListViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel as EventViewModel2
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionBottomSheetWrapper
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionSnackBar
import kr.co.dralero.valrazo.presentation.startermission.popup.StarterMissionPopup
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.mission.AlarmReceiveState
import app.mission.StarterMission
import app.navigation.MainTabIntentFactory
import app.navigation.PointIntentFactory
import app.navigation.ProductFilterNavigator
import app.navigation.ProductQueryIntentFactory
import app.navigation.TutorialIntentFactory
import kr.co.dralero.valrazo.R as HC

class FreeTrialActivity : FreeTrialActivityBase() {
    /**
     * Every view model here comes from viewModels(), so each is scoped to this activity and
     * survives configuration changes. The Compose screen and the effect handlers share the same
     * instances, and intents sent from the UI show up as effects in the collectors.
     */
    val eventListViewModel: EventListViewModel by viewModels<EventListViewModel>()
    private val eventBenefitViewModel: EventLogsViewModel by viewModels<EventLogsViewModel>()
    private val starterMissionViewModel: StarterMissionViewModel by viewModels()
    private val freeTrialViewModel: EventViewModel2 by viewModels()
    /**
     * mainIntent is used only by mainIntered, which builds the HOME tab intent. createMainIntent
     * (below) builds the EVENT_BENEFIT tab intent after a starter-mission use click.
     */
    @Inject lateinit var mainIntent: MainTabIntentFactory
    @Inject lateinit var eventContentIntent: ProductFilterNavigator
    @Inject lateinit var createReviewWriteIntent: ProductQueryIntentFactory
    @Inject lateinit var createStarterMissionListWebIntent: TutorialIntentFactory
    @Inject lateinit var myBraze: BrazeEventLogger
    /**
     * Backing value for pageTitle, which ClickFreeTrial sends as the log path.
     */
    private var screenName = "free_trial_list"
    @Inject lateinit var createMainIntent: MainTabIntentFactory
    override var toolbar: Toolbar? = null
    @Inject lateinit var internalLinkManager: InternalLinkManager
    /**
     * The setter ignores null. For example, setting pageTitle = null leaves "free_trial_list" in
     * place, so the getter never returns null.
     */
    override var pageTitle: String?
        get() = screenName
        set(value) { screenName = value ?: screenName }

    /**
     * Builds the intent other screens use to open this activity. The extras it writes are the ones
     * handleIntent reads back.
     */
    class FreeTrialIntentFactory @Inject constructor() : PointIntentFactory {
        override fun createIntent(
            sourceContext: Context,
            categoryId: Int?,
            openMissionFragment: Boolean
        ): Intent {
            return Intent(sourceContext, FreeTrialActivity::class.java).apply {
                // With REORDER_TO_FRONT, an existing instance in the task is moved forward instead
                // of a new one being created. The new extras then arrive through onNewIntent.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // The category extra is written only when one is given. When it is absent,
                // handleIntent reads the default -1.
                categoryId?.let { putExtra(KEY_CATEGORY_ID, it) }
                putExtra(KEY_SHOW_MISSION_POPUP, openMissionFragment)
            }
        }
    }

    /**
     * Both launchers are lateinit and are assigned in registerActivityResultLaunchers. Launching
     * one before onCreate has run that method throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncherForEventFromFreeTrial: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForEventBenefitAppAlarmSetting: ActivityResultLauncher<Intent>
    /**
     * Holds the most recently built device-alarm dialog. Each call to showDeviceAlarmDialog
     * replaces it.
     */
    private var deviceAlarmDialog: AlertDialogBuilder? = null
    @Inject lateinit var appAlarmChecker: OverlayController
    /**
     * The one starter-mission popup this activity tracks. showStarterMissionPopup dismisses the
     * previous one before assigning a new one.
     */
    private var popupDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is set first, so the screen's state collectors exist before any intent
        // handling sends work to the view models.
        setContent { FreeTrialScreen() }
        handleIntent(intent)
        // registerForActivityResult must run before the activity reaches STARTED, so it belongs in
        // onCreate.
        registerActivityResultLaunchers()
        registerBackPressCallback()
        collectViewModelFlows()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a popup that is still showing from outliving its
        // window.
        dismissPopup()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-reads the extras from the reordered intent, then reloads the categories so the list
        // reflects the new categoryList value.
        handleIntent(intent)
        eventListViewModel.handleIntent(EventListViewModel.Intent.LoadCategories)
    }

    /**
     * Each collect suspends for as long as its flow runs, so each flow needs its own coroutine; in
     * a single launch the second collect would never start. All three are cancelled with
     * lifecycleScope when the activity is destroyed.
     */
    private fun collectViewModelFlows() {
        lifecycleScope.launch {
            eventListViewModel.effects.collect { viewEvent -> dispatchViewEvent(viewEvent) }
        }
        lifecycleScope.launch {
            freeTrialViewModel.viewEvent().collect { viewEvent ->
                handleViewEvent(viewEvent)
            }
        }
        lifecycleScope.launch {
            starterMissionViewModel.effect.collect { viewEvent ->
                handleStarterMissionEvent(viewEvent)
            }
        }
    }

    private fun handleViewEvent(viewEvent: EventViewModel2.ViewEvent) {
        when (viewEvent) {
            is EventViewModel2.ViewEvent.RefreshAppAlarmStatus -> {
                // Reports the current visibility of appAlarmChecker back to the view model as the
                // alarm status.
                freeTrialViewModel.sendIntent(
                    EventViewModel2.Action.UpdateAppAlarmStatus(
                        appAlarmChecker.isVisible()
                    )
                )
            }

            is EventViewModel2.ViewEvent.CheckAppAlarmSetting -> {
                // Wires appAlarmChecker: cancel opens the device alarm dialog, a change goes to
                // onAppAlarmResult, and the settings launcher hands its result to
                // handleAppAlarmResult. The checker is then hidden.
                setUpAppAlarmChecker(
                    { showDeviceAlarmDialog() },
                    ::onAppAlarmResult,
                    activityResultLauncherForEventBenefitAppAlarmSetting
                )
                appAlarmChecker.hide()
            }

            is EventViewModel2.ViewEvent.ShowMissionSnackBar -> {
                // Maps the snackbar type to an AlarmReceiveState and forwards it with its key to
                // the starter mission view model, whose snackBarState the MissionSnackBar
                // composable reads.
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

    private fun registerBackPressCallback() {
        // addCallback(this) ties the callback to this activity's lifecycle. The top bar back
        // button also goes through onBackPressedDispatcher, so both the system back and the
        // toolbar back log "back_btn" and then finish.
        onBackPressedDispatcher.addCallback(this) {
            logUiEvent(
                "back_btn",
                AnalyticsLogger.EventName.SCREEN_BACK
            )
            finish()
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent or a missing extra both become -1, and that value is stored as
        // categoryList.
        val categoryId = intent?.getIntExtra(KEY_CATEGORY_ID, -1) ?: -1
        eventListViewModel.categoryList = categoryId

        // The popup flag is removed right after the popup is shown, so reading this same Intent
        // object again will not reopen it.
        if (intent?.getBooleanExtra(KEY_SHOW_MISSION_POPUP, false) == true) {
            showStarterMissionPopup()
            intent.removeExtra(KEY_SHOW_MISSION_POPUP)
        }
    }

    private fun registerActivityResultLaunchers() {
        activityResultLauncherForEventFromFreeTrial =
            registerForActivityResult(StartActivityForResult()) {
                handleEventResult(it)
            }

        activityResultLauncherForEventBenefitAppAlarmSetting =
            registerForActivityResult(StartActivityForResult()) {
                handleAppAlarmResult(it)
            }
    }

    /**
     * The popup click and show loggers below all go through logUiEvent with a fixed ui_name. Only
     * the condition-check logger adds an event_name_hint.
     */
    private fun logBenefitViewClick() {
        logUiEvent(
            "starter_mission_popup_benefit_view_btn",
            AnalyticsLogger.EventName.UI_CLICK
        )
    }

    private fun logConditionCheckClick() {
        logUiEvent(
            "starter_mission_popup_condition_check_view_btn",
            AnalyticsLogger.EventName.UI_CLICK,
            eventNameHint = "condition_check_view"
        )
    }

    private fun logStayClick() {
        logUiEvent(
            "starter_mission_popup_stay_btn",
            AnalyticsLogger.EventName.UI_CLICK
        )
    }

    private fun logNextMissionClick() {
        logUiEvent(
            "starter_mission_popup_next_mission_btn",
            AnalyticsLogger.EventName.UI_CLICK
        )
    }

    /**
     * value tells the two entry paths apart: showDeviceAlarmDialog passes "device" and
     * onAppAlarmResult passes "app".
     */
    private fun logAppAlarmClick(value: String) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "get_notification_bottom_sheet_confirm_btn", "value" to value)
        )
    }

    private fun logDeviceConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn", "value" to "device")
        )
    }

    private fun logDevicePopupShow() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup", "value" to "device")
        )
    }

    /**
     * The logged value is whatever alarmEntryPoint() in the alarm view model returns at the moment
     * the sheet is shown.
     */
    private fun logBottomSheetShow() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "get_notification_bottom_sheet", "value" to freeTrialViewModel.alarmEntryPoint())
        )
    }

    private fun logStarterMissionPopupShow() {
        logUiEvent(
            "starter_mission_popup",
            AnalyticsLogger.EventName.UI_SHOW
        )
    }

    private fun showStarterMissionPopup() {
        // Asks the view model to fetch the FREE_TRIAL mission before the popup is built. The popup
        // gets the same view model instance, so it can show the data when it arrives.
        starterMissionViewModel.handleIntent(
            StarterMissionViewModel.Intent.FetchMissionIntent(
                StarterMission.StarterMissionType.FREE_TRIAL
            )
        )
        // Dismisses any popup already showing, so a repeated request through onNewIntent does not
        // stack two dialogs.
        dismissPopup()
        popupDialog = StarterMissionPopup(this, starterMissionViewModel).create()
        popupDialog?.show()
    }

    private fun dismissPopup() {
        // The reference is cleared only when the dialog is currently showing.
        if (popupDialog?.isShowing == true) {
            popupDialog?.dismiss()
            popupDialog = null
        }
    }

    private fun showDeviceAlarmDialog() {
        // Logs the "device" click before building the dialog. The popup-show event is logged only
        // after show() is called.
        logAppAlarmClick("device")
        deviceAlarmDialog = AlertDialogBuilder(this)
            .setTitle(getString(HC.string.device_alarm_setting))
            .setMessage(getString(HC.string.device_alarm_setting_description))
            .setPositiveButton(getString(HC.string.device_alarm_on)) { dialog, _, _ ->
                appAlarmChecker.show()
                logDeviceConfirmClick()
                dialog.dismiss()
            }
            .setNegativeButton(getString(HC.string.device_alarm_cancel)) { _, _, _ -> }
        deviceAlarmDialog?.show()
        logDevicePopupShow()
    }

    private fun logEventWithBundle(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        id: Int? = null,
        index: Int? = null,
        filterType: String? = null,
        statusOption: String? = null
    ) {
        // Optional fields are added only when non-null. filter_type is written only when both
        // parts are present, joined by a slash: filterType "category" with statusOption "ongoing"
        // gives "category/ongoing", while a null on either side leaves the key out.
        val bundle = bundleOf("ui_name" to uiName).apply {
            id?.let { putInt("item_id", it) }
            index?.let { putInt("index", it) }
            eventNameHint?.let { putString("event_name_hint", it) }
            if (filterType != null && statusOption != null) {
                putString("filter_type", "$filterType/$statusOption")
            }
        }
        EventTracker.logEnumEvent(
            this@FreeTrialActivity,
            eventName,
            bundle
        )
    }

    /**
     * This is the change callback given to appAlarmChecker. It always logs the "app" click but
     * sends AppAlarmEnabled only when isSuccess is true.
     */
    private fun onAppAlarmResult(isSuccess: Boolean) {
        logAppAlarmClick("app")
        if (isSuccess) {
            freeTrialViewModel.sendIntent(EventViewModel2.Action.AppAlarmEnabled)
        }
    }

    private fun handleAppAlarmResult(result: ActivityResult?) {
        // After the settings screen returns, the status comes from appAlarmChecker visibility.
        // When it is visible, AppAlarmEnabled follows as a second action in that order.
        freeTrialViewModel.sendIntent(EventViewModel2.Action.UpdateAppAlarmStatus(appAlarmChecker.isVisible()))
        if (appAlarmChecker.isVisible()) {
            freeTrialViewModel.sendIntent(EventViewModel2.Action.AppAlarmEnabled)
        }
    }

    fun openEventDetail(eventId: Int, categoryId: Int) {
        // Launched through the result launcher so the detail screen's status change comes back
        // into handleEventResult.
        activityResultLauncherForEventFromFreeTrial.launch(
            eventContentIntent.openProductFilter(
                this@FreeTrialActivity,
                eventId,
                null,
                null,
                null,
                null,
                true
            )
        )
    }

    private fun handleEventResult(result: ActivityResult?) {
        // Only RESULT_OK results are handled. A missing status skips the update, and a missing
        // event id becomes -1.
        if (result?.resultCode == RESULT_OK) {
            val eventStatus =
                result.data?.getSerializableExtraCompat<EventStatus>(KEY_EVENT_STATUS, EventStatus::class.java)
            val eventId = result.data?.getIntExtra(KEY1_EVENT_ID, -1) ?: -1
            eventStatus?.let { openEventFromResult(eventId, eventStatus) }
        }
    }

    fun openEventFromResult(eventId: Int, eventStatus: EventStatus) {
        // -1 is the "no id" value from handleEventResult. For example, a result that carries a
        // status but no id is ignored here instead of changing any list item.
        if (eventId != -1) {
            eventListViewModel.handleIntent(EventListViewModel.Intent.ChangeEventStatus(eventId, eventStatus))
        }
    }

    private fun openBrazeTab(tabName: String) {
        myBraze.logBenefitView(this@FreeTrialActivity, tabName)
    }

    private fun handleStarterMissionEvent(viewEvent: StarterMissionViewModel.Effect) {
        when (viewEvent) {
            is StarterMissionViewModel.Effect.GoToConditionCheckEffect -> {
                // Logs the condition-check click before opening the link. The other branches that
                // navigate likewise log first.
                logConditionCheckClick()
                internalLinkManager.openInternalLink(
                    this@FreeTrialActivity,
                    viewEvent.link
                )
            }

            StarterMissionViewModel.Effect.ClickUseButtonEffect -> {
                logBenefitViewClick()
                // Going to the EVENT_BENEFIT main tab finishes this activity, so back from there
                // does not return to the free-trial list.
                startActivity(createMainIntent.createTabIntent(this, MainTab.EVENT_BENEFIT, false, false))
                finish()
            }

            StarterMissionViewModel.Effect.GoToStarterMissionListEffect -> {
                logNextMissionClick()
                startActivity(createStarterMissionListWebIntent.createIntent(this))
                finish()
            }

            // The last three effects only log; what they display is handled elsewhere.
            StarterMissionViewModel.Effect.ShowAlarmBottomSheetEffect->{
                logBottomSheetShow()
            }

            StarterMissionViewModel.Effect.ShowMissionPopupEffect->{
                logStarterMissionPopupShow()
            }

            StarterMissionViewModel.Effect.BackEffect->{
                logStayClick()
            }

            else -> {
            }
        }
    }

    /**
     * Maps each list-view-model effect to navigation or logging. Effects not listed fall through
     * to the empty else. Impressions use logEventWithBundle and clicks use logUiEvent, and both
     * build the same bundle shape.
     */
    fun dispatchViewEvent(viewEvent: EventListViewModel.Effect) {
        when (viewEvent) {
            is EventListViewModel.Effect.GoToEventContent ->
                openEventDetail(
                    eventId = viewEvent.eventId,
                    categoryId = viewEvent.categoryId
                )

            is EventListViewModel.Effect.ImpressionFreeTrial -> logEventWithBundle(
                "event_item",
                AnalyticsLogger.EventName.EVENT_IMPRESSION,
                id = viewEvent.id,
                index = viewEvent.index,
                filterType = viewEvent.filterType,
                statusOption = viewEvent.statusOption
            )

            is EventListViewModel.Effect.ClickFreeTrial -> {
                // Reads pageTitle into a local before sending the click as a logs event. The
                // empty-string fallback keeps the path non-null.
                val pageTitle = this.pageTitle
                eventBenefitViewModel.handleIntent(
                    EventLogsViewModel.Intent.SendLogsEvent(
                        eventId = viewEvent.id,
                        path = pageTitle ?: ""
                    )
                )
                logUiEvent(
                    "event_item", AnalyticsLogger.EventName.EVENT_VIEW,
                    id = viewEvent.id,
                    index = viewEvent.index,
                    filterType = viewEvent.filterType,
                    statusOption = viewEvent.statusOption
                )
            }

            is EventListViewModel.Effect.ClickCategory -> {
                logUiEvent(
                    "filter_btn",
                    AnalyticsLogger.EventName.UI_CLICK,
                    filterType = viewEvent.filterType,
                    statusOption = viewEvent.statusOption
                )
            }

            is EventListViewModel.Effect.ClickStatusOption -> {
                logUiEvent(
                    "filter_btn",
                    AnalyticsLogger.EventName.UI_CLICK,
                    filterType = viewEvent.filterType,
                    statusOption = viewEvent.statusOption
                )
            }

            is EventListViewModel.Effect.ImpressionFreeTrialBraze -> {
                openBrazeTab(viewEvent.tabName)
            }

            is EventListViewModel.Effect.SearchOpened -> {
                // Shows the invalid-deeplink toast, then opens the HOME main tab. This activity is
                // not finished here.
                Toast.makeText(
                    this@FreeTrialActivity,
                    HC.string.invalid_deeplink_message,
                    Toast.LENGTH_SHORT
                ).show()
                startActivity(
                    mainIntered(this@FreeTrialActivity)
                )
            }

            is EventListViewModel.Effect.ClickReviewBanner -> {
                // Starts the review-write screen first, then logs the start, passing filter and
                // status to the bundle.
                startActivity(
                    createReviewWriteIntent.createIntent(
                        this, null, null, false
                    )
                )
                logUiEvent(
                    "review_write_btn",
                    AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                    filterType = viewEvent.filterType,
                    statusOption = viewEvent.statusOption
                )
            }

            is EventListViewModel.Effect.ImpressionReviewBanner -> {
                logEventWithBundle(
                    "review_write_btn",
                    AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN_IMPRESSION,
                    filterType = viewEvent.filterType,
                    statusOption = viewEvent.statusOption
                )
            }

            else -> {
            }
        }
    }


    /**
     * Builds the HOME main tab intent used by the SearchOpened effect.
     */
    private fun mainIntered(context: Context): Intent {
        return mainIntent.createTabIntent(context, MainTab.HOME, false, false)
    }

    private fun logUiEvent(
        uiName: String,
        eventName: AnalyticsLogger.EventName,
        eventNameHint: String? = null,
        id: Int? = null,
        index: Int? = null,
        filterType: String? = null,
        statusOption: String? = null
    ) {
        // Builds the same bundle as logEventWithBundle: item_id, index and event_name_hint only
        // when non-null, and filter_type only when both filter parts exist.
        val bundle = bundleOf("ui_name" to uiName).apply {
            id?.let { putInt("item_id", it) }
            index?.let { putInt("index", it) }
            eventNameHint?.let { putString("event_name_hint", it) }
            if (filterType != null && statusOption != null) {
                putString("filter_type", "$filterType/$statusOption")
            }
        }
        EventTracker.logEnumEvent(
            this@FreeTrialActivity,
            eventName,
            bundle
        )
    }

    @Composable
    fun FreeTrialScreen() {
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // remember keeps the back button and title objects across recompositions instead of
            // rebuilding them each time.
            val navigationIcon = remember {
                TopBarItem.IconButton.BackButton(
                    onBack = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
            val titleText = stringResource(HC.string.free_trial)
            val title = remember { TopBarItem.Title.SimpleTitle(titleText) }
            // These lambdas only send intents. The resulting effects come back through the effects
            // collector into dispatchViewEvent.
            val onImpressionReviewBanner = {
                eventListViewModel.handleIntent(EventListViewModel.Intent.ImpressionReviewBanner)
            }
            val onClickReviewBanner = {
                eventListViewModel.handleIntent(EventListViewModel.Intent.ClickReviewBanner)
            }
            // collectAsStateWithLifecycle collects only while the activity is at least STARTED.
            // The bottom sheet state starts as null until missionBottomSheet emits.
            val pushEnabled by freeTrialViewModel.isAlarmBottomSheetVisible().collectAsStateWithLifecycle()
            val bottomSheetState by starterMissionViewModel.missionBottomSheet
                .collectAsStateWithLifecycle(initialValue = null)
            val snackBar by starterMissionViewModel.snackBarState.collectAsStateWithLifecycle()
            HDSTopBarWithIcons(
                leftItems = listOf(navigationIcon),
                titleItem = title
            )
            EventBenefitFreeTrial(
                onReviewBannerClick = onClickReviewBanner,
                onReviewBannerImpression = onImpressionReviewBanner
            )
            // State is passed as lambdas, so the delegated values are read only when the wrapper
            // calls them. Actions from the sheet are sent to the alarm view model or the starter
            // mission view model.
            MissionBottomSheetWrapper(
                { bottomSheetState },
                { pushEnabled },
                freeTrialViewModel::sendIntent,
                starterMissionViewModel::handleIntent
            )
            // The 0.dp argument is passed to the snackbar composable as given.
            MissionSnackBar(
                { snackBar },
                0.dp
            )
        }
    }

    /**
     * Gives appAlarmChecker its cancel callback, change callback and settings launcher.
     * handleViewEvent calls this each time CheckAppAlarmSetting arrives.
     */
    fun setUpAppAlarmChecker(
        showAppAlarmSettingDialogParam: () -> Unit,
        appAlarmSettingCallbackToWebParam: (Boolean) -> Unit,
        activityResultLauncherParam: ActivityResultLauncher<Intent>
    ) {
        appAlarmChecker.setOnCancel(showAppAlarmSettingDialogParam)
        appAlarmChecker.setOnChange(appAlarmSettingCallbackToWebParam)
        appAlarmChecker.setEventHandler(activityResultLauncherParam)
    }

    companion object {
        /**
         * The category and mission-popup keys are written by FreeTrialIntentFactory and read in
         * handleIntent.
         */
        private const val KEY_CATEGORY_ID = "categoryId"
        /**
         * The event id and status keys are read from the detail screen's result data, so that
         * screen must use these same strings.
         */
        private const val KEY1_EVENT_ID = "valrazoEventId"
        private const val KEY_EVENT_STATUS = "eventStatus"
        private const val KEY_SHOW_MISSION_POPUP = "showStarterMission"
    }
}
