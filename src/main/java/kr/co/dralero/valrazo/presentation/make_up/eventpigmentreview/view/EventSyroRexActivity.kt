/*
 * Hosts a makeup giveaway event page in a web view and answers the requests that page sends back.
 * Page requests reach the view model through the web view's dispatch hook and come back as
 * WebEvent values on its event flow. handleState stores the request's callback id and starts a
 * share, location or alarm-setting flow. Each flow ends by running a valrazoCallbacks success or
 * fail script on the inner web view for that id. onCreate wires the web view, the location
 * clients, the toolbar, the page load, event collection, the result launchers and the alarm
 * controller, in that order.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view

import android.Manifest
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
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bridge.ShareLink
import app.bridge.WebEvent
import app.databinding.BaseToolbarActivity
import logging.Logger
import app.overlay2.OverlayController
import app.res.StringRes
import app.share.IntentLinkFactory
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel.SyroRexEventViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

/**
 * Screen built on EventSyroRexActivityBase; the injected fields below are read from onCreate
 * onward, for example in setUpAppAlarm and loadWebPage.
 */
class EventSyroRexActivity : EventSyroRexActivityBase() {

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Address loaded into the web view by loadWebPage; it is selected by its injection name.
     */
    @Inject
    @field:Named("makeupGiveawayInfoUrl")
    lateinit var makeupGiveawayInfoUrl: String

    /**
     * Inflated on first access. setContentView in onCreate attaches its root, and every later
     * toolbar or web view access reads this same instance.
     */
    private val binding by lazy {
        BaseToolbarActivity.inflate(
            layoutInflater,
        )
    }

    private val viewModel by viewModels<SyroRexEventViewModel>()
    /**
     * Callback id of the latest GetLocation request; sendLocationToWeb answers only while it is
     * set. A new request overwrites it, so answers go to the newest id.
     */
    private var callbackId: String? = null
    /**
     * Last share request from the page; its callbackId is answered when the share activity
     * returns.
     */
    private var pendingShare: ShareLink? = null
    /**
     * Callback id of the latest GetAppAlarmSetting request, read by callAlarmCallback.
     */
    private var alarmCallbackId: String? = null
    /**
     * Built on the first showAppAlarmDialog call and reused after that.
     */
    private var appAlarmDialog: ValraZoDialog? = null
    private var externalLocationDialog: ValraZoDialog? = null
    /**
     * Message text of the cached location dialog; showLocationSettingsDialog compares against it
     * to decide whether to rebuild.
     */
    private var externalLocationMessage: String? = null
    private val loadingSpinner by lazy {
        LoadingSpinnerDialog.create(this)
    }
    private val fusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private val settingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * Both permissions are requested together on the multi-permission path; its handler accepts
     * either one.
     */
    private val locationPermissions =
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts. The result is ignored: any return from the share activity is reported to
     * the page as success.
     */
    private val navigationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            notifyPendingResult(true)
        }

    /**
     * This and the launchers below are assigned in registerActivityLaunchers. Touching any of them
     * before onCreate reaches that call throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>

    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>

    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    companion object {
        // Link shared by the toolbar share button; it is separate from any link the page asks to
        // share.
        private const val GIVEAWAY_SHARE_URL = "https://dev-makeup.example/event/giveaway"
    }

    /**
     * Builds the script from the share callback id. For id "s1" and success it runs
     * javascript:valrazoCallbacks['s1'].success(). It does nothing when there is no pending share
     * or the share has no callbackId.
     */
    private fun callPendingCallback(isSuccess: Boolean) {
        pendingShare?.callbackId?.let { callbackId ->
            binding.webview.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackId${if (isSuccess) {
                    "'].success()"
                } else {
                    "'].fail()"
                }}",
                null,
            )
        }
    }

    private fun notifyPendingResult(isSuccess: Boolean) {
        // Posted to the UI thread because WebView methods such as evaluateJavascript must be
        // called there.
        runOnUiThread { callPendingCallback(isSuccess) }
    }

    /**
     * Builds the share intent from the stored link and launches it through navigationLauncher, so
     * the page is answered when the user returns.
     */
    private fun launchPendingIntent() {
        pendingShare?.let { shareLink ->
            val intent = shareOSMessage.createIntent(
                shareLink.url,
                shareLink.title,
            )
            navigationLauncher.launch(intent)
        }
    }

    /**
     * Posts the alarm answer to the UI thread; both the controller's change handler and the
     * settings launcher use this path.
     */
    private fun notifyAlarmResult(isSuccess: Boolean) {
        runOnUiThread { callAlarmCallback(isSuccess) }
    }

    private fun showLocationSettingsDialog(message: String) {
        // The dialog is built once per message and reused; a call with a different message builds
        // a new dialog with that text.
        if (externalLocationDialog == null || externalLocationMessage != message) {
            externalLocationMessage = message
            // Yes opens this app's system settings page, and the external-location launcher
            // rechecks permissions on return. No answers the page with a location failure.
            externalLocationDialog =
                AlertDialogBuilder(this)
                    .setMessage(message)
                    .setPositiveButton(getString(StringRes.valrazo_yes)) { dialogInterface, _, _ ->
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // A package: URI picks this app's own details page in system settings.
                            data = Uri.parse("package:$packageName")
                            activityResultLauncherForExternalLocation.launch(this)
                        }
                        dialogInterface.dismiss()
                    }
                    .setNegativeButton(
                        getString(StringRes.valrazo_no),
                    ) { dialogInterface, _, _ ->
                        postLocation(null, null, false)
                        dialogInterface.dismiss()
                    }
        }
        externalLocationDialog?.show()
    }

    /**
     * Entry point for every location attempt and for every retry after a permission or settings
     * grant. Each provider callback ends in one of four steps: postLocation, a permission request,
     * a settings check or the settings dialog. Callbacks that touch the UI first check
     * isFinishing, so a closing screen sends nothing.
     */
    fun requestLocationPermissions() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onCurrentLocation(location: Location?) {
                if (!isFinishing) {
                    if (location == null) {
                        // Dismissed first so the spinner is not left up while the settings dialog
                        // waits for the user.
                        dismissSpinner()
                        showLocationSettingsDialog(
                            getString(StringRes.location_permission_high_accuracy_setting_description),
                        )
                    } else {
                        postLocation(
                            location.latitude,
                            location.longitude,
                            true,
                        )
                    }
                }
            }

            override fun onRequestLocationPermissions() {
                dismissSpinner()
                // The spinner is dismissed before the system prompt, and the permission handler
                // shows it again on a grant before it retries.
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onRequestFinePermission() {
                dismissSpinner()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            // A missing last-known location does not fail at once; the code falls back to a
            // settings check, which may start live updates.
            override fun onLastLocation(location: Location?) {
                if (!isFinishing) {
                    if (location == null) {
                        requestLocationSettings()
                    } else {
                        postLocation(
                            location.latitude,
                            location.longitude,
                            true,
                        )
                    }
                }
            }

            override fun onCheckSettings() {
                if (!isFinishing) requestLocationSettings()
            }

            override fun onFailure() {
                if (!isFinishing) postLocation(null, null, false)
            }
        })
    }

    /**
     * Asks the provider to check location settings. On success it starts live updates. On a
     * resolvable failure it shows the system resolution prompt. Any other failure, or a failure to
     * launch the prompt, is sent to the page as a fail.
     */
    private fun requestLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (!isFinishing) {
                    startLocationUpdates()
                }
            }

            override fun onFailure(exception: Exception) {
                if (!isFinishing) {
                    when (exception) {
                        is ResolvableApiException -> {
                            try {
                                // The exception carries a PendingIntent; its IntentSender is
                                // wrapped for the StartIntentSenderForResult launcher registered
                                // in registerActivityLaunchers.
                                val intentSender = exception.resolution.intentSender
                                val intentSenderRequest = IntentSenderRequest
                                    .Builder(intentSender)
                                    .build()
                                dismissSpinner()
                                activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                Logger.error(sendEx)
                                postLocation(null, null, false)
                            }
                        }

                        else -> {
                            postLocation(null, null, false)
                        }
                    }
                }
            }
        })
    }

    /**
     * Results do not come back from this call; they arrive through the LocationCallback set in
     * startLocationTracking.
     */
    private fun startLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    /**
     * Analytics click event for the confirm button of the alarm dialog.
     */
    private fun logAlarmConfirmClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
            ),
        )
    }

    /**
     * Analytics show event; it is logged on every showAppAlarmDialog call, including when the
     * cached dialog is reused.
     */
    private fun logAlarmPopupShown() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup",
            ),
        )
    }

    private fun setUpAppAlarm() {
        // The controller opens the alarm dialog on cancel and routes a change to the alarm
        // callback.
        appAlarmChecker.setOnCancel(::showAppAlarmDialog)
        appAlarmChecker.setOnChange(::notifyAlarmResult)
        // Reads the alarm settings launcher, so this must run after registerActivityLaunchers;
        // onCreate calls setUpAppAlarm later for that reason.
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun setUpWebView() {
        // Page requests go to viewModel.handleIntent, and the view model emits them on eventFlow
        // for observeUiState. The activity is passed as a WeakReference rather than a strong one.
        binding.webview.initialize(
            activityResultRegistry = activityResultRegistry,
            dispatchIntent = viewModel::handleIntent,
            lifecycle = lifecycle,
            activityReference = WeakReference(this),
        )
    }

    /**
     * Hands the provider the Play services clients and the update callback; onCreate runs this
     * before the page loads, ahead of any location request.
     */
    private fun startLocationTracking(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient,
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!isFinishing) {
                    // An empty update fails the request. Otherwise the last fix is sent: with
                    // fixes at 37.4 and then 37.5 latitude, 37.5 is posted.
                    if (locationResult.locations.isEmpty()) {
                        postLocation(null, null, false)
                    } else {
                        postLocation(
                            locationResult.lastLocation?.latitude,
                            locationResult.lastLocation?.longitude,
                            true,
                        )
                    }
                }
            }
        })
    }

    /**
     * Sets the fixed title, a back button and a share button that calls shareGiveaway.
     */
    private fun setUpToolbar() {
        with(binding.toolbar) {
            setTitle(
                getString(StringRes.toolbar_event_pigment_review),
            )
            addBackButton()
            addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                shareGiveaway()
            }
        }
    }

    /**
     * Loads the injected giveaway address; page requests start arriving after this.
     */
    fun loadWebPage() {
        binding.webview.loadUrl2(
            url = makeupGiveawayInfoUrl,
        )
    }

    private fun observeUiState() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed. It
        // keeps running while the activity is stopped, because it is not limited to the started
        // state.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                handleState(event)
            }
        }
    }

    /**
     * All of these registrations run in onCreate, which is early enough for
     * registerForActivityResult.
     */
    private fun registerActivityLaunchers() {
        activityResultLauncherForAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The answer after returning from alarm settings is whatever the controller's
                // isVisible reports at that moment.
                notifyAlarmResult(appAlarmChecker.isVisible())
            }

        activityResultLauncherForExternalLocation =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Either permission counts as granted on return from the app settings page; the
                // grant shows the spinner and restarts the location flow.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    showLoading()
                    requestLocationPermissions()
                }
            }

        // A single fine-permission grant retries the location flow. A denial shows the settings
        // dialog with the permission message, which replaces a cached high-accuracy dialog because
        // the text differs.
        activityResultLauncherForFineLocation =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    showLoading()
                    requestLocationPermissions()
                } else {
                    showLocationSettingsDialog(
                        getString(StringRes.location_permission_setting_description),
                    )
                }
            }

        // Result of the system high-accuracy prompt. Acceptance starts live updates under the
        // spinner; any other result code fails the request.
        activityResultLauncherForHighAccuracy =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    showLoading()
                    startLocationUpdates()
                } else {
                    postLocation(null, null, false)
                }
            }

        activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionMap ->
                // The result is only handled on Android 12 (API 31) and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Fine access is checked before coarse access, and both lead to the same
                    // retry. For example, fine denied but coarse granted still retries; only both
                    // denied shows the dialog.
                    if (permissionMap.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                        showLoading()
                        requestLocationPermissions()
                    } else if (permissionMap.getOrDefault(
                            Manifest.permission
                                .ACCESS_COARSE_LOCATION,
                            false,
                        )
                    ) {
                        showLoading()
                        requestLocationPermissions()
                    } else {
                        showLocationSettingsDialog(
                            getString(
                                StringRes.location_permission_setting_description,
                            ),
                        )
                    }
                }
            }
    }

    /**
     * Posts the answer to the UI thread, because provider callbacks and launchers all lead here.
     */
    private fun postLocation(lat: Double?, lon: Double?, isSuccess: Boolean) {
        runOnUiThread { sendLocationToWeb(lat, lon, isSuccess) }
    }

    private fun sendLocationToWeb(lat: Double?, lon: Double?, isSuccess: Boolean) {
        // Without a stored location callback id nothing is evaluated, but the spinner below is
        // still dismissed.
        callbackId?.let { callbackId ->
            val jsonObject = JsonObject()
            jsonObject.addProperty("lat", lat)
            jsonObject.addProperty("lon", lon)
            val json = Gson().toJson(jsonObject)
            // The JSON is passed as a quoted string, not as an object. For callbackId "abc" at
            // 37.5, 127.0 this runs valrazoCallbacks['abc'].success('{"lat":37.5,"lon":127.0}'); on
            // failure it runs valrazoCallbacks['abc'].fail() with no argument.
            binding.webview.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackId${if (isSuccess) {
                    "'].success('$json')"
                } else {
                    "'].fail()"
                }}",
                null,
            )
        }
        // Every location outcome ends here, so this call is the one that clears a spinner shown by
        // a retry path.
        dismissSpinner()
    }

    /**
     * Dispatches each page event. Events that carry a callback id store it before starting their
     * flow so the later answer can find it. Event types not listed here are ignored.
     */
    private fun handleState(event: WebEvent) {
        when (event) {
            is WebEvent.OsShareLink -> {
                // Stored before launching so the share result callback can read its callbackId.
                pendingShare = event.shareLink
                launchPendingIntent()
            }

            is WebEvent.GetLocation -> {
                callbackId = event.callbackId
                requestLocationPermissions()
            }

            is WebEvent.Close -> finish()
            is WebEvent.GetAppAlarmSetting -> {
                alarmCallbackId = event.callbackId
                // Starts the controller's alarm check. The answer reaches the page through
                // callAlarmCallback, or the cancel handler shows the alarm dialog first.
                appAlarmChecker.hide()
            }

            is WebEvent.ShowBackgroundProgress -> showLoading()
            is WebEvent.Done -> dismissSpinner()
            is WebEvent.SetTitle -> {
                // The title is reset to the same fixed string; the event's contents are not read
                // here.
                binding.toolbar.setTitle(
                    getString(
                        StringRes.toolbar_event_pigment_review,
                    ),
                )
            }

            else -> return
        }
    }

    /**
     * Both spinner helpers post to the UI thread, and the helpers they call skip the dialog once
     * the activity is finishing.
     */
    private fun showLoading() {
        runOnUiThread { showLoadingSpinner() }
    }

    private fun dismissSpinner() {
        runOnUiThread { dismissLoadingSpinner() }
    }

    private fun showLoadingSpinner() {
        if (!isFinishing) loadingSpinner.show()
    }

    private fun dismissLoadingSpinner() {
        if (!isFinishing) loadingSpinner.dismiss()
    }

    /**
     * Same script shape as callPendingCallback, but keyed by alarmCallbackId; without an id it
     * does nothing.
     */
    private fun callAlarmCallback(isSuccess: Boolean) {
        alarmCallbackId?.let { callbackId ->
            binding.webview.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackId${if (isSuccess) {
                    "'].success()"
                } else {
                    "'].fail()"
                }}",
                null,
            )
        }
    }

    /**
     * Uses startActivity rather than a launcher, so no page callback is answered for this share.
     */
    private fun shareGiveaway() {
        startActivity(
            shareOSMessage.createIntent(
                GIVEAWAY_SHARE_URL,
                getString(StringRes.event_pigment_review_share),
            ),
        )
    }

    /**
     * Confirming hands control to the controller's show(), and the outcome comes back through its
     * change handler. Declining answers the page with fail.
     */
    private fun showAppAlarmDialog() {
        if (appAlarmDialog == null) {
            appAlarmDialog =
                AlertDialogBuilder(this)
                    .setTitle(
                        getString(
                            StringRes.alarm_setting_management,
                        ),
                    )
                    .setMessage(getString(StringRes.app_alarm_setting_description))
                    .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialogInterface, _, _ ->
                        appAlarmChecker.show()
                        dialogInterface.dismiss()
                        logAlarmConfirmClick()
                    }
                    .setNegativeButton(getString(StringRes.dialog_negative)) { dialogInterface, _, _ ->
                        notifyAlarmResult(false)
                        dialogInterface.dismiss()
                    }
        }
        appAlarmDialog?.show()
        logAlarmPopupShown()
    }

    /**
     * Back first walks the web view's history. With no history left, the callback removes itself
     * and dispatches again so the next handler, normally finishing the activity, runs.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val webView = binding.webview.innerWebView
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpWebView()
        startLocationTracking(fusedLocationProviderClient, settingsClient)
        setUpToolbar()
        loadWebPage()
        observeUiState()
        registerActivityLaunchers()
        setUpAppAlarm()
        // Bound to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback may already have removed itself on the last back press; the remove call
        // here runs only while it is still enabled.
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }
}
