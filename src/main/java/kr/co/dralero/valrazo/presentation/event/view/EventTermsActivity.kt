/*
 * Shows an event's terms page in a web view and answers requests coming from that page. Events
 * collected from ToolbarViewModel drive sharing, the loading spinner, the title, location lookups,
 * the app alarm setting check and closing. Each answer goes back to the page through
 * evaluateJavascript, which calls valrazoCallbacks[id].success or .fail. The id is kept per
 * request kind: locationCallbackId for location, pageCallbackId for the alarm setting, and
 * pendingShareData for sharing. A location request moves through LocationProvider callbacks,
 * permission or settings launchers, back into requestLocationPermission or restartLocationUpdates,
 * and ends in sendLocationResult.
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
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.bridge.ShareLink
import app.bridge.WebEvent
import app.overlay2.OverlayController
import app.share.IntentLinkFactory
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
import databinding.ActivityEventTermsBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.CrashReporter
import app.navigation.AddressIntentFactory
import app.res.StringRes

@AndroidEntryPoint
class EventTermsActivity : EventTermsActivityBase() {

    /**
     * Registered as a property initializer, so it exists before the activity is created; any
     * result from the share sheet, whatever its code, is reported to the page as success.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleEventResultSuccess(it) }
    /**
     * These launchers are assigned in registerActivityResultLaunchers during onCreate and must not
     * be touched before that call.
     */
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    /**
     * Cached together with the message it was built for, so showPermissionSettingDialog can reuse
     * it or rebuild it.
     */
    private var settingsDialog: ValraZoDialog? = null
    private var settingsDialogMessage: String? = null

    private val binding by lazy { ActivityEventTermsBinding.inflate(layoutInflater) }

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Set by each GetLocation event and never cleared, so every later location result, including
     * ones from the ongoing update callback, is sent to the most recent id.
     */
    private var locationCallbackId: String? = null

    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    @field:Named("gatewayDomain")
    lateinit var gatewayDomain: String

    private val viewModel: ToolbarViewModel by viewModels()

    /**
     * Kept after the share sheet opens because postSuccessResult reads its callbackId when the
     * sheet returns; it is not cleared afterwards.
     */
    private var pendingShareData: ShareLink? = null

    private var alarmSettingDialog: ValraZoDialog? = null

    /**
     * Id of the page's latest app alarm request; postCallbackResult answers it from the dialog
     * buttons, the controller callbacks and the settings result.
     */
    private var pageCallbackId: String? = null

    private fun collectViewState() {
        lifecycleScope.launch {
            viewModel.events.collect { state ->
                dispatchViewState(state)
            }
        }
    }

    /**
     * Event types not listed here are ignored by the else branch.
     */
    private fun dispatchViewState(state: WebEvent) {
        when (state) {
            is WebEvent.OsShareLink -> {
                // Stored before launching because launchShareIntent reads the field rather than a
                // parameter.
                pendingShareData = state.shareLink
                launchShareIntent()
            }
            is WebEvent.ShowBackgroundProgress -> showLoading()
            is WebEvent.SetTitle -> updateTitle(state.title)
            is WebEvent.GetLocation -> startLocationRequest(state.callbackId)
            is WebEvent.GetAppAlarmSetting -> startAppAlarmRequest(state.callbackId)
            is WebEvent.Done -> hideLoading()
            is WebEvent.Close -> finish()
            else -> {}
        }
    }

    private fun updateTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    private fun startLocationRequest(callbackId: String?) {
        this.locationCallbackId = callbackId
        requestLocationPermission()
    }

    private fun startAppAlarmRequest(callbackId: String?) {
        pageCallbackId = callbackId
        // The page's answer is not produced here; it comes later through the cancel and change
        // callbacks wired in observeAppAlarmSetting or through the alarm settings launcher.
        appAlarmChecker.hide()
    }

    /**
     * For pageCallbackId "abc" and true, this runs valrazoCallbacks['abc'].success(). Nothing is
     * sent while no app alarm request has stored an id.
     */
    private fun postCallbackResult(isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = pageCallbackId
            if (callbackId != null) {
                val successMethod = if (isSuccess) "']" + ".success()" else "']" + ".fail()"
                binding.webviewTerms.innerWebView.evaluateJavascript(
                    "javascript:" + "valrazoCallbacks['" + callbackId + successMethod,
                    null
                )
            }
        }
    }

    /**
     * Share-flow counterpart of postCallbackResult: for a share link whose callbackId is "s1" and
     * true, it runs valrazoCallbacks['s1'].success(); with no pending share or no callbackId
     * nothing is sent.
     */
    private fun postSuccessResult(isSuccess: Boolean) {
        runOnUiThread {
            val shareData = pendingShareData
            if (shareData != null) {
                val callbackId = shareData.callbackId
                if (callbackId != null) {
                    val successMethod = if (isSuccess) "']" + ".success()" else "']" + ".fail()"
                    binding.webviewTerms.innerWebView.evaluateJavascript(
                        "javascript:" + "valrazoCallbacks['" + callbackId + successMethod,
                        null
                    )
                }
            }
        }
    }

    /**
     * Does nothing if no share link has been stored; the result returns through shareLauncher.
     */
    private fun launchShareIntent() {
        val shareData = pendingShareData
        if (shareData != null) {
            val intent = shareOSMessage.createIntent(shareData.url, shareData.title)
            shareLauncher.launch(intent)
        }
    }

    private fun restartLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }

    /**
     * Called once in onCreate to give the provider its clients and a single callback; every
     * location update after that turns into a page result through sendLocationResult.
     */
    private fun startLocationUpdates(fusedLocationProviderClient: FusedLocationProviderClient, settingsClient: SettingsClient) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                // Callbacks can arrive after finish() has been called, so they stop here instead
                // of writing to a web view that is going away.
                if (isFinishing) {
                    return
                }
                // An empty update is reported as a failure with null coordinates; otherwise the
                // last location in the result is sent as success.
                if (locationResult.locations.isEmpty()) {
                    sendLocationResult(null, null, false)
                } else {
                    val latitude = locationResult.lastLocation?.latitude
                    val longitude = locationResult.lastLocation?.longitude
                    sendLocationResult(latitude, longitude, true)
                }
            }
        })
    }

    /**
     * On success, updates are restarted and the coordinates reach the page through the callback
     * set in startLocationUpdates; on a resolvable failure, the system's settings dialog is opened
     * instead.
     */
    private fun requestLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) {
                    return
                }
                restartLocationUpdates()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) {
                    return
                }
                if (e is ResolvableApiException) {
                    try {
                        val intentSenderRequest = IntentSenderRequest.Builder(
                            e.resolution.intentSender
                        ).build()
                        // The spinner is dismissed before the system dialog opens;
                        // handleAppSettingResult shows it again if the user accepts.
                        hideLoading()
                        activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        CrashReporter.record(sendEx)
                        sendLocationResult(null, null, false)
                    }
                } else {
                    sendLocationResult(null, null, false)
                }
            }
        })
    }

    /**
     * Runs the whole location lookup, not only the permission step: the provider picks which
     * callback to call, and each one either answers the page, checks settings, shows the settings
     * dialog, or launches a permission request.
     */
    fun requestLocationPermission() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (isFinishing) {
                    return
                }
                sendLocationResult(null, null, false)
            }

            override fun onCheckSettings() {
                if (isFinishing) {
                    return
                }
                requestLocationSettings()
            }

            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) {
                    return
                }
                // A null current location leads to a dialog that points to the app settings, not
                // to an immediate failure; the page is answered only after the user picks an
                // option.
                if (location == null) {
                    hideLoading()
                    showPermissionSettingDialog(
                        getString(StringRes.location_permission_high_accuracy_setting_description)
                    )
                } else {
                    sendLocationResult(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        isSuccess = true
                    )
                }
            }

            override fun onLastLocation(location: Location?) {
                if (isFinishing) {
                    return
                }
                // A null last location falls back to the settings check, which can still produce a
                // location through updates.
                if (location == null) {
                    requestLocationSettings()
                } else {
                    sendLocationResult(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        isSuccess = true
                    )
                }
            }

            override fun onRequestFinePermission() {
                hideLoading()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideLoading()
                // Asks for coarse and fine together; the answer is handled by
                // handlePermissionsResult.
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }
        })
    }

    /**
     * Goes through runOnUiThread so callers on any thread can use it, and skips the dialog once
     * the activity is finishing.
     */
    private fun hideLoading() {
        runOnUiThread {
            if (!isFinishing) {
                loadingSpinner.dismiss()
            }
        }
    }

    private fun showLoading() {
        runOnUiThread {
            if (!isFinishing) {
                loadingSpinner.show()
            }
        }
    }

    // Goes back in the web view history before leaving the screen
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val innerWebView = binding.webviewTerms.innerWebView
            if (innerWebView.canGoBack()) {
                innerWebView.goBack()
            } else {
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override val toolbar: Toolbar get() = binding.toolbar.getToolbar()

    /**
     * Called on return from the app details screen; the result code is ignored and the actual
     * permission state is checked again, so a grant of either fine or coarse location restarts the
     * lookup with the spinner. If neither is granted, nothing further happens.
     */
    private fun handleFineLocationResult(result: ActivityResult) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showLoading()
            requestLocationPermission()
        }
    }

    /**
     * Single fine-permission result: a grant restarts the lookup, a denial offers the app settings
     * dialog.
     */
    private fun handleLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            showLoading()
            requestLocationPermission()
        } else {
            showPermissionSettingDialog(getString(StringRes.location_permission_setting_description))
        }
    }

    /**
     * Result of the location settings resolution dialog: RESULT_OK restarts updates so the
     * callback can deliver a location, anything else fails the page request.
     */
    private fun handleAppSettingResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            showLoading()
            restartLocationUpdates()
        } else {
            sendLocationResult(null, null, false)
        }
    }

    /**
     * Only handles results on API 31 and later; below that, the branch is skipped and nothing is
     * sent. For example, a map of COARSE=true and FINE=false matches the second case and restarts
     * the lookup.
     */
    private fun handlePermissionsResult(permissions: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            when {
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    showLoading()
                    requestLocationPermission()
                }
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    showLoading()
                    requestLocationPermission()
                }
                else -> showPermissionSettingDialog(getString(StringRes.location_permission_setting_description))
            }
        }
    }

    /**
     * The result code is ignored; the page is told success or failure from
     * appAlarmChecker.isVisible() at the moment the alarm settings screen returns.
     */
    private fun handleAlarmSettingResult(result: ActivityResult) {
        postCallbackResult(appAlarmChecker.isVisible())
    }

    private fun handleEventResultSuccess(result: ActivityResult) {
        postSuccessResult(true)
    }

    /**
     * Must run after registerActivityResultLaunchers, because it reads the lateinit alarm launcher
     * and would throw if that were not yet assigned.
     */
    private fun observeAppAlarmSetting() {
        appAlarmChecker.setOnCancel(::showAlarmSettingDialog)
        appAlarmChecker.setOnChange(::postCallbackResult)
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    /**
     * Registration happens in onCreate, before the activity reaches STARTED, which the Activity
     * Result API requires.
     */
    private fun registerActivityResultLaunchers() {
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleAlarmSettingResult(it) }
        activityResultLauncherForExternalLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleFineLocationResult(it) }
        activityResultLauncherForFineLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { handleLocationPermissionResult(it) }
        activityResultLauncherForHighAccuracy = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { handleAppSettingResult(it) }
        activityResultLauncherForFineLocationTarget31 = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handlePermissionsResult(it) }
    }

    /**
     * The activity is passed as a WeakReference so the web view component does not keep it
     * strongly, and viewModel::handleIntent is handed over as the handler.
     */
    fun setupWebView() {
        binding.webviewTerms.initialize(
            activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            activityReference = WeakReference(this)
        )
    }

    private fun logPushSettingPopupShown() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the layout and web view are set up.
        pageTitle = "valrazo_event_agreement"
        setContentView(binding.root)
        setupWebView()
        // Wires the location callback before any GetLocation event can ask for updates.
        startLocationUpdates(fusedLocationClient, settingsClient)
        binding.toolbar.run {
            setTitle(StringRes.view_detail)
            addButton(CustomToolbarWrapper.ToolbarButton.CLOSE) {
                EventTracker.logEnumEvent(
                    this@EventTermsActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "close_btn")
                )
                finish()
            }
        }

        // Collection starts before the launchers are registered; the launchers are only used by
        // handlers that run after onCreate finishes.
        collectViewState()
        registerActivityResultLaunchers()
        observeAppAlarmSetting()
        // A missing extra gives 0; for eventIndex 7 the page loaded is gatewayDomain followed by
        // /events/7/terms.
        val eventIndex = intent.getIntExtra("eventIndex", 0)
        binding.webviewTerms.loadUrl2("${gatewayDomain}/events/${eventIndex}/terms")
        // Tied to this activity's lifecycle, so the dispatcher also drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback may already have removed itself on the last back press, so the removal is
        // skipped once it is disabled.
        if (backPressCallback.isEnabled) {
            backPressCallback.remove()
        }
    }

    /**
     * Built once and reused on later calls, while the shown event is logged every time the dialog
     * appears.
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
                    postCallbackResult(false)
                    dialog.dismiss()
                }
        }
        alarmSettingDialog?.show()
        logPushSettingPopupShown()
    }

    private fun showPermissionSettingDialog(message: String) {
        // Built once per message; a call with a different message builds a new dialog with that text.
        if (settingsDialog == null || settingsDialogMessage != message) {
            settingsDialogMessage = message
            settingsDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(StringRes.valrazo_yes)) { dialog, _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI opens this app's own details screen; the return is handled
                    // by handleFineLocationResult.
                    intent.setData(Uri.parse("package:$packageName"))
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.valrazo_no)) { dialog, _, _ ->
                    sendLocationResult(null, null, false)
                    dialog.dismiss()
                }
        }
        settingsDialog?.show()
    }

    // Passes the location to the page's JavaScript callback as JSON
    private fun sendLocationResult(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        runOnUiThread {
            // Without a stored id, nothing is sent to the page, but the spinner is still hidden
            // below. With latitude 37.5 and longitude 127.0 and success, the page receives
            // valrazoCallbacks['id'].success('{"lat":37.5,"lon":127.0}'); a failure calls .fail()
            // with no argument.
            locationCallbackId?.let { callbackId ->
                val jsonObject = JsonObject().apply {
                    addProperty("lat", latitude)
                    addProperty("lon", longitude)
                }
                val json = Gson().toJson(jsonObject)
                val successMethod = if (isSuccess) "']" + ".success('" + json + "')" else "']" + ".fail()"

                binding.webviewTerms.innerWebView.evaluateJavascript(
                    "javascript:" + "valrazoCallbacks['" + callbackId + successMethod,
                    null
                )
            }
            hideLoading()
        }
    }

    /**
     * Declared after the members that use it, but as a property initializer it is assigned during
     * construction, before any callback can read it.
     */
    private var locationPermissions =
        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Builds the intent that opens this screen, carrying the eventIndex extra that onCreate reads
     * to choose the terms page.
     */
    class ActivityIntentFactory @Inject constructor() : AddressIntentFactory {
        override fun createIntent(context: Context, eventIndex: Int): Intent =
            Intent(context, EventTermsActivity::class.java).putExtra("eventIndex", eventIndex)
    }

    companion object
}
