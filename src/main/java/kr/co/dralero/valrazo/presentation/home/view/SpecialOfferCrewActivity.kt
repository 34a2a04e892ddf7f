/*
 * Hosts the special-offer crew web page and answers its requests with native features: device
 * location, OS share sheets and an app alarm setting check. Web events arrive on
 * ToolbarViewModel.events, and StateCollector hands each one to handleViewState. Results go back
 * by evaluating JavaScript against valrazoCallbacks, keyed by a callback id that the activity
 * stores in callbackId, appAlarmCallbackId or pendingLinkData. Location requests go through
 * LocationProvider, whose callbacks may open permission prompts, a settings-resolution screen or
 * the app details screen, and each path ends in sendLocationToWeb. All result launchers are
 * registered in onCreate, and setupAppAlarm needs the alarm-setting launcher to be assigned first.
 */
package kr.co.dralero.valrazo.presentation.home.view

import app.overlay2.OverlayController
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.appsflyer.share.LinkGenerator
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SpecialOfferCrewWebBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger2
import app.bridge.OsShareResult
import app.bridge.ShareLink
import app.bridge.WebEvent
import app.res.StringRes
import app.share.IntentLinkFactory
import app.share.ShareLinkWithStringsSecond

@AndroidEntryPoint
class SpecialOfferCrewActivity : SpecialOfferCrewActivityBase() {

    /**
     * Scoped to this activity; it builds the page URL, receives web intents through handleIntent
     * and publishes the WebEvent stream.
     */
    private val viewModel: ToolbarViewModel by viewModels()

    /**
     * Produces the share link in handleOneLinkData, and the result comes back through
     * oneLinkListener.
     */
    @Inject
    lateinit var specialOfferCrewOneLink: ShareLinkWithStringsSecond

    /**
     * Builds the share intents used by three paths: the toolbar share button, a one-link response
     * and a pending OsShareLink.
     */
    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * Configured in setupLocationProvider during onCreate, before the page can send GetLocation.
     */
    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Hidden when the page asks for the alarm setting, shown from the alarm dialog's confirm
     * button, and its isVisible value is reported after the alarm settings screen returns.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    override var pageTitle: String? = "special_offer_crew"

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    val binding: SpecialOfferCrewWebBinding by lazy {
        SpecialOfferCrewWebBinding.inflate(layoutInflater)
    }

    override val toolbar: Toolbar get() = binding.toolbar.getToolbar()

    /**
     * Created on first use; isLoadingSpinnerShowing also creates it if it does not exist yet.
     */
    private val loadingSpinner by lazy {
        LoadingSpinnerDialog.create(this)
    }

    /**
     * These five launchers are assigned in registerActivityLaunchers, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    /**
     * Time of the last share tap in epoch milliseconds; starting at 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0
    /**
     * Set by GetAppAlarmSetting; while it is null, notifyCallbackResult sends nothing to the page.
     */
    private var appAlarmCallbackId: String? = null
    /**
     * Built on the first showAlarmDialog call and reused after that.
     */
    private var alarmDialog: ValraZoDialog? = null
    /**
     * Read from the launching intent. onNewIntent updates it but does not reload the page, so only
     * the URL built in onCreate uses it.
     */
    private var crewName: String? = null
    /**
     * Kept so oneLinkListener can read the share message when the link arrives later.
     */
    private var osShareData: OsShareResult? = null

    /**
     * Registered as a property initializer, which runs before the activity starts, as registration
     * requires. It reports success whatever result code comes back.
     */
    private val appSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        notifyAppSettingsResult(true)
    }

    /**
     * The latest OsShareLink request. Its callbackId is answered once the share activity returns.
     */
    private var pendingLinkData: ShareLink? = null

    /**
     * Created on first access in onCreate, when it is handed to setupLocationProvider.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * Id of the web callback waiting for a location. A new GetLocation overwrites it.
     */
    private var callbackId: String? = null

    /**
     * Cached together with externalLocationMessage, so the same message reuses the dialog.
     */
    private var externalLocationDialog: ValraZoDialog? = null
    private var externalLocationMessage: String? = null

    /**
     * Both permissions are requested together on the API 31 path, so the user may grant only
     * approximate location.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Back navigation first goes back through the WebView history and leaves the screen only when
     * no history is left.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val innerWebView = binding.webView.innerWebView
            if (innerWebView.canGoBack()) {
                innerWebView.goBack()
            } else {
                // The callback removes itself before dispatching again; otherwise the dispatcher
                // would call it again and the back press would loop.
                this.remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private val oneLinkListener: LinkGenerator.ResponseListener = object :
        LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            // Hiding the spinner and starting an activity are both done on the UI thread.
            runOnUiThread {
                hideLoadingSpinner()
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    val data = osShareData
                    if (data != null) {
                        // A null message becomes an empty string. If osShareData is null, only the
                        // spinner is hidden and no share sheet opens.
                        startActivity(shareOSMessage.createIntent(link, data.message ?: ""))
                    }
                }
            }
        }

        // Also called directly by handleOneLinkData with a local error text when there is no share
        // data.
        override fun onResponseError(error: String) {
            runOnUiThread {
                hideLoadingSpinner()
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    Toast.makeText(
                        this@SpecialOfferCrewActivity,
                        error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Launchers are registered before setupAppAlarm, which passes the alarm-setting launcher
        // to appAlarmChecker.
        setupToolbar()
        registerActivityLaunchers()
        setupWebView()
        setupLocationProvider(fusedLocationProviderClient, settingsClient)
        // crewName must be read before loadWebUrl, because the URL is built from it.
        readCrewName(intent)
        loadWebUrl()
        registerActivityLaunchers()
        setupAppAlarm()
        observeViewState()
        // Clears the long-click listener on the web view wrapper.
        binding.webView.setOnLongClickListener(null)
        // Adding the callback with this lifecycle owner keeps it active only while the activity is
        // started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }

    /**
     * Only crewName is refreshed here; the page already loaded is left as it is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readCrewName(intent)
    }

    /**
     * lifecycleScope cancels the collection when the activity is destroyed, and events are handled
     * on the main thread.
     */
    private fun observeViewState() {
        lifecycleScope.launch {
            viewModel.events.collect(StateCollector(this@SpecialOfferCrewActivity))
        }
    }

    /**
     * Answers the alarm-setting request. For example, id "a1" with true runs
     * valrazoCallbacks['a1'].success().
     */
    private fun notifyCallbackResult(result: Boolean) {
        runOnUiThread {
            appAlarmCallbackId?.let { id ->
                binding.webView.innerWebView.evaluateJavascript(
                    when (result) {
                        true -> "javascript:valrazoCallbacks['$id'].success()"
                        false -> "javascript:valrazoCallbacks['$id'].fail()"
                    },
                    null
                )
            }
        }
    }

    /**
     * A null intent keeps the current name, while an intent without the extra sets it to null.
     */
    private fun readCrewName(intent: Intent?) {
        intent?.let {
            this.crewName = intent.getStringExtra(KEY_CREW_NAME)
        }
    }

    private fun hideLoadingSpinner() {
        if (!isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    /**
     * Runs in onCreate, because result launchers have to be registered before the activity is
     * started.
     */
    private fun registerActivityLaunchers() {
        activityResultLauncherForAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code is ignored; the page is told whether appAlarmChecker is visible
                // after returning from the settings screen.
                notifyCallbackResult(appAlarmChecker.isVisible)
            }

        activityResultLauncherForExternalLocation =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // After returning from app settings, either fine or coarse permission is enough to
                // try again. With neither, nothing is sent to the page.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showLoadingSpinner()
                    requestLocation()
                }
            }
        activityResultLauncherForFineLocation =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isFineLocationGranted ->
                if (isFineLocationGranted) {
                    showLoadingSpinner()
                    requestLocation()
                } else {
                    // A denial opens the dialog that offers the app settings screen.
                    showExternalLocationDialog(getString(StringRes.location_permission_setting_description))
                }
            }
        activityResultLauncherForHighAccuracy =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                // RESULT_OK means the user accepted the location-settings change. Updates then
                // arrive through the LocationCallback set in setupLocationProvider.
                if (it.resultCode == Activity.RESULT_OK) {
                    showLoadingSpinner()
                    requestLocationUpdates()
                } else {
                    sendLocationToWeb(latitude = null, longitude = null, isSuccessful = false)
                }
            }

        activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Fine or coarse permission both lead to a new request; only when neither is
                    // granted does the settings dialog appear.
                    if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                        showLoadingSpinner()
                        requestLocation()
                    } else if (permissions.getOrDefault(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            false
                        )
                    ) {
                        showLoadingSpinner()
                        requestLocation()
                    } else {
                        showExternalLocationDialog(getString(StringRes.location_permission_setting_description))
                    }
                }
            }
    }

    private fun isLoadingSpinnerShowing() = loadingSpinner.isShowing

    /**
     * The base URL comes from remote config under the key special_offer_crew_url, and the view
     * model combines it with crewName.
     */
    private fun loadWebUrl() {
        val s = viewModel.buildUrl(
            RemoteConfigManager.getStringValue("special_offer_crew_url"),
            crewName
        )
        binding.webView.loadUri(s)
    }

    /**
     * Answers the pending location callback. For example, with lat 37.5 and lon 127.0 the page
     * gets success('{"lat":37.5,"lon":127.0}'). A failure calls fail() with no arguments.
     */
    private fun sendLocationToWeb(latitude: Double?, longitude: Double?, isSuccessful: Boolean) {
        runOnUiThread {
            callbackId?.let { id ->
                val location = JsonObject().apply {
                    addProperty(KEY_LATITUDE, latitude)
                    addProperty(KEY_LONGITUDE, longitude)
                }
                // The JSON is placed inside single quotes in the script, so the page receives it
                // as a string.
                val locationString = Gson().toJson(location)
                binding.webView.innerWebView.evaluateJavascript(
                    when (isSuccessful) {
                        true -> "javascript:valrazoCallbacks['$id'].success('$locationString')"
                        false -> "javascript:valrazoCallbacks['$id'].fail()"
                    },
                    null
                )
            }

            // The spinner is hidden even when no callbackId is stored.
            hideLoadingSpinner()
        }
    }

    /**
     * Each event either stores the id or data needed later and starts the native action, or
     * changes the spinner or screen directly. Any other event type is ignored.
     */
    private fun handleViewState(state: WebEvent) {
        when (state) {
            is WebEvent.OsShareLink -> {
                pendingLinkData = state.shareLink
                launchPendingIntent()
            }
            is WebEvent.ShowOSShareForSpecialOfferCrew -> {
                osShareData = state.osShareData
                // The field has just been set, so the share runs with the current data.
                handleOneLinkData(osShareData)
            }
            is WebEvent.GetAppAlarmSetting -> {
                // The answer comes later from notifyCallbackResult, through the appAlarmChecker
                // handlers or the alarm-setting launcher.
                appAlarmCallbackId = state.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.ShowBackgroundProgress -> {
                showLoadingSpinner()
            }

            is WebEvent.Done -> {
                hideLoadingSpinner()
            }

            is WebEvent.GetLocation -> {
                // The id is stored before the request so that every result path can answer it.
                callbackId = state.callbackId
                requestLocation()
            }

            is WebEvent.Close -> {
                finish()
            }

            is WebEvent.SetTitle -> {
                // The title set here is the fixed string resource; nothing from the event is used.
                binding.toolbar.setTitle(StringRes.special_offer_crew_title)
            }

            else -> Unit
        }
    }

    /**
     * Asks LocationProvider whether device location settings meet its request. On success it
     * starts updates, otherwise it tries the resolution dialog or reports failure.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object :
            LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    requestLocationUpdates()
                }
            }

            override fun onFailure(exception: Exception) {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    // A resolvable failure shows the system dialog through
                    // activityResultLauncherForHighAccuracy, and the spinner is hidden while that
                    // dialog is open.
                    if (exception is ResolvableApiException) {
                        try {
                            val intentSenderRequest = IntentSenderRequest.Builder(
                                exception.resolution.intentSender
                            ).build()
                            hideLoadingSpinner()
                            activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // If the resolution intent cannot be sent, the error is logged and the
                            // page gets fail().
                            Logger2.logException(sendEx)
                            sendLocationToWeb(
                                latitude = null,
                                longitude = null,
                                isSuccessful = false
                            )
                        }
                    } else {
                        sendLocationToWeb(
                            latitude = null,
                            longitude = null,
                            isSuccessful = false
                        )
                    }
                }
            }
        })
    }

    private fun requestLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    /**
     * Logs a click event with ui_name push_setting_popup_confirm_btn.
     */
    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn"
            )
        )
    }

    /**
     * Logs a show event with ui_name push_setting_popup; it runs on every showAlarmDialog call.
     */
    private fun logPushSettingShown() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup"
            )
        )
    }

    /**
     * Links appAlarmChecker to the page: cancelling opens the alarm dialog, a change reports
     * success, and the launcher opens the alarm settings screen.
     */
    private fun setupAppAlarm() {
        appAlarmChecker.also {
            it.setOnCancel {
                showAlarmDialog()
            }
            it.setOnChange {
                notifyCallbackResult(true)
            }
            it.setEventHandler(activityResultLauncherForAppAlarmSetting)
        }
    }

    private fun setupWebView() {
        // The activity is passed as a WeakReference so the web view does not hold it strongly.
        binding.webView.initialize(
            activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            activityReference = WeakReference(this)
        )
    }

    /**
     * Sets both clients and the update callback that delivers results from requestLocationUpdates.
     */
    private fun setupLocationProvider(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient,
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    // An empty result is sent as a failure; otherwise the coordinates of
                    // lastLocation are sent.
                    if (locationResult.locations.isEmpty()) {
                        sendLocationToWeb(
                            latitude = null,
                            longitude = null,
                            isSuccessful = false
                        )
                    } else {
                        sendLocationToWeb(
                            latitude = locationResult.lastLocation?.latitude,
                            longitude = locationResult.lastLocation?.longitude,
                            isSuccessful = true
                        )
                    }
                }
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbar.also {
            it.setTitle(StringRes.special_offer_crew_title)
            it.addBackButton()
            // The share button sends a fixed link with a localized message, not the one-link flow.
            it.addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                // Ignores repeated taps within 300 ms.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    EventTracker.logEnumEvent(
                        context = this,
                        event = AnalyticsLogger.EventName.SPECIAL_OFFER_CREW_SHARE,
                        bundle = bundleOf(
                            "ui_name" to "actionbar_share_btn",
                            "event_name_hint" to "click_share_btn"
                        )
                    )

                    val message = shareOSMessage.createIntent(
                        "https://share-link.example/campaign/crew",
                        getString(StringRes.special_offer_crew_share_message)
                    )
                    startActivity(message)
                }
                // Updated on every tap, including ignored ones. Taps at 1000, 1200 and 1400 ms
                // open the share sheet once, because each later gap is 200 ms.
                lastClickTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Does nothing when no OsShareLink has arrived. The result is handled by appSettingsLauncher.
     */
    private fun launchPendingIntent() {
        pendingLinkData?.let {
            val intent = shareOSMessage.createIntent(it.url, it.title)
            appSettingsLauncher.launch(intent)
        }
    }

    /**
     * Answers the callbackId of the pending link; nothing is sent if the link had no id.
     */
    private fun notifyAppSettingsResult(result: Boolean) {
        runOnUiThread {
            pendingLinkData?.callbackId?.let { id ->
                binding.webView.innerWebView.evaluateJavascript(
                    when (result) {
                        true -> "javascript:valrazoCallbacks['$id'].success()"
                        false -> "javascript:valrazoCallbacks['$id'].fail()"
                    },
                    null
                )
            }
        }
    }

    /**
     * A visible spinner means a request is already running, so a second call is ignored. Missing
     * fields are sent as empty strings, and null data produces an error toast through
     * oneLinkListener.
     */
    fun handleOneLinkData(osShareData: OsShareResult?) {
        osShareData?.let {
            if (!isLoadingSpinnerShowing()) {
                showLoadingSpinner()
                specialOfferCrewOneLink.share(
                    this,
                    it.crewName ?: "",
                    getString(StringRes.special_offer_crew_campaign),
                    it.shareTitle ?: "",
                    it.shareDescription ?: "",
                    it.shareImageUrl ?: "",
                    oneLinkListener
                )
            }
        } ?: oneLinkListener.onResponseError(getString(StringRes.generate_one_link_fail))
    }

    /**
     * Confirming shows appAlarmChecker and logs the click. Declining sends fail() to the alarm
     * callback.
     */
    private fun showAlarmDialog() {
        if (alarmDialog == null) {
            alarmDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(getString(StringRes.app_alarm_setting_description))
                .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingConfirmClick()
                }
                .setNegativeButton(getString(StringRes.dialog_negative)) { d, _, _ ->
                    notifyCallbackResult(false)
                    d.dismiss()
                }
        }
        alarmDialog?.show()
        logPushSettingShown()
    }

    private fun showLoadingSpinner() {
        if (!isFinishing) {
            loadingSpinner.show()
        }
    }

    private fun showExternalLocationDialog(message: String) {
        // The dialog is built once per message; a call with a different message builds a new one.
        // Confirming opens this app's detail settings, and
        // activityResultLauncherForExternalLocation handles the return.
        externalLocationDialog?.takeIf { externalLocationMessage == message } ?: AlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(getString(StringRes.valrazo_yes)) { dialog, _, _ ->
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                activityResultLauncherForExternalLocation.launch(intent)

                dialog.dismiss()
            }
            .setNegativeButton(getString(StringRes.valrazo_no)) { dialog, _, _ ->
                sendLocationToWeb(latitude = null, longitude = null, isSuccessful = false)
                dialog.dismiss()
            }
            .also { externalLocationDialog = it; externalLocationMessage = message }
        externalLocationDialog?.show()
    }

    /**
     * LocationProvider chooses which callback runs. Each path either answers the page through
     * sendLocationToWeb or opens a prompt whose result comes back into requestLocation or
     * requestLocationUpdates.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object :
            LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    sendLocationToWeb(latitude = null, longitude = null, isSuccessful = false)
                }
            }

            override fun onRequestFinePermission() {
                // The spinner is hidden so the permission dialog is not covered.
                hideLoadingSpinner()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideLoadingSpinner()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    checkLocationSettings()
                }
            }

            override fun onCurrentLocation(location: Location?) {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    if (location == null) {
                        hideLoadingSpinner()
                        // With no current location, the user is offered the app settings screen
                        // and a message about high-accuracy location.
                        showExternalLocationDialog(getString(StringRes.location_permission_high_accuracy_setting_description))
                    } else {
                        sendLocationToWeb(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            isSuccessful = true
                        )
                    }
                }
            }

            override fun onLastLocation(location: Location?) {
                if (!this@SpecialOfferCrewActivity.isFinishing) {
                    if (location == null) {
                        // With no cached location, device settings are checked, and a fresh update
                        // is requested if they pass.
                        checkLocationSettings()
                    } else {
                        sendLocationToWeb(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            isSuccessful = true
                        )
                    }
                }
            }
        })
    }

    /**
     * Forwards each event from the view model flow to handleViewState, in the order the events
     * arrive.
     */
    private inner class StateCollector(
        private val activity: SpecialOfferCrewActivity
    ) : FlowCollector<WebEvent> {
        override suspend fun emit(value: WebEvent) {
            activity.handleViewState(value)
        }
    }

    companion object {
        /**
         * Names of the JSON fields sent to the page and of the intent extra that holds the crew
         * name.
         */
        private const val KEY_LATITUDE = "lat"
        private const val KEY_LONGITUDE = "lon"
        private const val KEY_CREW_NAME = "crewName"
    }
}
