/*
 * Runs a coupon web page inside an activity and answers the page's bridge events. Events from
 * couponViewModel.events go through handleState: share requests launch a share intent, location
 * requests enter a chain of permission, settings and update steps driven by locationProvider, and
 * app alarm requests go through appAlarmChecker. Each request stores its callback id, and the
 * answer is sent by evaluating JavaScript that calls success or fail on valrazoCallbacks under
 * that id. The loading spinner covers pending work and is hidden before a system prompt or dialog
 * appears and again once an answer is sent.
 */
package kr.co.dralero.valrazo.presentation.mypage.coupon.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebView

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
import databinding.Brand
import logging.Logger2
import app.navigation.EventNavigator
import app.res.StringRes
import app.share.IntentLinkFactory

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.launch

import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.link.DefaultWebDeepLinkPolicy
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

/**
 * Hosts the coupon web page and answers its bridge requests for location, app alarm setting and
 * sharing through valrazoCallbacks.
 */
@AndroidEntryPoint
class CouponActivity : Hilt_CouponActivity() {

    /**
     * Returns the inner WebView of the bound custom web view, which is also the view every bridge
     * answer is evaluated on.
     */
    override fun getWebView(): android.webkit.WebView {
        return binding.webView.innerWebView
    }

    /**
     * Inflated lazily on first access, so the view tree is created when onCreate passes its root
     * to setContentView.
     */
    val binding by lazy { Brand.inflate(layoutInflater) }
    override val toolbar: Toolbar?
        get() = binding.customToolbar.getToolbar()

    /**
     * Passed to the web view as its screen name in onCreate.
     */
    override var pageTitle: String? = "event_coupon"

    @Inject
    lateinit var locationProvider: LocationProvider

    private val mypageViewModel: UserInfoViewModel by viewModels()

    /**
     * Receives the page's intents through handleIntent, wired in setupWebView, and emits the
     * WebEvent stream that handleState consumes.
     */
    val couponViewModel: ToolbarViewModel by viewModels()

    @Inject
    lateinit var deepLinkHandler: InternalLinkManager

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var appAlarmChecker: OverlayController
    /**
     * Built on the first showAppAlarmDialog call and reused for every later call.
     */
    private var appAlarmDialog: ValraZoDialog? = null

    /**
     * Order matters: setupLocationCallback must run before any location request, and
     * registerResultLaunchers must run before setupAppAlarm, which hands the alarm launcher to
     * appAlarmChecker and would otherwise read an uninitialized lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        binding.customToolbar.addBackButton()
        binding.customToolbar.setTitle("쿠폰확인")

        this.binding.webView.setScreenName(pageTitle)
        setupWebView()
        setupLocationCallback(fusedLocationProviderClient, settingsClient)

        observeViewStates()
        registerResultLaunchers()
        setupAppAlarm()
        this.binding.webView.setOnLongClickListener(null)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.takeIf { it.isEnabled }?.remove()
    }

    /**
     * Steps back through the web view's history first; only when there is no earlier page does it
     * unregister itself and re-dispatch back, so the next handler or the default behaviour runs
     * instead of this callback again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(binding.webView.innerWebView) {
                if (canGoBack()) {
                    goBack()
                } else {
                    remove()
                    this@CouponActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun observeViewStates() {

        // Collection runs in lifecycleScope, so it ends when the activity is destroyed, and events
        // are handled one at a time in the order they are emitted.
        lifecycleScope.launch {
            couponViewModel.events.collect {
                handleState(it)
            }
        }
    }

    /**
     * Maps each bridge event to an action; event types not listed here fall into the empty branch
     * and do nothing.
     */
    private fun handleState(event: WebEvent) {
        when (event) {
            is WebEvent.OsShareLink -> {
                // Stored before launching so that the share result handler can later read this
                // link's callback id.
                this.pendingShareMessage = event.shareLink
                launchShareIntent()
            }

            is WebEvent.ShowBackgroundProgress -> showLoadingSpinner()
            is WebEvent.Done -> hideLoadingSpinner()

            is WebEvent.GetAppAlarmSetting -> {
                // A newer request replaces this id; the checker's change callback, the alarm
                // dialog and the settings result all answer through dispatchCouponResult with it.
                this.couponCallbackId = event.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation -> {
                // A newer location request replaces this id, so any later answer goes to the
                // newest page callback.
                this.locationCallbackId = event.callbackId
                requestLocation()
            }

            is WebEvent.Close -> finish()

            is WebEvent.SetTitle -> {
                binding.customToolbar.setTitle(event.title)
            }

            else -> {}
        }
    }

    /**
     * Id of the page callback waiting for a location answer; while it is null,
     * evaluateLocationCallback sends nothing but still hides the spinner.
     */
    private var locationCallbackId: String? = null

    /**
     * Cached together with the message it was built for, so showMessageDialog reuses the dialog
     * when the same text is asked for again.
     */
    private var externalLocationDialog: ValraZoDialog? = null
    private var externalLocationMessage: String? = null

    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val settingsClient: SettingsClient by lazy { LocationServices.getSettingsClient(this) }


    /**
     * Registers both clients and the update callback on locationProvider; locations produced by
     * requestLocationUpdates arrive in this callback. An empty location list is reported as a
     * failure, otherwise the coordinates of the last location in the result are sent.
     */
    private fun setupLocationCallback(client: FusedLocationProviderClient, settings: SettingsClient) {
        locationProvider.setFusedLocationProviderClient(client)
        locationProvider.setSettingsClient(settings)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(result: LocationResult) {
                if (isFinishing) return
                if (result.locations.isEmpty()) {
                    deliverLocationCallback(null, null, success = false)
                } else {
                    deliverLocationCallback(
                        result.lastLocation?.latitude,
                        result.lastLocation?.longitude,
                        success = true
                    )
                }
            }
        })
    }

    /**
     * Requested together on the path through onRequestLocationPermissions; the result handler
     * accepts either one being granted.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Each launcher routes its result to one handler: alarm settings to onAlarmSettingResult, the
     * app details screen to onFineLocationResult, the single fine permission to
     * onLocationPermissionResult, the settings resolution to onHighAccuracyResult and the combined
     * permissions to onLocationPermissionsResult.
     */
    private fun registerResultLaunchers() {
        this.activityResultLauncherForAppAlarmSetting =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAlarmSettingResult(it) }
        this.activityResultLauncherForExternalLocation =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFineLocationResult(it) }
        this.activityResultLauncherForFineLocation =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { onLocationPermissionResult(it) }
        this.activityResultLauncherForHighAccuracy =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { onHighAccuracyResult(it) }
        this.activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onLocationPermissionsResult(it) }
    }

    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>

    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>

    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>

    /**
     * Callback id of the page's pending app alarm request, answered by dispatchCouponResult.
     */
    private var couponCallbackId: String? = null

    /**
     * The activity is passed as a weak reference so the web view does not keep it reachable, and
     * page intents are forwarded to couponViewModel.handleIntent.
     */
    private fun setupWebView() {
        val activity = WeakReference<Activity>(this)
        binding.webView.initialize(
            activityResultRegistry,
            couponViewModel::handleIntent,
            lifecycle,
            activityReference = activity,
        )
        binding.webView.webDeepLinkPolicy = DefaultWebDeepLinkPolicy()
    }

    /**
     * Starts the location flow; locationProvider decides which callback runs. A current or last
     * location is sent straight to the page, a missing last location or a settings check goes to
     * requestHighAccuracySettings, missing permissions open a system prompt, and a failure answers
     * fail. The isFinishing checks stop answers once the activity is closing.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return
                // A missing current location does not fail at once; the settings dialog is shown,
                // and the page is answered only after the user's choice there.
                if (location == null) {
                    hideLoadingSpinner()
                    showMessageDialog(getString(StringRes.location_permission_high_accuracy_setting_description))
                } else {
                    deliverLocationCallback(
                        location.latitude,
                        location.longitude,
                        success = true
                    )
                }
            }

            override fun onLastLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    // With no last known location, the location settings are checked before
                    // updates are started.
                    requestHighAccuracySettings()
                } else {
                    deliverLocationCallback(
                        location.latitude,
                        location.longitude,
                        success = true
                    )
                }
            }

            override fun onCheckSettings() {
                if (isFinishing) return
                requestHighAccuracySettings()
            }

            override fun onRequestLocationPermissions() {
                // The spinner is hidden before the system permission prompt; the result handler
                // shows it again when it starts fetching.
                hideLoadingSpinner()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onRequestFinePermission() {
                hideLoadingSpinner()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onFailure() {
                if (isFinishing) return
                deliverLocationCallback(null, null, success = false)
            }
        })
    }

    /**
     * On success, starts updates whose result arrives in the callback set up in
     * setupLocationCallback. A resolvable failure opens the system resolution dialog, answered in
     * onHighAccuracyResult; any other failure, or a failed launch, answers the page with fail.
     */
    private fun requestHighAccuracySettings() {
        locationProvider.checkLocationSettings(object :
            LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) return
                fetchLastLocation()
            }

            override fun onFailure(error: Exception) {
                if (isFinishing) return
                if (error is ResolvableApiException) {
                    try {
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(error.resolution.intentSender)
                                .build()
                        // Hidden before the system dialog appears; onHighAccuracyResult shows it
                        // again if the user accepts.
                        hideLoadingSpinner()
                        activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                    } catch (e: IntentSender.SendIntentException) {
                        Logger2.logError(e)
                        deliverLocationCallback(
                            null,
                            null,
                            success = false
                        )
                    }
                } else {
                    deliverLocationCallback(null, null, success = false)
                }
            }
        })
    }

    /**
     * Starts location updates; the answer comes through the callback registered in
     * setupLocationCallback, not as a return value.
     */
    private fun fetchLastLocation() {
        locationProvider.requestLocationUpdates()
    }

    /**
     * Last share request from the page; it stays set after the share returns, and
     * dispatchLocationResult reads its callback id.
     */
    private var pendingShareMessage: ShareLink? = null

    /**
     * Registered in a property initializer, which runs during construction, before the activity is
     * started as registerForActivityResult requires.
     */
    private val couponPageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCouponPageResult(it) }

    /**
     * Does nothing when no share request has been stored.
     */
    private fun launchShareIntent() {
        pendingShareMessage?.let { shareItem ->
            val intent = shareOSMessage.createIntent(
                shareItem.url,
                shareItem.title
            )
            couponPageLauncher.launch(intent)
        }
    }

    /**
     * Any return from the share activity, whatever its result code, is reported to the page as
     * success.
     */
    private fun onCouponPageResult(result: ActivityResult) {
        dispatchLocationResult(success = true)
    }

    /**
     * Answers the share link's callback id, not locationCallbackId, and sends nothing when that
     * link has no id. For id abc and success the script is
     * javascript:valrazoCallbacks['abc'].success().
     */
    private fun dispatchLocationResult(success: Boolean) {
        runOnUiThread {
            pendingShareMessage?.callbackId?.let { callbackId ->
                binding.webView.innerWebView.evaluateJavascript(
                    "javascript:" +
                            "valrazoCallbacks['" +
                            callbackId +
                            if (success) "'].success()" else "'].fail()",
                    null
                )
            }
        }
    }

    /**
     * Same script shape as dispatchLocationResult but with couponCallbackId, so true calls
     * success() and false calls fail() on the alarm request's callback.
     */
    private fun dispatchCouponResult(success: Boolean) {
        runOnUiThread {
            this.couponCallbackId?.let { callbackId ->
                binding.webView.innerWebView.evaluateJavascript(
                    "javascript:" +
                            "valrazoCallbacks['" +
                            callbackId +
                            if (success) "'].success()" else "'].fail()",
                    null
                )
            }
        }
    }

    /**
     * A cancel from the checker shows the explanation dialog, a change sends the checker's visible
     * state to the page as success or fail, and the alarm settings launcher is handed to the
     * checker.
     */
    private fun setupAppAlarm() {
        appAlarmChecker.setOnCancel {
            showAppAlarmDialog()
        }
        appAlarmChecker.setOnChange { isVisible ->
            dispatchCouponResult(isVisible)
        }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    /**
     * Acts only on API 31 and above; fine is checked before coarse, but either grant shows the
     * spinner and starts updates, and denial of both offers the settings dialog.
     */
    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                this.showLoadingSpinner()
                fetchLastLocation()
            } else if (permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                this.showLoadingSpinner()
                fetchLastLocation()
            } else {
                showMessageDialog(
                    getString(
                        StringRes.location_permission_setting_description
                    )
                )
            }
        }
    }

    private fun onHighAccuracyResult(activityResult: ActivityResult) {
        // -1 is RESULT_OK, meaning the user accepted the location settings change; any other
        // result is reported to the page as a failure.
        if (activityResult.resultCode == -1) {
            this.showLoadingSpinner()
            fetchLastLocation()
        } else {
            deliverLocationCallback(null, null, success = false)
        }
    }


    private fun showMessageDialog(message: String) {
        // Built once per message; a call with a different message builds a new dialog with that text.
        if (this.externalLocationDialog == null || this.externalLocationMessage != message) {
            this.externalLocationMessage = message
            this.externalLocationDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(
                    getString(StringRes.valrazo_yes),
                ) { dialog, _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // Opens this app's details page in system settings; on return,
                        // onFineLocationResult rechecks the permissions.
                        data = Uri.parse("package:$packageName")
                    }
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(
                    getString(StringRes.valrazo_no),
                ) { dialog, _, _ ->
                    deliverLocationCallback(null, null, success = false)
                    dialog.dismiss()
                }
        }
        externalLocationDialog?.show()
    }

    /**
     * Rechecks permissions after the user returns from app settings; 0 is
     * PackageManager.PERMISSION_GRANTED, so updates start when fine or coarse location is granted.
     */
    private fun onFineLocationResult(activityResult: ActivityResult) {
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
            ) != 0 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != 0
        ) {
        } else {
            this.showLoadingSpinner()
            fetchLastLocation()
        }
    }

    /**
     * Result of the single fine permission request: granted shows the spinner and starts updates,
     * denied offers the settings dialog.
     */
    private fun onLocationPermissionResult(bool: Boolean) {
        if (bool) {
            this.showLoadingSpinner()
            fetchLastLocation()
        } else {
            val message =
                getString(StringRes.location_permission_setting_description)
            showMessageDialog(message)
        }
    }

    /**
     * The settings screen's result code is not used; the page receives the checker's visible state
     * read after returning.
     */
    private fun onAlarmSettingResult(result: ActivityResult) {
        dispatchCouponResult(appAlarmChecker.isVisible)
    }

    /**
     * Posted to the UI thread so callers on any thread can use it, and skipped while finishing so
     * no dialog opens on a closing window.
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
            if (!isFinishing) {
                loadingSpinner.dismiss()
            }
        }
    }

    /**
     * Created on the first show or hide call.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Built once and reused; the show event is logged on every call. Confirm calls show on the
     * checker and logs the click, and the negative button answers the alarm callback with fail.
     */
    private fun showAppAlarmDialog() {
        if (this.appAlarmDialog == null) {
            val message =
                getString(StringRes.app_alarm_setting_description)

            this.appAlarmDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(message)
                .setPositiveButton(
                    getString(StringRes.app_alarm_setting),
                ) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingConfirmClick()
                }
                .setNegativeButton(
                    getString(StringRes.dialog_negative),
                ) { dialog, _, _ ->
                    dispatchCouponResult(false)
                    dialog.dismiss()
                }
        }
        appAlarmDialog?.show()
        logPushSettingShow()
    }

    private fun logPushSettingShow() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }



    /**
     * Posted to the UI thread because WebView methods, evaluateJavascript included, must be called
     * there, while location callbacks can arrive from the provider.
     */
    private fun deliverLocationCallback(
        latitude: Double?,
        longitude: Double?,
        success: Boolean
    ) {
        runOnUiThread { evaluateLocationCallback(latitude, longitude, success) }
    }

    /**
     * Builds a JSON object with lat and lon via Gson and passes it as a quoted string to success;
     * for id xyz, 37.5 and 127.0 the script is
     * javascript:valrazoCallbacks['xyz'].success('{"lat":37.5,"lon":127.0}'). A failure calls
     * fail() with no data.
     */
    private fun evaluateLocationCallback(latitude: Double?, longitude: Double?, success: Boolean) {
        val callbackId = this.locationCallbackId
        if (callbackId != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("lat", latitude)
            jsonObject.addProperty("lon", longitude)
            val json = Gson().toJson(jsonObject)
            val js = buildString {
                append(
                    "javascript:" +
                            "valrazoCallbacks['" +
                            callbackId +
                            if (success) {
                                "'].success('$json')"
                            } else {
                                "'].fail()"
                            }
                )
            }
            binding.webView.innerWebView.evaluateJavascript(js, null)
        }

        // Hidden in every case, including when no callback id is stored.
        hideLoadingSpinner()
    }

    /**
     * Navigator that opens this activity; it has no dependencies, so Hilt can build it with the
     * empty injected constructor.
     */
    class CouponIntentFactory @Inject constructor() : EventNavigator {

        override fun openEvents(context: Context): Intent {
            return Intent(context, CouponActivity::class.java)
        }
    }



    companion object
}
