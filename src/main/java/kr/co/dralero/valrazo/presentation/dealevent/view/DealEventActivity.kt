/*
 * Shows a deal event page as a Compose screen around a web view, and answers the page's native
 * requests through JavaScript callbacks. The web view sends its intents to the view model through
 * handleIntent. The view model's effects are collected in collectViewModelState and routed by
 * handleViewEffect. A request that needs an answer stores the page's callback id in a field, then
 * starts a permission request, settings screen, location lookup or share link. The result handler
 * for that work calls a deliver or notify method, which runs valrazoCallbacks[id].success or .fail
 * on the inner web view. All launchers are registered during onCreate, before any effect can use
 * them.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view

import app.overlay2.OverlayController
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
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
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.CrashReporter
import app.bridge.WebEvent
import app.bridge.ShareLink
import app.bridge.UiState
import app.navigation.ProductIntentFactory
import app.share.IntentLinkFactory
import app.share.ShareLinkWithIdAndStrings
import app.share.ShareLinkWithIdPair
import kr.co.dralero.valrazo.R

/**
 * Hosts a deal event page in a web view. Page requests such as share, location, alarm and
 * notification settings are answered by calling valrazoCallbacks[id].success or .fail.
 */
@AndroidEntryPoint
class DealEventActivity : Hilt_DealEventActivity() {

    /**
     * Receives the web view's intents through handleIntent and emits the effects handled in
     * handleViewEffect.
     */
    private val viewModel: DealEventViewModel by viewModels()

    /**
     * Created on first use. It is shown around location and share-link work, and
     * deliverLocationResult always dismisses it.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    /**
     * Launches the OS share intent from startShareIntent. The result code is ignored, so any
     * return from the share screen reports success to the stored share callback.
     */
    private val viewEffectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        notifyShareResult(true)
    }

    /**
     * Both clients are created lazily and handed to locationProvider in setupLocationProvider
     * during onCreate.
     */
    private val fusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private val settingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * This screen has no toolbar; the page's own header is drawn by the web content.
     */
    override val toolbar: Toolbar? = null

    /**
     * Fixed page title that overrides the base class value.
     */
    override var pageTitle: String? = "shopping_event"

    private lateinit var webView: ValraZoWebView
    /**
     * Each callback id holds the id of the latest page request of its kind. A new request replaces
     * it, and nothing resets it to null, so a late result answers the most recent id.
     */
    private var locationCallbackId: String? = null
    private var notificationSettingCallbackId: String? = null
    /**
     * Cached dialog, paired with locationPermissionMessage so it can be rebuilt when the text
     * changes.
     */
    private var locationPermissionDialog: ValraZoDialog? = null
    private var locationPermissionMessage: String? = null

    /**
     * The lateinit launchers are assigned in registerActivityResultLaunchers. Touching one before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>

    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Drives the app alarm overlay. Its cancel and change handlers and its settings launcher are
     * wired in setupAppAlarmChecker.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var linkManager: InternalLinkManager

    /**
     * Builds the share link for a plain event share. Its result goes to linkResponseListener.
     */
    @Inject
    lateinit var eventOneLink: ShareLinkWithIdAndStrings

    /**
     * Builds the entry-ticket share link, which carries both the event id and the user id.
     */
    @Inject
    lateinit var eventWithUserIdOneLink: ShareLinkWithIdPair

    /**
     * Turns a link and a title into the share intent used by both share paths.
     */
    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * The last share request. Its callbackId is answered when the share screen launched by
     * startShareIntent returns.
     */
    private var shareMessage: ShareLink? = null

    private var appAlarmDialog: ValraZoDialog? = null
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForAppAlarmSettingFromOpenDevicePush: ActivityResultLauncher<Intent>
    private var appAlarmCallbackId: String? = null

    /**
     * Both permissions are requested together on the multiple-permission path; either one being
     * granted is enough to continue.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "id" extra gives 0, so screen_item_id is then 0.
        extras = bundleOf(
            "screen_item_id" to intent.getIntExtra("id", 0)
        )

        // Built before setContent because DealEventScreen takes this instance. The activity is
        // passed as a WeakReference, so this argument holds no strong reference to it.
        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // dispatchIntent forwards page messages to the view model. They come back as effects
            // through collectViewModelState.
            initialize(
                activityResultRegistry = this@DealEventActivity.activityResultRegistry,
                dispatchIntent = viewModel::handleIntent,
                lifecycle = this@DealEventActivity.lifecycle,
                activityReference = WeakReference(this@DealEventActivity)
            )
        }

        val eventId = intent.getIntExtra("id", 0)
        // A missing or non-positive sharer id becomes null. For example, no extra gives 0, then
        // null; an extra of 12 stays 12.
        val sharerId = intent.getIntExtra("sharerId", 0).takeIf { it > 0 }
        val isPreview = intent.getBooleanExtra("isPreview", false)
        // The two lambdas let the screen log when the point-receive popup is shown and when it is
        // confirmed.
        setContent {
            DealEventScreen(
                eventId,
                sharerId,
                isPreview,
                viewModel,
                linkManager,
                webView,
                { logPointReceiveShown() },
                { logPointReceiveConfirm() }
            )
        }

        // Order matters. Launchers are registered first because setupAppAlarmChecker passes
        // activityResultLauncherForAppAlarmSetting, and effects collected afterwards may launch
        // any of them.
        registerActivityResultLaunchers()
        setupLocationProvider(fusedLocationProviderClient, settingsClient)
        setupAppAlarmChecker()
        collectViewModelState()
        registerBackHandler()
    }

    /**
     * Each launcher sends its result to one on*Result handler, which then answers the matching
     * page callback.
     */
    private fun registerActivityResultLaunchers() {
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onAppAlarmSettingResult(it) }

        activityResultLauncherForAppAlarmSettingFromOpenDevicePush = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onNotificationSettingResult(it) }

        activityResultLauncherForExternalLocation = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onExternalLocationSettingResult(it) }

        activityResultLauncherForFineLocation = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { onFineLocationResult(it) }

        activityResultLauncherForHighAccuracy = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { onHighAccuracyResult(it) }

        activityResultLauncherForFineLocationTarget31 = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onLocationPermissionsResult(it) }
    }

    /**
     * Gives the provider this activity's clients and a callback for continuous location updates
     * started by startLocationUpdates.
     */
    private fun setupLocationProvider(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                // Ignores updates once the activity is finishing, so no JavaScript runs on a
                // closing page.
                if (isFinishing) return
                // An empty update answers fail. Otherwise lastLocation is used; if it were null,
                // success would still be sent, with null lat and lon.
                if (locationResult.locations.isEmpty()) {
                    deliverLocationResult(null, null, false)
                } else {
                    deliverLocationResult(
                        locationResult.lastLocation?.latitude,
                        locationResult.lastLocation?.longitude,
                        true
                    )
                }
            }
        })
    }

    /**
     * Cancel opens the explanatory alarm dialog and a change reports success. The launcher's
     * result is handled in onAppAlarmSettingResult.
     */
    private fun setupAppAlarmChecker() {
        appAlarmChecker.setOnCancel { showAppAlarmDialog() }
        appAlarmChecker.setOnChange { notifyAppAlarmResult(true) }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    /**
     * Answers the stored location callback on the UI thread and always dismisses the spinner, even
     * when no callback id is stored.
     */
    private fun deliverLocationResult(lat: Double?, lon: Double?, success: Boolean) {
        runOnUiThread {
            val callbackId = locationCallbackId
            if (callbackId != null) {
                // For example, lat 37.5 and lon 127.0 give {"lat":37.5,"lon":127.0}. With callback
                // id 7 this becomes valrazoCallbacks['7'].success('{"lat":37.5,"lon":127.0}').
                val coordinate = JsonObject().apply {
                    addProperty("lat", lat)
                    addProperty("lon", lon)
                }
                val json = Gson().toJson(coordinate)
                // The postfix closes the quote and bracket opened after the callback id in the
                // script below. The fail form drops the coordinates.
                val postfix = if (success) "'].success('$json')" else "'].fail()"
                webView.innerWebView.evaluateJavascript(
                    "javascript:valrazoCallbacks['$callbackId$postfix", null
                )
            }

            loadingSpinner.dismiss()
        }
    }

    /**
     * Returns silently when no share request is stored. Its only caller, the share launcher
     * result, passes true.
     */
    private fun notifyShareResult(success: Boolean) {
        runOnUiThread {
            val callbackId = shareMessage?.callbackId ?: return@runOnUiThread
            val executeString = if (success) {
                "javascript:valrazoCallbacks['$callbackId'].success()"
            } else {
                "javascript:valrazoCallbacks['$callbackId'].fail()"
            }
            webView.innerWebView.evaluateJavascript(executeString, null)
        }
    }

    /**
     * Answers the alarm request stored by GetAppAlarmSetting. It is silent if none was made.
     */
    private fun notifyAppAlarmResult(success: Boolean) {
        runOnUiThread {
            val callbackId = appAlarmCallbackId ?: return@runOnUiThread
            val executeString = if (success) {
                "javascript:valrazoCallbacks['$callbackId'].success()"
            } else {
                "javascript:valrazoCallbacks['$callbackId'].fail()"
            }
            webView.innerWebView.evaluateJavascript(executeString, null)
        }
    }

    /**
     * Answers the request stored by OpenDevicePushSettings once the notification settings screen
     * returns.
     */
    private fun notifyNotificationSettingResult(success: Boolean) {
        runOnUiThread {
            val callbackId = notificationSettingCallbackId ?: return@runOnUiThread
            val executeString = if (success) {
                "javascript:valrazoCallbacks['$callbackId'].success()"
            } else {
                "javascript:valrazoCallbacks['$callbackId'].fail()"
            }
            webView.innerWebView.evaluateJavascript(executeString, null)
        }
    }

    private fun showLocationPermissionDialog(msg: String) {
        // The dialog is built once per message and reused; a call with a different msg builds a
        // new dialog with that text.
        if (locationPermissionDialog == null || locationPermissionMessage != msg) {
            locationPermissionMessage = msg
            locationPermissionDialog = AlertDialogBuilder(this)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package URI opens this app's own details screen, where the user
                            // can grant location.
                            data = Uri.parse("package:$packageName")
                        }
                    // On return, onExternalLocationSettingResult checks the permissions again
                    // instead of reading the result code.
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.valrazo_no)) { dialog, _, _ ->
                    deliverLocationResult(null, null, false)
                    dialog.dismiss()
                }
        }
        locationPermissionDialog?.show()
    }

    /**
     * Built once and reused. Every call shows it and logs the popup as shown again.
     */
    private fun showAppAlarmDialog() {
        if (appAlarmDialog == null) {
            appAlarmDialog = AlertDialogBuilder(this)
                .setTitle(getString(R.string.alarm_setting_management))
                .setMessage(getString(R.string.app_alarm_setting_description))
                .setPositiveButton(getString(R.string.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    logPushSettingConfirm()
                }
                .setNegativeButton(getString(R.string.dialog_negative)) { dialog, _, _ ->
                    notifyAppAlarmResult(false)
                    dialog.dismiss()
                }
        }
        appAlarmDialog?.show()
        logPushSettingShown()
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed.
     */
    private fun collectViewModelState() {
        lifecycleScope.launch {
            viewModel.effects.collect { viewEffect ->
                handleViewEffect(viewEffect)
            }
        }
    }

    /**
     * Takes Any because both view model effects and WebEvent values arrive here. The method is
     * also called internally with WebEvent values to reuse the spinner handling. Any other type is
     * ignored.
     */
    private fun handleViewEffect(viewEffect: Any) {
        when (viewEffect) {
            is DealEventViewModel.Effect.Idle
           -> onBackPressedDispatcher.onBackPressed()

            is DealEventViewModel.Effect.Closed
           -> logScrollToTop()

            is DealEventViewModel.Effect.Share
           -> {
                logShareClick(viewEffect.id)
                // Shows the spinner until linkResponseListener receives WebEvent.Done, on either
                // success or error.
                handleViewEffect(WebEvent.ShowBackgroundProgress(false))
                // This path opens the share screen with startActivity from linkResponseListener,
                // so no page callback is answered for it.
                eventOneLink.share(
                    this@DealEventActivity,
                    viewEffect.id,
                    getString(R.string.deal_event_share_campaign),
                    viewEffect.title,
                    viewEffect.description,
                    viewEffect.image,
                    linkResponseListener
                )
            }

            is DealEventViewModel.Effect.ShareEntryTicket
           -> {
                // The campaign text is formatted with the user id. No spinner is shown on this
                // path.
                eventWithUserIdOneLink.share(
                    this@DealEventActivity,
                    viewEffect.dealEventShare.dealEventId,
                    viewEffect.userId,
                    getString(
                        R.string.deal_event_share_with_user_id_campaign,
                        viewEffect.userId
                    ),
                    viewEffect.dealEventShare.title,
                    viewEffect.dealEventShare.description,
                    viewEffect.dealEventShare.image,
                    object : LinkGenerator.ResponseListener {
                        override fun onResponse(link: String) {
                            // lifecycleScope runs the block on the main thread, which the web view
                            // and share launcher need. The isFinishing check skips work for a
                            // closing screen.
                            lifecycleScope.launch {
                                if (!isFinishing) {
                                    // Storing the message means the share launcher's result
                                    // answers this callback id with success.
                                    shareMessage = ShareLink(
                                        viewEffect.dealEventShare.callbackId,
                                        getString(R.string.event_share_message_2),
                                        link
                                    )
                                    startShareIntent()
                                }
                            }
                        }

                        override fun onResponseError(error: String) {
                            lifecycleScope.launch {
                                if (!isFinishing) {
                                    // On error the page's callback gets fail directly and the
                                    // error text is shown as a toast.
                                    val callbackId = viewEffect.dealEventShare.callbackId
                                    webView.innerWebView.evaluateJavascript(
                                        "javascript:valrazoCallbacks['$callbackId'].fail()", null
                                    )
                                    ToastUtil.showToast(this@DealEventActivity, error)
                                }
                            }
                        }
                    }
                )
            }

            is WebEvent.ShowBackgroundProgress
           -> loadingSpinner.show()

            is WebEvent.Done
           -> loadingSpinner.dismiss()

            is WebEvent.OsShareLink
           -> {
                // The page supplies a ready link here, so it is stored and shared without link
                // generation.
                shareMessage = viewEffect.shareLink
                startShareIntent()
            }

            is WebEvent.GetAppAlarmSetting
           -> {
                // Stores the callback id and hides the overlay. The page is answered only from the
                // handlers set in setupAppAlarmChecker, from the alarm dialog, or from
                // onAppAlarmSettingResult.
                appAlarmCallbackId = viewEffect.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation
           -> {
                // Starts the location flow in requestFineLocation, which ends in
                // deliverLocationResult with success or fail.
                locationCallbackId = viewEffect.callbackId
                requestFineLocation()
            }

            is WebEvent.Close
           -> finish()

            is WebEvent.OpenDevicePushSettings
           -> {
                // The answer comes from onNotificationSettingResult after the settings screen
                // returns.
                notificationSettingCallbackId = viewEffect.callbackId
                openAppNotificationSettings()
            }

            else -> Unit
        }
    }

    private fun logScrollToTop() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "scroll_to_top_btn"
            )
        )
    }

    /**
     * item_id is the event id carried by the Share effect.
     */
    private fun logShareClick(eventId: Int) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.SHOPPING_EVENT_SHARE, bundleOf(
                "ui_name" to "actionbar_share_btn",
                "event_name_hint" to "click_share_btn",
                "item_id" to eventId
            )
        )
    }

    private fun logPushSettingShown() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_SHOW, bundleOf(
                "ui_name" to "push_setting_popup"
            )
        )
    }

    private fun logPushSettingConfirm() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn"
            )
        )
    }

    /**
     * Passed to DealEventScreen as lambdas in onCreate, together with logPointReceiveConfirm.
     */
    private fun logPointReceiveShown() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_SHOW, bundleOf(
                "ui_name" to "point_receive_popup"
            )
        )
    }

    private fun logPointReceiveConfirm() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "point_receive_popup_confirm_btn"
            )
        )
    }

    /**
     * The result code is ignored; success is judged by whether the alarm overlay reports itself
     * visible after returning.
     */
    private fun onAppAlarmSettingResult(result: ActivityResult) {
        notifyAppAlarmResult(appAlarmChecker.isVisible())
    }

    /**
     * Uses the same visibility check as the alarm result, but answers the notification settings
     * callback.
     */
    private fun onNotificationSettingResult(result: ActivityResult) {
        notifyNotificationSettingResult(appAlarmChecker.isVisible())
    }

    /**
     * Either fine or coarse permission counts as granted. If neither is granted, this returns
     * without calling deliverLocationResult.
     */
    private fun onExternalLocationSettingResult(result: ActivityResult) {
        val isGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        if (isGranted) {
            loadingSpinner.show()
            requestFineLocation()
        }
    }

    /**
     * Single-permission path. When granted, the location flow is retried through the provider;
     * when denied, the user is offered the app settings screen.
     */
    private fun onFineLocationResult(granted: Boolean) {
        if (granted) {
            loadingSpinner.show()
            requestFineLocation()
        } else {
            showLocationPermissionDialog(getString(R.string.location_permission_setting_description))
        }
    }

    private fun onHighAccuracyResult(result: ActivityResult) {
        // Only acceptance of the location-settings prompt starts updates. A cancel delivers
        // fail to the page.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            loadingSpinner.show()
            startLocationUpdates()
        } else {
            deliverLocationResult(null, null, false)
        }
    }

    /**
     * The result map is read only on Android 12 (S) and later. A key missing from the map counts
     * as denied.
     */
    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val fineGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)

            when {
                fineGranted
               -> {
                    loadingSpinner.show()
                    requestFineLocation()
                }
                // Coarse-only permission also retries the lookup, so approximate location is
                // accepted.
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
               -> {
                    loadingSpinner.show()
                    requestFineLocation()
                }
                else -> showLocationPermissionDialog(
                    getString(R.string.location_permission_setting_description)
                )
            }
        }
    }

    /**
     * Steps back through web history first. At the first page, the callback removes itself before
     * dispatching again, so the next handler runs instead of this one being called forever.
     */
    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this) {
            val innerWebView = webView.innerWebView
            if (innerWebView.canGoBack()) {
                innerWebView.goBack()
            } else {
                remove()
                EventTracker.logEnumEvent(
                    this@DealEventActivity, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf(
                        "ui_name" to "back_btn"
                    )
                )
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * The provider picks which callback runs. Permission callbacks hide the spinner before the
     * system prompt and continue in the matching on*Result handler. Location callbacks answer the
     * page directly or move on to checking settings.
     */
    fun requestFineLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onRequestFinePermission() {
                loadingSpinner.dismiss()
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                loadingSpinner.dismiss()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return
                // A null current location shows the high-accuracy explanation dialog. Its buttons
                // either open app settings or answer fail.
                if (location == null) {
                    loadingSpinner.dismiss()
                    showLocationPermissionDialog(
                        getString(R.string.location_permission_high_accuracy_setting_description)
                    )
                } else {
                    deliverLocationResult(location.latitude, location.longitude, true)
                }
            }

            override fun onLastLocation(location: Location?) {
                if (isFinishing) return
                // With no cached location, the flow checks the device location settings, which can
                // lead to continuous updates.
                if (location == null) {
                    checkLocationSettings()
                } else {
                    deliverLocationResult(location.latitude, location.longitude, true)
                }
            }

            override fun onFailure() {
                if (isFinishing) return
                deliverLocationResult(null, null, false)
            }

            override fun onCheckSettings() {
                if (isFinishing) return
                checkLocationSettings()
            }
        }
        )
    }

    /**
     * Passing the settings check starts updates, whose results reach the callback set in
     * setupLocationProvider. A resolvable failure shows the system prompt through
     * activityResultLauncherForHighAccuracy, and its answer is handled in onHighAccuracyResult.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) return
                startLocationUpdates()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) return
                if (e is ResolvableApiException) {
                    try {
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(e.resolution.intentSender).build()
                        loadingSpinner.dismiss()
                        activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        CrashReporter.record(sendEx)
                        deliverLocationResult(null, null, false)
                    }
                } else {
                    deliverLocationResult(null, null, false)
                }
            }
        })
    }

    /**
     * Locations from these updates reach the page through the callback registered in
     * setupLocationProvider.
     */
    private fun startLocationUpdates() {
        locationProvider.requestLocationUpdates()
    }

    /**
     * Used only by the Share effect. Both outcomes post WebEvent.Done to dismiss the spinner, then
     * share with an empty title or show the error as a toast.
     */
    private val linkResponseListener = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            runOnUiThread {
                handleViewEffect(WebEvent.Done)
                if (isFinishing.not()) {
                    startActivity(shareOSMessage.createIntent(link, ""))
                }
            }
        }

        override fun onResponseError(fail: String) {
            runOnUiThread {
                handleViewEffect(WebEvent.Done)
                if (isFinishing.not()) {
                    ToastUtil.showToast(this@DealEventActivity, fail)
                }
            }
        }
    }

    /**
     * Does nothing when no share message is stored. When the share screen returns,
     * viewEffectLauncher reports success for the stored callback id.
     */
    private fun startShareIntent() {
        shareMessage?.let { message ->
            val intent = shareOSMessage.createIntent(
                message.url,
                message.title
            )
            viewEffectLauncher.launch(intent)
        }
    }

    /**
     * Both branches use the same action but different extras. Android O and later use
     * EXTRA_APP_PACKAGE; older versions use the "app_package" and "app_uid" extras. The result is
     * handled by onNotificationSettingResult.
     */
    fun openAppNotificationSettings() {
        Intent().also { intent ->
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
               -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                else
               -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo?.uid)
                }
            }
            activityResultLauncherForAppAlarmSettingFromOpenDevicePush.launch(intent)
        }
    }

    /**
     * Builds the launch intent with the "id", "sharerId" and "isPreview" extras that onCreate
     * reads back. It is injectable with no dependencies.
     */
    class IntentFactory @Inject constructor() : ProductIntentFactory {
        override fun createIntent(
            context: Context,
            eventId: Int,
            sharerId: Int?,
            isPreview: Boolean
        ): Intent {
            val intent = Intent(context, DealEventActivity::class.java)
            intent.putExtra("id", eventId)
            intent.putExtra("sharerId", sharerId)
            intent.putExtra("isPreview", isPreview)
            return intent
        }
    }
}
