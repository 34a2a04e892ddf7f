/*
 * Shows the terms-of-use page in a WebView and answers requests that the page sends through
 * ToolbarViewModel's event flow. handleState routes each WebEvent, and for a callback-bearing
 * request it stores the page's callback id in a field. Once the result is known, it calls
 * valrazoCallbacks['id'].success(...) or .fail() in the page on the UI thread. Location requests
 * go through LocationProvider, which picks among permission prompts, a settings check and a
 * location fetch. Those steps return through activity-result launchers and provider callbacks that
 * onViewCreated sets up before it starts collecting events.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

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
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.overlay2.OverlayController
import app.bridge.ShareLink
import app.bridge.WebEvent
import databinding.FragmentTermsBinding
import logging.Logger2
import kr.co.dralero.valrazo.R
import app.share.IntentLinkFactory
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class TermsFragment : Hilt_TermsFragment() {

    /**
     * Supplies the WebEvent stream collected in observeViewModel, and also receives the WebView's
     * intents through handleIntent, wired in setupWebView.
     */
    private val viewModel: ToolbarViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every access to webviewTerms, including the back callback and all
     * JavaScript dispatches, assumes it is already set.
     */
    private lateinit var binding: FragmentTermsBinding

    /**
     * Created on first show or dismiss and bound to the host activity, so later calls reuse the
     * same dialog.
     */
    private val loadingSpinner by lazy {
        LoadingSpinnerDialog.create(requireActivity())
    }

    /**
     * Enabled from the start. While the WebView has history, a back press steps back inside the
     * page. Otherwise the callback removes itself before re-dispatching, so the second press
     * reaches the next handler instead of returning here.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (binding.webviewTerms.innerWebView.canGoBack()) {
                binding.webviewTerms.innerWebView.goBack()
            } else {
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * These five launchers are assigned only in registerActivityResultLaunchers. The location flow
     * or the alarm checker must not use one before that, or lateinit access throws.
     */
    private lateinit var externalLocationLauncher: ActivityResultLauncher<Intent>
    private lateinit var fineLocationTarget31Launcher: ActivityResultLauncher<Array<String>>
    private lateinit var fineLocationLauncher: ActivityResultLauncher<String>
    private lateinit var highAccuracyLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var appAlarmSettingLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var appAlarmChecker: OverlayController
    /**
     * Created lazily for the host activity and handed to LocationProvider in
     * startLocationCallbacks.
     */
    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }
    private val settingsClient by lazy {
        LocationServices.getSettingsClient(requireActivity())
    }

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory
    /**
     * Registered when the fragment is constructed. onShareResult reports success whatever result
     * code the share sheet returns.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onShareResult
    )

    /**
     * Callback id from the latest GetLocation event. While it is null, location results still hide
     * the spinner but call nothing in the page.
     */
    private var locationCallbackName: String? = null
    /**
     * Callback id from the latest GetAppAlarmSetting event, used only by dispatchAppAlarmResult.
     */
    private var pageCallbackName: String? = null
    /**
     * The two dialogs are cached so repeated prompts reuse them. locationDialogMessage records
     * which text the cached location dialog was built with.
     */
    private var appAlarmDialog: ValraZoDialog? = null
    private var locationDialog: ValraZoDialog? = null
    private var locationDialogMessage: String? = null
    /**
     * Holds the last requested share so its callbackId is still known when the share sheet
     * returns. A newer share replaces it.
     */
    private var pendingRequest: ShareLink? = null
    /**
     * Requested together through RequestMultiplePermissions when the provider asks for both
     * location permissions.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    @Inject
    @field:Named("staticDomain")
    lateinit var staticDomain: String


    /**
     * Also reported as screenName.
     */
    private var termsPath = "terms_of_use/terms_of_use"

    override val screenName: String
        get() = termsPath

    /**
     * Ignores the result code and reports appAlarmChecker.isVisible() to the page as the success
     * flag.
     */
    private fun onAppAlarmSettingResult(result: ActivityResult) {
        notifyAppAlarmResult(appAlarmChecker.isVisible())
    }

    /**
     * Runs on return from the app-details settings screen, so the result code carries no
     * permission data and both permissions are checked directly. If either permission is granted,
     * the location request starts again. If neither is, this path sends nothing to the page.
     */
    private fun onFineLocationResult(result: ActivityResult) {
        val finePermissionResult = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarsePermissionResult = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (finePermissionResult == PackageManager.PERMISSION_GRANTED ||
            coarsePermissionResult == PackageManager.PERMISSION_GRANTED
        ) {
            showLoadingSpinner()
            requestLocationPermissions()
        }
    }

    private fun onLocationPermissionsResult(permissions: Map<String, Boolean>) {
        // Below Android 12 (S) the multi-permission result is ignored here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        val finePermissionResult = permissions.getOrDefault(
            Manifest.permission.ACCESS_FINE_LOCATION,
            false
        )
        val coarsePermissionResult = permissions.getOrDefault(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            false
        )
        // Fine access is checked before coarse, but both branches restart the same request. Only a
        // double denial leads to the settings dialog.
        when {
            finePermissionResult -> {
                // Precise location access granted.
                showLoadingSpinner()
                requestLocationPermissions()
            }

            coarsePermissionResult -> {
                // Only approximate location access granted.
                showLoadingSpinner()
                requestLocationPermissions()
            }

            else -> {
                // No location access granted.
                val description = getString(R.string.location_permission_setting_description)
                showLocationSettingDialog(description)
            }
        }
    }

    /**
     * Result of the single fine-permission prompt. A grant restarts the request, and a denial
     * offers the app settings screen.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // Precise location access granted.
            showLoadingSpinner()
            requestLocationPermissions()
        } else {
            // No location access granted.
            val description = getString(R.string.location_permission_setting_description)
            showLocationSettingDialog(description)
        }
    }

    /**
     * RESULT_OK means the user accepted the location-settings change. The position then arrives
     * through the LocationCallback from startLocationCallbacks. Any other code fails the page
     * callback.
     */
    private fun onHighAccuracyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showLoadingSpinner()
            refreshLocation()
        } else {
            notifyLocation(null, null, false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as lifecycle owner also removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDetach() {
        super.onDetach()
        if (onBackPressedCallback.isEnabled) {
            onBackPressedCallback.remove()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. setupAppAlarmChecker hands over appAlarmSettingLauncher, so the
        // launchers must exist first. Events are collected only after launchers and provider
        // callbacks are in place, and the page loads last.
        setupWebView()

        registerActivityResultLaunchers()
        startLocationCallbacks(fusedLocationClient, settingsClient)
        setupAppAlarmChecker()

        observeViewModel()
        // The page address is staticDomain with the fixed terms path appended.
        binding.webviewTerms.loadUrl2("$staticDomain/terms/app/terms-of-use.html")
    }

    private fun notifyAppAlarmResult(isSuccess: Boolean) {
        // evaluateJavascript is posted to the UI thread. If the fragment has no activity, the
        // result is dropped.
        activity?.runOnUiThread {
            dispatchAppAlarmResult(isSuccess)
        }
    }

    private fun dispatchAppAlarmResult(isSuccess: Boolean) {
        // Without a stored callback id, nothing is sent to the page.
        pageCallbackName?.let { callbackName ->
            val resultString = when (isSuccess) {
                // For callbackName "cb1" this evaluates valrazoCallbacks['cb1'].success() or
                // valrazoCallbacks['cb1'].fail() in the page.
                true -> "'].success()"
                false -> "'].fail()"
            }
            binding.webviewTerms.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackName$resultString",
                null
            )
        }
    }

    private fun observeViewModel() {
        // Collection runs in the view's lifecycle scope and is cancelled when that scope is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event -> handleState(event) }
        }
    }

    private fun handleState(event: WebEvent) {
        when (event) {
            is WebEvent.OsShareLink -> {
                // The link is stored before launching so dispatchShareResult can find its
                // callbackId when the share sheet returns.
                pendingRequest = event.shareLink
                launchShareIntent()
            }

            is WebEvent.ShowBackgroundProgress -> {
                showLoadingSpinner()
            }

            is WebEvent.Done -> {
                hideLoadingSpinner()
            }

            is WebEvent.GetAppAlarmSetting -> {
                // The id is stored before hide() so that any result reported through the handlers
                // from setupAppAlarmChecker reaches this request.
                pageCallbackName = event.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.GetLocation -> {
                // The id is stored first because every branch of the location flow ends in
                // notifyLocation, which reads it.
                locationCallbackName = event.callbackId
                requestLocationPermissions()
            }

            is WebEvent.Close -> {
                // Finishes the whole host activity, not just this fragment.
                activity?.finish()
            }

            else -> {}
        }
    }


    private fun notifyLocation(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        activity?.runOnUiThread {
            dispatchLocationCallback(latitude, longitude, isSuccess)
        }
    }

    /**
     * lat and lon are wrapped in a Gson JsonObject, and on success its JSON text is embedded in
     * single quotes inside the call.
     */
    private fun dispatchLocationCallback(latitude: Double?, longitude: Double?, isSuccess: Boolean) {
        locationCallbackName?.let { callbackId ->
            val resultJson: JsonObject = JsonObject().apply {
                addProperty("lat", latitude)
                addProperty("lon", longitude)
            }
            val resultJsonString: String = Gson().toJson(resultJson)
            val resultString: String = when (isSuccess) {
                // For a success this yields a call like
                // valrazoCallbacks['id'].success('{"lat":37.5,"lon":127.0}'). A failure passes no
                // location.
                true -> "'].success('$resultJsonString')"
                false -> "'].fail()"
            }
            binding.webviewTerms.innerWebView.evaluateJavascript(
                "javascript:valrazoCallbacks['$callbackId$resultString",
                null
            )
        }
        // The spinner is hidden after every location outcome, even when no callback id is stored.
        hideLoadingSpinner()
    }


    private fun onShareResult(result: ActivityResult) {
        // The share result is always reported as success, and the page gets no fail for a
        // cancelled share.
        notifyShareResult(true)
    }

    /**
     *  [appAlarmChecker] 초기화 섹션
     */

    private fun setupAppAlarmChecker() {
        // A change reports success. A cancel opens a dialog that can re-show the checker or report
        // failure. Settings screens go through appAlarmSettingLauncher.
        appAlarmChecker.setOnChange { notifyAppAlarmResult(true) }
        appAlarmChecker.setOnCancel { showAppAlarmDialog() }
        appAlarmChecker.setEventHandler(appAlarmSettingLauncher)
    }

    /**
     *  [binding.webviewTerms] 초기화 섹션
     */

    private fun setupWebView() {
        // WebView 초기화하기
        val activity = activity ?: return
        // The WebView gets the activity's result registry and this lifecycle, and it holds the
        // activity only through a WeakReference.
        binding.webviewTerms.initialize(
            activity.activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            activityReference = WeakReference(this.activity)
        )
    }

    /**
     *  위치 콜백 수신시 웹에 콜백 전달하는 섹션
     */

    private fun startLocationCallbacks(
        fusedLocationClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        // The provider must have both clients and the update callback before requestLocation or
        // requestLocationUpdates runs.
        locationProvider.setFusedLocationProviderClient(fusedLocationClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                // Results that arrive after the activity is gone or finishing are discarded.
                if (activity == null || activity?.isFinishing == true) return

                // An empty batch fails the callback. Otherwise lastLocation, the newest fix in the
                // batch, is sent.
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
        })
    }

    /**
     *  위치 권한 허용 섹션
     */

    fun requestLocationPermissions() {
        // The provider chooses which of these callbacks to invoke. The spinner is hidden before
        // each permission prompt so it does not cover the system dialog.
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                if (activity == null || activity?.isFinishing == true) return
                notifyLocation(null, null, false)
            }

            override fun onRequestFinePermission() {
                hideLoadingSpinner()
                fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideLoadingSpinner()
                fineLocationTarget31Launcher.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                if (activity == null || activity?.isFinishing == true) return
                ensureLocationSettings()
            }

            override fun onCurrentLocation(location: Location?) {
                if (activity == null || activity?.isFinishing == true) return
                // A missing current location offers the app settings screen instead of failing at
                // once.
                if (location == null) {
                    hideLoadingSpinner()
                    val description = getString(R.string.location_permission_high_accuracy_setting_description)
                    showLocationSettingDialog(description)
                } else {
                    notifyLocation(location.latitude, location.longitude, true)
                }
            }

            override fun onLastLocation(location: Location?) {
                if (activity == null || activity?.isFinishing == true) return
                // A missing last location falls through to the settings check, which requests
                // fresh updates on success.
                if (location == null) {
                    // 위치를 얻지 못한 경우 위치 설정을 확인한다.
                    ensureLocationSettings()
                } else {
                    notifyLocation(location.latitude, location.longitude, true)
                }
            }
        })
    }

    /**
     *  "위치 설정 - 높은 정확도" - 알럿 모달 사용자 입력 받는 섹션
     */

    private fun ensureLocationSettings() {
        val ensureLocationSettingResult = object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                if (activity == null || activity?.isFinishing == true) return
                // Settings already satisfy the request, so fresh updates are requested directly.
                refreshLocation()
            }

            override fun onFailure(exception: Exception) {
                if (activity == null || activity?.isFinishing == true) return
                when (exception) {
                    is ResolvableApiException -> {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            val intentSenderRequest =
                                IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                            // The spinner is hidden while the system resolution dialog is up.
                            // onHighAccuracyResult shows it again if the user accepts.
                            hideLoadingSpinner()
                            highAccuracyLauncher.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            Logger2.e(sendEx)
                            // If the resolution intent cannot be sent, the page gets a fail.
                            notifyLocation(null, null, false)
                        }
                    }

                    else -> {
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        notifyLocation(null, null, false)
                    }
                }
            }
        }
        locationProvider.checkLocationSettings(ensureLocationSettingResult)
    }

    private fun refreshLocation() {
        // No value is returned. Positions arrive through the LocationCallback set in
        // startLocationCallbacks.
        locationProvider.requestLocationUpdates()
    }

    private fun showLoadingSpinner() {
        activity?.runOnUiThread {
            // Checked inside the runnable because the activity can start finishing between posting
            // and running.
            if (activity != null && activity?.isFinishing != true) {
                loadingSpinner.show()
            }
        }
    }

    private fun hideLoadingSpinner() {
        activity?.runOnUiThread {
            // Same guard as in showLoadingSpinner, for the dismiss.
            if (activity != null && activity?.isFinishing != true) {
                loadingSpinner.dismiss()
            }
        }
    }


    // Start: 푸시 설정 로깅
    private fun logPushSettingPopupShown() {
        // Logged from showAppAlarmDialog each time the dialog is shown, including when a cached
        // dialog is reused.
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "push_setting_popup")
        )
    }

    /**
     * Logged only when the positive button is pressed, after the checker is shown.
     */
    private fun logPushSettingConfirmClick() {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "push_setting_popup_confirm_btn")
        )
    }
    // End: 푸시 설정 로깅


    private fun showLocationSettingDialog(message: String) {
        // The dialog is built once per message and then reused; a call with a different
        // description builds a new dialog with that text.
        if (locationDialog == null || locationDialogMessage != message) {
            // Recording the message lets the next call reuse this dialog for the same text.
            locationDialogMessage = message
            locationDialog = AlertDialogBuilder(requireActivity())
                .setMessage(message)
                .setPositiveButton(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A package: URI opens this app's details screen. On return,
                    // onFineLocationResult re-checks permissions.
                    intent.data = Uri.parse("package:" + activity?.packageName)
                    externalLocationLauncher.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.valrazo_no)) { _, _, _ -> notifyLocation(null, null, false) }
        }
        // Shows either the cached dialog or the one just built.
        locationDialog?.show()
    }

    private fun launchShareIntent() {
        // With no pending link, nothing is launched.
        pendingRequest?.let { link ->
            val shareIntent = shareOSMessage.createIntent(
                link.url,
                link.title
            )
            shareLauncher.launch(shareIntent)
        }
    }

    private fun notifyShareResult(isSuccess: Boolean) {
        activity?.runOnUiThread {
            dispatchShareResult(isSuccess)
        }
    }

    private fun dispatchShareResult(isSuccess: Boolean) {
        // A share without a callbackId sends nothing to the page.
        pendingRequest?.let { request ->
            request.callbackId?.let { callbackId ->
                val resultString = when (isSuccess) {
                    true -> "'].success()"
                    false -> "'].fail()"
                }

                binding.webviewTerms.innerWebView.evaluateJavascript(
                    "javascript:valrazoCallbacks['$callbackId$resultString",
                    null
                )
            }
        }
    }

    private fun registerActivityResultLaunchers() {
        // Each launcher forwards to its result handler: alarm settings to onAppAlarmSettingResult,
        // app settings to onFineLocationResult, the single permission to
        // onLocationPermissionResult, the settings resolution to onHighAccuracyResult and both
        // permissions to onLocationPermissionsResult.
        appAlarmSettingLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onAppAlarmSettingResult(result)
            }
        externalLocationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onFineLocationResult(result)
            }
        fineLocationLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                onLocationPermissionResult(isGranted)
            }
        highAccuracyLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
                onHighAccuracyResult(result)
            }
        fineLocationTarget31Launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                onLocationPermissionsResult(permissions)
            }
    }

    private fun showAppAlarmDialog() {
        // Built once and reused. The positive button shows the checker and logs the click, and the
        // negative button reports failure to the page.
        if (appAlarmDialog == null) {
            appAlarmDialog = AlertDialogBuilder(requireActivity())
                .setTitle("${getString(R.string.alarm_setting_management)}")
                .setMessage("${getString(R.string.app_alarm_setting_description)}")
                .setPositiveButton("${getString(R.string.app_alarm_setting)}") { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()

                    logPushSettingConfirmClick()
                }
                .setNegativeButton("${getString(R.string.dialog_negative)}") { dialog, _, _ ->
                    notifyAppAlarmResult(false)
                    dialog.dismiss()
                }
        }
        appAlarmDialog?.show()
        logPushSettingPopupShown()
    }

    companion object

}
