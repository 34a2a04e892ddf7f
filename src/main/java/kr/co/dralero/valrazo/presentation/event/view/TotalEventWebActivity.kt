/*
 * Shows a web page in a Compose screen under a top bar and answers requests the page sends through
 * a JavaScript bridge: current location, the app alarm setting and an OS share. onCreate builds
 * the web view, hands it the view model's intent handler, sets the content, asks the view model to
 * load, registers the result launchers, starts collecting the view model's effect flow and
 * configures the location provider. Each web event stores a callback id. Permission prompts,
 * settings checks and location calls then lead to a send method that runs
 * valrazoCallbacks[id].success or .fail in the page. Location results also dismiss the background
 * progress.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.overlay2.OverlayController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.TotalEventViewModel
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.bridge.ShareLink
import app.bridge.BridgeAction
import app.bridge.UiIntent
import app.bridge.WebEvent
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import logging.CrashReporter
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.R
import app.share.IntentLinkFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.navigation.ExhibitionIntentFactory

@AndroidEntryPoint
class TotalEventWebActivity : HiltTotalEventWebActivity() {
    /**
     * Read once at construction to seed pageTitle; later changes to this field do not reach
     * pageTitle.
     */
    private var screenName: String = "main_rolling_banner_list"

    private val viewModel: TotalEventViewModel by viewModels()

    @Inject
    lateinit var locationProvider: LocationProvider
    /**
     * Lazy, so the client is created for this activity only when initLocationProvider first reads
     * it in onCreate.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    private val settingsClient: SettingsClient by lazy { LocationServices.getSettingsClient(this) }

    @Inject
    lateinit var appAlarmChecker: OverlayController
    /**
     * Assigned in initActivityResultLaunchers during onCreate; launching any of these before that
     * throws, since lateinit fields are unset until then.
     */
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    /**
     * Cached dialog together with the message it was built for; showLocationSettingDialog compares
     * against locationSettingMessage to decide whether to rebuild it.
     */
    private var locationSettingDialog: ValraZoDialog? = null
    private var locationSettingMessage: String? = null
    private var appAlarmSettingDialog: ValraZoDialog? = null

    /**
     * Set by WebEvent.GetLocation; when null, sendLocationResult skips the page callback but still
     * dismisses the background progress.
     */
    private var locationCallbackId: String? = null

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory
    private var shareLink: ShareLink? = null
    /**
     * Registered as a property initializer, so it exists before onCreate. Its callback reports
     * success whatever result code the share activity returns.
     */
    private val activityResultLauncherForShare = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        sendShareResult(true)
    }
    /**
     * Set by WebEvent.GetAppAlarmSetting; sendAppAlarmSettingResult does nothing to the page while
     * it is null.
     */
    private var appAlarmCallbackId: String? = null
    private lateinit var webView: ValraZoWebView

    /**
     * Requested together on API 31 and above, where the user may grant only coarse location; the
     * callback for that request accepts either grant.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override var pageTitle: String? = screenName

    /**
     * No app bar toolbar; the title and back button come from HDSTopBar in TotalEventScreen.
     */
    override val toolbar: Toolbar? = null

    /**
     * Takes an untyped StateFlow and acts only when its value is a
     * TotalEventViewModel.LoadingState. Any other value leaves the spinner as it is. The effect is
     * keyed on isLoading, so it reruns only when the flag flips, not on every recomposition.
     */
    @Composable
    private fun Loading(loadingState: StateFlow<*>) {
        val coroutineScope = rememberCoroutineScope()
        val state = loadingState.collectAsStateWithLifecycle()
        val loadingSpinnerState = remember { LoadingSpinnerState() }
        LoadingSpinner(loadingSpinnerState)

        val loading = state.value as? TotalEventViewModel.LoadingState
        if (loading != null) {
            LaunchedEffect(loading.isLoading) {
                if (loading.isLoading) loadingSpinnerState.show(coroutineScope) else loadingSpinnerState.hide()
            }
        }
    }

    /**
     * The top bar's back button goes through onBackPressedDispatcher, so it reaches the callback
     * from initOnBackPressedCallback, which logs the click and finishes, exactly like the system
     * back key.
     */
    @Composable
    fun TotalEventScreen(webView: ValraZoWebView) {
        Box(modifier = Modifier.fillMaxSize()) {
            Loading(viewModel.loadingState)
            Column(modifier = Modifier.fillMaxSize()) {
                HDSTopBar(
                    titleItem = TopBarItem.Title.SimpleTitle(getString(R.string.total_event)),
                    leftItem = TopBarItem.IconButton.BackButton(onBack = { onBackPressedDispatcher.onBackPressed() }),
                )
                TotalEventWeb(modifier = Modifier.fillMaxSize(), webView = webView, viewModel = viewModel)
            }
        }
    }

    /**
     * The factory returns the web view built in onCreate instead of a new one, so the same
     * instance and its page state are kept. The update block runs on recomposition and calls
     * loadUrl2 only once the view model has produced a non-empty url.
     */
    @Composable
    fun TotalEventWeb(
        modifier: Modifier = Modifier,
        webView: ValraZoWebView,
        viewModel: TotalEventViewModel = hiltViewModel(),
    ) {
        val totalEvent by viewModel.totalEventState.collectAsStateWithLifecycle()

        AndroidView(
            factory = { webView },
            modifier = modifier,
            update = {
                if (totalEvent.url.isNotEmpty()) {
                    it.loadUrl2(totalEvent.url)
                }
            }
        )
    }

    /**
     * The web view is created before setContent because TotalEventScreen needs it. The launchers
     * are registered here because registration must happen before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clipToOutline = true
        }.also {
            // The second argument forwards intents raised by the web view to the view model. The
            // WeakReference keeps the web view from holding this activity strongly.
            it.initialize(
                activityResultRegistry,
                { intent -> viewModel.handleIntent(intent) },
                lifecycle,
                activityReference = WeakReference(this)
            )
        }

        setContent {
            TotalEventScreen(webView = webView)
        }

        initOnBackPressedCallback()
        viewModel.handleIntent(TotalEventViewModel.TotalEventIntent.Load)

        initActivityResultLaunchers()
        initAppAlarmChecker()
        observeEvent()
        initLocationProvider(fusedLocationProviderClient, settingsClient)
    }

    /**
     * Registers four launchers. Every grant or successful return clears the background progress
     * and continues the location flow; a refusal ends in the settings dialog or a failed page
     * callback.
     */
    private fun initActivityResultLaunchers() {
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // After returning from the alarm settings screen, the result sent to the page is
            // whatever appAlarmChecker.isVisible() reports at that moment.
            sendAppAlarmSettingResult(appAlarmChecker.isVisible())
        }
        // No page callback is sent when neither permission was granted here. The flow stays open
        // until the page asks again or another path calls sendLocationResult.
        activityResultLauncherForExternalLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Returning from the app settings screen: retry only if a location permission was granted there
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocation()
            }
        }
        // Single fine-location request used by onRequestFinePermission; a denial offers the app
        // settings screen through the dialog.
        activityResultLauncherForFineLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocation()
            } else {
                showLocationSettingDialog(getString(R.string.location_permission_setting_description))
            }
        }
        // Result of the system dialog that resolves location settings; RESULT_OK starts location
        // updates, anything else reports failure to the page.
        activityResultLauncherForHighAccuracy = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocationUpdates()
            } else {
                sendLocationResult(null, null, false)
            }
        }
        // The SDK check mirrors the Android 12 coarse/fine choice. Fine is checked first, but both
        // grants lead to the same requestLocation call. Below API 31 this callback does nothing.
        activityResultLauncherForFineLocationTarget31 = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                    viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                    requestLocation()
                } else if (permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                    viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                    requestLocation()
                } else {
                    showLocationSettingDialog(getString(R.string.location_permission_setting_description))
                }
            }
        }
    }

    /**
     * Asks the provider whether device location settings meet its request. Success starts updates.
     * A ResolvableApiException launches the system fix-up dialog, whose outcome arrives in
     * activityResultLauncherForHighAccuracy. Any other failure, or a failure to send the
     * resolution intent, reports fail. Callbacks arriving while finishing are dropped.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) return
                requestLocationUpdates()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) return
                if (e is ResolvableApiException) {
                    try {
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(e.resolution.intentSender).build()
                        viewModel.handleIntent(BridgeAction.Dismiss)
                        activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                    } catch (e1: IntentSender.SendIntentException) {
                        CrashReporter.record(e1)
                        sendLocationResult(null, null, false)
                    }
                } else {
                    sendLocationResult(null, null, false)
                }
            }
        })
    }

    /**
     * The provider decides which callback to invoke: a permission request, a settings check, a
     * current or last location, or failure. Both permission paths dismiss the progress before the
     * system prompt appears; their results re-enter here through the launchers.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (isFinishing) return
                sendLocationResult(null, null, false)
            }

            override fun onRequestFinePermission() {
                viewModel.handleIntent(BridgeAction.Dismiss)
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                viewModel.handleIntent(BridgeAction.Dismiss)
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (isFinishing) return
                checkLocationSettings()
            }

            // A null current location is treated as low accuracy settings: the user is sent to the
            // dialog instead of getting an immediate failure.
            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return

                if (location == null) {
                    viewModel.handleIntent(BridgeAction.Dismiss)
                    showLocationSettingDialog(getString(R.string.location_permission_high_accuracy_setting_description))
                } else {
                    sendLocationResult(location.latitude, location.longitude, true)
                }
            }

            // A null last known location falls back to the settings check, which then asks for
            // fresh updates delivered through the callback set in initLocationProvider.
            override fun onLastLocation(location: Location?) {
                if (isFinishing) return

                if (location == null) {
                    checkLocationSettings()
                } else {
                    sendLocationResult(location.latitude, location.longitude, true)
                }
            }
        })
    }

    /**
     * Cancel on the checker offers the explanatory dialog, a change reports success, and the
     * checker opens the alarm settings screen through the launcher whose result is sent back in
     * sendAppAlarmSettingResult.
     */
    private fun initAppAlarmChecker() {
        appAlarmChecker.setOnCancel { showAppAlarmSettingDialog() }

        appAlarmChecker.setOnChange { sendAppAlarmSettingResult(true) }

        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun sendAppAlarmSettingResult(isSuccess: Boolean) {
        // WebView.evaluateJavascript must run on the UI thread, and this can be called from
        // checker callbacks.
        runOnUiThread {
            val callbackId = appAlarmCallbackId
            if (callbackId != null) {
                val result = when (isSuccess) {
                    true -> "'].success()"
                    false -> "'].fail()"
                }
                // With callbackId "cb1" this runs valrazoCallbacks['cb1'].success() or
                // valrazoCallbacks['cb1'].fail().
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['" + callbackId + result, null)
            }
        }
    }

    /**
     * lifecycleScope keeps collecting until the activity is destroyed, so effects are handled even
     * while it is stopped.
     */
    private fun observeEvent() {
        lifecycleScope.launch {
            viewModel.effectFlow.collect {
                handleEvent(it)
            }
        }
    }

    private fun handleEvent(it: WebEvent) {
        // For the alarm event, storing the id and hiding the checker only starts the flow; the
        // answer comes later through the checker callbacks. Refresh is treated as an invalid deep
        // link and closes the screen after a toast. Unlisted events are ignored.
        when (it) {
            is WebEvent.GetAppAlarmSetting -> {
                appAlarmCallbackId = it.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation -> {
                locationCallbackId = it.callbackId
                requestLocation()
            }

            is WebEvent.OsShareLink -> {
                shareLink = it.shareLink
                launchShare()
            }

            is WebEvent.Refresh -> {
                ToastUtil.showToast(this, R.string.invalid_deeplink_message)
                finish()
            }

            is WebEvent.Close -> {
                finish()
            }

            else -> {}
        }
    }

    /**
     * Must run before any location request so the provider has its clients and result callback.
     * Updates started by requestLocationUpdates report here.
     */
    private fun initLocationProvider(fusedLocationProviderClient: FusedLocationProviderClient, settingsClient: SettingsClient) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)

        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (isFinishing) return

                // An empty batch is a failure. Otherwise lastLocation is used; it is nullable, so
                // the coordinates can be null even though success is reported.
                if (locationResult.locations.isEmpty()) sendLocationResult(null, null, false) else sendLocationResult(
                    locationResult.lastLocation?.latitude,
                    locationResult.lastLocation?.longitude,
                    true
                )
            }
        })
    }

    /**
     * Always dismisses the background progress, with or without a callback id, so every location
     * path clears the spinner by ending here.
     */
    private fun sendLocationResult(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        this.runOnUiThread {
            val callbackId = locationCallbackId
            if (callbackId != null) {
                val location = JsonObject()
                // Null arguments are added as JSON null values.
                location.addProperty("lat", latitude)
                location.addProperty("lon", longitude)
                val json = Gson().toJson(location)
                // For latitude 37.5 and longitude 127.0 this runs
                // valrazoCallbacks['id'].success('{"lat":37.5,"lon":127.0}'). A failure passes no
                // argument.
                val result = when (isSuccess) {
                    true -> "'].success('" + json + "')"
                    false -> "'].fail()"
                }
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['" + callbackId + result, null)
            }
            viewModel.handleIntent(BridgeAction.Dismiss)
        }
    }

    /**
     * Thin wrapper; results come through the LocationCallback set in initLocationProvider.
     */
    private fun requestLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    private fun logBackButtonClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf("ui_name" to "back_btn"))
    }

    private fun initOnBackPressedCallback() {
        // Bound to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            logBackButtonClick()
            finish()
        }
    }

    private fun logPushSettingPopupConfirmClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "push_setting_popup_confirm_btn"))
    }

    private fun logPushSettingPopupShow() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_SHOW, bundleOf("ui_name" to "push_setting_popup"))
    }

    private fun showLocationSettingDialog(message: String) {
        // The dialog is built once per message and reused; a call with a different message builds
        // a new dialog with that text.
        if (locationSettingDialog == null || locationSettingMessage != message) {
            locationSettingMessage = message
            locationSettingDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package: scheme opens this app's own details page in system settings,
                    // where the user can grant location.
                    intent.data = Uri.parse("package:" + packageName)
                    // The return from settings is handled by
                    // activityResultLauncherForExternalLocation, which rechecks both location
                    // permissions.
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.valrazo_no)) { dialog, _, _ ->
                    sendLocationResult(null, null, false)
                    dialog.dismiss()
                }
        }
        locationSettingDialog?.show()
    }

    /**
     * Does nothing when no share link has been received; the intent carries only the url and
     * title, and the callback id stays in shareLink for the result.
     */
    private fun launchShare() {
        shareLink?.run {
            activityResultLauncherForShare.launch(shareOSMessage.createIntent(this.url, this.title))
        }
    }

    /**
     * Reads the callback id from the current shareLink, so a newer OsShareLink event replaces the
     * id that a pending result will answer.
     */
    private fun sendShareResult(isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = shareLink?.callbackId
            if (callbackId != null) {
                val result = when (isSuccess) {
                    true -> "'].success()"
                    false -> "'].fail()"
                }
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['" + callbackId + result, null)
            }
        }
    }

    /**
     * Built once and reused, since its text never changes; the show event is logged on every call,
     * even when the dialog is reused.
     */
    private fun showAppAlarmSettingDialog() {
        if (appAlarmSettingDialog == null) {
            appAlarmSettingDialog = AlertDialogBuilder(this)
                .setTitle(getString(R.string.alarm_setting_management))
                .setMessage(getString(R.string.app_alarm_setting_description))
                .setPositiveButton(getString(R.string.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingPopupConfirmClick()
                }
                .setNegativeButton(getString(R.string.dialog_negative)) { dialog, _, _ ->
                    sendAppAlarmSettingResult(false)
                    dialog.dismiss()
                }
        }
        appAlarmSettingDialog?.show()
        logPushSettingPopupShow()
    }

    /**
     * Lets code that depends on ExhibitionIntentFactory build an intent for this screen without
     * referring to the activity class directly; injection needs no arguments.
     */
    class IntentFactory @Inject constructor() : ExhibitionIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, TotalEventWebActivity::class.java)
        }
    }

    companion object
}
