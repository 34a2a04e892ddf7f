/*
 * Hosts a brand web page inside Compose: BrandScreen stacks a top bar with back, share, cart and
 * search over one ValraZoWebView whose url comes from BrandViewModel.brandState, with a loading
 * spinner and a mission snack bar. Effects of the brand view model, UI events of the event view
 * model and starter-mission effects are collected in lifecycleScope and routed through the
 * companion helpers to private handlers. A bridge request from the page (location, app alarm
 * setting, OS share) stores a callback id, runs a native flow, and is answered later by calling
 * valrazoCallbacks[id].success or .fail in the web view. The location flow passes between
 * LocationProvider callbacks, permission and settings launchers and a settings dialog until
 * sendLocationResult answers the page. onCreate must register the result launchers before
 * initAppAlarmChecker hands one of them to the overlay.
 */
package kr.co.dralero.valrazo.presentation.brand.view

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
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.bridge.BridgeAction
import app.bridge.ShareLink
import app.bridge.UiState
import app.bridge.WebEvent
import app.mission.AlarmReceiveState
import app.navigation.BrandIntentFactory2
import app.navigation.MainTabIntentFactory
import app.navigation.SplashIntentFactory
import app.navigation.TutorialIntentFactory
import app.overlay2.OverlayController
import app.res.StringRes
import app.share.IntentLinkFactory
import app.share.ShareLinkWithStrings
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandViewModel
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionSnackBar
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import logging.CrashReporter

/**
 * The brand page: a web page (brandUrl/brandIndex) under a top bar with the brand's share, search
 * and cart buttons. Opened with a brand index through [BrandIntentFactory].
 */
@AndroidEntryPoint
class BrandActivity : BrandActivityBase() {

    override var pageTitle: String? = "brand"

    /**
     * No View toolbar here; the top bar is drawn by HDSTopBar inside BrandScreen.
     */
    override val toolbar: Toolbar? = null

    /**
     * The overlay's isVisible value is what this screen reports as the app alarm and push-enabled
     * result, and its cancel and change handlers are set in initAppAlarmChecker.
     */
    @Inject
    lateinit var appAlarmChecker: OverlayController

    /**
     * Builds the brand share link for shareBrand; the outcome arrives on brandShareListener.
     */
    @Inject
    lateinit var brandOneLink: ShareLinkWithStrings

    /**
     * Its intent is the one openCart starts.
     */
    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @Inject
    lateinit var createStarterMissionListWebIntent: TutorialIntentFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Builds the OS share-sheet intent from a link and a message, used both for the brand share
     * and for the page's OsShareLink request.
     */
    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * Brand page state, toolbar state and effects; the web view dispatches into it through
     * BrandViewModelDispatchRef.
     */
    private val viewModel: BrandViewModel by viewModels()
    /**
     * Receives push-enabled changes and sends UI events such as snack bars and deep links, handled
     * in handleViewEvent.
     */
    private val eventViewModel: EventViewModel2 by viewModels()
    private val starterMissionViewModel: StarterMissionViewModel by viewModels()

    /**
     * Is -1 when the caller left out the extra.
     */
    private val brandIndex by lazy { intent.getIntExtra(EXTRA_BRAND_INDEX, -1) }

    /**
     * Created on first use, which is initLocationProvider at the end of onCreate, so the activity
     * already has its context.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
    private val settingsClient: SettingsClient by lazy { LocationServices.getSettingsClient(this) }

    /**
     * Assigned in initActivityResultLaunchers during onCreate; launching any of these before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>
    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>
    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    /**
     * Cached dialog and the message it was built with, so showLocationSettingDialog rebuilds only
     * when the text changes.
     */
    private var locationSettingDialog: ValraZoDialog? = null
    private var locationSettingMessage: String? = null
    private var appAlarmSettingDialog: ValraZoDialog? = null

    /**
     * Ids of the page's pending location and app alarm requests, set in handleEffect and read when
     * the answer is sent; a new request overwrites the previous id.
     */
    private var locationCallbackId: String? = null
    private var appAlarmCallbackId: String? = null
    /**
     * Last OsShareLink request; sendShareResult reads its callbackId when the share sheet returns.
     */
    private var shareLink: ShareLink? = null

    /**
     * Registered as a property initializer so it exists before STARTED; returning from the share
     * sheet always reports success.
     */
    private val activityResultLauncherForShare = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        sendShareResult(true)
    }

    private lateinit var webView: ValraZoWebView

    /**
     * Both permissions are asked together through activityResultLauncherForFineLocationTarget31,
     * whose handler goes on if either is granted, so an approximate-only grant still leads to a
     * location.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Answers the share-link request of the brand's share button with the OS share sheet.
     */
    private val brandShareListener = object : LinkGenerator.ResponseListener {
        // Runs on the UI thread since it changes view model state and starts an activity; no share
        // sheet opens once the activity is finishing, and with no share data left in the toolbar
        // state the message is empty text.
        override fun onResponse(link: String) {
            runOnUiThread {
                viewModel.handleIntent(BridgeAction.Dismiss)
                if (!isFinishing) {
                    val message = viewModel.toolbarState.value.share?.osShareMessage ?: ""
                    startActivity(shareOSMessage.createIntent(link, message))
                }
            }
        }

        // Dismisses the progress shown by shareBrand and shows the failure text as a toast.
        override fun onResponseError(fail: String) {
            runOnUiThread {
                viewModel.handleIntent(BridgeAction.Dismiss)
                if (!isFinishing) {
                    Toast.makeText(this@BrandActivity, fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * LaunchedEffect is keyed on isLoading, so the spinner is shown or hidden only when that flag
     * flips, not on every recomposition.
     */
    @Composable
    private fun Loading() {
        val coroutineScope = rememberCoroutineScope()
        val loading by viewModel.loadingState.collectAsStateWithLifecycle()
        val loadingSpinnerState = remember { LoadingSpinnerState() }
        LoadingSpinner(loadingSpinnerState)

        LaunchedEffect(loading.isLoading) {
            if (loading.isLoading) loadingSpinnerState.show(coroutineScope) else loadingSpinnerState.hide()
        }
    }

    /**
     * brandState is handed on as the State object rather than its value, and WebViewUrlLoader
     * reads it through getBrandPageState inside the AndroidView update.
     */
    @Composable
    fun BrandScreen(webView: ValraZoWebView) {
        val toolbarState by viewModel.toolbarState.collectAsStateWithLifecycle()
        val brandState = viewModel.brandState.collectAsStateWithLifecycle()
        val snackBarState by starterMissionViewModel.snackBarState.collectAsStateWithLifecycle()

        Box(modifier = Modifier.fillMaxSize()) {
            Loading()
            Column(modifier = Modifier.fillMaxSize()) {
                val share = toolbarState.share
                val search = toolbarState.search
                HDSTopBar(
                    leftItem = TopBarItem.IconButton.BackButton(onBack = {
                        viewModel.handleIntent(BrandViewModel.ShareIntent.Back)
                    }),
                    // The share button shows once the page has sent the brand's share data.
                    secondLeftItem = share?.let {
                        // The share data is copied field by field into a BrandShare intent; the
                        // ShareEffect.Share that handleEffect receives is passed to shareBrand.
                        TopBarItem.IconButton.ShareButton(onShare = {
                            viewModel.handleIntent(
                                BrandViewModel.ShareIntent.Share(
                                    BrandViewModel.SetBrandToolbarIntent.BrandShare(
                                        deepLink = it.deepLink,
                                        osShareMessage = it.osShareMessage,
                                        ogDescription = it.ogDescription,
                                        ogTitle = it.ogTitle,
                                        ogImage = it.ogImage
                                    )
                                )
                            )
                        })
                    },
                    rightItem = TopBarItem.Action.ShoppingBagAction(title = toolbarState.cartCount) { openCart() },
                    secondRightItem = search?.let {
                        // The search button exists only when the toolbar state has search data,
                        // and it opens that data's deep link through the view model.
                        TopBarItem.IconButton.SearchButton(onSearch = {
                            viewModel.handleIntent(BrandViewModel.ShareIntent.DeepLink(it.deepLink))
                        })
                    },
                )
                // The factory wraps the single web view made in onCreate, so recomposition never
                // creates a new one; update is given brandState.
                AndroidView(
                    factory = WebViewProvider(webView),
                    modifier = Modifier.fillMaxSize(),
                    update = WebViewUrlLoader(brandState)
                )
            }
            // Placed after the column in the Box, so it is drawn above the web view.
            MissionSnackBar({ snackBarState })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The brand index goes under screen_item_id, and is -1 when the extra was missing.
        extras = bundleOf("screen_item_id" to brandIndex)

        // Built here rather than in composition, so the same instance serves the screen, the back
        // handler and every JavaScript callback.
        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clipToOutline = true
        }.also {
            // Links the web view's bridge to the brand view model and this lifecycle; the activity
            // is held only through a WeakReference.
            it.initialize(
                activityResultRegistry,
                BrandViewModelDispatchRef(viewModel),
                lifecycle,
                activityReference = WeakReference(this)
            )
        }

        setContent {
            BrandScreen(webView = webView)
        }

        initOnBackPressedCallback()
        // Load is dispatched after setContent, so the screen already collects brandState when the
        // url arrives.
        viewModel.handleIntent(BrandViewModel.BrandIntent.Load(brandIndex))

        // Must run before initAppAlarmChecker, which passes
        // activityResultLauncherForAppAlarmSetting to the overlay; registration happens in
        // onCreate, before the activity is STARTED, as registerForActivityResult requires.
        initActivityResultLaunchers()
        initAppAlarmChecker()
        observeEvent()
        // Gives the provider the lazily created clients and the callback that receives location
        // updates.
        initLocationProvider(fusedLocationProviderClient, settingsClient)
    }

    override fun onResume() {
        super.onResume()
        // The cart may have changed on another screen.
        viewModel.handleIntent(BrandViewModel.BrandIntent.Reload)
    }

    private fun initActivityResultLaunchers() {
        // On return from the alarm settings screen, the overlay's visibility is both the answer to
        // the page and the new push-enabled value.
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            sendAppAlarmSettingResult(appAlarmChecker.isVisible)
            eventViewModel.handleIntent(EventViewModel2.EventIntent.PushEnabledChanged(appAlarmChecker.isVisible))
        }
        activityResultLauncherForExternalLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Returning from the app settings screen: retry only if a location permission was granted there
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocation()
            }
        }
        // Single fine-location request; a denial shows the dialog that offers the app settings
        // screen.
        activityResultLauncherForFineLocation = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                requestLocation()
            } else {
                showLocationSettingDialog(getString(StringRes.location_permission_setting_description))
            }
        }
        // Result of the location-settings resolution started in checkLocationSettings; on
        // RESULT_OK updates are requested and arrive in the callback set by initLocationProvider,
        // otherwise the page is answered with fail.
        activityResultLauncherForHighAccuracy = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                locationProvider.requestLocationUpdates()
            } else {
                sendLocationResult(null, null, false)
            }
        }
        // Either fine or coarse is enough; below Android 12 (S) this handler does nothing with the
        // result.
        activityResultLauncherForFineLocationTarget31 = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
                    || permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
                ) {
                    viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
                    requestLocation()
                } else {
                    showLocationSettingDialog(getString(StringRes.location_permission_setting_description))
                }
            }
        }
    }

    /**
     * Cancel opens the alarm setting dialog and change answers the page with success; the overlay
     * gets the settings launcher whose result handler reports isVisible.
     */
    private fun initAppAlarmChecker() {
        appAlarmChecker.setOnCancel { showAppAlarmSettingDialog() }
        appAlarmChecker.setOnChange { sendAppAlarmSettingResult(true) }
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    private fun observeEvent() {
        // The three collectors run in lifecycleScope from onCreate until destroy, also while
        // stopped; only UiState effects reach handleEffect, through BrandStateCollector and
        // dispatchEvent.
        lifecycleScope.launch {
            viewModel.effects.filterIsInstance<UiState>().collect(BrandStateCollector(this@BrandActivity))
        }
        lifecycleScope.launch {
            eventViewModel.uiEventFlow.collect(BrandEventCollector(this@BrandActivity))
        }
        lifecycleScope.launch {
            starterMissionViewModel.effect.collect { handleStarterMissionEffect(it) }
        }
    }

    /**
     * The brand view model's effects: the page's bridge requests (WebEvent) and the top bar's
     * buttons (ShareEffect).
     */
    private fun handleEffect(state: UiState) {
        // A bridge request stores its callback id before the native work starts, because the
        // answer is sent later through that id; any other effect is ignored.
        when (state) {
            is WebEvent.Refresh -> viewModel.handleIntent(BrandViewModel.BrandIntent.Load(brandIndex))
            is WebEvent.GetAppAlarmSetting -> {
                // The answer comes later from the overlay handlers or from the alarm setting
                // dialog.
                appAlarmCallbackId = state.callbackId
                appAlarmChecker.hide()
            }
            is WebEvent.GetLocation -> {
                // Replaces any earlier pending id; the outcome reaches the page through
                // sendLocationResult.
                locationCallbackId = state.callbackId
                requestLocation()
            }
            is WebEvent.OsShareLink -> {
                // Kept so sendShareResult can find the callback id once the share sheet returns.
                shareLink = state.shareLink
                shareLink?.run {
                    // Goes through the share launcher, so coming back from the sheet answers the
                    // page.
                    activityResultLauncherForShare.launch(shareOSMessage.createIntent(this.url, this.title))
                }
            }
            is WebEvent.Close -> finish()
            is BrandViewModel.ShareEffect.Share -> shareBrand(state.brandShare)
            is BrandViewModel.ShareEffect.DeepLink -> internalLinkManager.openInternalLink(this, state.deepLink)
            is BrandViewModel.ShareEffect.Back -> onBackPressedDispatcher.onBackPressed()
            is BrandViewModel.ShareEffect.Close -> finish()
            else -> Unit
        }
    }

    /**
     * Shows background progress while the link is built, and brandShareListener dismisses it on
     * either outcome; a missing og description is sent as empty text.
     */
    private fun shareBrand(brandShare: BrandViewModel.BrandToolbarState.BrandShare) {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "actionbar_share_btn"))
        viewModel.handleIntent(BridgeAction.ShowBackgroundProgress(false))
        brandOneLink.share(
            this,
            brandShare.deepLink,
            getString(StringRes.brand_share_campaign),
            brandShare.ogTitle,
            brandShare.ogDescription ?: "",
            brandShare.ogImage,
            brandShareListener
        )
    }

    private fun handleViewEvent(event: EventViewModel2.UiEvent) {
        when (event) {
            is EventViewModel2.UiEvent.RequestPushEnabled -> {
                // The page's push question is answered with the overlay's visibility.
                eventViewModel.handleIntent(EventViewModel2.EventIntent.PushEnabledChanged(appAlarmChecker.isVisible))
            }
            is EventViewModel2.UiEvent.ShowAppAlarmSetting -> appAlarmChecker.hide()
            is EventViewModel2.UiEvent.SnackBarEvent -> {
                // Error snack bar keyed by the current time in milliseconds.
                starterMissionViewModel.handleIntent(
                    StarterMissionViewModel.Intent.ShowSnackBarIntent(
                        type = AlarmReceiveState.ERROR,
                        key = System.currentTimeMillis()
                    )
                )
            }
            is EventViewModel2.UiEvent.OpenDeepLinkEvent -> internalLinkManager.openInternalLink(this, event.link)
            else -> Unit
        }
    }

    private fun handleStarterMissionEffect(effect: StarterMissionViewModel.Effect) {
        when (effect) {
            StarterMissionViewModel.Effect.GoToStarterMissionListEffect -> {
                startActivity(createStarterMissionListWebIntent.createIntent(this))
            }
            StarterMissionViewModel.Effect.GoToBenefitEffect -> {
                // Opens the main screen on the event-benefit tab, with the other arguments null.
                startActivity(createMainIntent.createIntentWithTab(this, null, null, MainTab.EVENT_BENEFIT.position, null))
            }
            is StarterMissionViewModel.Effect.GoToConditionCheckEffect -> {
                internalLinkManager.openInternalLink(this, effect.link)
            }
            else -> Unit
        }
    }

    private fun openCart() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.VIEW_CART, bundleOf("ui_name" to "actionbar_cart_btn"))
        startActivity(createCartIntent.createIntent(this))
    }

    /**
     * Success starts location updates; a resolvable failure opens the system dialog through
     * activityResultLauncherForHighAccuracy, and any other failure, or a failure to launch that
     * dialog, answers the page with fail.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (isFinishing) return
                locationProvider.requestLocationUpdates()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) return
                if (e is ResolvableApiException) {
                    try {
                        val intentSenderRequest = IntentSenderRequest.Builder(e.resolution.intentSender).build()
                        // Progress is dismissed before the system dialog; the RESULT_OK branch of
                        // the launcher shows it again.
                        viewModel.handleIntent(BridgeAction.Dismiss)
                        activityResultLauncherForHighAccuracy.launch(intentSenderRequest)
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
     * Entry of the location flow, entered again after a permission is granted or the settings
     * screen returns with one; the provider picks the next step by calling one of these methods.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (isFinishing) return
                sendLocationResult(null, null, false)
            }

            override fun onRequestFinePermission() {
                // Progress is dismissed before the permission prompt; the granted branch shows it
                // again before retrying.
                viewModel.handleIntent(BridgeAction.Dismiss)
                activityResultLauncherForFineLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                viewModel.handleIntent(BridgeAction.Dismiss)
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (isFinishing) return
                checkLocationSettings()
            }

            // No current fix opens the dialog with the high-accuracy text, whose yes button leads
            // to the app settings screen and whose no button answers fail.
            override fun onCurrentLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    viewModel.handleIntent(BridgeAction.Dismiss)
                    showLocationSettingDialog(getString(StringRes.location_permission_high_accuracy_setting_description))
                } else {
                    sendLocationResult(location.latitude, location.longitude, true)
                }
            }

            // No cached location falls back to the settings check, which leads to fresh updates.
            override fun onLastLocation(location: Location?) {
                if (isFinishing) return
                if (location == null) {
                    checkLocationSettings()
                } else {
                    sendLocationResult(location.latitude, location.longitude, true)
                }
            }
        })
    }

    private fun initLocationProvider(fusedLocationProviderClient: FusedLocationProviderClient, settingsClient: SettingsClient) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            // Updates land here once settings pass; an empty batch answers fail, otherwise the
            // latest location is sent.
            override fun onLocationResult(locationResult: LocationResult) {
                if (isFinishing) return
                if (locationResult.locations.isEmpty()) sendLocationResult(null, null, false) else sendLocationResult(
                    locationResult.lastLocation?.latitude,
                    locationResult.lastLocation?.longitude,
                    true
                )
            }
        })
    }

    /**
     * Runs on the UI thread, as WebView calls must, and always dismisses the progress, even with
     * no pending id. Example: id abc with 37.5 and 127.0 on success gives
     * javascript:valrazoCallbacks['abc'].success('{"lat":37.5,"lon":127.0}'); a failure gives
     * javascript:valrazoCallbacks['abc'].fail().
     */
    private fun sendLocationResult(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = locationCallbackId
            if (callbackId != null) {
                val location = JsonObject()
                location.addProperty("lat", latitude)
                location.addProperty("lon", longitude)
                val result = if (isSuccess) "'].success('" + Gson().toJson(location) + "')" else "'].fail()"
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['" + callbackId + result, null)
            }
            viewModel.handleIntent(BridgeAction.Dismiss)
        }
    }

    /**
     * Same callback form with no argument; nothing is sent when the page has made no app alarm
     * request.
     */
    private fun sendAppAlarmSettingResult(isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = appAlarmCallbackId
            if (callbackId != null) {
                val result = if (isSuccess) "'].success()" else "'].fail()"
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['" + callbackId + result, null)
            }
        }
    }

    /**
     * Answers the request stored in shareLink; with no stored request no script runs.
     */
    private fun sendShareResult(isSuccess: Boolean) {
        runOnUiThread {
            val callbackId = shareLink?.callbackId
            if (callbackId != null) {
                val result = if (isSuccess) "'].success()" else "'].fail()"
                webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['" + callbackId + result, null)
            }
        }
    }

    private fun initOnBackPressedCallback() {
        // Back goes to the previous page of the brand site first, then closes the screen.
        onBackPressedDispatcher.addCallback(this) {
            // The back tap is logged before deciding between web history and finishing.
            EventTracker.logEnumEvent(this@BrandActivity, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf("ui_name" to "back_btn"))
            if (webView.innerWebView.canGoBack()) webView.innerWebView.goBack() else finish()
        }
    }

    /**
     * Rebuilt only when none exists or the message differs, so switching between the permission
     * and high-accuracy texts makes a new dialog while repeat calls reuse the cached one.
     */
    private fun showLocationSettingDialog(message: String) {
        if (locationSettingDialog == null || locationSettingMessage != message) {
            locationSettingMessage = message
            locationSettingDialog = AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(StringRes.valrazo_yes)) { dialog, _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package uri opens this app's details page, where location permission can
                    // be granted; on return activityResultLauncherForExternalLocation retries if
                    // one was.
                    intent.data = Uri.parse("package:" + packageName)
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.valrazo_no)) { dialog, _, _ ->
                    sendLocationResult(null, null, false)
                    dialog.dismiss()
                }
        }
        locationSettingDialog?.show()
    }

    /**
     * Built once and reused; yes shows the alarm overlay again, no answers the page's app alarm
     * request with fail.
     */
    private fun showAppAlarmSettingDialog() {
        if (appAlarmSettingDialog == null) {
            appAlarmSettingDialog = AlertDialogBuilder(this)
                .setTitle(getString(StringRes.alarm_setting_management))
                .setMessage(getString(StringRes.app_alarm_setting_description))
                .setPositiveButton(getString(StringRes.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.dialog_negative)) { dialog, _, _ ->
                    sendAppAlarmSettingResult(false)
                    dialog.dismiss()
                }
        }
        appAlarmSettingDialog?.show()
    }

    class BrandIntentFactory @Inject constructor() : BrandIntentFactory2 {
        override fun createIntent(context: Context, brandIndex: Int): Intent {
            // Writes the index under the same key that brandIndex reads back.
            return Intent(context, BrandActivity::class.java).putExtra(EXTRA_BRAND_INDEX, brandIndex)
        }
    }

    /**
     * Static bridges from the collector and loader classes into this activity's private handlers
     * and state.
     */
    companion object {
        private const val EXTRA_BRAND_INDEX = "brandIndex"

        /** Called by [BrandEventCollector]. */
        fun handleViewEventOf(activity: BrandActivity, event: EventViewModel2.UiEvent) {
            activity.handleViewEvent(event)
        }

        /** Called by [BrandStateCollector]. */
        fun dispatchEvent(activity: BrandActivity, state: UiState) {
            activity.handleEffect(state)
        }

        /** Read by [WebViewUrlLoader]: the brand page state the screen collects. */
        fun getBrandPageState(brandState: State<*>): BrandViewModel.BrandState {
            // Unchecked cast: a State holding any other type throws ClassCastException here.
            return brandState.value as BrandViewModel.BrandState
        }
    }
}
