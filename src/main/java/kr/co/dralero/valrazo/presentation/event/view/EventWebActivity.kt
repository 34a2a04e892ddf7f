/*
 * Hosts a web event page and carries the page's bridge requests through the view model and back
 * into JavaScript. In onCreate the launchers are registered, then the alarm checker, the location
 * provider and the web view are wired, then the observers start, and only after that are the first
 * three intents sent. Location and alarm requests keep the page's callback id in a field. The
 * chain of permission, settings and location callbacks later answers that id with
 * valrazoCallbacks[id].success or fail. Every location path ends in sendLocationResult or a
 * settings dialog whose two buttons retry or fail.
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
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.bridge.BridgeAction
import app.bridge.WebEvent
import app.notice3.ConfirmTimeStore
import app.overlay2.OverlayController
import app.res.StringRes
import app.share.IntentLinkFactory
import app.share.ShareLinkWithNullableId
import com.appsflyer.share.LinkGenerator
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWebViewModel
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.CrashReporter

/**
 * The page of a web-type event (types 3 and 22, see EventContentActivity.EventIntentProvider):
 * "$eventUrl/$eventId" (EventWebViewModel.EventState) in a ValraZoWebView under a toolbar with a
 * share button; no comments. The fields are the ones EventWebActivityFieldSetter names. The page's
 * bridge requests reach EventWebViewModel, whose effects (share, refresh, share link, location,
 * app alarm check) are answered here.
 */
class EventWebActivity : EventWebActivityBase() {

    /**
     * Answers the pending alarm request through its cancel and change callbacks, and through
     * isVisible() once the settings screen returns.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    /**
     * Read once at start for CheckAllEventCount, and written when likeState reports that all
     * notices are checked.
     */
    @Inject
    lateinit var eventNoticeConfirmTime: ConfirmTimeStore

    /**
     * Builds the share link asynchronously; the outcome arrives at shareLinkListener.
     */
    @Inject
    lateinit var eventOneLink: ShareLinkWithNullableId

    /**
     * Must be configured by initLocationProvider before requestLocation runs.
     */
    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * The three collectors and sendLocationResult all run on it, so evaluateJavascript is called
     * from this dispatcher.
     */
    @Inject
    @field:Named("mainDispatcher")
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Builds the system share intent, both for a generated link and for a page's OsShareLink.
     */
    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    private val viewModel: EventWebViewModel by viewModels()
    /**
     * The toolbar wrapper and web view are created on first use, which is setContentView in
     * onCreate.
     */
    private val toolbarWrapper: CustomToolbarWrapper by lazy { CustomToolbarWrapper(this) }
    private val webView: ValraZoWebView by lazy { ValraZoWebView(this) }
    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }
    /**
     * These launchers are lateinit because registerLaunchers must create them in onCreate; the
     * Activity Result API rejects registering once the activity is started.
     */
    private lateinit var appAlarmSettingLauncher: ActivityResultLauncher<Intent>
    private lateinit var fineLocationLauncher: ActivityResultLauncher<String>
    private lateinit var locationPermissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var highAccuracyLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var externalLocationLauncher: ActivityResultLauncher<Intent>
    /**
     * The dialog is cached together with its message so that repeated requests with the same text
     * reuse it.
     */
    private var locationSettingDialog: ValraZoDialog? = null
    private var locationSettingMessage: String? = null

    /**
     * 0 when the intent has no valrazoEventId extra.
     */
    private var eventId: Int = 0

    /** Callback id of the page's pending app alarm request, answered once the check is done. */
    private var callbackId: String? = null

    /** Callback id of the page's pending location request. */
    private var locationCallbackId: String? = null

    override val toolbar: Toolbar? get() = toolbarWrapper.getToolbar()

    /**
     * Both answers move to the UI thread. The spinner is dismissed even when the activity is
     * finishing; only the share sheet or the toast is skipped.
     */
    private val shareLinkListener = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            runOnUiThread {
                loadingSpinner.dismiss()
                if (!isFinishing) {
                    startActivity(shareOSMessage.createIntent(link, getString(StringRes.event_share_message)))
                }
            }
        }

        override fun onResponseError(fail: String) {
            runOnUiThread {
                loadingSpinner.dismiss()
                if (!isFinishing) {
                    // The failure text from the link generator is shown as it is.
                    Toast.makeText(this@EventWebActivity, fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "event"
        // The key is the one IntentProvider writes.
        eventId = intent.getIntExtra("valrazoEventId", 0)
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; height 0 with weight 1f makes the web view
        // fill all the height under the toolbar.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbarWrapper, LinearLayout.LayoutParams(-1, -2))
            addView(webView, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        toolbarWrapper.apply {
            setTitle(StringRes.event_title)
            addBackButton()
            // The button does not share directly: the view model answers with a ShareEvent effect,
            // which calls share().
            addButton(CustomToolbarWrapper.ToolbarButton.SHARE) {
                viewModel.handleIntent(EventWebViewModel.EventIntent.ShareEvent(eventId))
            }
        }
        // Must come before setEventHandler below, which reads appAlarmSettingLauncher; a lateinit
        // read before assignment throws.
        registerLaunchers()
        // Cancel answers fail(); a change answers success() only when alarms became enabled.
        appAlarmChecker.setOnCancel { sendAlarmCallback(false) }
        appAlarmChecker.setOnChange { isEnabled -> sendAlarmCallback(isEnabled) }
        appAlarmChecker.setEventHandler(appAlarmSettingLauncher)
        initLocationProvider()
        // Bridge requests from the page go to viewModel.handleIntent; the activity is held only
        // through a weak reference.
        webView.initialize(
            activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            true,
            activityReference = WeakReference(this)
        )
        // This LiveData and loadingState below drive the same spinner, so the last one to emit
        // decides whether it shows.
        viewModel.loading.observe(this) { if (it) loadingSpinner.show() else loadingSpinner.dismiss() }
        // Logs a content view with the event's index and category index each time the detail
        // emits.
        viewModel.eventDetail.observe(this) { content ->
            myBraze.logEventContentView(this, content.index, content.category.index)
        }
        // true: every event notice up to now is confirmed.
        viewModel.likeState.observe(this) { allChecked ->
            if (allChecked) eventNoticeConfirmTime.setLastConfirmTime(System.currentTimeMillis())
        }
        // An empty address is skipped, so no blank page is loaded.
        lifecycleScope.launch(mainDispatcher) {
            viewModel.eventState.collect { state ->
                // loadUrl2, not loadWebPage: a Refresh loads the same address again.
                if (state.url.isNotEmpty()) webView.loadUrl2(state.url)
            }
        }
        lifecycleScope.launch(mainDispatcher) {
            viewModel.loadingState.collect { if (it.isLoading) loadingSpinner.show() else loadingSpinner.dismiss() }
        }
        lifecycleScope.launch(mainDispatcher) {
            viewModel.effects.collect { handleEffect(it) }
        }
        // Load is the same intent that a Refresh effect sends again; CheckAllEventCount gets the
        // last stored confirm time.
        viewModel.handleIntent(EventWebViewModel.EventIntent.Load(eventId))
        viewModel.handleIntent(EventWebViewModel.EventIntent.FetchEventContent(eventId))
        viewModel.handleIntent(EventWebViewModel.EventIntent.CheckAllEventCount(eventNoticeConfirmTime.get()))
    }

    /**
     * Typed Any because the effects mix EventWebViewModel effects with WebEvents; any other effect
     * is ignored.
     */
    private fun handleEffect(effect: Any) {
        when (effect) {
            is EventWebViewModel.EventEffect.ShareEvent -> share()
            is WebEvent.Refresh -> viewModel.handleIntent(EventWebViewModel.EventIntent.Load(eventId))
            is WebEvent.OsShareLink -> startActivity(shareOSMessage.createIntent(effect.shareLink.url, effect.shareLink.title))
            is WebEvent.GetLocation -> {
                // A newer location request overwrites the id, so only the latest request is
                // answered.
                locationCallbackId = effect.callbackId
                requestLocation()
            }

            is WebEvent.GetAppAlarmSetting -> {
                // Stored for sendAlarmCallback; the answer comes from the checker's callbacks or
                // from appAlarmSettingLauncher.
                callbackId = effect.callbackId
                appAlarmChecker.hide()
            }

            else -> {}
        }
    }

    private fun share() {
        // Logged on every tap, even when the spinner guard below skips the request.
        myBraze.logEventShare(this, eventId)
        // The visible spinner guards against asking for several links at once.
        if (!loadingSpinner.isShowing) {
            // The listener dismisses the spinner on both success and error.
            loadingSpinner.show()
            // The view model's getters: eventSubtitle holds the event's title, eventTitle its cover image.
            eventOneLink.share(
                this,
                eventId,
                null,
                getString(StringRes.event_share_campaign),
                viewModel.eventSubtitle ?: "",
                getString(StringRes.event_share_description),
                viewModel.eventTitle ?: "",
                shareLinkListener
            )
        }
    }

    /**
     * With id "a1", success yields javascript:valrazoCallbacks['a1'].success(). Nothing is sent
     * while callbackId is null, and the id stays set after answering.
     */
    private fun sendAlarmCallback(success: Boolean) {
        callbackId?.let { id ->
            val suffix = if (success) "'].success()" else "'].fail()"
            webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['$id$suffix", null)
        }
    }

    private fun registerLaunchers() {
        // The result code is ignored; the answer is whether the checker reports itself visible
        // after the user returns.
        appAlarmSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            sendAlarmCallback(appAlarmChecker.isVisible())
        }
        // If neither permission was granted, nothing is sent from here.
        externalLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Back from the app settings screen: retry only if a location permission was granted there
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocation()
            }
        }
        // A denial leads to the dialog that points to the app settings.
        fineLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocation()
            } else {
                showLocationSettingDialog(getString(R.string.location_permission_setting_description))
            }
        }
        // On RESULT_OK, updates are requested directly, and the answer comes through the callback
        // set in initLocationProvider.
        highAccuracyLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                locationProvider.requestLocationUpdates()
            } else {
                sendLocationResult(null, null, false)
            }
        }
        // On API 31 and up the user may grant only approximate location; either one is enough.
        locationPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Below API 31 this result is ignored.
                if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
                    || permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
                ) {
                    viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                    requestLocation()
                } else {
                    showLocationSettingDialog(getString(R.string.location_permission_setting_description))
                }
            }
        }
    }

    private fun initLocationProvider() {
        // Both clients and the callback are set once here; requestLocationUpdates later answers
        // through onLocationResult.
        locationProvider.setFusedLocationProviderClient(LocationServices.getFusedLocationProviderClient(this))
        locationProvider.setSettingsClient(LocationServices.getSettingsClient(this))
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                // Results that arrive while the activity is finishing are dropped.
                if (isFinishing) return
                // An empty batch is a failure; otherwise the most recent location is sent.
                if (locationResult.locations.isEmpty()) sendLocationResult(null, null, false) else sendLocationResult(
                    locationResult.lastLocation?.latitude,
                    locationResult.lastLocation?.longitude,
                    true
                )
            }
        })
    }

    /**
     * The provider chooses the branch. Each branch ends in a result, a permission prompt, a
     * settings check or the settings dialog.
     */
    private fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (isFinishing) return
                sendLocationResult(null, null, false)
            }

            override fun onRequestFinePermission() {
                // The page's progress is dismissed before the system permission prompt covers it.
                viewModel.handleIntent(BridgeAction.Dismiss)
                fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            // Both permissions are asked for together; the launcher's callback accepts either one.
            override fun onRequestLocationPermissions() {
                viewModel.handleIntent(BridgeAction.Dismiss)
                locationPermissionsLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                )
            }

            override fun onCheckSettings() {
                if (isFinishing) return
                checkLocationSettings()
            }

            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return
                // No fix: the user is sent toward the high-accuracy setting.
                if (location == null) {
                    viewModel.handleIntent(BridgeAction.Dismiss)
                    showLocationSettingDialog(getString(R.string.location_permission_high_accuracy_setting_description))
                } else {
                    sendLocationResult(location.latitude, location.longitude, true)
                }
            }

            override fun onLastLocation(location: Location?) {
                if (isFinishing) return
                // No last location: check the settings and ask for fresh updates.
                if (location == null) {
                    // A missing last location falls back to checkLocationSettings, which requests
                    // fresh updates on success.
                    checkLocationSettings()
                } else {
                    sendLocationResult(location.latitude, location.longitude, true)
                }
            }
        })
    }

    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) return
                locationProvider.requestLocationUpdates()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) return
                // Only a resolvable failure can show the system prompt; any other reports fail().
                if (e is ResolvableApiException) {
                    try {
                        viewModel.handleIntent(BridgeAction.Dismiss)
                        // The system prompt's outcome is handled by highAccuracyLauncher.
                        highAccuracyLauncher.launch(IntentSenderRequest.Builder(e.resolution.intentSender).build())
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
     * Runs on mainDispatcher. Without a stored callback id nothing reaches the page, but Dismiss
     * is still sent.
     */
    private fun sendLocationResult(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        lifecycleScope.launch(mainDispatcher) {
            locationCallbackId?.let { id ->
                val location = JsonObject()
                // Null coordinates, which occur only on failure, are never serialized, because
                // failure sends fail() without an argument.
                location.addProperty("lat", latitude)
                location.addProperty("lon", longitude)
                // valrazoCallbacks['id'].success('{"lat":37.5,"lon":127.0}'); a failure passes no argument.
                val suffix = if (isSuccess) "'].success('" + Gson().toJson(location) + "')" else "'].fail()"
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['$id$suffix", null)
            }
            // Sent after every result, success or failure.
            viewModel.handleIntent(BridgeAction.Dismiss)
        }
    }

    private fun showLocationSettingDialog(message: String) {
        // A different message builds a new dialog; for example, a permission denial followed by a
        // missing fix replaces the permission dialog with the high-accuracy one.
        if (locationSettingDialog == null || locationSettingMessage != message) {
            locationSettingMessage = message
            locationSettingDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    // This app's own details screen, where location permission can be granted.
                    externalLocationLauncher.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:$packageName"))
                    )
                    // The settings screen's outcome comes back to externalLocationLauncher, which
                    // retries only if a permission was granted.
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.valrazo_no)) { dialog, _, _ ->
                    sendLocationResult(null, null, false)
                    dialog.dismiss()
                }
        }
        // Shows the cached dialog when the message is unchanged.
        locationSettingDialog?.show()
    }

    class IntentProvider {
        fun createIntent(context: Context, eventId: Int): Intent {
            // Writes the extra that onCreate reads as eventId.
            return Intent(context, EventWebActivity::class.java).putExtra("valrazoEventId", eventId)
        }
    }
}
