/*
 * Hosts a web page inside a native screen and serves the page's requests for the device location,
 * the app alarm setting, the system share sheet, title changes and the loading spinner. The page's
 * requests arrive as WebEvent values from the view model's event flow and are dispatched in
 * handleViewState. Each request that expects an answer stores a callback id, and the answer is
 * later sent back by evaluating valrazoCallbacks[id].success(...) or .fail() in the inner web
 * view. Location requests move between LocationProvider callbacks, permission launchers,
 * settings-resolution launchers and dialogs until one of them ends in sendLocationCallback.
 * onCreate has to register the result launchers before the alarm checker and the location flow can
 * use them.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.Manifest.permission
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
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
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bridge.ShareLink
import app.bridge.WebEvent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import databinding.SaleGoodsDto
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger2
import app.navigation.ProductDetailNavigator
import app.overlay2.OverlayController
import app.res.StringRes
import app.share.IntentLinkFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Keeps a separate callback id per request kind, so that a location answer, an alarm answer and a
 * share answer each reach their own page callback even when requests overlap.
 */
@AndroidEntryPoint
class ConceptPlanningWebActivity : ConceptPlanningWebActivityBase() {
    /**
     * Id of the page callback waiting for a location. When it is null, location results only hide
     * the spinner and nothing is sent to the page.
     */
    private var locationCallbackId: String? = null
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private var appAlarmDialog: ValraZoDialog? = null
    private var externalSettingsDialog: ValraZoDialog? = null
    private var externalSettingsMessage: String? = null
    /**
     * Id of the page callback waiting for the app alarm setting result, set by the
     * GetAppAlarmSetting event and read by evaluateCallback.
     */
    private var callbackId: String? = null
    /**
     * The last share request from the page. It is kept after the share sheet closes, so its
     * callback id is still there when the result arrives.
     */
    private var pendingWebRequest: ShareLink? = null

    /**
     * Used on Android 12 and above to ask for coarse and fine location together. Its result is
     * ignored on older versions.
     */
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var linkNavigator: InternalLinkManager

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var locationProvider: LocationProvider

    override var pageTitle: String? = "concept_planning"

    /**
     * Lazy, so the layout is inflated only when first used, which happens in onCreate before any
     * other access.
     */
    val binding by lazy {
        SaleGoodsDto.inflate(layoutInflater)
    }

    private val viewModel by viewModels<ToolbarViewModel>()

    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this@ConceptPlanningWebActivity)
    }

    /**
     * Registered as a property initializer, so it exists before onCreate. The framework only
     * allows registration before the activity is started.
     */
    private val shareResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onShareResult(it)
        }

    override val toolbar: Toolbar get() = binding.customToolbar.getToolbar()

    /**
     * Adds the share button only when the launching intent carries a non-blank share_url. A
     * missing share_message is sent as an empty string.
     */
    fun SaleGoodsDto.setupToolbar() {
        val shareUrl = intent.getStringExtra("share_url")
        customToolbar.apply {
            setTitle(StringRes.concept_planning)
            addBackButton()
            if (!shareUrl.isNullOrBlank()) {
                addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                    EventTracker.logEnumEvent(
                        this@ConceptPlanningWebActivity,
                        AnalyticsLogger.EventName.CONCEPT_PLANNING_SHARE,
                        bundleOf(
                            "ui_name" to "actionbar_share_btn",
                            "event_name_hint" to "click_share_btn",
                        ),
                    )
                    startActivity(
                        shareOSMessage.createIntent(
                            shareUrl,
                            intent.getStringExtra("share_message") ?: "",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the intent has no web_url extra. Otherwise the view model turns the raw
     * URL into the Uri that is loaded.
     */
    fun SaleGoodsDto.loadWebUrl() {
        val url = intent.getStringExtra("web_url") ?: return
        val uri = viewModel.buildUrl(url)

        webView.loadUri(uri)
    }

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(
            this@ConceptPlanningWebActivity,
        )
    }

    private val settingsClient by lazy {
        LocationServices.getSettingsClient(this@ConceptPlanningWebActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the lazy binding once so the following calls share the same inflated layout.
        val binding = binding
        setContentView(binding.root)

        setupWebView()
        binding.setupToolbar()

        binding.loadWebUrl()
        // Must come before setupAppAlarmChecker and any location request, because both read
        // lateinit launchers that would throw if they were not yet assigned.
        registerLaunchers()
        // Gives the location provider its clients and its update callback before any GetLocation
        // event can call requestLocation.
        startLocationTracking(fusedLocationClient, settingsClient)
        setupAppAlarmChecker()
        observeViewState()
        // Registered with this activity as owner, so the dispatcher drops it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun registerLaunchers() {
        activityResultLauncherForAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onAppAlarmSettingResult(it)
            }
        activityResultLauncherForExternalLocation =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onAppSettingsResult(it)
            }
        activityResultLauncherForFineLocation =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                onFineLocationPermissionResult(it)
            }
        activityResultLauncherForHighAccuracy =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                onHighAccuracySettingsResult(it)
            }
        activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onLocationPermissionsResult(it)
            }
    }

    /**
     * Result of the single fine-location request. On grant, the whole location flow restarts from
     * requestLocation. On denial, the user is offered the app settings page, and the page is
     * answered only from that dialog or its result.
     */
    private fun onFineLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            showLoadingSpinner()
            requestLocation()
        } else {
            showSettingsDialog(getString(StringRes.location_permission_setting_description))
        }
    }

    /**
     * Comes back from the system dialog that asks the user to change location settings.
     */
    private fun onHighAccuracySettingsResult(result: ActivityResult) {
        // If the user declines the settings dialog, the page gets fail.
        if (result.resultCode == RESULT_OK) {
            showLoadingSpinner()
            startLocationUpdates()
        } else {
            sendLocationCallback(null, null, false)
        }
    }

    /**
     * A grant of either fine or coarse location is enough to retry the request. When both are
     * refused, the settings dialog is shown. Below Android 12 this handler does nothing.
     */
    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val permissionGranted = permissions.getOrDefault(ACCESS_FINE_LOCATION, false)
            if (permissionGranted) {
                showLoadingSpinner()
                requestLocation()
            } else {
                val permissionDenied = permissions.getOrDefault(ACCESS_COARSE_LOCATION, false)
                if (permissionDenied) {
                    showLoadingSpinner()
                    requestLocation()
                } else {
                    showSettingsDialog(getString(StringRes.location_permission_setting_description))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the back callback if it was not already removed by a back press that ran out of
        // web history.
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back steps through the web view history first. Only when there is no history
                // left is this callback removed and the back press dispatched again, so the
                // default back handling runs.
                val webView = binding.webView.innerWebView
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    remove()
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }

    /**
     * Starts or restarts a location request. LocationProvider decides the next step through one of
     * these callbacks. The permission branches hide the spinner before the system permission
     * dialog appears, and every branch other than the permission and settings prompts ends in
     * sendLocationCallback. The isFinishing checks stop work once the activity is closing.
     */
    fun requestLocation() {
        locationProvider.requestLocation(
            object : LocationProvider.LocationRequestCallback {
                override fun onFailure() {
                    if (!isFinishing) {
                        sendLocationCallback(null, null, false)
                    }
                }

                override fun onRequestFinePermission() {
                    hideLoadingSpinner()
                    activityResultLauncherForFineLocation.launch(ACCESS_FINE_LOCATION)
                }

                override fun onRequestLocationPermissions() {
                    hideLoadingSpinner()
                    activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
                }

                override fun onCheckSettings() {
                    if (!isFinishing) {
                        checkHighAccuracySettings()
                    }
                }

                override fun onLastLocation(location: Location?) {
                    if (!isFinishing) {
                        // With no last known location, no callback is sent here. The user is
                        // asked to open app settings, with the high-accuracy message.
                        if (location == null) {
                            hideLoadingSpinner()
                            val accuracyMessage = getString(
                                StringRes.location_permission_high_accuracy_setting_description,
                            )
                            showSettingsDialog(accuracyMessage)
                        } else {
                            sendLocationCallback(location.latitude, location.longitude, true)
                        }
                    }
                }

                // With no current location fix, the flow falls back to checking the device
                // location settings, which may lead to continuous updates through
                // startLocationUpdates.
                override fun onCurrentLocation(location: Location?) {
                    if (!isFinishing) {
                        if (location == null) {
                            checkHighAccuracySettings()
                        } else {
                            sendLocationCallback(location.latitude, location.longitude, true)
                        }
                    }
                }
            },
        )
    }

    /**
     * Provider callbacks may arrive off the main thread, so the web view call is posted to the UI
     * thread.
     */
    private fun sendLocationCallback(
        lat: Double?,
        lon: Double?,
        isSuccess: Boolean,
    ) {
        runOnUiThread {
            evaluateLocationCallback(lat, lon, isSuccess)
        }
    }

    /**
     * Builds a JSON object with lat and lon and passes it to the page as a quoted string argument.
     * For example, 37.5 and 127.0 give success('{"lat":37.5,"lon":127.0}'). A failure calls fail()
     * without data. The spinner is hidden in every case, even when no callback id is stored.
     */
    private fun evaluateLocationCallback(
        lat: Double?,
        lon: Double?,
        isSuccess: Boolean,
    ) {
        if (locationCallbackId != null) {
            val json =
                JsonObject().apply {
                    addProperty("lat", lat)
                    addProperty("lon", lon)
                }

            val jsonStr = Gson().toJson(json)

            binding.webView.innerWebView.evaluateJavascript(
                when (isSuccess) {
                    true -> {
                        "javascript:valrazoCallbacks['$locationCallbackId'].success('$jsonStr')"
                    }
                    false -> {
                        "javascript:valrazoCallbacks['$locationCallbackId'].fail()"
                    }
                },
                null,
            )
        }

        hideLoadingSpinner()
    }

    /**
     * Alarm outcomes are reported through notifyCallback with the id stored from
     * GetAppAlarmSetting. A change counts as success, and a cancel opens the explanation dialog,
     * which can report failure.
     */
    private fun setupAppAlarmChecker() {
        appAlarmChecker.setOnChange { notifyCallback(isSuccess = true) }
        appAlarmChecker.setOnCancel { showAppAlarmSettingDialog() }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun showAppAlarmSettingDialog() {
        // The dialog is built once and then reused. Each call shows it again and logs the
        // popup-shown event.
        if (appAlarmDialog == null) {
            appAlarmDialog =
                AlertDialogBuilder(this)
                    .setTitle(getString(StringRes.alarm_setting_management))
                    .setMessage(getString(StringRes.app_alarm_setting_description))
                    .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                        appAlarmChecker.show()
                        dialog.dismiss()
                        // Logged after the dialog is dismissed, so the click is recorded once the
                        // checker has been asked to show.
                        logPushSettingConfirmClick()
                    }.setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _, _ ->
                        notifyCallback(isSuccess = false)
                        dialog.dismiss()
                    }
        }

        appAlarmDialog?.show()
        logPushSettingPopupShown()
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
            ),
        )
    }

    private fun logPushSettingPopupShown() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
            ),
        )
    }

    private fun setupWebView() {
        // Gives the web view the activity result registry, the view model's intent handler and the
        // lifecycle. The activity is passed through a WeakReference so the web view does not keep
        // it alive.
        binding.webView.initialize(
            activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            activityReference = WeakReference(this),
        )
    }

    private fun startLocationTracking(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient,
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(
            object : LocationProvider.LocationCallback {
                // An update with an empty location list is reported as a failure. Otherwise the
                // last location's coordinates are sent as a success.
                override fun onLocationResult(locationResult: LocationResult) {
                    if (!isFinishing) {
                        if (locationResult
                                .locations
                                .isEmpty()
                        ) {
                            sendLocationCallback(null, null, false)
                        } else {
                            sendLocationCallback(
                                locationResult.lastLocation?.latitude,
                                locationResult.lastLocation?.longitude,
                                true,
                            )
                        }
                    }
                }
            },
        )
    }

    private fun observeViewState() {
        // Collected in lifecycleScope, so event handling stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { handleViewState(it) }
        }
    }

    private fun handleViewState(state: WebEvent) {
        when (state) {
            is WebEvent.Close -> {
                finish()
            }

            is WebEvent.Done -> {
                hideLoadingSpinner()
            }

            is WebEvent.GetAppAlarmSetting -> {
                // Saved before calling the checker, so that any change or cancel callback it
                // triggers can already find the id.
                callbackId = state.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation -> {
                // Overwrites any earlier id, so if two location requests overlap, only the newest
                // page callback gets the answer.
                locationCallbackId = state.callbackId
                requestLocation()
            }

            is WebEvent.OsShareLink -> {
                pendingWebRequest = state.shareLink
                launchShareIntent()
            }

            is WebEvent.SetTitle -> {
                // An empty title from the page is ignored, and the current toolbar title stays.
                if (state.title.isNotEmpty()) {
                    binding.customToolbar.setTitle(state.title)
                }
            }

            is WebEvent.ShowBackgroundProgress -> {
                showLoadingSpinner()
            }

            else -> {}
        }
    }

    /**
     * Asks the provider whether the device location settings fit the request. A fitting setup
     * starts continuous updates. A resolvable failure shows the system dialog to change settings.
     * Any other failure, or a failure to send the resolution intent, answers the page with fail().
     */
    private fun checkHighAccuracySettings() {
        locationProvider.checkLocationSettings(
            object : LocationProvider.SettingsCallback {
                override fun onSuccess() {
                    if (!isFinishing) {
                        startLocationUpdates()
                    }
                }

                override fun onFailure(e: Exception) {
                    if (!isFinishing) {
                        if (e is ResolvableApiException) {
                            try {
                                val resolvableApiException
                                        : ResolvableApiException = e
                                val intentSenderRequest =
                                    IntentSenderRequest.Builder(resolvableApiException.resolution.intentSender).build()
                                // The spinner is hidden so it does not cover the system settings
                                // dialog. onHighAccuracySettingsResult shows it again if the user
                                // accepts.
                                hideLoadingSpinner()
                                activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                            } catch (e: IntentSender.SendIntentException) {
                                Logger2.logException(e)
                                sendLocationCallback(null, null, false)
                            }
                        } else {
                            sendLocationCallback(null, null, false)
                        }
                    }
                }
            },
        )
    }

    private fun startLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    private fun notifyCallback(isSuccess: Boolean) {
        runOnUiThread {
            evaluateCallback(isSuccess)
        }
    }

    /**
     * The result code is not read. Success is whatever appAlarmChecker.isVisible() returns after
     * the user comes back from the settings screen.
     */
    private fun onAppAlarmSettingResult(result: ActivityResult) {
        notifyCallback(appAlarmChecker.isVisible())
    }

    /**
     * Coming back from the app details settings page, location is requested again if fine or
     * coarse permission is now granted. If neither is granted, no answer is sent to the page.
     */
    private fun onAppSettingsResult(result: ActivityResult) {
        if (ContextCompat.checkSelfPermission(
                this,
                ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showLoadingSpinner()
            requestLocation()
        }
    }

    /**
     * Posted to the UI thread because it is called from provider and result callbacks, and skipped
     * while the activity is finishing so the dialog is not shown on a closing window.
     */
    private fun showLoadingSpinner() {
        runOnUiThread {
            if (!isFinishing) {
                loadingSpinner.show()
            }
        }
    }

    private fun hideLoadingSpinner() {
        runOnUiThread {
            dismissLoadingSpinner()
        }
    }

    private fun dismissLoadingSpinner() {
        if (!isFinishing) {
            loadingSpinner.dismiss()
        }
    }

    /**
     * Opens the share intent built from the stored request's url and title. Nothing happens if no
     * request is stored.
     */
    private fun launchShareIntent() {
        pendingWebRequest?.let {
            val intent = shareOSMessage.createIntent(it.url, it.title)
            shareResultLauncher.launch(intent)
        }
    }

    /**
     * The share sheet's result code is not checked, so every return from it is reported to the
     * page as success.
     */
    private fun onShareResult(result: ActivityResult) {
        notifyShareResult(isSuccess = true)
    }

    private fun notifyShareResult(isSuccess: Boolean) {
        runOnUiThread {
            evaluateShareResult(isSuccess)
        }
    }

    /**
     * Does nothing when the stored share request has no callback id.
     */
    private fun evaluateShareResult(isSuccess: Boolean) {
        pendingWebRequest?.callbackId?.let {
            binding.webView.innerWebView.evaluateJavascript(
                when (isSuccess) {
                    true -> "javascript:valrazoCallbacks['${it}'].success()"
                    false -> "javascript:valrazoCallbacks['${it}'].fail()"
                },
                null,
            )
        }
    }

    /**
     * Answers the stored alarm-setting callback. Nothing is sent if no GetAppAlarmSetting event
     * has set an id yet.
     */
    private fun evaluateCallback(isSuccess: Boolean) {
        callbackId?.let {
            binding.webView.innerWebView.evaluateJavascript(
                when (isSuccess) {
                    true -> "javascript:valrazoCallbacks['${it}'].success()"
                    false -> "javascript:valrazoCallbacks['${it}'].fail()"
                },
                null,
            )
        }
    }

    private fun showSettingsDialog(message: String) {
        // The dialog is built on first use and reused on later calls with the same message.
        if (externalSettingsDialog == null || externalSettingsMessage != message) {
            externalSettingsMessage = message
            externalSettingsDialog =
                AlertDialogBuilder(this)
                    .setMessage(message)
                    .setPositiveButton(getString(StringRes.valrazo_yes)) { dialog, _, _ ->
                        activityResultLauncherForExternalLocation.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            ).apply {
                                // The package: URI opens this app's own details screen in system
                                // settings. The result goes to onAppSettingsResult, which checks
                                // the permissions again.
                                data = "package:$packageName".toUri()
                            },
                        )

                        dialog.dismiss()
                    }.setNegativeButton(
                        getString(StringRes.valrazo_no),
                    ) { dialog, _, _ ->
                        sendLocationCallback(null, null, false)
                        dialog.dismiss()
                    }
        }

        externalSettingsDialog?.show()
    }

    /**
     * Coarse is listed with fine so that on Android 12 and above the user can grant approximate
     * location only, which onLocationPermissionsResult also accepts.
     */
    private val locationPermissions =
        arrayOf(
            permission.ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
        )

    /**
     * Builds the launch intent for this screen. The extra keys must match the ones read by
     * setupToolbar and loadWebUrl.
     */
    class IntentFactory @Inject constructor() : ProductDetailNavigator {
        override fun openProductDetail(
            context: Context,
            url: String,
            shareMessage: String,
            shareUrl: String,
        ): Intent =
            Intent(context, ConceptPlanningWebActivity::class.java).apply {
                // With SINGLE_TOP, a launch while this screen is already on top does not create a
                // second copy of it.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("web_url", url)
                putExtra("share_message", shareMessage)
                putExtra("share_url", shareUrl)
            }
    }

    companion object
}
