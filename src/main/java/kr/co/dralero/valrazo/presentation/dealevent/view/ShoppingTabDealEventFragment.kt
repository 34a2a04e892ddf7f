/*
 * Shows a deal event web page inside a shopping tab, loading its URL from DealEventViewModel state
 * and answering JavaScript bridge requests from that page. Events, whether collected from the view
 * model's effects flow or raised locally, go through handleEvent, which stores the request's
 * callback id in a field and starts the matching native flow: location lookup, app alarm overlay,
 * notification settings, OS share sheet or close. Most flows end by evaluating
 * valrazoCallbacks['id'].success() or .fail() in the WebView, posted to the UI thread through
 * runOnUiThread. Activity result launchers are registered in onCreate or as a field initializer,
 * before the fragment starts, as the Activity Result API requires. Location work is delegated to
 * LocationProvider, which is given the fused location and settings clients in onViewCreated and
 * reports back through callback objects.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view

import app.overlay2.OverlayController
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.appsflyer.share.LinkGenerator
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.databinding.ShoppingDealEventBinding
import app.bridge.ShareLink
import app.bridge.WebEvent
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealIntent
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.ToggleState
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.showToast
import kr.co.valrazo.designsystem.component.bottomBar.BottomBarHeight
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.ErrorLogger
import app.share.IntentLinkFactory
import app.share.ShareLinkWithIdAndStrings
import java.lang.ref.WeakReference
import kotlin.math.abs
import javax.inject.Inject

/**
 * Hosts the deal event page in a WebView and answers its bridge requests (location, app alarm,
 * device push, share, close). It replies by running valrazoCallbacks['<id>'].success() or .fail()
 * on the page.
 */
class ShoppingTabDealEventFragment : Hilt_ShoppingTabDealEventFragment() {

    /**
     * Set in onCreateView; every binding access, including the back press callback and the
     * JavaScript answers, needs the view to have been created.
     */
    private lateinit var binding: ShoppingDealEventBinding
    /**
     * Holds the most recent OsShareLink request; its callbackId is read when the share activity
     * returns, so the page answer goes to whichever request was stored last.
     */
    private var shareLink: ShareLink? = null
    /**
     * Set by each GetLocation event and read by evaluateLocationCallback. It is not cleared after
     * an answer, so a later outcome of the same lookup answers this id again.
     */
    private var locationCallbackId: String? = null
    /**
     * Set by each Close event and answered at once in handleEvent.
     */
    private var closeCallbackId: String? = null
    /**
     * Set by OpenDevicePushSettings and answered by evaluateAppAlarmFromDevicePush when the
     * notification settings screen returns.
     */
    private var devicePushCallbackId: String? = null
    /**
     * Set by GetAppAlarmSetting and answered by evaluateAppAlarmSetting, either from the overlay
     * callbacks or from appAlarmSettingLauncher's result.
     */
    private var alarmSettingCallbackId: String? = null

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var intentLinkFactory: IntentLinkFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var overlayController: OverlayController

    @Inject
    lateinit var toggleState: ToggleState

    @Inject
    lateinit var shareLinkWithIdAndStrings: ShareLinkWithIdAndStrings

    private val dealEventViewModel: DealEventViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and its other
     * children; requireParentFragment throws if this fragment is not nested.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val firstPurchaseDealViewModel: FirstPurchaseDealViewModel by viewModels()

    /**
     * Lazy caches its first result, so if first read while no activity is attached the value stays
     * null and every later show or dismiss is skipped.
     */
    private val loadingSpinner by lazy {
        activity?.let { LoadingSpinnerDialog.create(it) }
    }

    /**
     * Created on first read in onViewCreated; requireActivity throws if read while detached.
     */
    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }
    private val settingsClient by lazy {
        LocationServices.getSettingsClient(requireActivity())
    }
    /**
     * Passed as one request to fineLocationTarget31Launcher, so the system can offer coarse or
     * fine access together.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private lateinit var fineLocationLauncher: ActivityResultLauncher<String>
    private lateinit var appAlarmSettingLauncher: ActivityResultLauncher<Intent>
    private lateinit var appAlarmSettingFromOpenDevicePushLauncher: ActivityResultLauncher<Intent>
    private lateinit var externalLocationLauncher: ActivityResultLauncher<Intent>
    private lateinit var highAccuracyLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var fineLocationTarget31Launcher: ActivityResultLauncher<Array<String>>
    /**
     * Registered during construction, which meets the rule that launchers are registered before
     * the fragment reaches CREATED; the result is reported as success whatever the share sheet
     * returned.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onShareResult(it)
        }
    /**
     * Falls back to 0 when there are no arguments or no "id" key; the value is read once and
     * cached.
     */
    val eventTabId: Int by lazy { arguments?.getInt("id", 0) ?: 0 }
    val isHomeTabDealEvent: Boolean by lazy {
        arguments?.getBoolean("home_tab_deal_event", false) ?: false
    }
    /**
     * Enabled from creation, so while the fragment is at least started it takes every back press
     * first.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Walks back through the WebView's own history before leaving the page.
            if (binding.webView.innerWebView.canGoBack()) {
                binding.webView.innerWebView.goBack()
            } else {
                // Removing this callback before re-dispatching lets the next registered handler or
                // the activity take the press instead of looping back here.
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    /**
     * Receives the outcome of the link generation started by Effect.Share; both branches dismiss
     * the spinner through WebEvent.Done before anything else.
     */
    private val eventCallback = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            handleEvent(WebEvent.Done)
            val activity = activity
            // Skips starting the share sheet when the fragment is detached or its activity is
            // closing.
            if (activity != null && !activity.isFinishing) {
                // The generated link is shared with an empty title.
                val shareIntent = intentLinkFactory.createIntent(link, "")
                startActivity(shareIntent)
            }
        }

        override fun onResponseError(fail: String) {
            handleEvent(WebEvent.Done)
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                // The error text from the link generator is shown to the user as is.
                showToast(
                    requireActivity(),
                    fail
                )
            }
        }
    }
    /**
     * Built on first use by showAppAlarmDialog and then reused.
     */
    private var alertDialog: ValraZoDialog? = null
    /**
     * Rebuilt by showLocationPermissionDialog whenever the requested message differs from
     * locationDialogMessage.
     */
    private var locationDialog: ValraZoDialog? = null
    private var locationDialogMessage: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume when no URL is loaded yet.
        refreshIfNeeded()
    }

    /**
     * Also called by the shopping tab's pager when it binds this page again.
     */
    fun refreshIfNeeded() {
        // Only an empty URL triggers a reload, so resuming or rebinding a page that already has a
        // URL leaves the loaded page alone; Back is sent before Parse, so the view model receives
        // them in that order.
        if (dealEventViewModel.state.value.url.isEmpty()) {
            dealEventViewModel.handleIntent(DealEventViewModel.Intent.Back)
            dealEventViewModel.handleIntent(
                DealEventViewModel.Intent.Parse(
                    eventTabId,
                    isPreview = false
                )
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the back handler when the fragment leaves its activity, so a detached fragment no
        // longer intercepts back presses.
        if (backPressedCallback.isEnabled) backPressedCallback.remove()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Puts the event tab id under screen_item_id in the inherited extras bundle.
        extras = bundleOf("screen_item_id" to eventTabId)
        binding = ShoppingDealEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The WebView is set up first, so the state collector that loads URLs into it starts after
     * initialization.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupAppAlarmChecker()
        setupLocationProvider(fusedLocationClient, settingsClient)
        observeEffects()
        observeState()
    }

    /**
     * The home tab variant and the shopping tab variant report different screen names.
     */
    override val screenName: String?
        get() = if (isHomeTabDealEvent) "shopping_event_home" else "main/shopping/shopping_experiment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before the fragment starts, is required; the lateinit launchers would
        // throw if launched before this call.
        registerLaunchers()
    }

    private fun registerLaunchers() {
        // The settings result carries no data used here; onAppAlarmSettingResult reads the
        // overlay's visibility instead.
        appAlarmSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAppAlarmSettingResult(it)
        }
        appAlarmSettingFromOpenDevicePushLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onOpenDevicePushSettingResult(it)
            }
        externalLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onExternalLocationResult(it)
        }
        // Used on the single-permission path requested by LocationProvider through
        // onRequestFinePermission.
        fineLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionResult(isGranted)
        }
        // Carries the system dialog that asks the user to change location settings, launched from
        // checkLocationSettings.
        highAccuracyLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onHighAccuracyResult(result)
        }
        // Used on the multi-permission path requested through onRequestLocationPermissions.
        fineLocationTarget31Launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                onLocationPermissionsResult(permissions)
            }
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        // A grant restarts the whole lookup; a denial offers to open the app details screen.
        if (isGranted) {
            loadingSpinner?.show()
            startLocation()
        } else {
            val message = getString(R.string.location_permission_setting_description)
            showLocationPermissionDialog(message)
        }
    }

    private fun onHighAccuracyResult(result: ActivityResult) {
        // Only RESULT_OK starts live updates; any other code, such as a declined dialog, answers
        // fail() to the page.
        if (result.resultCode == Activity.RESULT_OK) {
            loadingSpinner?.show()
            startLocationUpdates()
        } else {
            notifyLocation(null, null, false)
        }
    }

    /**
     * The map is only examined from Android 12 (API 31) on; either fine or coarse access restarts
     * the lookup, and neither leads to the settings dialog.
     */
    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                loadingSpinner?.show()
                startLocation()
            } else if (permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
                loadingSpinner?.show()
                startLocation()
            } else {
                val message = getString(R.string.location_permission_setting_description)
                showLocationPermissionDialog(message)
            }
        }
    }

    private fun onAppAlarmSettingResult(result: ActivityResult) {
        // Passes overlayController.isVisible() as the enabled flag of the page answer.
        notifyAppAlarmSetting(overlayController.isVisible())
    }

    private fun onOpenDevicePushSettingResult(result: ActivityResult) {
        // Passes overlayController.isVisible() as the success flag for the device push request.
        evaluateAppAlarmFromDevicePush(overlayController.isVisible())
    }

    private fun onExternalLocationResult(result: ActivityResult) {
        // After the user returns from the app details screen, the lookup resumes if either
        // location permission is now granted; otherwise the page receives no answer from this
        // path.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            loadingSpinner?.show()
            startLocation()
        }
    }

    private fun onShareResult(result: ActivityResult) {
        // The share sheet result code is not examined, so the page is told success whether or not
        // anything was shared.
        notifyShareResult(true)
    }

    private fun setupWebView() {
        // The activity's result registry and a weak activity reference are handed to the custom
        // WebView, and dispatchIntent lets the page send intents straight to the view model.
        binding.webView.initialize(
            activityResultRegistry = requireActivity().activityResultRegistry,
            dispatchIntent = dealEventViewModel::handleIntent,
            lifecycle = viewLifecycleOwner.lifecycle,
            activityReference = WeakReference(getActivity())
        )
        setupRefresh()
        setupScroll()
        setupShareButton()
        initComposeView()
    }

    /**
     * The dialog is built once per message. A call with a different message builds a new dialog
     * with that text.
     */
    private fun showLocationPermissionDialog(message: String) {
        // For example, the first call with the permission text builds a dialog, a later call with
        // the high accuracy text builds a new one, and a repeat of the same text reuses the
        // existing dialog.
        if (locationDialog == null || locationDialogMessage != message) {
            locationDialogMessage = message
            locationDialog = AlertDialogBuilder(requireActivity())
                .setMessage(message)
                .setPositiveButton(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    val appDetails = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .apply { data = Uri.parse("package:" + activity?.packageName) }
                    // The return from settings is handled by onExternalLocationResult.
                    externalLocationLauncher.launch(appDetails)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.valrazo_no)) { dialog, _, _ ->
                    notifyLocation(null, null, false)
                    dialog.dismiss()
                }
        }
        locationDialog?.show()
    }

    private fun openAppNotificationSettings() {
        val intent = Intent()
        // From Android 8 (API 26) the package goes in EXTRA_APP_PACKAGE; earlier builds get
        // app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity?.packageName)
            intent.putExtra("app_uid", activity?.applicationInfo?.uid)
        }
        // The return is handled by onOpenDevicePushSettingResult.
        appAlarmSettingFromOpenDevicePushLauncher.launch(intent)
    }

    private fun observeEffects() {
        // Collected in the fragment's lifecycleScope rather than the view's, so collection lasts
        // until the fragment is destroyed, across view recreations.
        lifecycleScope.launch {
            dealEventViewModel.effects.collect { handleEvent(it) }
        }
    }

    fun observeState() {
        // Collected in the view lifecycle scope, so both collectors stop when the view is
        // destroyed and restart with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            dealEventViewModel.state.collect {
                renderState(state = it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.state.collect {
                // The guideline sits at the remaining scroll range of the parent header; for a
                // range of 200 and an offset of -50, the end margin is 150.
                binding.guideline.setGuidelineEnd(it.totalScrollRange - abs(it.offset))
            }
        }
    }

    /**
     * Accepts both view model effects and WebEvents; any other type falls through to the empty
     * else branch.
     */
    private fun handleEvent(event: Any) {
        when (event) {
            is DealEventViewModel.Effect.Closed -> {
                // Stopping any running fling first keeps it from carrying the page away from the
                // top after scrollTo.
                binding.webView.innerWebView.flingScroll(0, 0)
                binding.webView.innerWebView.scrollTo(0, 0)
                sendScrollTopLog()
            }
            is DealEventViewModel.Effect.Share -> {
                // Without a context, the share is dropped before anything is logged or shown.
                if (context == null) return
                logShareClick(event.id)
                // The spinner shown here is dismissed by eventCallback through WebEvent.Done.
                handleEvent(WebEvent.ShowBackgroundProgress(false))
                shareLinkWithIdAndStrings.share(
                    requireContext(),
                    event.id,
                    getString(R.string.deal_event_share_campaign),
                    event.title,
                    event.description,
                    event.image,
                    eventCallback
                )
            }
            is WebEvent.ShowBackgroundProgress -> loadingSpinner?.show()
            is WebEvent.Done -> loadingSpinner?.dismiss()
            is WebEvent.OsShareLink -> {
                shareLink = event.shareLink
                showShareLink()
            }
            is WebEvent.GetAppAlarmSetting -> {
                alarmSettingCallbackId = event.callbackId
                // The answer comes later through the overlay callbacks set in setupAppAlarmChecker
                // or through appAlarmSettingLauncher.
                overlayController.hide()
            }
            is WebEvent.GetLocation -> {
                locationCallbackId = event.callbackId
                // Unlike the permission result paths, no spinner is shown before this first
                // lookup.
                startLocation()
            }
            is WebEvent.Close -> {
                closeCallbackId = event.callbackId
                // The page's close request is answered with fail() at once, and the fragment stays
                // on screen.
                closeCallbackId?.let {
                    binding.webView.innerWebView.evaluateJavascript(
                        "javascript:valrazoCallbacks['$it'].fail()", null
                    )
                }
            }

            is WebEvent.OpenDevicePushSettings -> {
                devicePushCallbackId = event.callbackId
                openAppNotificationSettings()
            }

            else -> {}
        }
    }

    fun renderState(state: DealEventViewModel.DealEventState) {
        if (context == null) return
        // The loaded URL is built from the state's url, eventId, sharerId and isPreview for each
        // collected state.
        binding.webView.loadUrl2(
            buildShareUrl(state.url, state.eventId, state.sharerId, state.isPreview)
        )
    }

    fun initComposeView() {
        // The Compose layer draws the point received dialog and the share state over the WebView,
        // using BottomBarHeight for layout.
        binding.composeDeal.setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                DealEventPointReceivedDialog(
                    dealEventViewModel.pointDialogState,
                    onImpression = { logPointReceivePopupShow() },
                    onClick = {
                        logPointReceivePopupConfirmClick()
                        sendBackIntent()
                    },
                    onDismiss = { sendBackIntent() }
                )
                DealEventState(
                    dealEventViewModel.shareEvent,
                    internalLinkManager,
                    BottomBarHeight
                )
            }
        }
    }

    fun setupScroll() {
        binding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ -> onScrollChanged(scrollY) }
        binding.rightImage.setOnClickListener { onScrollTopClick() }
    }

    fun setupShareButton() {
        binding.leftImage.setOnClickListener { onShareClick() }
    }

    fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onScrollChanged(scrollY: Int) {
        // The share button needs both a scrolled page and share data; at scrollY 0 both floating
        // buttons are hidden.
        val showShareButton = scrollY > 0 && dealEventViewModel.pages().value.share != null
        binding.leftImage.visibility = if (showShareButton) View.VISIBLE else View.GONE
        binding.rightImage.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
        // The raw scroll offset is forwarded to the view model.
        dealEventViewModel.setHasPoint(scrollY)
    }

    private fun onScrollTopClick() {
        dealEventViewModel.handleIntent(DealEventViewModel.Intent.Dismiss)
    }

    private fun onShareClick() {
        val shareInfo = dealEventViewModel.pages().value
        val id = shareInfo.id
        // Returns without sending anything when the current page has no share data.
        val data = shareInfo.share ?: return
        dealEventViewModel.handleIntent(
            DealEventViewModel.Intent.Share(
                id = id,
                title = data.title,
                description = data.description,
                image = data.image
            )
        )
    }

    private fun onRefresh() {
        // The pull-to-refresh indicator is cleared at once, and the reload is left to the view
        // model through Open.
        binding.refreshLayout.isRefreshing = false
        dealEventViewModel.handleIntent(DealEventViewModel.Intent.Open)
    }

    /**
     * Used by both the confirm click and the dismiss of the point dialog.
     */
    fun sendBackIntent() {
        dealEventViewModel.handleIntent(DealEventViewModel.Intent.DismissPointDialog)
    }

    private fun logPointReceivePopupConfirmClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "point_receive_popup_confirm_btn")
        )
    }

    private fun logPointReceivePopupShow() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "point_receive_popup")
        )
    }

    private fun sendScrollTopLog() {
        if (context == null) return
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "scroll_to_top_btn"
            )
        )
    }

    private fun logShareClick(eventId: Int) {
        if (context == null) return
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.SHOPPING_EVENT_SHARE,
            bundleOf(
                "ui_name" to "floating_share_btn",
                "event_name_hint" to "click_share_btn",
                "item_id" to eventId
            )
        )
    }

    private fun showShareLink() {
        val shareLink = shareLink ?: return
        val shareIntent = intentLinkFactory.createIntent(shareLink.url, shareLink.title)
        shareLauncher.launch(shareIntent)
    }

    /**
     * Runs only for the home tab variant while the toggle is enabled, and disables the toggle
     * afterwards, so the HomeEvent intent is sent once per enabling.
     */
    fun checkWelcomeDeal() {
        lifecycleScope.launch {
            if (!isHomeTabDealEvent) return@launch
            if (!toggleState.enabled) return@launch
            firstPurchaseDealViewModel.handleIntent(FirstPurchaseDealIntent.HomeEvent)
            toggleState.disable()
        }
    }

    private fun notifyAppAlarmSetting(isAlarmSettingEnabled: Boolean) {
        // Posted to the UI thread because WebView calls must run there; with no activity attached
        // the answer is dropped.
        activity?.runOnUiThread { evaluateAppAlarmSetting(isAlarmSettingEnabled) }
    }

    private fun evaluateAppAlarmSetting(isAlarmSettingEnabled: Boolean) {
        val callbackId = alarmSettingCallbackId ?: return
        // For callback id "abc", this evaluates javascript:valrazoCallbacks['abc'].success().
        val action = if (isAlarmSettingEnabled) "'].success()" else "'].fail()"
        binding.webView.innerWebView.evaluateJavascript(
            "javascript:valrazoCallbacks['$callbackId$action", null
        )
    }

    private fun evaluateAppAlarmFromDevicePush(isSuccess: Boolean) {
        // Returns silently when no device push request is pending.
        val callbackId = devicePushCallbackId ?: return
        val action = if (isSuccess) "'].success()" else "'].fail()"
        binding.webView.innerWebView.evaluateJavascript(
            "javascript:valrazoCallbacks['$callbackId$action", null
        )
    }

    private fun notifyShareResult(isSuccess: Boolean) {
        activity?.runOnUiThread { evaluateShareResult(isSuccess) }
    }

    private fun evaluateShareResult(isSuccess: Boolean) {
        // Answers the callback id of the last stored share request; nothing is sent if no
        // OsShareLink was received.
        val callbackId = shareLink?.callbackId ?: return
        val action = if (isSuccess) "'].success()" else "'].fail()"
        binding.webView.innerWebView.evaluateJavascript(
            "javascript:valrazoCallbacks['$callbackId$action", null
        )
    }

    /**
     * LocationProvider decides the path and calls back here: permission requests, a settings
     * check, or a current or last known location.
     */
    fun startLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                activity?.let {
                    // Failures are only reported while the activity is alive.
                    if (!it.isFinishing) notifyLocation(null, null, false)
                }
            }

            override fun onRequestFinePermission() {
                // The spinner is dismissed before any permission prompt so it does not cover the
                // system dialog.
                loadingSpinner?.dismiss()
                fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                loadingSpinner?.dismiss()
                fineLocationTarget31Launcher.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                activity?.let {
                    if (!it.isFinishing) checkLocationSettings()
                }
            }

            // A null current location shows the high accuracy dialog instead of answering fail(),
            // so the page waits until the user chooses.
            override fun onCurrentLocation(location: Location?) {
                activity?.let {
                    if (!it.isFinishing) {
                        if (location != null) {
                            notifyLocation(location.latitude, location.longitude, true)
                        } else {
                            loadingSpinner?.dismiss()
                            val message = getString(R.string.location_permission_high_accuracy_setting_description)
                            showLocationPermissionDialog(message)
                        }
                    }
                }
            }

            // A null last known location falls back to the settings check and live updates rather
            // than failing.
            override fun onLastLocation(location: Location?) {
                activity?.let {
                    if (!it.isFinishing) {
                        if (location != null) {
                            notifyLocation(location.latitude, location.longitude, true)
                        } else {
                            checkLocationSettings()
                        }
                    }
                }
            }
        })
    }

    /**
     * Success goes straight to live updates; failures either open the system resolution dialog or
     * answer fail().
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                activity?.let {
                    if (!it.isFinishing) startLocationUpdates()
                }
            }

            override fun onFailure(e: Exception) {
                activity?.let {
                    if (!it.isFinishing) {
                        // A resolvable failure opens the system dialog. onHighAccuracyResult
                        // continues only on RESULT_OK; a decline answers fail().
                        if (e is ResolvableApiException) {
                            try {
                                // Reading the resolution and launching it can throw
                                // SendIntentException, which is logged and answered as a failed
                                // lookup.
                                val intentSender = e.resolution.intentSender
                                val request = IntentSenderRequest.Builder(intentSender).build()
                                loadingSpinner?.dismiss()
                                highAccuracyLauncher.launch(request)
                            } catch (sendIntentException: IntentSender.SendIntentException) {
                                ErrorLogger.log(sendIntentException)
                                notifyLocation(null, null, false)
                            }
                        } else {
                            notifyLocation(null, null, false)
                        }
                    }
                }
            }
        })
    }

    /**
     * With no activity attached nothing is posted, so neither the page answer nor the spinner
     * dismissal happen.
     */
    private fun notifyLocation(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        activity?.runOnUiThread { evaluateLocationCallback(latitude, longitude, isSuccess) }
    }

    /**
     * For latitude 37.5 and longitude 127.25 this evaluates
     * valrazoCallbacks['id'].success('{"lat":37.5,"lon":127.25}'); a failure sends fail() without
     * the JSON.
     */
    private fun evaluateLocationCallback(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        locationCallbackId?.let {
            val responseJson = JsonObject().apply {
                addProperty("lat", latitude)
                addProperty("lon", longitude)
            }
            val result = Gson().toJson(responseJson)
            val callback = if (!isSuccess) "'].fail()" else "'].success('$result')"
            binding.webView.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$it$callback", null
            )
        }
        // The spinner is dismissed even when no location request is pending.
        loadingSpinner?.dismiss()
    }

    private fun setupAppAlarmChecker() {
        // Cancelling the overlay shows the explanation dialog, and a change is forwarded as the
        // page answer.
        overlayController.setOnCancel { showAppAlarmDialog() }
        overlayController.setOnChange { notifyAppAlarmSetting(it) }
        // Gives the overlay the launcher whose result is handled by onAppAlarmSettingResult.
        overlayController.setEventHandler(appAlarmSettingLauncher)
    }

    private fun showAppAlarmDialog() {
        // Built once, so title and message come from the first call and later calls only show it
        // again.
        if (alertDialog == null) {
            alertDialog = AlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.alarm_setting_management))
                .setMessage(getString(R.string.app_alarm_setting_description))
                .setPositiveButton(getString(R.string.app_alarm_setting)) { dialog, _, _ ->
                    overlayController.show()
                    dialog.dismiss()
                    logAppAlarmDialogConfirmClick()
                }
                .setNegativeButton(getString(R.string.dialog_negative)) { dialog, _, _ ->
                    notifyAppAlarmSetting(false)
                    dialog.dismiss()
                }
        }
        alertDialog?.show()
        // Logged on every show, including repeats of the reused dialog.
        logAppAlarmDialogShow()
    }

    private fun logAppAlarmDialogConfirmClick() {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }

    private fun logAppAlarmDialogShow() {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    private fun setupLocationProvider(
        fusedLocationClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        // Both clients must be set before any lookup, which is why this runs in onViewCreated
        // ahead of any page request.
        locationProvider.setFusedLocationProviderClient(fusedLocationClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                activity?.let {
                    if (!it.isFinishing) {
                        // An empty result answers fail(); otherwise the coordinates of
                        // lastLocation are sent as success.
                        if (locationResult.locations.isEmpty()) {
                            notifyLocation(null, null, false)
                        } else {
                            notifyLocation(
                                locationResult.lastLocation?.latitude,
                                locationResult.lastLocation?.longitude,
                                true
                            )
                        }
                    }
                }
            }
        })
    }

    private fun startLocationUpdates() {
        // Results arrive through the LocationCallback set in setupLocationProvider.
        locationProvider.requestLocationUpdates()
    }

    companion object
}
