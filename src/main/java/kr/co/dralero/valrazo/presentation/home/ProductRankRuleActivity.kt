/*
 * Shows a rule page in a web view and answers the page's requests for location, for an app alarm
 * setting check and for a share link. It resolves each request through native permission, settings
 * and system screens, then calls back into page JavaScript. Web events from ToolbarViewModel
 * arrive through observeViewState and handleViewState, which store a callback id or pending share
 * link and start the matching flow. For location, LocationProvider's request callback chooses
 * between asking for permissions, checking settings and reporting a fix, and each launcher result
 * loops back into requestLocationPermission. Each flow ends in a valrazoCallbacks[id].success or
 * fail call evaluated on the UI thread.
 */
package kr.co.dralero.valrazo.presentation.home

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
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.overlay2.OverlayController
import app.bridge.ShareLink
import app.bridge.WebEvent
import app.databinding.ProductRankingRuleBinding
import javax.inject.Inject
import logging.Logger2
import app.navigation.SearchIntentFactory
import app.res.StringRes
import app.share.IntentLinkFactory
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

/**
 * 랭킹 규정 (랭킹 산정 기준) 화면
 */
class ProductRankRuleActivity : BaseRuleActivity() {

    /**
     * Builds the launch intent for this screen. The extra keys "rulePath" and "ruleTitle" are the
     * same keys onCreate reads, so both sides must change together.
     */
    class RuleActivityIntentFactory @Inject constructor() : SearchIntentFactory {
        override fun createIntent(
            context: Context,
            rulePath: String,
            ruleTitle: String,
        ): Intent {
            return Intent(context, ProductRankRuleActivity::class.java).putExtra("rulePath", rulePath)
                .putExtra("ruleTitle", ruleTitle)
        }
    }

    /**
     * Supplies the WebEvent stream collected in observeViewState and the handleIntent function
     * passed to the web view as dispatchIntent.
     */
    private val viewModel: ToolbarViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate; every later lambda reuses
     * this same instance.
     */
    val binding by lazy { ProductRankingRuleBinding.inflate(layoutInflater) }

    /**
     * A back press first walks back through web history. Only when no history is left does it
     * remove itself and re-dispatch, so the default back behaviour runs; removing first keeps the
     * dispatcher from calling this same callback again in a loop.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(binding.webView.innerWebView) {
                if (canGoBack()) goBack() else {
                    remove()
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Receives the result of the share intent started by launchLocationSettings. Whatever the
     * result code, onAppAlarmSettingResult then reports success to the pending share link's
     * callback. It is registered as a field, so it exists before the activity starts.
     */
    private val settingsResolutionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onAppAlarmSettingResult(it) }

    /**
     * Assigned in registerActivityResultLaunchers and handed to appAlarmChecker in
     * setupAppAlarmSetting, so registration has to run before that setup, as it does in onCreate.
     */
    lateinit var appAlarmSettingLauncher: ActivityResultLauncher<Intent>

    /**
     * Opens this app's details settings screen from the permission dialog; its result makes
     * handleAppDetailsResult re-check the location permissions.
     */
    private lateinit var externalLocationLauncher: ActivityResultLauncher<Intent>

    /**
     * Lazy so the client is created from the attached activity on first use, which is
     * setupLocationProvider in onCreate.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * fineLocationLauncher asks for fine location alone, fineLocationTarget31Launcher asks for
     * coarse and fine together, and highAccuracyLauncher runs the resolution for a failed settings
     * check.
     */
    private lateinit var fineLocationLauncher: ActivityResultLauncher<String>
    private lateinit var highAccuracyLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var fineLocationTarget31Launcher: ActivityResultLauncher<Array<String>>
    /**
     * The cached dialog and the message it was built with; showLocationPermissionDialog compares
     * the message to decide whether to rebuild.
     */
    private var locationPermissionDialog: ValraZoDialog? = null
    private var locationPermissionMessage: String? = null

    /**
     * Callback id of the latest GetLocation event. A newer request overwrites it, and it is never
     * cleared, so every later location report goes to this id.
     */
    private var locationCallbackId: String? = null
    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * Set by an OsShareLink event and never cleared; its callbackId is the one sendAppAlarmResult
     * answers.
     */
    private var pendingLocationRequest: ShareLink? = null
    private var appAlarmDialog: ValraZoDialog? = null
    /**
     * Callback id of the latest GetAppAlarmSetting event, answered by sendWebCallback.
     */
    private var webCallbackId: String? = null

    @Inject
    lateinit var appAlarmChecker: OverlayController

    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    override var pageTitle: String? = "product_ranking_description"

    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()

    /**
     * Posted to the UI thread and skipped while finishing, so a late location or web callback
     * leaves the spinner of a closing activity alone.
     */
    private fun dismissLoadingSpinner() {
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            loadingSpinner.dismiss()
        }
    }

    /**
     * Posted to the UI thread because evaluateJavascript must run on the web view's thread, while
     * location results may arrive elsewhere. Example: with callbackId "abc" and success, this runs
     * javascript:valrazoCallbacks['abc'].success('{"lat":37.5,"lon":127.0}'). The spinner is
     * dismissed even when no callback id is pending.
     */
    private fun reportLocation(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = locationCallbackId
            if (callbackId != null) {
                val jsonObject = JsonObject().apply {
                    addProperty("lat", latitude)
                    addProperty("lon", longitude)
                }

                val json = Gson().toJson(jsonObject)
                binding.webView.innerWebView.evaluateJavascript(
                    "javascript:valrazoCallbacks['$callbackId'].${if (isSuccess) "success('$json')" else "fail()"}",
                    null,
                )
            }

            dismissLoadingSpinner()
        }
    }

    /**
     * Hands the web view the activity result registry, the lifecycle and a weak reference to this
     * activity, and routes the intents it dispatches to viewModel.handleIntent.
     */
    private fun setupWebView() {

        binding.webView.initialize(
            activityResultRegistry = activityResultRegistry,
            dispatchIntent = viewModel::handleIntent,
            lifecycle = lifecycle,
            activityReference = WeakReference(this),
        )
    }

    /**
     * Logs the confirm tap on the app alarm dialog. logPushSettingShow below logs every showing of
     * that dialog, including when the cached dialog is reused.
     */
    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
            ),
        )
    }

    private fun logPushSettingShow() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
            ),
        )
    }

    /**
     * A cancel from the checker opens the app alarm dialog, and a change reports its Boolean to
     * the page. Launches go through appAlarmSettingLauncher, whose result reports
     * appAlarmChecker.isVisible().
     */
    private fun setupAppAlarmSetting() {
        appAlarmChecker.setOnCancel { showAppAlarmDialog() }
        appAlarmChecker.setOnChange { sendWebCallback(it) }
        appAlarmChecker.setEventHandler(appAlarmSettingLauncher)
    }

    /**
     * Collects in lifecycleScope, so collection stops when the activity is destroyed but not when
     * it is merely stopped.
     */
    private fun observeViewState() {
        lifecycleScope.launch {
            viewModel.events.collect {
                handleViewState(it)
            }
        }
    }

    /**
     * Each event toggles the spinner, stores a callback id and starts a flow, closes the screen or
     * retitles the toolbar; any other event is ignored.
     */
    private fun handleViewState(web: WebEvent) {
        when (web) {
            is WebEvent.ShowBackgroundProgress -> showLoadingSpinner()
            is WebEvent.Done -> dismissLoadingSpinner()
            is WebEvent.OsShareLink -> {
                pendingLocationRequest = web.shareLink
                launchLocationSettings()
            }
            is WebEvent.GetAppAlarmSetting -> {
                webCallbackId = web.callbackId
                // The id is stored before hide() is called, so a callback the checker fires during
                // the call already finds it.
                appAlarmChecker.hide()
            }
            is WebEvent.GetLocation -> {
                // The id is stored first so that any report produced by the flow is addressed to
                // this request.
                locationCallbackId = web.callbackId
                requestLocationPermission()
            }
            is WebEvent.Close -> finish()
            is WebEvent.SetTitle -> binding.toolbar.setTitle(web.title)
            else -> Unit
        }
    }

    /**
     * Returns without doing anything when no link is pending. Otherwise it builds the intent from
     * the link's url and title and starts it through settingsResolutionLauncher.
     */
    private fun launchLocationSettings() {
        val request = pendingLocationRequest ?: return
        val intent = shareOSMessage.createIntent(request.url, request.title)
        settingsResolutionLauncher.launch(intent)
    }

    /**
     * Configures the provider with both clients and with the update callback used after
     * fetchLocation. An empty result reports fail; otherwise the last location is sent. For
     * example, a result whose last location is 37.5, 127.0 sends success with those values.
     */
    private fun setupLocationProvider(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient,
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (isFinishing) return
                if (locationResult.locations.isEmpty()) {
                    reportLocation(null, null, false)
                } else {
                    reportLocation(
                        locationResult.lastLocation?.latitude,
                        locationResult.lastLocation?.longitude,
                        true,
                    )
                }
            }
        })
    }

    /**
     * Each launcher maps one contract to one handler. Registration has to happen before the
     * activity is started, which is why this runs in onCreate.
     */
    private fun registerActivityResultLaunchers() {
        appAlarmSettingLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleAppAlarmResult(it)
            }

        externalLocationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleAppDetailsResult(it)
            }

        fineLocationLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                handleExternalLocationResult(it)
            }

        highAccuracyLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                handleSettingsResolutionResult(it)
            }

        fineLocationTarget31Launcher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { handlePermissionResults(it) }
    }

    /**
     * Entry point of the location flow, re-entered after every granted permission or returned
     * settings screen. The permission branches dismiss the spinner before a system dialog appears.
     * A null current location shows the high accuracy dialog, while a null last location falls
     * back to the settings check.
     */
    fun requestLocationPermission() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (isFinishing) return
                reportLocation(null, null, false)
            }

            override fun onRequestFinePermission() {
                dismissLoadingSpinner()
                fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                dismissLoadingSpinner()
                // locationPermissions is declared further down, but as a property it is already
                // set when the activity is constructed.
                fineLocationTarget31Launcher.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (isFinishing) return
                requestLocationSettings()
            }

            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    dismissLoadingSpinner()
                    val message =
                        getString(StringRes.location_permission_high_accuracy_setting_description)
                    showLocationPermissionDialog(message)
                } else {
                    reportLocation(
                        location.latitude,
                        location.longitude,
                        true,
                    )
                }
            }

            override fun onLastLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    requestLocationSettings()
                } else {
                    reportLocation(
                        location.latitude,
                        location.longitude,
                        true,
                    )
                }
            }
        })
    }

    /**
     * Starts location updates; their results arrive through the callback set in
     * setupLocationProvider.
     */
    private fun fetchLocation() {
        locationProvider.requestLocationUpdates()
    }

    private fun showLocationPermissionDialog(string: String) {
        // The dialog is built once per message and reused, so repeated calls do not stack dialogs.
        if (locationPermissionDialog == null || locationPermissionMessage != string) {
            locationPermissionMessage = string
            // The positive button opens this app's details settings, and handleAppDetailsResult
            // handles the return. The negative button reports fail to the page.
            locationPermissionDialog = AlertDialogBuilder(this)
                .setMessage(string)
                .setPositiveButton(getString(StringRes.valrazo_yes)) { dialog, _, _ ->
                    externalLocationLauncher.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.parse("package:$packageName")
                        }
                    )
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.valrazo_no)) { _, _, _ ->
                    reportLocation(null, null, false)
                }
        }
        locationPermissionDialog?.show()
    }

    /**
     * A successful check starts location updates. A resolvable failure dismisses the spinner and
     * shows the system resolution through highAccuracyLauncher. Any other failure, or a failed
     * send, reports fail.
     */
    private fun requestLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) return
                fetchLocation()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) return
                if (e is ResolvableApiException) {
                    try {
                        // Let the user turn on high accuracy location through the system resolution dialog
                        val request = IntentSenderRequest.Builder(e.resolution.intentSender).build()
                        dismissLoadingSpinner()
                        highAccuracyLauncher.launch(request)
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        Logger2.error(sendIntentException)
                        reportLocation(null, null, false)
                    }
                } else {
                    reportLocation(null, null, false)
                }
            }
        })
    }

    /**
     * Built once and reused. Confirm calls appAlarmChecker.show() and logs the tap; the negative
     * button reports fail to the alarm callback.
     */
    private fun showAppAlarmDialog() {
        if (appAlarmDialog == null) {
            appAlarmDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(getString(StringRes.app_alarm_setting_description))
                .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingConfirmClick()
                }
                .setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _, _ ->
                    sendWebCallback(false)
                    dialog.dismiss()
                }
        }
        appAlarmDialog?.show()
        logPushSettingShow()
    }

    private fun showLoadingSpinner() {
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            loadingSpinner.show()
        }
    }

    /**
     * The result code and data are not read, so any return from the share screen counts as
     * success.
     */
    private fun onAppAlarmSettingResult(result: ActivityResult) {
        sendAppAlarmResult(true)
    }

    /**
     * Needs both a pending share link and its callbackId; if either is missing, nothing is sent.
     */
    private fun sendAppAlarmResult(isSuccess: Boolean) {
        runOnUiThread {
            val request = pendingLocationRequest ?: return@runOnUiThread
            val callbackId = request.callbackId ?: return@runOnUiThread
            binding.webView.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackId'].${if (isSuccess) "success()" else "fail()"}",
                null,
            )
        }
    }

    /**
     * Does nothing until a GetAppAlarmSetting event has stored an id.
     */
    private fun sendWebCallback(isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = webCallbackId ?: return@runOnUiThread
            binding.webView.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackId'].${if (isSuccess) "success()" else "fail()"}",
                null,
            )
        }
    }

    private fun handleAppAlarmResult(activityResult: ActivityResult) {
        sendWebCallback(appAlarmChecker.isVisible())
    }

    /**
     * After returning from app details, the flow restarts if fine or coarse location is now
     * granted. Otherwise nothing is sent to the page.
     */
    private fun handleAppDetailsResult(result: ActivityResult) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            showLoadingSpinner()
            requestLocationPermission()
        }
    }

    /**
     * Handles the result of the fine-only request. A grant restarts the flow with the spinner, and
     * a denial shows the dialog that leads to app settings.
     */
    private fun handleExternalLocationResult(granted: Boolean) {
        if (granted) {
            showLoadingSpinner()
            requestLocationPermission()
        } else {
            showLocationPermissionDialog(getString(StringRes.location_permission_setting_description))
        }
    }

    /**
     * Acts only on Android 12 (S) or newer; below that the map is ignored. Fine is checked before
     * coarse, and either grant restarts the flow. For example, {COARSE=true, FINE=false} takes the
     * second branch.
     */
    private fun handlePermissionResults(permissions: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            when {

                permissions.getOrDefault(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    false
                ) -> {
                    showLoadingSpinner()
                    requestLocationPermission()
                }

                permissions.getOrDefault(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    false
                ) -> {
                    showLoadingSpinner()
                    requestLocationPermission()
                }

                else -> {
                    showLocationPermissionDialog(getString(StringRes.location_permission_setting_description))
                }
            }
        }
    }

    /**
     * A cancelled resolution dialog triggers no fetch; the web callback gets fail.
     */
    private fun handleSettingsResolutionResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            showLoadingSpinner()
            fetchLocation()
        } else {
            reportLocation(null, null, false)
        }
    }

    /**
     * Coarse and fine are requested together, so on Android 12 and newer the user can choose
     * approximate location.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /**
     * The title falls back to rankrule_title when the extra is missing or empty. The URL loads
     * only for a non-empty rulePath. Launchers are registered before setupAppAlarmSetting, which
     * needs appAlarmSettingLauncher, and before events are collected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupWebView()

        val ruleTitle = intent.getStringExtra("ruleTitle").let { title ->
            if (title.isNullOrEmpty()) {
                getString(StringRes.rankrule_title)
            } else {
                title
            }
        }

        binding.toolbar.apply {
            setTitle(ruleTitle)
            addBackButton()
        }

        binding.webView.apply {
            intent.getStringExtra("rulePath")?.let {
                if (it.isNotEmpty()) {
                    loadUrl2(it)
                }
            }
        }

        registerActivityResultLaunchers()

        setupLocationProvider(fusedLocationClient, settingsClient)
        setupAppAlarmSetting()
        observeViewState()

        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback,
        )
    }

    /**
     * Removes the back callback if it is still enabled. Because it was added with this activity as
     * lifecycle owner, the dispatcher also drops it on destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }


    companion object
}
