/*
 * Hosts the Compose review form for writing a new product review or modifying an existing one, and
 * turns the view model's effects into Android-side work: permission checks, photo pickers, product
 * search, dialogs, snackbars, analytics and the completion web page. onCreate sets the content,
 * then collects a merged effect stream from ReviewWriteViewModel and sends each effect either to a
 * composable alert or to a method here. Photo results come back through activityResultHelper's
 * bitmap callback and become view-model intents. The incoming Intent picks write or modify mode,
 * and a visibility listener saves a draft when the app goes to the background. A second path wires
 * the event and starter-mission view models to the overlay controller and the starter-mission
 * popup, and the nested IntentFactory builds the launch intents whose extras handleIntent reads.
 */
package kr.co.dralero.valrazo.presentation.review.view

import app.overlay2.OverlayController
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.lifecycle.ActivityLifecycleTracker
import com.appsflyer.AppsFlyerLib
import review.CategoryInfo
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.isAlwaysFinishActivitiesOn
import kr.co.dralero.valrazo.presentation.dialog.BaseDialog
import kr.co.dralero.valrazo.presentation.dialog.ConfirmDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel as EventViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.review.view.write.ShowAlertSaveDraft
import kr.co.dralero.valrazo.presentation.review.view.write.ShowAlertDuplicatedReview
import kr.co.dralero.valrazo.presentation.review.view.write.ReviewWritePhotoUploadBottomSheet
import kr.co.dralero.valrazo.presentation.review.view.write.ShowAlertLoadReviewDraftConfirm
import kr.co.dralero.valrazo.presentation.review.view.write.ReviewWriteScreen
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import kr.co.dralero.valrazo.presentation.search.view.ProductSearchContract
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.StarterMissionPopup
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ImagePicker as ActivityResultHelper
import kr.co.dralero.valrazo.presentation.util.onReviewWriteComplete
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.mission.StarterMission
import app.album.entity.ReviewWriteMode
import app.navigation.WebNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.NicknameIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.ProductSearchIntentFactory
import navigation.CreateReviewWriteIntent
import navigation.CreateReviewWriteWithContentIntent
import app.navigation.ProductPagerIntentFactory
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage
import review3.ReviewType
import app.navigation.TutorialIntentFactory
import permission.PermissionHelper
import permission.MediaPermissions
import kr.co.dralero.valrazo.R
import unnamed.ReviewWriteMaxLengthSnackBar
import unnamed.ReviewWriteRequiredSnackBar
import unnamed.ReviewWriteUploadLimitSnackBar

/**
 * The positive button of the media permission dialog calls openAppSettings from
 * ReviewWriteBaseActivity through super@ReviewWriteActivity, so that superclass must supply it.
 */
class ReviewWriteActivity() : ReviewWriteBaseActivity() {
    override var toolbar: Toolbar? = null
    var screenName: String = "review_write"

    val reviewWriteViewModel: ReviewWriteViewModel by viewModels()
    private val starterMissionViewModel: StarterMissionViewModel by viewModels()
    private val eventViewModel: EventViewModel by viewModels()

    /**
     * Registered with ProductSearchContract, so its result is a nullable encrypted product id, not
     * an image; both the product search and the product change effects launch it with the same
     * input. Registration happens at field initialization because AndroidX requires launchers to
     * be registered before the activity reaches STARTED.
     */
    private val imagePickerLauncher = registerForActivityResult(ProductSearchContract()) { encryptedProductId ->
        handleImageUriSelected(encryptedProductId)
    }

    /**
     * Every result of this launcher is forwarded to the helper under request code 101, the code
     * the bitmap callback treats as an album or camera result; onNormalPhotoAddClick hands this
     * launcher to the picker.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResultReceived(result)
    }

    /**
     * Lazy and shared by both result paths, this launcher's callback and the onActivityResult
     * override, and it holds the callback installed by registerImageResultCallback, so both paths
     * reach the same handler.
     */
    private val activityResultHelper by lazy { ActivityResultHelper() }
    /**
     * Request code 1 must stay equal to the literal checked in onRequestPermissionsResult, because
     * requestMediaPermission sends permissionHelper.requestCode while the result handler compares
     * against 1.
     */
    val permissionHelper by lazy {
        PermissionHelper(this, MediaPermissions.storagePermission(), 1)
    }

    /**
     * The tracker reports visibility for any activity, so the check acts only when the reported
     * activity is a ReviewWriteActivity and then saves that instance's draft; onForeground does
     * nothing.
     */
    private val appStatusListener = object : ActivityLifecycleTracker.VisibilityListener {
        override fun onForeground(activity: Activity) {
        }

        override fun onBackground(activity: Activity) {
            if (activity is ReviewWriteActivity) {
                activity.saveDraftIfNeeded()
            }
        }
    }

    @Inject lateinit var createReviewImagePreviewerIntent: NicknameIntentFactory
    @Inject lateinit var createSmartGalleryIntent: ProductPagerIntentFactory
    @Inject lateinit var createStarterMissionListWebIntent: TutorialIntentFactory
    @Inject lateinit var createMainIntent: MainTabIntentFactory
    @Inject lateinit var createValraZoSimpleWebActivityIntent: WebNavigator
    @Inject lateinit var myBraze: BrazeEventLogger
    @Inject lateinit var appStatusLifecycleCallbacks: ActivityLifecycleTracker
    @Inject lateinit var internalLinkManager: InternalLinkManager
    /**
     * Base URL of the completion page; handleWriteReviewResponse appends the review id and a write
     * or edit suffix to it.
     */
    @field:Named("myReviewUrl") @Inject lateinit var reviewCompleteUrl: String
    /**
     * Its isVisible() value is reported as the app alarm status, its show() is called from the
     * device alarm dialog, and its callbacks are replaced each time CheckAppAlarmSetting arrives.
     */
    @Inject lateinit var appAlarmChecker: OverlayController

    /**
     * Held so that an earlier popup can be dismissed before a new one is shown and when the
     * activity is destroyed.
     */
    private var starterMissionDialog: AlertDialog? = null
    /**
     * Non-null only while a spinner shown by observeLoading is up; the loading observer uses it to
     * avoid stacking a second spinner.
     */
    private var loadingSpinnerDialog: LoadingSpinnerDialog? = null
    /**
     * Assigned in registerAppAlarmLauncher during onCreate; handleViewEvent reads it for
     * CheckAppAlarmSetting, so the event collection must not start before that assignment or the
     * lateinit access throws.
     */
    private lateinit var activityResultLauncherForEventBenefitAppAlarmSetting: ActivityResultLauncher<Intent>
    /**
     * Keeps the most recent device alarm dialog; each showDeviceAlarmSettingDialog call overwrites
     * it.
     */
    private var dialog: BaseDialog? = null

    /**
     * Each of these log helpers sends one analytics event through logEvent with a fixed ui_name,
     * plus an optional event_name_hint or value key in the same bundle.
     */
    private fun trackStarterMissionConditionCheck() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_condition_check_view_btn",
                "event_name_hint" to "condition_check_view"
            )
        )
    }

    fun trackGuideReviewPhotoAdd() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "guide_review_photo_add",
                "event_name_hint" to "review_photo_add"
            )
        )
    }

    private fun logStarterMissionStayClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_stay_btn"
            )
        )
    }

    fun logReviewPhotoAddButton() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "review_photo_add_btn"
            )
        )
    }

    private fun logStarterMissionNextMissionClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_next_mission_btn"
            )
        )
    }

    private fun logPushSettingConfirmClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
                "value" to "device"
            )
        )
    }

    private fun logPushSettingPopupShown() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
                "value" to "device"
            )
        )
    }

    /**
     * The value is read from eventViewModel.alarmEntryPoint() when the event is logged, so it
     * reflects the entry point current at that moment.
     */
    private fun logNotificationBottomSheetShown() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "get_notification_bottom_sheet",
                "value" to eventViewModel.alarmEntryPoint()
            )
        )
    }

    private fun logStarterMissionPopupShown() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "starter_mission_popup"
            )
        )
    }

    /**
     * Installs three callbacks on the overlay controller: cancel shows the device alarm dialog,
     * change reports the permission result, and the launcher is used to start the setting screen.
     * Each call replaces the previous set.
     */
    private fun configureAppAlarmChecker(
        showAppAlarmSettingDialogParam: () -> Unit,
        appAlarmSettingCallbackToWebParam: (Boolean) -> Unit,
        activityResultLauncherParam: ActivityResultLauncher<Intent>,
    ) {
        appAlarmChecker.setOnCancel(showAppAlarmSettingDialogParam)
        appAlarmChecker.setOnChange(appAlarmSettingCallbackToWebParam)
        appAlarmChecker.setEventHandler(activityResultLauncherParam)
    }

    /**
     * The confirm click is logged with value "app" on every result, but the event view model is
     * told the alarm is enabled only when isSuccess is true.
     */
    private fun onAppAlarmPermissionResult(isSuccess: Boolean) {
        logNotificationBottomSheetConfirm("app") // 푸시 설정 바텀시트 확인 클릭
        if (isSuccess) {
            eventViewModel.sendIntent(EventViewModel.Action.AppAlarmEnabled)
        }
    }

    /**
     * Both collectors run in lifecycleScope, so they stay active until the activity is destroyed
     * and are not paused while it is stopped; each flow is collected in its own coroutine so one
     * cannot block the other.
     */
    private fun observeViewModelFlows() {
        lifecycleScope.launch {
            eventViewModel.viewEvent().collect { viewEvent ->
                handleViewEvent(viewEvent)
            }
        }
        lifecycleScope.launch {
            starterMissionViewModel.effect.collect { viewEvent ->
                handleStarterMissionViewEvent(viewEvent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen and the effect handling share one setContent block, so effect-driven
        // composables such as alerts, snackbars and the bottom sheet are emitted next to
        // ReviewWriteScreen.
        setContent {
            CompositionLocalProvider(LocalIndication provides ripple(color = Color(0xFFFFFF))) {
                ReviewWriteScreen(
                    viewModel = reviewWriteViewModel,
                    starterMissionViewModel = starterMissionViewModel,
                    eventBenefitTotalViewModel = eventViewModel,
                )
            }

            // Shared between the effect handler, which shows the sheet, and the two click lambdas
            // below, which hide it before starting a photo flow.
            val bottomSheetState = rememberBottomSheetState()
            // remember keeps one merged flow across recompositions, and collecting it as state
            // with a null start means the latest effect stays current until another replaces it;
            // the composable alerts and snackbars also receive the effect's timestamp.
            val dialogState by remember { merge(reviewWriteViewModel.effectsFlow, reviewWriteViewModel.effectsSharedFlow) }.collectAsStateWithLifecycle(null)

            dialogState?.let { state ->
                when (state) {
                    is ReviewWriteViewModel.Event.Close -> onBackPressed()
                    is ReviewWriteViewModel.Effect.ShowExitDialog -> {
                        // Confirming the exit alert logs the click, saves a draft only when the
                        // view model reports one can be saved, then finishes; the popup impression
                        // is logged right after the alert is composed.
                        ShowAlertSaveDraft(state.timestamp) {
                            logDraftReviewSaveClick()
                            saveDraftIfNeeded()
                            finish()
                        }
                        logDraftReviewSavePopup()
                    }
                    is ReviewWriteViewModel.Event.OpenProductSearch -> {
                        // The chosen product comes back through handleImageUriSelected, which
                        // ignores a null result.
                        imagePickerLauncher.launch(89)
                        logSearchReviewProductClick()
                    }
                    is ReviewWriteViewModel.Event.OpenProductChange -> {
                        imagePickerLauncher.launch(89)
                        logChangeReviewProductClick()
                    }
                    is ReviewWriteViewModel.Effect.OpenPhotoDetail -> openPreview(state.photo)
                    is ReviewWriteViewModel.Effect.ShowTextLengthLimit -> ReviewWriteMaxLengthSnackBar(state.timestamp, true, state.maxLength)
                    is ReviewWriteViewModel.Effect.ShowPhotoPicker -> {
                        // The permission check decides the outcome: if access is already granted,
                        // the view model is asked for ShowPhotoUploadBottomSheet, which reaches
                        // the branch that shows the sheet.
                        checkMediaPermission()
                        logReviewPhotoAddButton()
                    }
                    is ReviewWriteViewModel.Effect.ShowPhotoUploadBottomSheet -> bottomSheetState.show()
                    is ReviewWriteViewModel.Effect.ShowUploadLimitSnackBar -> ReviewWriteUploadLimitSnackBar(state.timestamp, true, reviewWriteViewModel.reviewStateFlow.value.maxImageCount)
                    is ReviewWriteViewModel.Effect.ShowMessage -> {
                        // Of the two callbacks given to the duplicate-review alert, the first does
                        // nothing and the second finishes the activity.
                        ShowAlertDuplicatedReview(state.timestamp, state.message, {}, { finish() })
                        logDuplicateReviewPopup()
                    }
                    is ReviewWriteViewModel.Effect.AlertRequestFailed -> showApiErrorDialog()
                    is ReviewWriteViewModel.Effect.AlertNetworkError -> showNetworkErrorDialog()
                    is ReviewWriteViewModel.Effect.WriteSuccess -> handleWriteReviewResponse(state.response)
                    is ReviewWriteViewModel.Effect.ConfirmDraftLoad -> {
                        // The effect carries a suspended continuation from the view model;
                        // resuming it with true or false lets the suspended code continue with the
                        // user's choice. A continuation may be resumed only once, so only one of
                        // these two may fire per effect, and remember(state) keeps one pair of
                        // lambdas per effect instance.
                        val onConfirm = remember(state) { { state.continuation.resume(true) } }
                        val onCancel = remember(state) { { state.continuation.resume(false) } }
                        ShowAlertLoadReviewDraftConfirm(state.timestamp, state.productName, onConfirm, onCancel, {})
                    }
                    is ReviewWriteViewModel.Effect.RequiredProduct ->
                        ReviewWriteRequiredSnackBar(state.timestamp, true, R.string.review_required_product)
                    is ReviewWriteViewModel.Effect.RequiredRating ->
                        ReviewWriteRequiredSnackBar(state.timestamp, true, R.string.review_required_rating)
                    is ReviewWriteViewModel.Effect.RequiredRecommend ->
                        ReviewWriteRequiredSnackBar(state.timestamp, true, R.string.review_required_recommend)
                    is ReviewWriteViewModel.Effect.RequiredGoodText ->
                        ReviewWriteRequiredSnackBar(state.timestamp, true, R.string.review_required_good_text)
                    is ReviewWriteViewModel.Effect.RequiredBadText ->
                        ReviewWriteRequiredSnackBar(state.timestamp, true, R.string.review_required_bad_text)
                    else -> {}
                }
            }

            // Created once with no keys; the lambda closes over bottomSheetState from this
            // composition, hides the sheet, logs the click, then runs the guarded normal-photo
            // flow.
            val onNormalPhotoClick = remember {
                {
                    bottomSheetState.hide()
                    logNormalReviewPhotoAddClick()
                    handleNormalPhotoAddClick()
                }
            }
            // Same pattern for the guide upload button, leading to the smart-gallery flow in
            // handleAddPhotoClick.
            val onSmartGalleryClick = remember {
                {
                    bottomSheetState.hide()
                    trackGuideReviewPhotoAdd()
                    handleAddPhotoClick()
                }
            }

            ReviewWritePhotoUploadBottomSheet(
                sheetState = bottomSheetState,
                onDefaultUploadClick = onNormalPhotoClick,
                onGuideUploadClick = onSmartGalleryClick,
            )
        }

        // registerAppAlarmLauncher must run inside onCreate, because launchers must be registered
        // before STARTED, and before observeViewModelFlows, whose events read the launcher. The
        // image callback is installed before any result can arrive, and handleIntent loads the
        // form data into the view model.
        registerAppAlarmLauncher()
        observeLoading()
        registerAppStatusCallbacks()
        registerImageResultCallback()
        handleIntent(intent)
        observeViewModelFlows()
    }

    /**
     * Rewrites the request code to 101 so launcher results take the same branch of the helper's
     * callback as album and camera results.
     */
    private fun onActivityResultReceived(it: ActivityResult) {
        activityResultHelper.onActivityResult(101, it.resultCode, it.data)
    }

    /**
     * A null id means no product was chosen, and the form is left as it is.
     */
    private fun handleImageUriSelected(encryptedProductId: String?) {
        if (encryptedProductId != null) {
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.GetReviewProductData(encryptedProductId))
        }
    }

    /**
     * A new intent re-runs handleIntent, which sets the write or modify step again, reloads the
     * form data and may show the starter-mission popup.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.clearFocus()
    }

    /**
     * The listener is removed to pair with the add in onCreate, and a showing popup is dismissed
     * so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        appStatusLifecycleCallbacks.removeListener(appStatusListener)
        dismissStarterMissionDialog()
        super.onDestroy()
    }

    private fun registerAppStatusCallbacks() {
        appStatusLifecycleCallbacks.addListener(appStatusListener)
    }

    /**
     * Called from the background listener and from the exit alert; a draft is saved only when the
     * view model reports that saving is available.
     */
    fun saveDraftIfNeeded() {
        if (reviewWriteViewModel.isSaveAvailable()) {
            reviewWriteViewModel.saveDraft()
        }
    }

    /**
     * The field is cleared only when the dialog was showing; a dialog that was created but not
     * showing keeps its reference until it is replaced.
     */
    private fun dismissStarterMissionDialog() {
        if (starterMissionDialog?.isShowing == true) {
            starterMissionDialog?.dismiss()
            starterMissionDialog = null
        }
    }

    /**
     * Mission data for the REVIEW type is requested first, then any earlier popup is dismissed and
     * a new one is built from the same view model, so the popup can show the fetched data when it
     * arrives.
     */
    private fun showStarterMissionPopup() {
        starterMissionViewModel.handleIntent(StarterMissionViewModel.Intent.FetchMissionIntent(StarterMission.StarterMissionType.REVIEW))

        dismissStarterMissionDialog()

        starterMissionDialog = StarterMissionPopup(this, starterMissionViewModel).create()
        starterMissionDialog?.show()
    }

    /**
     * Three event types are handled and all others are ignored. For a condition click, the mission
     * code is matched against each StarterMissionType's value, and a code that matches none falls
     * back to NONE.
     */
    private fun handleViewEvent(viewEvent: EventViewModel.ViewEvent) {
        if (viewEvent is EventViewModel.ViewEvent.RefreshAppAlarmStatus) {
            eventViewModel.sendIntent(EventViewModel.Action.UpdateAppAlarmStatus(appAlarmChecker.isVisible()))
        } else if (viewEvent is EventViewModel.ViewEvent.CheckAppAlarmSetting) {
            // Reconfiguring on every CheckAppAlarmSetting event rebinds the callbacks to this
            // activity before the overlay is hidden.
            configureAppAlarmChecker(
                showAppAlarmSettingDialogParam = { showDeviceAlarmSettingDialog() },
                appAlarmSettingCallbackToWebParam = { isSuccess -> onAppAlarmPermissionResult(isSuccess) },
                activityResultLauncherParam = activityResultLauncherForEventBenefitAppAlarmSetting,
            )
            appAlarmChecker.hide()
        } else if (viewEvent is EventViewModel.ViewEvent.StarterMissionConditionClick) {
            starterMissionViewModel.onEvent(
                StarterMissionViewModel.Event.ClickCondition(
                    StarterMission.StarterMissionType.entries.firstOrNull { it.value == viewEvent.missionCode } ?: StarterMission.StarterMissionType.NONE,
                    viewEvent.conditionStatus,
                )
            )
        }
    }

    /**
     * GoToStarterMissionListEffect and ClickUseButtonEffect each start another screen and finish
     * this one; the condition-check effect opens its link and keeps this activity; the remaining
     * three effects only log.
     */
    private fun handleStarterMissionViewEvent(viewEvent: StarterMissionViewModel.Effect) {
        if (viewEvent == StarterMissionViewModel.Effect.GoToStarterMissionListEffect) {
            logStarterMissionNextMissionClick()
            startActivity(createStarterMissionListWebIntent.createIntent(this))
            finish()
        } else if (viewEvent == StarterMissionViewModel.Effect.ClickUseButtonEffect) {
            logStarterMissionBenefitViewClick()
            startActivity(createMainIntent.createTabIntent(this, MainTab.EVENT_BENEFIT, false, false))
            finish()
        } else if (viewEvent is StarterMissionViewModel.Effect.GoToConditionCheckEffect) {
            trackStarterMissionConditionCheck() // 스타터 미션 조건 확인하러 가기 버튼 클릭
            internalLinkManager.openInternalLink(this, viewEvent.link)
        } else if (viewEvent == StarterMissionViewModel.Effect.BackEffect) {
            logStarterMissionStayClick()
        } else if (viewEvent == StarterMissionViewModel.Effect.ShowAlarmBottomSheetEffect) {
            logNotificationBottomSheetShown()
        } else if (viewEvent == StarterMissionViewModel.Effect.ShowMissionPopupEffect) {
            logStarterMissionPopupShown()
        }
    }

    /**
     * Logs the bottom sheet confirm with value "device", then shows a dialog whose positive button
     * calls appAlarmChecker.show() and logs the confirm click; the popup impression is logged
     * after show().
     */
    private fun showDeviceAlarmSettingDialog() {
        logNotificationBottomSheetConfirm("device") // 푸시 설정 바텀시트 확인 클릭
        dialog = MessageDialog(this)
            .setTitle(getString(R.string.device_alarm_setting))
            .setMessage(getString(R.string.device_alarm_setting_description))
            .setPositiveButton(getString(R.string.device_alarm_on)) { dialogInterface, _, _ ->
                appAlarmChecker.show() // 장치 설정을 이동할 액티비티를 실행한다.
                logPushSettingConfirmClick()
                dialogInterface.dismiss()
            }.setNegativeButton(getString(R.string.device_alarm_cancel)) { dialogInterface, _, _ ->
                dialogInterface.dismiss()
            }
        dialog?.show()

        logPushSettingPopupShown()
    }

    /**
     * Shown by both photo handlers when the always-finish-activities setting is on, and they
     * return without opening a picker.
     */
    private fun showAlwaysFinishOffDialog() {
        MessageDialog(this).run {
            setMessage(R.string.always_finish_activities_option_off_message)
            setPositiveButton(R.string.check, null)
            show()
        }
    }

    /**
     * Only request code 1 is handled. A grant counts only when exactly one result is present and
     * it is PERMISSION_GRANTED; an empty result array, which Android returns when the request is
     * interrupted, or a denial shows the explanation dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 퍼미션 허용
                reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.ShowPhotoUploadBottomSheet)
            } else {
                showMediaPermissionDialog()
            }
        }
    }

    /**
     * Three outcomes: already granted moves straight to the upload sheet, a case where the system
     * advises a rationale shows the explanation dialog (whose positive button opens app settings),
     * and any other case requests the permission. On a first request the rationale check is false,
     * so the request is made and its result arrives in onRequestPermissionsResult.
     */
    fun checkMediaPermission() {
        if (ContextCompat.checkSelfPermission(this, permissionHelper.permission) == PackageManager.PERMISSION_GRANTED) {
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.ShowPhotoUploadBottomSheet)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionHelper.permission)) {
            showMediaPermissionDialog()
        } else {
            requestMediaPermission()
        }
    }

    /**
     * The LiveData observer follows this activity's lifecycle. A true value shows a spinner unless
     * one is already showing, a false value dismisses it and clears the field, and a null value
     * throws because of the !! operator.
     */
    fun observeLoading() {
        reviewWriteViewModel.loading.observe(this) { isLoading ->
            if (isLoading!!) {
                if (loadingSpinnerDialog?.isShowing == true) {
                    return@observe
                }
                loadingSpinnerDialog = LoadingSpinnerDialog.show(this)
            } else {
                loadingSpinnerDialog?.dismiss()
                loadingSpinnerDialog = null
            }
        }
    }

    /**
     * Guards run in order: the always-finish setting first, then the photo limit, which asks the
     * view model to show the limit snackbar; the picker opens only when both pass.
     */
    fun handleNormalPhotoAddClick() {
        if (isAlwaysFinishActivitiesOn()) {
            // Show dialog for always finish activities
            showAlwaysFinishOffDialog()
            return
        }

        if (reviewWriteViewModel.isPhotoLimitReached()) {
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.ShowUploadLimitSnackBar)
            return
        }

        onNormalPhotoAddClick()
    }

    /**
     * Uses the same guards as the normal flow, then starts the smart gallery with the remaining
     * photo count and the current guide photos under request code 105. That result reaches the
     * helper through the onActivityResult override and takes the 105 branch of the bitmap
     * callback.
     */
    fun handleAddPhotoClick() {
        if (isAlwaysFinishActivitiesOn()) {
            // Show dialog for always finish activities
            showAlwaysFinishOffDialog()
            return
        }

        if (reviewWriteViewModel.isPhotoLimitReached()) {
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.ShowUploadLimitSnackBar)
            return
        }

        startActivityForResult(
            createSmartGalleryIntent.createIntent(
                this,
                reviewWriteViewModel.getRemainingPhotoCount(),
                reviewWriteViewModel.getCurrentGuidePhotos(),
            ),
            105,
        )
    }

    /**
     * A missing reviewId reads as -1, so any value of 0 or more selects modify mode; otherwise
     * write mode starts with the product id, which may be null. For example,
     * IntentFactory.create(context, "abc", null, false) adds no reviewId, so handleIntent sees -1
     * and calls InitReviewWriteData("abc").
     */
    fun handleIntent(intent: Intent) {
        val encryptedProductId = intent.getStringExtra("encryptedProductId")
        val reviewId = intent.getIntExtra("reviewId", -1)

        if (reviewId > -1) { // reviewId가 존재하면 리뷰수정페이지
            reviewWriteViewModel.setModifyStep()
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.InitReviewModifyData(reviewId))
        } else {
            reviewWriteViewModel.setWriteStep()
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.InitReviewWriteData(encryptedProductId))
        }

        // The starter-mission extra is removed after the popup is shown, so handling the same
        // intent object again does not show the popup a second time.
        if (intent.getBooleanExtra("showStarterMission", false)) {
            showStarterMissionPopup()
            intent.removeExtra("showStarterMission")
        }
    }

    /**
     * When a draft could be saved, back is routed to the view model as ClickBack, which can lead
     * to the exit alert; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (reviewWriteViewModel.isSaveAvailable()) {
            reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.ClickBack)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every result is offered to the helper first, including the smart gallery's 105, and then
     * passed on to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultHelper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun logNotificationBottomSheetConfirm(value: String) {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "get_notification_bottom_sheet_confirm_btn",
                "value" to value
            )
        )
    }

    fun logWriteButtonClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.REVIEW_WRITE,
            bundleOf(
                "ui_name" to "write_btn"
            )
        )
    }

    fun logReviewWriteCompletePopup() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "review_write_complete_popup"
            )
        )
    }

    fun logPostReviewConfirmPopup() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "post_review_confirm_popup"
            )
        )
    }

    fun logDraftReviewSaveClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "draft_review_save_btn"
            )
        )
    }

    fun logDraftReviewSavePopup() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "draft_review_save_popup"
            )
        )
    }

    fun logChangeReviewProductClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "change_review_product_btn"
            )
        )
    }

    fun logSearchReviewProductClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "search_review_product"
            )
        )
    }

    fun logNormalReviewPhotoAddClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "normal_review_photo_add",
                "event_name_hint" to "review_photo_add"
            )
        )
    }

    fun logDuplicateReviewPopup() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "duplicate_review_popup"
            )
        )
    }

    private fun logStarterMissionBenefitViewClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "starter_mission_popup_benefit_view_btn"
            )
        )
    }

    fun showNetworkErrorDialog() {
        MessageDialog(this)
            .setTitle(R.string.network_error_title)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.dialog_positive) { dialogInterface, _, _ -> dialogInterface.dismiss() }
            .show()
    }

    fun showApiErrorDialog() {
        MessageDialog(this)
            .setTitle(R.string.empty_state_api_error)
            .setMessage(R.string.empty_state_retry_later)
            .setPositiveButton(R.string.dialog_positive, null)
            .show()
    }

    fun showMediaPermissionDialog() {
        MessageDialog(this).run {
            setTitle(getString(R.string.review_write_read_media_permission_title))
            setMessage(getString(R.string.review_write_read_media_permission_description))
            setNegativeButton(getString(R.string.review_write_read_media_permission_no)) { dialogInterface, _, _ ->
                dialogInterface.dismiss()
            }
            setPositiveButton(getString(R.string.review_write_read_media_permission_yes)) { dialogInterface, _, _ ->
                dialogInterface.dismiss()
                super@ReviewWriteActivity.openAppSettings()
            }
            show()
        }
    }

    fun requestMediaPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(permissionHelper.permission),
            permissionHelper.requestCode,
        )
    }

    fun showPostReviewConfirmDialog() {
        logPostReviewConfirmPopup()
        ConfirmDialog(this)
            .setMessage(R.string.review_write_dialog_message)
            .setNegativeButton(R.string.dialog_negative) { dialogInterface, _, _ -> dialogInterface.dismiss() }
            .setPositiveButton(R.string.review_write_dialog_confirm_button) { dialogInterface, _, _ ->
                dialogInterface.dismiss()
                logEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "post_review_confirm_btn"
                    )
                )
                reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.RequestReviewWrite)
            }
            .show()
    }

    /**
     * isAddLog is true only when the view model's step is ReviewType.WRITE. It decides whether the
     * AppsFlyer write_review event is sent and whether the page path ends in write or edit.
     */
    fun handleWriteReviewResponse(response: CategoryInfo) {
        val isAddLog = reviewWriteViewModel.stepStateFlow.value == ReviewType.WRITE
        logReviewWriteCompletePopup() // 리뷰 작성 완료화면 전환
        onReviewWriteComplete(this)

        if (isAddLog) {
            // 리뷰 작성시 appsflyer 로그 추가
            AppsFlyerLib.getInstance().logEvent(
                /* context = */ this,
                /* eventName = */ "write_review",
                /* eventValue = */ null,
            )
        }

        // 리뷰 작성 braze 로그 추가
        val productId = response.productId
        // The Braze values come from the server response and the view model's current state.
        // isExistShiningProduct is true when any image is attached, and the recommendation must
        // already be set because the !! operator throws on null.
        val brandId = response.brandId
        val productName = reviewWriteViewModel.reviewStateFlow.value.product?.productName ?: ""
        val isExistShiningProduct = reviewWriteViewModel.images.value.isNotEmpty()
        val rating = reviewWriteViewModel.reviewStateFlow.value.rating
        val isRecommended = reviewWriteViewModel.reviewStateFlow.value.isRecommended!!
        val badText = reviewWriteViewModel.badTextStateFlow.value.inputText.text
        val goodText = reviewWriteViewModel.goodTextStateFlow.value.inputText.text

        myBraze.logReviewUpdate(
            this,
            productId,
            brandId,
            response.categoryCode,
            isExistShiningProduct,
            rating,
            isRecommended,
            productName,
            reviewWriteViewModel.reviewStateFlow.value.product?.brandName ?: "",
            response.reviewId,
        )

        // 리뷰 작성 심플 웹뷰 이동
        val url = reviewCompleteUrl + "/" + response.reviewId + "/" +
            if (isAddLog) "write/complete" else "edit/complete"
        // For a response with reviewId 123, the page is reviewCompleteUrl + "/123/write/complete"
        // in write mode and "/123/edit/complete" otherwise, and it opens in POPUP launch mode.
        createValraZoSimpleWebActivityIntent.openWebPage(
            this,
            url,
            "",
            "review_write_complete",
            null,
            WebNavigator.LaunchMode.POPUP,
        )
            .apply {
                // The returned intent gets the slide-up transition extra; the activity then
                // finishes and starts the web page with that intent.
                putExtra("is_enter_slide_up_transition", true)
            }
            .run {
                finish()
                startActivity(this)
            }
    }

    /**
     * A result with null data or a result code other than RESULT_OK is dropped before any request
     * code is checked. Codes other than 101, 104 and 105 are ignored.
     */
    fun registerImageResultCallback() {
        activityResultHelper.setBitmapResultCallback { _, requestCode, resultCode, data ->
            if (data == null || resultCode != RESULT_OK) return@setBitmapResultCallback
            when (requestCode) {
                101 -> { // 기본 앨범 또는 카메라
                    // The nested requestCode extra picks the source: 101 reads the photoPathArray
                    // list, 102 wraps the helper's temporary camera Uri in a one-item list, and
                    // any other value gives an empty list. The photo editor is opened in every
                    // case, even with an empty list.
                    val photoPathArray: ArrayList<Uri>? = when (data.getIntExtra("requestCode", -1)) {
                        101 -> {
                            data.getParcelableArrayListExtra("photoPathArray")
                        }
                        102 -> {
                            ActivityResultHelper.getTempCameraUri()?.let { arrayListOf(it) } ?: arrayListOf()
                        }
                        else -> {
                            arrayListOf()
                        }
                    }
                    activityResultHelper.openPhotoEditor(this, ArrayList<Uri?>(photoPathArray ?: arrayListOf()))
                }
                104 -> { // 사진 수정
                    // A missing array is treated as empty; a non-empty array of paths is added as
                    // default photos, and an empty one shows the upload error dialog instead.
                    val photoEditArray = data.getStringArrayExtra("photoEditArray") ?: arrayOf()
                    if (photoEditArray.isNotEmpty()) {
                        reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.AddDefaultPhoto(photoEditArray.toList()))
                    } else {
                        MessageDialog(this)
                            .setMessage(R.string.image_upload_error)
                            .setPositiveButton(R.string.dialog_positive) { dialogInterface, _, _ ->
                                dialogInterface.dismiss()
                            }
                            .show()
                    }
                }
                105 -> { // 스마트 갤러리
                    // Only ReviewWriteImage entries survive the filter, so other parcelables are
                    // dropped; an empty or missing list changes nothing.
                    val photoSmartArray =
                        data.getParcelableArrayListExtra<Parcelable>("photoSmartArray") ?: emptyList()
                    if (photoSmartArray.isNotEmpty()) {
                        reviewWriteViewModel.handleIntent(ReviewWriteViewModel.Intent.AddGuidePhoto(photoSmartArray.filterIsInstance<ReviewWriteImage>()))
                    }
                }
            }
        }
    }

    private fun registerAppAlarmLauncher() {
        activityResultLauncherForEventBenefitAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleAppAlarmActivityResult(result)
            }
    }

    /**
     * The result code is ignored; the overlay's visibility is re-read and reported as the status,
     * and AppAlarmEnabled is sent only when it is visible.
     */
    private fun handleAppAlarmActivityResult(result: ActivityResult) {
        eventViewModel.sendIntent(EventViewModel.Action.UpdateAppAlarmStatus(appAlarmChecker.isVisible()))
        if (appAlarmChecker.isVisible()) {
            eventViewModel.sendIntent(EventViewModel.Action.AppAlarmEnabled)
        }
    }

    fun openPreview(filePath: String) {
        startActivity(createReviewImagePreviewerIntent.createIntent(this, filePath))
    }

    /**
     * The picker is capped at the remaining photo count, and its result returns through
     * resultLauncher as request code 101.
     */
    fun onNormalPhotoAddClick() {
        activityResultHelper.pickImagesWithResult(
            activity = this,
            maxCount = reviewWriteViewModel.getRemainingPhotoCount(),
            result = resultLauncher,
            galleryEntryType = ReviewWriteMode.DEFAULT_REVIEW_WRITE, // 리뷰 작성 화면
        )
    }

    companion object

    /**
     * One factory satisfies four navigation interfaces. The two createIntent overloads forward
     * their parameters by position to create and createWithContent, so the extras below are what
     * handleIntent reads.
     */
    class IntentFactory @Inject constructor() : CreateReviewWriteIntent, CreateReviewWriteWithContentIntent, ProductQueryIntentFactory, ProductSearchIntentFactory {
        // The same screen under the first commit's other name of this factory (product id, review id, starter mission).
        override fun createIntent(context: Context, offerIds: String?, index: Int?, isDragEnabled: Boolean): Intent =
            create(context, offerIds, index, isDragEnabled)

        // The first commit's name of createWithContent (the "ggom" review edit: product id, review id, texts, rating, recommend).
        override fun createIntent(context: Context, queryType: String?, maxPrice: Int?, pageTitle: String?, keyword: String?, queryHistoryId: String?, scoreGradeCount: Int, needReset: Boolean?): Intent =
            createWithContent(context, queryType, maxPrice, pageTitle, keyword, queryHistoryId, scoreGradeCount, needReset)

        override fun create(
            context: Context,
            productId: String?,
            reviewId: Int?,
            showStarterMission: Boolean,
        ): Intent {
            // Null arguments leave their extras out, so an absent reviewId reads as -1 in
            // handleIntent and selects write mode; is_finish is true exactly when a product id is
            // given, and showStarterMission is always written.
            return Intent(context, ReviewWriteActivity::class.java).apply {
                productId?.let {
                    putExtra("encryptedProductId", productId)
                }
                reviewId?.let {
                    putExtra("reviewId", reviewId)
                }
                putExtra("is_finish", productId != null)
                putExtra("showStarterMission", showStarterMission)
            }
        }

        override fun createWithContent(
            context: Context,
            productId: String?,
            reviewId: Int?,
            goodText: String?,
            badText: String?,
            description: String?,
            ratingCount: Int,
            isRecommended: Boolean?,
        ): Intent {
            // Uses the same product and review id rules as create, and adds the text fields only
            // when they are non-null. The rating count is always written, and the recommend flag
            // is written only when it is set.
            return Intent(context, ReviewWriteActivity::class.java).apply {
                productId?.let {
                    putExtra("encryptedProductId", productId)
                }
                putExtra("is_finish", productId != null)
                reviewId?.let {
                    putExtra("reviewId", reviewId)
                }
                goodText?.let {
                    putExtra("good_text", goodText)
                }
                badText?.let {
                    putExtra("bad_text", badText)
                }
                description?.let {
                    putExtra("addition_text", description)
                }
                putExtra("rating_count", ratingCount)
                isRecommended?.let {
                    putExtra("recommend", isRecommended)
                }
            }
        }
    }
}
