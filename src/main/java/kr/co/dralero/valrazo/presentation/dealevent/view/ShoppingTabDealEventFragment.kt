package kr.co.dralero.valrazo.presentation.dealevent.view

import alarm.AppAlarmChecker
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
import databinding.FragmentShoppingTabDealEventBinding
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dealevent.viewmodel.DealEventViewModel
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialogBuilder
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealIntent
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.WelcomeDealSessionChecker
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.link.LinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.sendLog
import kr.co.dralero.valrazo.presentation.model.ShareData
import kr.co.dralero.valrazo.presentation.model.ViewEvent
import kr.co.dralero.valrazo.presentation.model.WebViewEvent
import kr.co.dralero.valrazo.presentation.util.showMessage
import kr.co.dralero.valrazo.presentation.util.showToast
import kr.co.valrazo.designsystem.component.bottomBar.BottomBarHeight
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinner
import logging.ErrorLogger
import share.EventOneLink
import share.ShareOSMessage
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Hosts the deal event page in a WebView and answers its bridge requests (location, app alarm,
 * device push, share, close). It replies by running valrazoCallbacks['<id>'].success() or .fail()
 * on the page.
 */
class ShoppingTabDealEventFragment : Hilt_ShoppingTabDealEventFragment() {

    private lateinit var binding: FragmentShoppingTabDealEventBinding
    private var shareLink: ShareData? = null
    /**
     * Each id holds the callback of the latest request of its kind. A newer request overwrites it,
     * and while it is null no reply is sent.
     */
    private var locationCallbackId: String? = null
    private var closeCallbackId: String? = null
    private var devicePushCallbackId: String? = null
    private var alarmSettingCallbackId: String? = null

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var shareOSMessage: ShareOSMessage

    @Inject
    lateinit var linkManager: LinkManager

    @Inject
    lateinit var appAlarmChecker: AppAlarmChecker

    @Inject
    lateinit var welcomeDealSessionChecker: WelcomeDealSessionChecker

    @Inject
    lateinit var eventOneLink: EventOneLink

    private val dealEventViewModel: DealEventViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val firstPurchaseDealViewModel: FirstPurchaseDealViewModel by viewModels()

    /**
     * A lazy value is computed once, so whatever the first access returned, null included, is kept
     * for the rest of the fragment's life.
     */
    private val loadingSpinner by lazy {
        activity?.let { LoadingSpinner.create(it) }
    }

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }
    private val settingsClient by lazy {
        LocationServices.getSettingsClient(requireActivity())
    }
    /**
     * Requested together on the Android 12+ path, so the user may grant only approximate location.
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
     * Registered as a property initializer, which runs before the fragment reaches CREATED, as
     * result registration requires.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onShareResult(it)
        }
    /**
     * Falls back to 0 when there are no arguments or no "id" key.
     */
    val eventTabId: Int by lazy { arguments?.getInt("id", 0) ?: 0 }
    val isHomeTabDealEvent: Boolean by lazy {
        arguments?.getBoolean("home_tab_deal_event", false) ?: false
    }
    /**
     * Back moves through the WebView's history first. With no history left, the callback removes
     * itself before re-dispatching; otherwise the dispatch would come straight back here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.innerWebView.canGoBack()) {
                binding.webView.innerWebView.goBack()
            } else {
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    /**
     * Both outcomes dismiss the spinner first. The activity check stops a late link response from
     * starting an intent or showing a message after the fragment has left a finishing activity.
     */
    private val eventCallback = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            handleEvent(WebViewEvent.Done)
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                val shareIntent = shareOSMessage.createShareIntent(link, "")
                startActivity(shareIntent)
            }
        }

        override fun onResponseError(fail: String) {
            handleEvent(WebViewEvent.Done)
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                showMessage(
                    requireActivity(),
                    fail
                )
            }
        }
    }
    private var alertDialog: ValraZoDialog? = null
    private var locationDialog: ValraZoDialog? = null

    /**
     * The fragment is the lifecycle owner, so the callback is active only while the fragment is at
     * least STARTED.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The page is parsed only while no URL is known. Once the state holds a URL, returning to this
     * screen does not reload it.
     */
    override fun onResume() {
        super.onResume()
        if (dealEventViewModel.state.value.url.isEmpty()) {
            // Back is dispatched before Parse so that the view model state is reset before the tab
            // is parsed again.
            dealEventViewModel.dispatchIntent(DealEventViewModel.Intent2.Back)
            dealEventViewModel.dispatchIntent(
                DealEventViewModel.Intent2.Parse(
                    eventTabId,
                    isRefresh = false
                )
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (backPressedCallback.isEnabled) backPressedCallback.remove()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Screen params are set before inflation so they carry this tab's id from the first log.
        setScreenParams(bundleOf("screen_item_id" to eventTabId))
        binding = FragmentShoppingTabDealEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        registerLaunchers()
        setupAppAlarmChecker()
        setupLocationProvider(fusedLocationClient, settingsClient)
        observeEffects()
        observeState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName(if (isHomeTabDealEvent) "shopping_event_home" else "main/shopping/shopping_experiment")
        registerLaunchers()
    }

    private fun registerLaunchers() {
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
        fineLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionResult(isGranted)
        }
        highAccuracyLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onHighAccuracyResult(result)
        }
        fineLocationTarget31Launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                onLocationPermissionsResult(permissions)
            }
    }

    /**
     * The single-permission path. A denial shows a dialog that leads to the app's settings page
     * instead of asking again.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            loadingSpinner?.show()
            startLocation()
        } else {
            val message = getString(R.string.location_permission_setting_description)
            showLocationPermissionDialog(message)
        }
    }

    private fun onHighAccuracyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loadingSpinner?.show()
            startLocationUpdates()
        }
    }

    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        // On lower API levels this result is ignored. Either the fine or the coarse grant is
        // enough to continue.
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

    /**
     * The result code is ignored. The real alarm state is read again after returning from
     * settings.
     */
    private fun onAppAlarmSettingResult(result: ActivityResult) {
        notifyAppAlarmSetting(appAlarmChecker.isAlarmEnabled())
    }

    private fun onOpenDevicePushSettingResult(result: ActivityResult) {
        evaluateAppAlarmFromDevicePush(appAlarmChecker.isAlarmEnabled())
    }

    /**
     * On returning from the app settings screen, either location grant resumes the flow. If
     * neither is granted, the page gets no reply.
     */
    private fun onExternalLocationResult(result: ActivityResult) {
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

    /**
     * Always reported as success, whatever result code the share sheet returns.
     */
    private fun onShareResult(result: ActivityResult) {
        notifyShareResult(true)
    }

    private fun setupWebView() {
        binding.webView.initialize(
            activityResultRegistry = requireActivity().activityResultRegistry,
            loginIntentDispatcher = dealEventViewModel::dispatchIntent,
            lifecycle = viewLifecycleOwner.lifecycle,
            activityContext = WeakReference(getActivity())
        )
        setupRefresh()
        setupScroll()
        setupShareButton()
        initComposeView()
    }

    /**
     * The dialog is built only on the first call. Later calls show that same dialog with its first
     * message, even when a different message is passed.
     */
    private fun showLocationPermissionDialog(message: String) {
        if (locationDialog == null) {
            locationDialog = ValraZoDialogBuilder(requireActivity())
                .message(message)
                .positive(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    val appDetails = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .apply { data = Uri.parse("package:" + activity?.packageName) }
                    externalLocationLauncher.launch(appDetails)
                    dialog.dismiss()
                }
                .negative(getString(R.string.valrazo_no)) { dialog, _, _ ->
                    dialog.dismiss()
                }
        }
        locationDialog?.show()
    }

    /**
     * The result arrives in onOpenDevicePushSettingResult, which answers devicePushCallbackId.
     */
    private fun openAppNotificationSettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", activity?.packageName)
            intent.putExtra("app_uid", activity?.applicationInfo?.uid)
        }
        appAlarmSettingFromOpenDevicePushLauncher.launch(intent)
    }

    private fun observeEffects() {
        // Collected in the fragment's scope, not the view's, so effects are handled until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            dealEventViewModel.effects.collect { handleEvent(it) }
        }
    }

    fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            dealEventViewModel.state.collect {
                renderState(state = it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.pages.collect {
                // Keeps content above both bars. For example, a 56 bottom bar plus a 48 navigation
                // bar sets the guideline 104 from the bottom.
                binding.guideline.setGuidelineEnd(it.bottomBarHeight + it.navigationBarHeight)
            }
        }
    }

    private fun handleEvent(event: ViewEvent) {
        when (event) {
            is DealEventViewModel.Event.ScrollToTop -> {
                // Stopping a running fling first keeps it from moving the page away again after
                // scrollTo.
                binding.webView.innerWebView.flingScroll(0, 0)
                binding.webView.innerWebView.scrollTo(0, 0)
                sendScrollTopLog()
            }
            is DealEventViewModel.Event.Share -> {
                // Nothing is logged or generated once the fragment is detached.
                if (context == null) return
                logShareClick(event.eventId)
                // The spinner stays up until eventCallback reports success or error.
                handleEvent(WebViewEvent.Loading(false))
                eventOneLink.generate(
                    requireContext(),
                    event.eventId,
                    getString(R.string.deal_event_share_campaign),
                    event.title,
                    event.description,
                    event.image,
                    eventCallback
                )
            }
            is WebViewEvent.Loading -> loadingSpinner?.show()
            is WebViewEvent.Done -> loadingSpinner?.dismiss()
            is WebViewEvent.InvalidDeepLink -> {
                loadingSpinner?.dismiss()
                context?.let { showToast(it, R.string.invalid_deeplink_message) }
                // The parent, when it implements the listener, is asked to retry the link.
                if (parentFragment is DeepLinkListener) {
                    (parentFragment as DeepLinkListener).onRetry()
                }
            }
            is WebViewEvent.Share -> {
                shareLink = event.shareLink
                showShareLink()
            }
            is WebViewEvent.CheckAppAlarm -> {
                alarmSettingCallbackId = event.callbackId
                appAlarmChecker.check()
            }
            is WebViewEvent.RequestLocation -> {
                locationCallbackId = event.callbackId
                startLocation()
            }
            is WebViewEvent.CheckWelcomeDeal -> {
                // Welcome deals apply only to the home-tab variant.
                if (isHomeTabDealEvent) checkWelcomeDeal()
            }
            is WebViewEvent.Close -> {
                // Close always answers fail(), and it does so right away.
                closeCallbackId = event.callbackId
                closeCallbackId?.let {
                    binding.webView.innerWebView.evaluateJavascript(
                        "javascript:valrazoCallbacks['$it'].fail()", null
                    )
                }
            }

            is WebViewEvent.OpenAppNotificationSetting -> {
                devicePushCallbackId = event.callbackId
                openAppNotificationSettings()
            }

            else -> {}
        }
    }

    fun renderState(state: DealEventViewModel.DealEventState) {
        // The state may still emit while the fragment is detached. Nothing loads then.
        if (context == null) return
        binding.webView.loadUrl(
            buildDealEventUrl(state.url, state.queryParams, source = state.source)
        )
    }

    fun initComposeView() {
        binding.composeView.setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                PointReceivePopup(
                    dealEventViewModel.pointPopupState,
                    { logPointReceivePopupShow() },
                    {
                        logPointReceivePopupConfirmClick()
                        sendBackIntent()
                    },
                    { sendBackIntent() }
                )
                DealEventFloatingBanner(
                    dealEventViewModel.floatingBannerState,
                    linkManager,
                    BottomBarHeight
                )
            }
        }
    }

    fun setupScroll() {
        binding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ -> onScrollChanged(scrollY) }
        binding.btnScrollTop.setOnClickListener { onScrollTopClick() }
    }

    fun setupShareButton() {
        binding.btnShare.setOnClickListener { onShareClick() }
    }

    fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onScrollChanged(scrollY: Int) {
        // The share button needs both a scrolled page and share content. The scroll-top button
        // needs only scrolling.
        val showShareButton = scrollY > 0 && dealEventViewModel.shareInfo.value.content != null
        binding.btnShare.visibility = if (showShareButton) View.VISIBLE else View.GONE
        binding.btnScrollTop.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
        dealEventViewModel.setHasPoint(scrollY)
    }

    private fun onScrollTopClick() {
        dealEventViewModel.dispatchIntent(DealEventViewModel.Intent2.Dismiss)
    }

    private fun onShareClick() {
        val shareInfo = dealEventViewModel.shareInfo.value
        val id = shareInfo.eventId
        // Without share content the click does nothing.
        val data = shareInfo.content ?: return
        dealEventViewModel.dispatchIntent(
            DealEventViewModel.Intent2.ShareIntent(
                eventId = id,
                title = data.title,
                description = data.description,
                image = data.image
            )
        )
    }

    private fun onRefresh() {
        // The pull indicator is stopped at once. The reload itself goes through the Open intent.
        binding.refreshLayout.isRefreshing = false
        dealEventViewModel.dispatchIntent(DealEventViewModel.Intent2.Open)
    }

    fun sendBackIntent() {
        dealEventViewModel.dispatchIntent(DealEventViewModel.Intent2.Back)
    }

    private fun logPointReceivePopupConfirmClick() {
        sendLog(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "point_receive_popup_confirm_btn")
        )
    }

    private fun logPointReceivePopupShow() {
        sendLog(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "point_receive_popup")
        )
    }

    private fun sendScrollTopLog() {
        if (context == null) return
        sendLog(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "scroll_to_top_btn"
            )
        )
    }

    private fun logShareClick(eventId: Int) {
        if (context == null) return
        sendLog(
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
        val shareIntent = shareOSMessage.createShareIntent(shareLink.url, shareLink.title)
        shareLauncher.launch(shareIntent)
    }

    fun checkWelcomeDeal() {
        lifecycleScope.launch {
            // The session is consumed only after Load has been dispatched, so an unavailable
            // session never triggers a load.
            if (!isHomeTabDealEvent) return@launch
            if (!welcomeDealSessionChecker.isAvailable()) return@launch
            firstPurchaseDealViewModel.dispatchIntent(FirstPurchaseDealIntent.Load(eventTabId))
            welcomeDealSessionChecker.consume()
        }
    }

    private fun notifyAppAlarmSetting(isAlarmSettingEnabled: Boolean) {
        // WebView calls must run on the UI thread, and the checker's listeners may call back from
        // another thread. If there is no activity, no reply is sent.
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
        // Answers the callback of the most recent share request.
        val callbackId = shareLink?.callbackId ?: return
        val action = if (isSuccess) "'].success()" else "'].fail()"
        binding.webView.innerWebView.evaluateJavascript(
            "javascript:valrazoCallbacks['$callbackId$action", null
        )
    }

    /**
     * The provider picks the next step: request permission(s), check settings, or report a current
     * or last-known location. Each step sends at most one reply to the page.
     */
    fun startLocation() {
        locationProvider.checkPermission(object : LocationProvider.PermissionCallback {
            override fun onFailure() {
                activity?.let {
                    if (!it.isFinishing) notifyLocation(null, null, false)
                }
            }

            // The spinner is dismissed before the permission prompt so it does not cover it.
            override fun onRequestFinePermission() {
                loadingSpinner?.dismiss()
                fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestPermissions() {
                loadingSpinner?.dismiss()
                fineLocationTarget31Launcher.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                activity?.let {
                    if (!it.isFinishing) checkLocationSettings()
                }
            }

            // A null current location sends no reply here. It shows the high-accuracy settings
            // dialog instead.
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

            // A null last-known location falls back to a settings check and then to fresh updates.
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

    private fun checkLocationSettings() {
        locationProvider.checkSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                activity?.let {
                    if (!it.isFinishing) startLocationUpdates()
                }
            }

            override fun onFailure(e: Exception) {
                activity?.let {
                    if (!it.isFinishing) {
                        // A resolvable failure opens the system dialog. onHighAccuracyResult
                        // continues only on RESULT_OK, so a decline sends no reply.
                        if (e is ResolvableApiException) {
                            try {
                                val intentSender = e.resolution.intentSender
                                val request = IntentSenderRequest.Builder(intentSender).build()
                                loadingSpinner?.dismiss()
                                highAccuracyLauncher.launch(request)
                            } catch (sendIntentException: IntentSender.SendIntentException) {
                                ErrorLogger.log(sendIntentException)
                                // If the resolution cannot be launched, the page is told the
                                // request failed.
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

    private fun notifyLocation(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        activity?.runOnUiThread { evaluateLocationCallback(latitude, longitude, isSuccess) }
    }

    /**
     * On success, latitude 37.5 and longitude 127.0 give success('{"lat":37.5,"lon":127.0}').
     * Gson's double quotes do not clash with the single quotes around it.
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
        // The spinner is dismissed even when no location callback is pending.
        loadingSpinner?.dismiss()
    }

    private fun setupAppAlarmChecker() {
        // Disabled alarms show the settings dialog. A check failure answers fail() straight away.
        appAlarmChecker.setOnDisabledListener { showAppAlarmDialog() }
        appAlarmChecker.setOnFailureListener { notifyAppAlarmSetting(false) }
        appAlarmChecker.setSettingLauncher(appAlarmSettingLauncher)
    }

    private fun showAppAlarmDialog() {
        // Built once and then reused.
        if (alertDialog == null) {
            alertDialog = ValraZoDialogBuilder(requireActivity())
                .setTitle(getString(R.string.alarm_setting_management))
                .message(getString(R.string.app_alarm_setting_description))
                .positive(getString(R.string.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.openAppAlarmSetting()
                    dialog.dismiss()
                    logAppAlarmDialogConfirmClick()
                }
                .negative(getString(R.string.dialog_negative)) { dialog, _, _ ->
                    notifyAppAlarmSetting(false)
                    dialog.dismiss()
                }
        }
        alertDialog?.show()
        // Logged on every show, including each reuse of the cached dialog.
        logAppAlarmDialogShow()
    }

    private fun logAppAlarmDialogConfirmClick() {
        sendLog(
            requireActivity(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }

    private fun logAppAlarmDialogShow() {
        sendLog(
            requireActivity(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    private fun setupLocationProvider(
        fusedLocationClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        // Both clients must be set before any permission or settings check runs.
        locationProvider.setFusedLocationClient(fusedLocationClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationUpdateCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                activity?.let {
                    if (!it.isFinishing) {
                        // An empty result answers fail(). Otherwise the most recent fix is
                        // reported.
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
        locationProvider.requestLocationUpdates()
    }

    companion object
}
