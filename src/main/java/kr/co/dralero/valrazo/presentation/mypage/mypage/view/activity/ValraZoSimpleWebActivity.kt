/*
 * Hosts a web page in an activity with a Compose top bar, and answers requests that the page sends
 * as WebEvent objects. The web view is initialized with the toolbar view model's handleIntent, and
 * collectState passes each item of the view model's events flow to handleWebEvent, which starts
 * sharing, an app alarm check, a location lookup, a progress change, a close or a title change.
 * Location, alarm and share results go back to the page as JavaScript on valrazoCallbacks, keyed
 * by the callback id stored when the request arrived. onCreate must register the launchers before
 * initAppAlarmChecker, which hands one of them on. WebNavigatorImpl builds the intent whose extras
 * initUI reads.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import app.overlay2.OverlayController
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ValraZoSimpleWebBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.logEvent
import app.bridge.ShareLink
import app.bridge.WebEvent
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger2
import app.navigation.WebNavigator
import app.share.IntentLinkFactory
import java.lang.ref.WeakReference

@AndroidEntryPoint
class ValraZoSimpleWebActivity : ValraZoSimpleWebBaseActivity() {

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var linkNavigator: InternalLinkManager

    private val toolbarViewModel: ToolbarViewModel by viewModels()

    /**
     * Created on first use and shown or dismissed only through the runOnUiThread helpers below.
     */
    private val loadingSpinnerDialog: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog(this)
    }

    /**
     * Replaced in initUI when the intent carries a screen name.
     */
    override var pageTitle: String? = "simple_webview"

    private val binding: ValraZoSimpleWebBinding by lazy {
        ValraZoSimpleWebBinding.inflate(layoutInflater)
    }

    /**
     * Built when the activity is constructed and starts enabled. onCreate registers it, and the
     * toolbar buttons also call it directly, so web history is honored from both paths.
     */
    private val backPressedCallback = BackPressedCallback(this)

    // OS 공유 시트 결과를 웹에 전달하기 위한 공유 정보
    private var shareLink: ShareLink? = null

    // 공유 시트가 닫히면 웹에 공유 결과를 전달
    private val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is not checked, so any return from the share sheet is reported to
            // the page as success.
            sendShareResult(true)
        }

    /**
     * Alarm settings dialog, built once by showAppSettingPushDialog and reused on later calls.
     */
    private var dialog1: ValraZoDialog? = null

    /**
     * Assigned in initLauncher. initAppAlarmChecker reads it, so initLauncher has to run first or
     * the lateinit access throws.
     */
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    // 앱 알림 설정 결과를 전달할 웹 콜백 키
    private var internalLink: String? = null

    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * Both location permissions, requested together through the multiple-permission launcher.
     */
    private var androidLocationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // 위치 정보를 전달할 웹 콜백 키
    private var startTimer: String? = null

    /**
     * Cached location settings dialog, paired with the message it was built with.
     */
    private var dialog: ValraZoDialog? = null
    private var dialogMessage: String? = null

    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>

    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>

    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>

    /**
     * Returns no platform toolbar, because the bar is drawn in the Compose view by initToolbar.
     */
    override val toolbar: Toolbar?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lazy, so this first access inflates the layout that initToolbar and
        // initWebView then use.
        setContentView(binding.root)
        initToolbar()
        initWebView()
        // The extras are applied before the launchers exist, which works because initUI starts no
        // activity for a result.
        intent?.let {
            initUI(it)
        }
        // Launchers are registered here, before the activity reaches STARTED, as the Activity
        // Result API requires.
        initLauncher()
        initLocationProvider(fusedLocationProviderClient, settingsClient)
        initAppAlarmChecker()
        collectState()
        // Tied to this lifecycle owner, so the dispatcher drops the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }

    /**
     * Reads the launch extras. A missing mode extra leaves PAGE; the POPUP value gives POPUP; any
     * other value gives IDLE, which shows no left button.
     */
    private fun initUI(intent: Intent) {
        var pageMode = ToolbarViewModel.ToolbarMode.PAGE

        // The URL is loaded only when the extra is present and not null.
        if (intent.hasExtra("intent_key_url")) {
            intent.getStringExtra("intent_key_url")?.let { url ->
                binding.webView.loadUrl2(url)
            }
        }

        // A missing or null title becomes the empty string.
        val title = if (intent.hasExtra("intent_key_title")) {
            intent.getStringExtra("intent_key_title") ?: ""
        } else {
            ""
        }

        if (intent.hasExtra("intent_key_mode")) {
            val receivedMode = intent.getIntExtra(
                "intent_key_mode",
                WebNavigator.LaunchMode.PAGE.value
            )
            if (receivedMode != WebNavigator.LaunchMode.PAGE.value) {
                pageMode = if (receivedMode == WebNavigator.LaunchMode.POPUP.value) {
                    ToolbarViewModel.ToolbarMode.POPUP
                } else {
                    ToolbarViewModel.ToolbarMode.IDLE
                }
            }
        }

        // Sends the title and mode once, which the Compose top bar then shows.
        toolbarViewModel.handleIntent(ToolbarViewModel.ToolbarIntent.SetToolbar(title, pageMode))

        if (intent.hasExtra("intent_key_screen_name")) {
            pageTitle = intent.getStringExtra("intent_key_screen_name")
        }

        // Copies the parameter bundle into the extras property, and it may be null.
        if (intent.hasExtra("intent_key_screen_name_parameters")) {
            extras = intent.getBundleExtra("intent_key_screen_name_parameters")
        }

        // On API 34 and newer overrideActivityTransition is used; older versions use
        // overridePendingTransition with the same animations.
        if (intent.getBooleanExtra("is_enter_slide_up_transition", false)) {
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_OPEN,
                    R.anim.slide_in_up,
                    R.anim.no_anim,
                )
            } else {
                overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
            }
        }
    }

    /**
     * Each launcher resumes the location or alarm flow after the user returns from a system screen
     * or permission prompt.
     */
    private fun initLauncher() {
        activityResultLauncherForAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                sendAppAlarmResult(appAlarmChecker.isVisible())
            }

        // After the app details screen closes, the lookup is retried if either location permission
        // is now granted; otherwise nothing is sent to the page.
        activityResultLauncherForExternalLocation =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showBackgroundProgress()
                    requestLocation()
                }
            }

        // Result of the single fine-location request. A denial opens the settings dialog, from
        // which the user can reach the app details screen.
        activityResultLauncherForFineLocation =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    showBackgroundProgress()
                    requestLocation()
                } else {
                    showLocationSettingDialog(getString(R.string.location_permission_setting_description))
                }
            }

        // Result of the location settings resolution. On OK the updates that follow arrive through
        // the LocationCallback set in initLocationProvider; on any other result the page gets a
        // failure.
        activityResultLauncherForHighAccuracy =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    showBackgroundProgress()
                    requestLocationUpdates()
                } else {
                    sendLocationResult(null, null, false)
                }
            }

        // Handles the result only on API 31 and newer. A grant of either fine or coarse access
        // retries the lookup, and denial of both opens the settings dialog.
        activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (Build.VERSION.SDK_INT >= 31) {
                    if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                        showBackgroundProgress()
                        requestLocation()
                    } else if (permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                        showBackgroundProgress()
                        requestLocation()
                    } else {
                        showLocationSettingDialog(getString(R.string.location_permission_setting_description))
                    }
                }
            }
    }

    /**
     * The web view gets the result registry and lifecycle, the view model's handleIntent to post
     * its events to, and a WeakReference to this activity.
     */
    private fun initWebView() {
        binding.webView.run {
            initialize(
                activityResultRegistry,
                toolbarViewModel::handleIntent,
                lifecycle,
                activityReference = WeakReference(this@ValraZoSimpleWebActivity)
            )
        }
    }

    /**
     * Redraws the top bar from the view model state. POPUP shows a close button, PAGE a back
     * button and IDLE no left item; both buttons go through backPressedCallback.
     */
    private fun initToolbar() {
        binding.composeView.setContent {
            val state by toolbarViewModel.state.collectAsStateWithLifecycle()
            val action = when (state.mode) {
                ToolbarViewModel.ToolbarMode.POPUP -> TopBarItem.IconButton.CloseButton(
                    onClick = {
                        backPressedCallback.handleOnBackPressed()
                    },
                )

                ToolbarViewModel.ToolbarMode.PAGE -> TopBarItem.IconButton.BackButton(
                    onBack = {
                        backPressedCallback.handleOnBackPressed()
                    },
                )

                else -> null
            }
            HDSTopBar(
                leftItem = action,
                titleItem = TopBarItem.Title.TextTitle(state.title),
            )
        }
    }

    /**
     * Gives the provider both clients and the callback that receives the results of
     * requestLocationUpdates.
     */
    private fun initLocationProvider(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(
            object : LocationProvider.LocationCallback {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Results arriving while the activity is finishing are dropped.
                    if (!isFinishing) {
                        // An empty result counts as a failure; otherwise the last location's
                        // coordinates are reported as success.
                        if (locationResult.locations.isEmpty()) {
                            sendLocationResult(null, null, false)
                        } else {
                            sendLocationResult(
                                locationResult.lastLocation?.latitude,
                                locationResult.lastLocation?.longitude,
                                true
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Cancel opens the push settings dialog, a change reports success, and the alarm setting
     * launcher is handed to the checker for it to start.
     */
    private fun initAppAlarmChecker() {
        appAlarmChecker.setOnCancel { showAppSettingPushDialog() }
        appAlarmChecker.setOnChange { sendAppAlarmResult(true) }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun collectState() {
        // Collects in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            toolbarViewModel.events.collect {
                handleWebEvent(it)
            }
        }
    }

    /**
     * Each request that expects an answer stores its callback id first, because the later send
     * methods read only the stored field.
     */
    private fun handleWebEvent(state: WebEvent) {
        when (state) {
            is WebEvent.OsShareLink -> {
                shareLink = state.shareLink
                openShareSheet()
            }

            is WebEvent.ShowBackgroundProgress -> {
                showBackgroundProgress()
            }

            is WebEvent.Done -> {
                hideBackgroundProgress()
            }

            is WebEvent.GetAppAlarmSetting -> {
                // The callback id is stored before hide is called, so a result sent from the
                // checker's callbacks finds it.
                internalLink = state.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation -> {
                // The lookup starts without a spinner; the permission and settings paths show one
                // when they resume.
                startTimer = state.callbackId
                requestLocation()
            }

            is WebEvent.Close -> {
                finish()
            }

            is WebEvent.SetTitle -> {
                toolbarViewModel.handleIntent(ToolbarViewModel.ToolbarIntent.SetToolbar(state.title))
            }

            else -> {
                Unit
            }
        }
    }

    /**
     * Posted to the UI thread so that callers on other threads can use it, and skipped while the
     * activity is finishing.
     */
    private fun showBackgroundProgress() {
        runOnUiThread {
            if (!isFinishing) {
                loadingSpinnerDialog.show()
            }
        }
    }

    private fun hideBackgroundProgress() {
        runOnUiThread {
            if (!isFinishing) {
                loadingSpinnerDialog.dismiss()
            }
        }
    }

    /**
     * The provider picks which callback to call: a permission request, a settings check, or a
     * current or last location.
     */
    fun requestLocation() {
        locationProvider.requestLocation(
            object : LocationProvider.LocationRequestCallback {
                override fun onFailure() {
                    if (!isFinishing) {
                        sendLocationResult(null, null, false)
                    }
                }

                // The spinner is hidden before the permission prompt appears, and the launcher's
                // result shows it again.
                override fun onRequestFinePermission() {
                    hideBackgroundProgress()
                    activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }

                override fun onRequestLocationPermissions() {
                    hideBackgroundProgress()
                    activityResultLauncherForFineLocationTarget31.launch(androidLocationPermissions)
                }

                override fun onCheckSettings() {
                    if (!isFinishing) {
                        checkLocationSettings()
                    }
                }

                // A null current location leads to the high accuracy settings dialog rather than a
                // failure callback.
                override fun onCurrentLocation(location: Location?) {
                    if (!isFinishing) {
                        if (location == null) {
                            // 정확한 위치를 받지 못하면 사용자가 직접 설정하도록 안내한다.
                            hideBackgroundProgress()
                            showLocationSettingDialog(
                                getString(R.string.location_permission_high_accuracy_setting_description)
                            )
                        } else {
                            sendLocationResult(location.latitude, location.longitude, true)
                        }
                    }
                }

                // A null last location does not fail at once; it moves on to the location settings
                // check.
                override fun onLastLocation(location: Location?) {
                    if (!isFinishing) {
                        if (location == null) {
                            checkLocationSettings()
                        } else {
                            sendLocationResult(location.latitude, location.longitude, true)
                        }
                    }
                }
            }
        )
    }

    /**
     * Success starts location updates. A ResolvableApiException launches the system dialog that
     * can turn on the needed setting, and any other exception reports a failure.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(
            object : LocationProvider.SettingsCallback {
                override fun onSuccess() {
                    if (!isFinishing) {
                        requestLocationUpdates()
                    }
                }

                override fun onFailure(e: Exception) {
                    if (!isFinishing) {
                        if (e is ResolvableApiException) {
                            try {
                                val intentSender = e.resolution.intentSender
                                val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                                // The spinner is hidden so that the system dialog is not covered,
                                // and the high accuracy launcher's result restores it on OK.
                                hideBackgroundProgress()
                                activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                // If the resolution cannot be sent, the error is logged and the
                                // page gets a failure.
                                Logger2.error(sendEx)
                                sendLocationResult(null, null, false)
                            }
                        } else {
                            sendLocationResult(null, null, false)
                        }
                    }
                }
            }
        )
    }

    private fun requestLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    private fun showLocationSettingDialog(message: String) {
        // The dialog is built once per message; a call with a different message builds a new
        // dialog with that text.
        if (dialog == null || dialogMessage != message) {
            dialogMessage = message
            // Yes opens this app's details screen through the external location launcher, whose
            // result retries the lookup when a permission was granted. No reports a failure to the
            // page.
            dialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.valrazo_yes), listener = { dialog, _, _ ->
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.parse("package:$packageName")
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                })
                .setNegativeButton(getString(R.string.valrazo_no), listener = { _, _, _ ->
                    sendLocationResult(null, null, false)
                })
        }
        dialog?.show()
    }

    private fun sendLocationResult(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        runOnUiThread {
            // Example: id "abc", lat 37.5, lon 127.0 gives
            // javascript:valrazoCallbacks["abc"].success('{"lat":37.5,"lon":127.0}'). A failure
            // calls .fail() with no arguments.
            startTimer?.let { callbackId ->
                val jsonObject = JsonObject()
                // On failure the null coordinates are written but not used, since only the success
                // string includes the JSON.
                jsonObject.addProperty("lat", latitude)
                jsonObject.addProperty("lon", longitude)
                // With no stored callback id nothing is evaluated, but the spinner is still hidden
                // afterwards.
                val locationJson = Gson().toJson(jsonObject)
                val callback = when (isSuccess) {
                    true -> ".success('" + locationJson + "')"
                    false -> ".fail()"
                }
                binding.webView.innerWebView.evaluateJavascript(
                    callbackTarget(callbackId) + callback,
                    null
                )
            }
            // Runs for success, failure and a missing callback id alike, so every location outcome
            // clears the spinner.
            hideBackgroundProgress()
        }
    }

    /**
     * Gson quotes and escapes the id as a JSON string, so the id abc gives
     * javascript:valrazoCallbacks["abc"] and a quote inside an id stays inside the brackets.
     */
    private fun callbackTarget(callbackId: String): String =
        "javascript:valrazoCallbacks[" + Gson().toJson(callbackId) + "]"

    /**
     * Does nothing until a GetAppAlarmSetting event has stored a callback id.
     */
    private fun sendAppAlarmResult(isSuccess: Boolean) {
        runOnUiThread {
            internalLink?.let { callbackId ->
                val callback = when (isSuccess) {
                    true -> ".success()"
                    false -> ".fail()"
                }
                binding.webView.innerWebView.evaluateJavascript(
                    callbackTarget(callbackId) + callback,
                    null
                )
            }
        }
    }

    /**
     * 소셜 공유 버튼 클릭시 디바이스에서 제공하는 공유 시트(OS 공유 시트) 띄우기
     */
    private fun openShareSheet() {
        // Does nothing if no share link is stored; the launcher's result then calls
        // sendShareResult.
        shareLink?.let {
            val intent = shareOSMessage.createIntent(it.url, it.title)
            startActivityLauncher.launch(intent)
        }
    }

    /**
     * A result is sent only when both the stored share link and its callback id are present.
     */
    private fun sendShareResult(isSuccess: Boolean) {
        runOnUiThread {
            shareLink?.let { link ->
                link.callbackId?.let { callbackId ->
                    val callback = when (isSuccess) {
                        true -> ".success()"
                        false -> ".fail()"
                    }
                    binding.webView.innerWebView.evaluateJavascript(
                        callbackTarget(callbackId) + callback,
                        null
                    )
                }
            }
        }
    }

    /**
     * The slide-up flag always uses overridePendingTransition. The enter slide-up flag uses the
     * close override on API 34 and newer, and the older call otherwise.
     */
    override fun finish() {
        super.finish()
        if (intent.getBooleanExtra("is_slide_up_transition", false)) {
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
        }
        if (intent.getBooleanExtra("is_enter_slide_up_transition", false)) {
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    R.anim.no_anim,
                    R.anim.slide_out_down
                )
            } else {
                overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
            }
        }
    }

    /**
     * Built once and reused. Confirm calls show on the checker and logs the click; the negative
     * button reports a failure to the page. The show event is logged on every call.
     */
    private fun showAppSettingPushDialog() {
        if (dialog1 == null) {
            dialog1 = AlertDialogBuilder(this)
                .setTitle(getString(R.string.alarm_setting_management))
                .setMessage(getString(R.string.app_alarm_setting_description))
                .setPositiveButton(getString(R.string.app_alarm_setting), listener = { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logAppSettingPushConfirmClick()
                })
                .setNegativeButton(getString(R.string.dialog_negative), listener = { dialog, _, _ ->
                    sendAppAlarmResult(false)
                    dialog.dismiss()
                })
        }
        dialog1?.show()
        logAppSettingPushShow()
    }

    /**
     * Logs a UI click for the confirm button of the push settings dialog.
     */
    private fun logAppSettingPushConfirmClick() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }

    /**
     * Logs that the push settings dialog was shown.
     */
    private fun logAppSettingPushShow() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    /**
     * Logs a screen back event; BackPressedCallback calls it when the screen closes outside POPUP
     * mode.
     */
    fun onBackClicked() {
        logEvent(
            this,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
    }

    /**
     * Logs a close button click; BackPressedCallback calls it when the screen closes in POPUP
     * mode.
     */
    fun onCloseClicked() {
        logEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "close_btn")
        )
    }

    /**
     * Steps back through web history first. With no history it removes itself, so the dispatcher's
     * onBackPressed reaches the next handler instead of coming back here, and then logs close or
     * back according to the toolbar mode.
     */
    class BackPressedCallback(private val activity: ValraZoSimpleWebActivity) :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val innerWebView = activity.binding.webView.innerWebView
            if (innerWebView.canGoBack()) {
                innerWebView.goBack()
            } else {
                this.remove()
                activity.onBackPressedDispatcher.onBackPressed()

                if (activity.toolbarViewModel.state.value.mode == ToolbarViewModel.ToolbarMode.POPUP) {
                    activity.onCloseClicked()
                } else {
                    activity.onBackClicked()
                }
            }
        }
    }

    /**
     * Builds the launch intent with the same extra keys that initUI reads. The screen name is
     * added only when it is not null, while the parameter bundle is put even when null.
     */
    class WebNavigatorImpl @Inject constructor() : WebNavigator {
        override fun openWebPage(
            context: Context,
            url: String,
            title: String,
            screenName: String?,
            screenNameParameter: Bundle?,
            mode: WebNavigator.LaunchMode,
        ): Intent {
            return Intent(context, ValraZoSimpleWebActivity::class.java).apply {
                putExtra("intent_key_url", url)
                putExtra("intent_key_title", title)
                screenName?.let {
                    putExtra("intent_key_screen_name", it)
                }
                putExtra("intent_key_mode", mode.value)
                putExtra("intent_key_screen_name_parameters", screenNameParameter)
            }
        }
    }

    companion object
}
