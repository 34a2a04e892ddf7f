/*
 * Shows the sign-in FAQ page in an embedded web view and answers the page's bridge requests with
 * native actions. Page messages go to ToolbarViewModel.handleIntent, and the WebEvent values
 * collected from viewModel.events are routed by handleState to share, location, app-alarm, title,
 * close and spinner handling. Each request that needs an answer stores its callback id in a field.
 * The matching result is later sent back by evaluating a valrazoCallbacks call in the web view on
 * the UI thread. In onCreate, a missing network returns early, before any of this wiring or the
 * page load happens.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySigninFaqBinding
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.showResourceAlert
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger
import app.bridge.ShareLink
import app.bridge.WebEvent
import app.navigation.CartIntentFactory
import app.overlay2.OverlayController
import app.res.StringRes
import app.share.IntentLinkFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named

/**
 * Activity whose web page talks to native code. Three callback-id fields hold the pending requests
 * while permission, settings and share screens run in between.
 */
@AndroidEntryPoint
class SignInFAQActivity : Hilt_SignInFAQActivity() {
    /**
     * Receives the web view's messages through handleIntent and exposes the events stream that
     * collectViewIntents consumes.
     */
    private val viewModel: ToolbarViewModel by viewModels()

    /**
     * Inflated on first access, which happens in onCreate through setContentView, so every later
     * binding access sees the same views.
     */
    private val binding by lazy {
        ActivitySigninFaqBinding.inflate(layoutInflater)
    }

    /**
     * Enabled from construction. It walks back through web history first. With no history left, it
     * removes itself before calling the dispatcher again, so that call reaches the default back
     * handling instead of re-entering this callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(binding.loginWebview.innerWebView) {
                if (canGoBack()) {
                    goBack()
                } else {
                    remove()
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * Created lazily on the first show or dismiss, both of which are skipped once the activity is
     * finishing.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(this) }

    @Inject
    lateinit var helper: ApplicationUtil

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var appAlarmChecker: OverlayController

    /**
     * Base of the FAQ address: a value D loads D/users/sign/faq.html in onCreate.
     */
    @Inject
    @field:Named("staticDomain")
    lateinit var staticDomain: String

    /**
     * Callback id of the page's latest app-alarm-setting request. It is never cleared, so every
     * later alarm result answers this same id.
     */
    private var loginCallbackId: String? = null
    /**
     * Latest share request. Its callbackId is answered when the share screen returns.
     */
    private var pendingRequest: ShareLink? = null

    /**
     * Registered as a field initializer, so it exists before the activity starts. The result code
     * is ignored and every return reports success.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        notifyShareResult(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTitle = "login_faq_list"
        binding.toolbar.apply {
            addBackButton()
            setTitle(StringRes.help)
        }

        // activeNetworkInfo is null when no network is active. The alert is then the only thing
        // shown: the web view, location, launchers and event collection stay unset.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null) {
            showResourceAlert(StringRes.network_not_connected_message)
            return
        }

        setupLoginWebView()
        // Passing the lazy properties creates both Google Play services clients here.
        setupLocation(fusedLocationClient, settingsClient)
        registerLaunchers()
        // Must follow registerLaunchers, because it hands
        // activityResultLauncherForAppAlarmSetting, a lateinit, to the controller.
        observeAppAlarm()

        collectViewIntents()

        val url = "$staticDomain/users/sign/faq.html"
        binding.loginWebview.loadUrl2(url)

        // Tied to this activity's lifecycle as owner.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed.
     */
    private fun collectViewIntents() {
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                handleState(event)
            }
        }
    }

    // Reacts to the requests the web page sends through the bridge.
    private fun handleState(state: WebEvent) {
        // Event types not listed here are ignored.
        when (state) {
            is WebEvent.Done -> hideLoading()
            is WebEvent.OsShareLink -> handleShareRequest(state)
            is WebEvent.ShowBackgroundProgress -> showLoading()
            is WebEvent.GetLocation -> {
                // Stored before the request starts, so that every later notifyLocation call
                // answers this page request.
                this.locationCallbackId = state.callbackId
                requestLocationPermission()
            }
            is WebEvent.GetAppAlarmSetting -> {
                // The answer arrives later through the controller handlers wired in
                // observeAppAlarm, which end in notifyAppAlarmResult.
                this.loginCallbackId = state.callbackId
                appAlarmChecker.hide()
            }
            is WebEvent.SetTitle -> {
                binding.toolbar.setTitle(state.title)
            }
            is WebEvent.Close -> { finishActivity() }
            else -> Unit
        }
    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise, so
     * hideLoading can be called from any callback.
     */
    private fun hideLoading() {
        runOnUiThread { dismissLoading() }
    }

    private fun dismissLoading() {
        if (!isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    private fun handleShareRequest(state: WebEvent.OsShareLink) {
        this.pendingRequest = state.shareLink
        launchShareIntent()
    }

    private fun notifyAppAlarmResult(isSuccess: Boolean) {
        runOnUiThread { sendCallbackResult(isSuccess) }
    }

    /**
     * Does nothing when no alarm request id is stored. The script is concatenated from the id and
     * the chosen suffix.
     */
    private fun sendCallbackResult(isSuccess: Boolean) {
        val callbackId = this.loginCallbackId ?: return
        with(binding.loginWebview.innerWebView) {
            val boolStatement = when (isSuccess) {
                true -> "'].success()"
                false -> "'].fail()"
            }
            // For example, id 7 and success give valrazoCallbacks['7'].success().
            evaluateJavascript("javascript:valrazoCallbacks['$callbackId" + boolStatement, null)
        }
    }

    /**
     * Dialog cached with the text it was built for, so repeated calls with the same message reuse
     * one instance.
     */
    private var messageDialog: ValraZoDialog? = null
    private var messageDialogText: String? = null
    private fun showMessageDialog(
        message: String
    ) {
        // Built once per message; a call with a different message builds a new dialog with that text.
        if (messageDialog == null || messageDialogText != message) {
            messageDialogText = message
            // Yes opens this app's details screen in system settings, and the return is handled by
            // onFineLocationResult. No reports a location failure to the page.
            messageDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(
                    getString(StringRes.valrazo_yes)
                ) { dialog, _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:$packageName")
                    }
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.valrazo_no)) { dialog, _, _ ->
                    notifyLocation(null, null, false)
                    dialog.dismiss()
                }
        }
        messageDialog?.show()
    }

    private fun showLoading() = runOnUiThread { showLoadingSpinner() }

    private fun showLoadingSpinner() {
        if (!isFinishing) loadingSpinner.show()
    }

    /**
     * Built on first use and reused for every later show.
     */
    private var alarmSettingDialog: ValraZoDialog? = null

    /**
     * Installed as the controller's cancel handler. Yes shows the controller again, No answers the
     * alarm request with fail. The popup-shown event is logged on every call, including reuse.
     */
    private fun showAlarmSettingDialog() {
        if (alarmSettingDialog == null) {
            alarmSettingDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(getString(StringRes.app_alarm_setting_description))
                .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingConfirmClick()
                }
                .setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _, _ ->
                    notifyAppAlarmResult(false)
                    dialog.dismiss()
                }
        }
        alarmSettingDialog?.show()
        logPushSettingPopupShown()
    }

    /**
     * Does nothing without a pending request. The intent comes from the injected factory, built
     * from the request's url and title.
     */
    private fun launchShareIntent() {
        val currentRequest = this.pendingRequest ?: return

        val url = currentRequest.url
        val title = currentRequest.title
        val intent = shareOSMessage.createIntent(url, title)

        intentLauncher.launch(intent)
    }

    private fun notifyShareResult(isSuccess: Boolean) {
        runOnUiThread { sendShareCallback(isSuccess) }
    }

    /**
     * pendingRequest is never cleared, so a later share result reuses the same id. Returns
     * silently when there is no request or no id.
     */
    private fun sendShareCallback(isSuccess: Boolean) {
        val callbackId = this.pendingRequest?.callbackId ?: return
        with(binding.loginWebview.innerWebView) {
            val boolStatement = when (isSuccess) {
                true -> "'].success()"
                false -> "'].fail()"
            }
            evaluateJavascript("javascript:valrazoCallbacks['$callbackId" + boolStatement, null)
        }
    }

    /**
     * Cancel shows the explanation dialog, a change reports its boolean to the page, and settings
     * screens run through the alarm launcher.
     */
    private fun observeAppAlarm() {
        appAlarmChecker.setOnCancel(::showAlarmSettingDialog)
        appAlarmChecker.setOnChange(::notifyAppAlarmResult)
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(Pair("ui_name", "push_setting_popup_confirm_btn"))
        )
    }

    private fun logPushSettingPopupShown() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(Pair("ui_name", "push_setting_popup"))
        )
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * Callback id of the page's latest location request, set from WebEvent.GetLocation and read by
     * sendLocationCallback.
     */
    private var locationCallbackId: String? = null

    /**
     * Both clients are created lazily and used only through locationProvider after setupLocation.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Gives the provider its clients and a result callback. An empty location list reports fail.
     * Otherwise the last location's coordinates are sent as a success, and no result is delivered
     * once the activity is finishing.
     */
    private fun setupLocation(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (isFinishing) return

                if (locationResult.locations.isEmpty()) {
                    notifyLocation(null, null, false)
                } else {
                    notifyLocation(locationResult.lastLocation?.latitude, locationResult.lastLocation?.longitude, true)
                }
            }
        })
    }

    /**
     * Every location outcome, success or failure, goes through this method so the page answer is
     * built on the UI thread.
     */
    private fun notifyLocation(lat: Double?, lon: Double?, isSuccess: Boolean) {
        runOnUiThread { sendLocationCallback(lat, lon, isSuccess) }
    }

    /**
     * The JSON is built even for failures, but only a success puts it into the script.
     */
    private fun sendLocationCallback(lat: Double?, lon: Double?, isSuccess: Boolean) {
        val callbackId = this.locationCallbackId
        if (callbackId != null) {
            val jsonObject = JsonObject().apply {
                addProperty("lat", lat)
                addProperty("lon", lon)
            }
            val result = Gson().toJson(jsonObject)
            with(binding.loginWebview.innerWebView) {
                val boolStatement = when (isSuccess) {
                    true -> "'].success('$result')"
                    false -> "'].fail()"
                }
                // Unlike the other callbacks, boolStatement carries the closing bracket itself. A
                // success looks like valrazoCallbacks['7'].success('{"lat":37.5,"lon":127.0}').
                evaluateJavascript("javascript:valrazoCallbacks['$callbackId$boolStatement", null)
            }
        }
        // Runs even without a stored id, so the spinner always closes once a location outcome is
        // reported.
        hideLoading()
    }

    /**
     * Both location permissions, requested together by the multiple-permission launcher.
     */
    private val locationPermissions = arrayOf(
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    )

    /**
     * A grant re-enters requestLocationPermission, so the provider continues from its next step. A
     * denial offers the settings dialog instead.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            showLoading()
            requestLocationPermission()
        } else {
            showMessageDialog(getString(StringRes.location_permission_setting_description))
        }
    }

    /**
     * Acts only on API 31 and above; on lower versions the result is dropped. Either a fine or a
     * coarse grant is enough to continue.
     */
    private fun onLocationPermissionsResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (result.getOrDefault(permission.ACCESS_FINE_LOCATION, false)) {
                showLoading()
                requestLocationPermission()
            } else if (result.getOrDefault(permission.ACCESS_COARSE_LOCATION, false)) {
                showLoading()
                requestLocationPermission()
            } else {
                showMessageDialog(getString(StringRes.location_permission_setting_description))
            }
        }
    }

    /**
     * Called from onCreate, before the activity starts, which registerForActivityResult requires.
     * Each launcher's result goes to the handler named in its lambda.
     */
    private fun registerLaunchers() {
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onAppSettingsResult(it) }
        activityResultLauncherForExternalLocation = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onFineLocationResult(it) }
        activityResultLauncherForFineLocation = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { onLocationPermissionResult(it) }
        activityResultLauncherForHighAccuracy = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { onHighAccuracyResult(it) }
        activityResultLauncherForFineLocationTarget31 = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onLocationPermissionsResult(it) }
    }

    /**
     * The controller's visibility after returning from settings becomes the success flag sent to
     * the page.
     */
    private fun onAppSettingsResult(result: ActivityResult) = notifyAppAlarmResult(appAlarmChecker.isVisible())

    /**
     * Back from the app details screen: if either location permission is now granted, the request
     * restarts with the spinner shown. Otherwise nothing is sent to the page.
     */
    private fun onFineLocationResult(result: ActivityResult) {
        if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            showLoading()
            requestLocationPermission()
        }
    }

    /**
     * Only an accepted high-accuracy prompt restarts updates. A cancel sends a failure to the page.
     */
    private fun onHighAccuracyResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            showLoading()
            startLocationUpdates()
        } else {
            notifyLocation(null, null, false)
        }
    }

    /**
     * Success starts updates, whose results arrive in the callback set up by setupLocation. A
     * resolvable failure hides the spinner and shows the system prompt, whose result goes to
     * onHighAccuracyResult. Any other failure, or a failed prompt launch, reports fail.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (!isFinishing) {
                    startLocationUpdates()
                }
            }

            override fun onFailure(exception: Exception) {
                if (isFinishing) return

                if (exception is ResolvableApiException) {
                    try {
                        val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                        hideLoading()
                        activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                    } catch (e: IntentSender.SendIntentException) {
                        Logger.logError(e)
                        notifyLocation(null, null, false)
                    }
                } else {
                    notifyLocation(null, null, false)
                }
            }
        })
    }

    private fun startLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    /**
     * The provider picks the next step and calls exactly one of these methods. Permission steps
     * hide the spinner before the system dialog, and the permission results re-enter this method.
     */
    private fun requestLocationPermission() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (!isFinishing) {
                    notifyLocation(null, null, false)
                }
            }

            override fun onRequestFinePermission() {
                hideLoading()
                activityResultLauncherForFineLocation.launch(permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideLoading()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (!isFinishing) {
                    checkLocationSettings()
                }
            }

            // A null current location hides the spinner and shows the settings dialog rather than
            // failing at once.
            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    hideLoading()
                    showMessageDialog(getString(StringRes.location_permission_high_accuracy_setting_description))
                } else {
                    notifyLocation(location.latitude, location.longitude, true)
                }
            }

            // A null last location falls back to the settings check, which can end in live
            // updates.
            override fun onLastLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    checkLocationSettings()
                } else {
                    notifyLocation(location.latitude, location.longitude, true)
                }
            }
        })
    }

    /**
     * The web view receives this activity's result registry and lifecycle, and holds the activity
     * only through a weak reference.
     */
    private fun setupLoginWebView() {
        binding.loginWebview.initialize(
            activityResultRegistry = activityResultRegistry,
            dispatchIntent = viewModel::handleIntent,
            lifecycle = lifecycle,
            activityReference = WeakReference(this)
        )
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes a start request reuse an instance already at the top of the
     * task instead of stacking a second one.
     */
    class IntentFactory @Inject constructor() : CartIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, SignInFAQActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /**
     * Removes the back callback here only if it is still enabled, for instance when it never
     * removed itself through an empty web history.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }

    companion object

}
