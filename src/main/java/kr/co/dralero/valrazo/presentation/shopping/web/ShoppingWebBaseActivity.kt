/*
 * Hosts a shopping web page in a ValraZoWebView and answers the page's bridge requests with native
 * work. Page actions go from the web view into ShoppingViewModel3 through handleIntent. They come
 * back as WebEvent values on eventFlow, and handleViewState turns each one into a progress change,
 * a title, a share sheet, an alarm-setting check or a location lookup. Location and alarm answers
 * go back to the page by evaluating JavaScript against valrazoCallbacks, using the callback id
 * saved from the event that asked. onCreate registers the result launchers before wiring the alarm
 * checker or starting any location request, because those lateinit launchers are read there.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import app.overlay2.OverlayController
import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bridge.BridgeAction
import app.bridge.ShareLink
import app.bridge.WebEvent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.databinding.ActivityShoppingWebBaseBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel3
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.dralero.valrazo.presentation.activity.BaseActivity
import logging.Logger2
import app.res.StringRes
import app.share.IntentLinkFactory
import app.webview.HighPerformanceWebViewSetup

open class ShoppingWebBaseActivity : BaseActivity() {

    companion object

    /**
     * Lazy, so the layout is inflated on first access; onCreate touches it first through
     * setContentView, and every later use of binding reuses that same inflation.
     */
    val binding: ActivityShoppingWebBaseBinding by lazy {
        ActivityShoppingWebBaseBinding.inflate(layoutInflater)
    }

    val toolbarWrapper: CustomToolbarWrapper get() = binding.toolbar
    /**
     * Set from the binding in onCreate; the helpers below use safe calls on it, so calling them
     * before onCreate does nothing instead of throwing.
     */
    var webView: ValraZoWebView? = null
    private lateinit var progress: ProgressBar
    val loadingDialog: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog(this) }

    /**
     * Registered during construction, as activity result launchers must be registered before the
     * activity starts. Despite the name, launchOrNothing uses it to open the share intent, and on
     * return it always reports success to the share link's callback id, whatever result code comes
     * back.
     */
    private val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        postLocationSettingsResult(true)
    }

    private val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    private val settingsClient: SettingsClient by lazy { LocationServices.getSettingsClient(this) }
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /**
     * Last share request from the page; postLocationSettingsResult reads its callbackId when the
     * share screen returns.
     */
    private var pendingPage: ShareLink? = null
    /**
     * Callback id from the latest GetLocation event. postLocationResult sends every location
     * answer to this id, so a newer request replaces the target of any answer still pending.
     */
    private var locationCallbackName: String? = null

    private var locationPermissionDialog: ValraZoDialog? = null
    private var locationPermissionMessage: String? = null
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    /**
     * Open so subclasses can turn on the bottom fade drawn in onCreate.
     */
    open var showFooter = false

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var utilHelper: ApplicationUtil

    @Inject
    lateinit var shoppingWebBaseViewModel: ShoppingViewModel3

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    @field:Named("commerceWebViewDomain")
    lateinit var commerceWebViewDomain: String

    /**
     * Does nothing if the web view has not been assigned yet, so call it after onCreate.
     */
    fun setOverrideUrlLoadingListener(overrideUrlLoadingListener: ValraZoWebView.OverrideUrlLoadingListener) {
        webView?.apply {
            this.overrideUrlLoadingListener = overrideUrlLoadingListener
        }
    }

    /**
     * Loads a scheme-less path under the commerce domain. A value like "/cart" has no scheme and
     * is loaded, while any value that parses with a scheme is logged as an error and not loaded.
     * The start time is stamped on the web view just before loadUri.
     */
    fun loadShoppingUrl(path: String, queryString: String? = null) {
        Logger2.tree.debug("Shopping load url. activity=${javaClass.simpleName} path=\"$path\" query=\"$queryString\"")

        val scheme = Uri.parse(path).scheme
        if (!scheme.isNullOrEmpty()) {
            Logger2.tree.error(Exception("Shopping Load should not have a scheme. { path=$path }"))
            return
        }

        currentPath = path
        webView?.requestStartTime = SystemClock.elapsedRealtime()
        webView?.loadUri(buildShoppingUri(path, queryString))
    }

    private var currentPath: String? = null

    /**
     * Plain concatenation, with no separator added between domain and path. For example, domain
     * "D", path "/cart" and query "a=1" give "D/cart?a=1". A null or empty query adds no "?".
     */
    fun buildShoppingUri(url: String, queryString: String?): Uri {
        val domain = commerceWebViewDomain
        val urlString = buildString {
            append(domain)
            append(url)
            if (!queryString.isNullOrEmpty()) {
                append("?$queryString")
            }
        }
        return Uri.parse(urlString)
    }

    override val toolbar: Toolbar?
        get() = toolbarWrapper.getToolbar()

    /**
     * Starts a lookup through LocationProvider and handles each branch it reports. Every callback
     * that can end the flow checks isFinishing first, so a closing activity neither opens dialogs
     * nor evaluates JavaScript.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onCheckSettings() {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    checkLocationSettings()
                }
            }

            override fun onRequestFinePermission() {
                // The progress indicator is hidden before the system permission prompt appears;
                // the permission launchers show the loading dialog again if access is granted.
                hideProgress()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideProgress()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCurrentLocation(location: Location?) {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    // A null current location sends the user toward the high-accuracy setting
                    // instead of failing at once; the page only gets fail() if they decline.
                    if (location == null) {
                        hideProgress()
                        showLocationPermissionDialog(getString(StringRes.location_permission_high_accuracy_setting_description))
                    } else {
                        postLocationResult(location.latitude, location.longitude, true)
                    }
                }
            }

            override fun onFailure() {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    postLocationResult(null, null, false)
                }
            }

            override fun onLastLocation(location: Location?) {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    // With no cached location, the flow falls back to the settings check, which
                    // can retry the request or show the resolution dialog.
                    if (location == null) {
                        checkLocationSettings()
                    } else {
                        postLocationResult(location.latitude, location.longitude, true)
                    }
                }
            }
        })
    }

    /**
     * The order matters. setContentView must run before webView and progress are read from the
     * binding. registerActivityResultLaunchers must run before setupAppAlarmChecker, which reads
     * the lateinit alarm launcher and would throw if it were still unset. progress must be
     * assigned before observeViewState, whose handlers use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.composeView.setContent {
            // showFooter is read when the composition runs. Because it is a plain property and not
            // Compose state, changing it later does not by itself redraw the 24 dp
            // white-to-transparent fade at the bottom.
            if (showFooter) {
                Box(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(Color.White, Color.Transparent)
                                )
                            )
                            .align(Alignment.BottomCenter)
                    )
                }
            }
        }
        webView = binding.webView
        progress = binding.progressBar

        setupWebView()
        registerActivityResultLaunchers()
        setupLocationProvider(fusedLocationClient, settingsClient)
        setupAppAlarmChecker()
        observeViewState()

        setupProgressListener()
    }

    /**
     * Any progress value other than 100 dispatches BridgeAction.Stop, and exactly 100 dispatches
     * BridgeAction.Exit, so a load in progress reports many Stop actions before one Exit.
     */
    fun setupProgressListener() {
        webView?.apply {
            onProgressChangeListener = {
                if (it != 100) {
                    shoppingWebBaseViewModel.handleIntent(BridgeAction.Stop)
                } else {
                    shoppingWebBaseViewModel.handleIntent(BridgeAction.Exit)
                }
            }
        }
    }

    fun showLoadingDialog(cancelable: Boolean) {
        loadingDialog.apply {
            setCancelable(cancelable)
            show()
        }
    }

    /**
     * If there is no pending share link, this does nothing.
     */
    private fun launchOrNothing() {
        pendingPage?.let {
            val intent = shareOSMessage.createIntent(
                it.url,
                it.title,
            )
            locationSettingsLauncher.launch(intent)
        }
    }

    // Reports the location (or failure) to the web page's registered callback.
    private fun postLocationResult(lat: Double?, lon: Double?, success: Boolean) {
        runOnUiThread {
            locationCallbackName?.let {
                val jsonLocation = JsonObject().run {
                    addProperty("lat", lat)
                    addProperty("lon", lon)
                    Gson().toJson(this)
                }

                // The callback id from the page is placed between the prefix and this suffix. On
                // failure the script reads valrazoCallbacks['<id>'].fail(). On success, the lat/lon
                // JSON is passed into the success call.
                val result = if (success) "'].success('$jsonLocation')" else "'].fail()"

                // For example, id "cb1" with success at 37.5, 127.0 gives
                // javascript:valrazoCallbacks['cb1'].success('{"lat":37.5,"lon":127.0}').
                val args = "javascript:valrazoCallbacks['$it$result"

                binding.webView.innerWebView.evaluateJavascript(args, null)
            }

            // Progress is hidden even when no callback id was saved, so a location flow always
            // clears the spinner when it ends.
            hideProgress()
        }
    }

    /**
     * appAlarmCallbackName is not cleared after posting, so later alarm results keep going to the
     * same callback until a new GetAppAlarmSetting event replaces it.
     */
    private fun postCallbackResult(success: Boolean) {
        runOnUiThread {
            appAlarmCallbackName?.let {
                val result = if (success) "'].success()" else "'].fail()"
                val args = "javascript:valrazoCallbacks['$it$result"

                binding.webView.innerWebView.evaluateJavascript(args, null)
            }
        }
    }

    /**
     * Answers only when the pending share link carries a callbackId; otherwise nothing is sent to
     * the page.
     */
    private fun postLocationSettingsResult(success: Boolean) {
        runOnUiThread {
            pendingPage?.let {
                it.callbackId?.let { callbackId ->
                    val result = if (success) "'].success()" else "'].fail()"
                    val args = "javascript:valrazoCallbacks['$callbackId$result"

                    binding.webView.innerWebView.evaluateJavascript(args, null)
                }
            }
        }
    }

    private var appAlarmCallbackName: String? = null
    private var appAlarmDialog: ValraZoDialog? = null
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    /**
     * Cancel opens the explanation dialog, and a change reports success straight away. The alarm
     * launcher is passed in so the checker can open the setting screen, and its result comes back
     * through the launcher registered in registerActivityResultLaunchers.
     */
    private fun setupAppAlarmChecker() {
        appAlarmChecker.setOnCancel {
            showAppAlarmDialog()
        }
        appAlarmChecker.setOnChange {
            postCallbackResult(true)
        }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun showAppAlarmDialog() {
        // Built once and reused on later calls; the popup-shown event is logged on every call,
        // including repeats.
        if (appAlarmDialog == null) {
            appAlarmDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(getString(StringRes.app_alarm_setting_description))
                .setPositiveButton(
                    getString(StringRes.app_alarm_setting),
                    listener = { dialog, _, _ ->
                        appAlarmChecker.show()
                        dialog.dismiss()
                        logPushSettingConfirmClick()
                    }
                )
                .setNegativeButton(
                    getString(StringRes.dialog_negative),
                    listener = { dialog, _, _ ->
                        postCallbackResult(false)
                        dialog.dismiss()
                    }
                )
        }

        appAlarmDialog?.show()
        logPushSettingPopupShown()
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
            )
        )
    }

    private fun logPushSettingPopupShown() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_SHOW,
            bundle = bundleOf(
                "ui_name" to "push_setting_popup",
            )
        )
    }

    private fun showLocationPermissionDialog(message: String) {
        // The dialog is built once per message and then reused; a call with different text builds
        // a new dialog with that text.
        if (locationPermissionDialog == null || locationPermissionMessage != message) {
            locationPermissionMessage = message
            locationPermissionDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(
                    getString(StringRes.valrazo_yes),
                    listener = { dialog, _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // Opens this app's own details page in system settings; on return, the
                            // external-location launcher re-checks permissions.
                            data = Uri.parse("package:" + this@ShoppingWebBaseActivity.packageName)
                        }
                        activityResultLauncherForExternalLocation.launch(intent)
                        dialog.dismiss()
                    }
                )
                .setNegativeButton(getString(StringRes.valrazo_no), listener = { dialog, _, _ ->
                    postLocationResult(null, null, false)
                    dialog.dismiss()
                })
        }

        locationPermissionDialog?.show()
    }

    private fun hideProgress() {
        // Skipped while finishing, so views and the dialog are not touched during teardown.
        if (!isFinishing) {
            progress.visibility = View.GONE
            loadingDialog.dismiss()
        }
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed.
     */
    private fun observeViewState() {
        lifecycleScope.launch {
            shoppingWebBaseViewModel.eventFlow.collect { handleViewState(it) }
        }
    }

    /**
     * Checked in order and the first matching type returns. Event types not listed here are
     * ignored.
     */
    private fun handleViewState(state: WebEvent) {
        state.run {
            if (this is WebEvent.ShowBackgroundProgress) {
                showLoadingDialog(allowsUserInteraction)
                return
            }
            if (this is WebEvent.Done) {
                hideProgress()
                return
            }
            if (this is WebEvent.SetTitle) {
                if (title.isNotEmpty()) {
                    toolbarWrapper.setTitle(title)
                }
                return
            }
            if (this is WebEvent.Hide) {
                // The inline bar is shown only when the blocking loading dialog is not already on
                // screen, so the two indicators are not shown together.
                if (!loadingDialog.isShowing) {
                    progress.visibility = View.VISIBLE
                }
                return
            }
            if (this is WebEvent.Dismiss) {
                progress.visibility = View.GONE
                return
            }
            if (this is WebEvent.OsShareLink) {
                pendingPage = this.shareLink
                launchOrNothing()
                return
            }
            if (this is WebEvent.GetAppAlarmSetting) {
                // The id is saved before hide() is called, so any result the checker reports is
                // sent to this request's callback.
                appAlarmCallbackName = this.callbackId
                appAlarmChecker.hide()
                return
            }
            if (this is WebEvent.GetLocation) {
                // The id must be stored before requestLocation, because every result path reads it
                // in postLocationResult.
                locationCallbackName = this.callbackId
                requestLocation()
                return
            }
            if (this is WebEvent.Close) {
                finish()
                return
            }
        }
    }

    private fun registerActivityResultLaunchers() {
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored; the checker's isVisible() alone decides between
            // success() and fail().
            postCallbackResult(appAlarmChecker.isVisible())
        }

        activityResultLauncherForExternalLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Either coarse or fine access is enough to retry. If neither was granted, nothing is
            // posted and the page gets no answer from this path.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                showLoadingDialog(false)
                requestLocation()
            }
        }

        activityResultLauncherForFineLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showLoadingDialog(false)
                requestLocation()
            } else {
                // A denied fine permission shows the rationale dialog, whose buttons either open
                // app settings or post fail().
                showLocationPermissionDialog(getString(StringRes.location_permission_setting_description))
            }
        }

        activityResultLauncherForHighAccuracy = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                showLoadingDialog(false)
                // After the user accepts the settings resolution, the provider retries the request
                // instead of starting the lookup again.
                retryLocationRequest()
            } else {
                postLocationResult(null, null, false)
            }
        }

        activityResultLauncherForFineLocationTarget31 = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (Build.VERSION.SDK_INT >= 31) {
                if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
                ) {
                    showLoadingDialog(false)
                    requestLocation()
                } else if (permissions.getOrDefault(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        false
                    )
                ) {
                    showLoadingDialog(false)
                    requestLocation()
                } else {
                    showLocationPermissionDialog(getString(StringRes.location_permission_setting_description))
                }
            }
        }
    }

    private fun setupWebView() {
        // Bridge actions from the page are dispatched into the view model's handleIntent, which
        // feeds eventFlow. The activity is passed as a WeakReference, so the web view does not
        // hold a strong reference to it.
        binding.webView.initialize(
            activityResultRegistry = activityResultRegistry,
            dispatchIntent = shoppingWebBaseViewModel::handleIntent,
            lifecycle = lifecycle,
            useDefaultQueryParam = true,
            configuration = HighPerformanceWebViewSetup(),
            activityReference = WeakReference(this),
        )
        // These four flags are set after initialize; they configure how the shared web view
        // handles links, the close button, deep links and the temporary session id.
        binding.webView.linkToExternal = false
        binding.webView.sendCloseButtonEvent = false
        binding.webView.sendDeepLinkEvent = false
        binding.webView.appendQueryParamTempSessionIdWhenSessionIdEmpty = true
    }

    private fun setupLocationProvider(
        fusedLocationClient: FusedLocationProviderClient,
        settingsClient: SettingsClient,
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationClient)
        locationProvider.setSettingsClient(settingsClient)
        // An empty result is reported as failure. Otherwise the last location's coordinates are
        // posted; they are nullable and are passed through as they are.
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    if (locationResult.locations.isEmpty()) {
                        postLocationResult(null, null, false)
                    } else {
                        postLocationResult(
                            locationResult.lastLocation?.latitude,
                            locationResult.lastLocation?.longitude,
                            true
                        )
                    }
                }
            }
        })
    }

    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    retryLocationRequest()
                }
            }

            override fun onFailure(exception: Exception) {
                if (!this@ShoppingWebBaseActivity.isFinishing) {
                    when (exception) {
                        is ResolvableApiException -> {
                            try {
                                val intentSenderRequest =
                                    IntentSenderRequest.Builder(exception.resolution.intentSender)
                                        .build()
                                // Progress is hidden before the system dialog, and the
                                // high-accuracy result shows the loading dialog again only on
                                // RESULT_OK.
                                hideProgress()
                                activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                Logger2.tree.logException(sendEx)
                                postLocationResult(null, null, false)
                            }
                        }

                        else -> {
                            postLocationResult(null, null, false)
                        }
                    }
                }
            }
        })
    }

    /**
     * Delegates to the provider, which repeats the last location request.
     */
    private fun retryLocationRequest() {
        locationProvider.retry()
    }
}
