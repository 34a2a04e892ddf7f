/*
 * Shows the privacy policy page in an embedded web view and answers the page's requests through a
 * JavaScript callback bridge. Web events come from ToolbarViewModel's event flow, which
 * observeEvents collects and handleViewState dispatches. handleViewState stores the page's
 * callback ids and starts the location, app alarm or share flows. The location flow runs through
 * LocationProvider callbacks and several activity-result launchers, and re-enters
 * requestLocationPermission after each permission or settings step until coordinates or a failure
 * are posted. Each reply to the page is a JavaScript call built from a stored callback id and run
 * on the UI thread.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import app.overlay2.OverlayController
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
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
import databinding.FragmentPrivacyBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger2
import kr.co.dralero.valrazo.R
import app.share.IntentLinkFactory

@AndroidEntryPoint
internal class PrivacyFragment : Hilt_PrivacyFragment() {
    /**
     * Reads pagePath on every access, so the reported screen name follows any change to that
     * field.
     */
    override val screenName: String
        get() = pagePath

    private var pagePath = "terms_of_use/privacy"
    private var appAlarmDialog: ValraZoDialog? = null
    /**
     * Callback id from the latest GetAppAlarmSetting event; while it is null, postPageCallback
     * sends nothing to the page.
     */
    private var pageCallbackName: String? = null
    /**
     * Callback id from the latest GetLocation event; while it is null, postLocationResult only
     * hides the spinner.
     */
    private var locationCallbackName: String? = null
    /**
     * Kept after the share chooser is launched so that notifyShareResult can still find its
     * callbackId; each OsShareLink event replaces it.
     */
    private var pendingShareMessage: ShareLink? = null
    private var locationSettingsDialog: ValraZoDialog? = null
    /**
     * Message text of the cached locationSettingsDialog, compared in showLocationSettingsDialog to
     * decide whether the dialog must be rebuilt.
     */
    private var locationSettingsMessage: String? = null

    private lateinit var binding: FragmentPrivacyBinding

    /**
     * Fragment-scoped view model; its handleIntent receives the web view's intents, and its events
     * flow drives handleViewState.
     */
    private val viewModel: ToolbarViewModel by viewModels()

    /**
     * Base URL that onViewCreated prefixes to the privacy policy path.
     */
    @Inject
    @field:Named("staticDomain")
    lateinit var staticDomain: String

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var linkRouter: InternalLinkManager

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * These launchers are assigned in registerLaunchers during onViewCreated; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appAlarmSettingLauncher: ActivityResultLauncher<Intent>
    private lateinit var externalLocationLauncher: ActivityResultLauncher<Intent>
    private lateinit var fineLocationLauncher: ActivityResultLauncher<String>
    private lateinit var highAccuracyLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Registered in a field initializer, during construction. The callback ignores the returned
     * result and passes isSuccess = true to notifyShareResult.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        notifyShareResult(isSuccess = true)
    }

    /**
     * Lazy, so the activity is first required when the spinner is first shown or dismissed, not
     * when the fragment is constructed.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(requireActivity())
    }

    // Navigates back inside the web view first, then leaves the screen.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webviewPrivacy.innerWebView.canGoBack()) {
                binding.webviewPrivacy.innerWebView.goBack()
            } else {
                // The callback removes itself before dispatching again, so the dispatcher passes
                // the press to the next handler instead of calling this one again.
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Created on first access, which happens in onViewCreated when it is handed to
     * LocationProvider.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    private val settingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(requireActivity())
    }

    /**
     * Requested together by permissionsLauncher when LocationProvider reports that it needs both
     * location permissions.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Passing the fragment as the lifecycle owner lets the dispatcher drop the callback when
        // the fragment is destroyed; onDetach also removes it.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_privacy,
            container,
            false,
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        if (backPressedCallback.isEnabled) {
            backPressedCallback.remove()
        }
    }

    /**
     * The order matters. Launchers must exist before setupAppAlarm hands appAlarmSettingLauncher
     * to the checker. LocationProvider must hold its clients and callback before a GetLocation
     * event can arrive. The page loads last, after event collection has started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        registerLaunchers()
        startLocationUpdates(fusedLocationClient, settingsClient)
        setupAppAlarm()
        observeEvents()
        binding.webviewPrivacy.loadUrl2("$staticDomain/terms/app/privacy-policy.html")
    }

    private fun setupWebView() {
        // Does nothing when the fragment is not attached; the activity is passed only through a
        // WeakReference.
        activity?.let { componentActivity ->
            binding.webviewPrivacy.initialize(
                activityResultRegistry = componentActivity.activityResultRegistry,
                dispatchIntent = viewModel::handleIntent,
                lifecycle = lifecycle,
                activityReference = WeakReference(activity),
            )
        }
    }

    private fun registerLaunchers() {
        appAlarmSettingLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
                postPageCallback(appAlarmChecker.isVisible())
            }

        // Runs when the user returns from the app details settings screen. If either location
        // permission is now granted, the spinner is shown and the location flow starts again;
        // otherwise nothing is sent to the page here.
        externalLocationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
                val isGranted =
                    ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ) == PackageManager.PERMISSION_GRANTED
                if (isGranted) {
                    showLoadingSpinner()
                    requestLocationPermission()
                }
            }

        // Handles the single fine-location request. If the user refuses, the settings dialog
        // offers to open the app details screen.
        fineLocationLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    showLoadingSpinner()
                    requestLocationPermission()
                } else {
                    showLocationSettingsDialog(
                        getString(R.string.location_permission_setting_description),
                    )
                }
            }

        // Result of the system dialog that resolves location settings. RESULT_OK starts updates,
        // whose fixes arrive in the LocationCallback set in startLocationUpdates; any other code
        // sends fail() to the page.
        highAccuracyLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    showLoadingSpinner()
                    startLocationRequest()
                } else {
                    postLocationResult(null, null, false)
                }
            }

        permissionsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    when {
                        permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                            showLoadingSpinner()
                            requestLocationPermission()
                        }
                        permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                            showLoadingSpinner()
                            requestLocationPermission()
                        }
                        else -> {
                            showLocationSettingsDialog(
                                getString(R.string.location_permission_setting_description),
                            )
                        }
                    }
                }
            }
    }

    /**
     * Gives the shared LocationProvider the clients and callback it uses later in
     * requestLocationUpdates and checkLocationSettings.
     */
    private fun startLocationUpdates(
        fusedLocationProviderClient: FusedLocationProviderClient,
        settingsClient: SettingsClient,
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationProviderClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                // Results that arrive after the activity is gone or finishing are dropped; an
                // empty location list sends fail().
                activity?.takeIf { !it.isFinishing }?.let {
                    if (locationResult.locations.isEmpty()) {
                        postLocationResult(null, null, false)
                    } else {
                        postLocationResult(
                            locationResult.lastLocation?.latitude,
                            locationResult.lastLocation?.longitude,
                            true,
                        )
                    }
                }
            }
        })
    }

    /**
     * Entry point for a GetLocation event and for every retry after a permission or settings step.
     * LocationProvider decides which of these callback methods to call.
     */
    fun requestLocationPermission() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onFailure() {
                activity?.takeIf { !it.isFinishing }?.let {
                    postLocationResult(null, null, false)
                }
            }

            override fun onRequestFinePermission() {
                // The spinner is hidden before the system permission prompt appears, so it does
                // not cover the prompt.
                hideLoadingSpinner()
                fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onRequestLocationPermissions() {
                hideLoadingSpinner()
                permissionsLauncher.launch(locationPermissions)
            }

            override fun onCheckSettings() {
                activity?.takeIf { !it.isFinishing }?.let {
                    checkLocationSettings()
                }
            }

            // A null current location shows the high-accuracy settings dialog instead of failing
            // at once.
            override fun onCurrentLocation(location: Location?) {
                activity?.takeIf { !it.isFinishing }?.let {
                    if (location == null) {
                        hideLoadingSpinner()
                        showLocationSettingsDialog(getString(R.string.location_permission_high_accuracy_setting_description))
                    } else {
                        postLocationResult(
                            location.latitude,
                            location.longitude,
                            true,
                        )
                    }
                }
            }

            // A cached location is sent at once; without one, the code falls back to the settings
            // check and then to live updates.
            override fun onLastLocation(location: Location?) {
                activity?.takeIf { !it.isFinishing }?.let {
                    location?.let {
                        postLocationResult(it.latitude, it.longitude, true)
                    } ?: checkLocationSettings()
                }
            }
        })
    }

    /**
     * On success, live updates start. A resolvable failure opens the system resolution dialog
     * through highAccuracyLauncher. A non-resolvable failure, or a failure to send the intent,
     * sends fail() to the page.
     */
    private fun checkLocationSettings() {
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                activity?.takeIf { !it.isFinishing }?.let {
                    startLocationRequest()
                }
            }

            override fun onFailure(e: Exception) {
                activity?.takeIf { !it.isFinishing }?.let {
                    if (e is ResolvableApiException) {
                        try {
                            val request = IntentSenderRequest.Builder(e.resolution.intentSender).build()
                            hideLoadingSpinner()
                            highAccuracyLauncher.launch(request)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            Logger2.e(sendEx)
                            postLocationResult(null, null, false)
                        }
                    } else {
                        postLocationResult(null, null, false)
                    }
                }
            }
        })
    }

    private fun startLocationRequest() {
        locationProvider.requestLocationUpdates()
    }

    /**
     * Cancelling opens the explanation dialog; a change replies to the stored page callback. The
     * settings-screen launcher is passed in, and its result replies with
     * appAlarmChecker.isVisible().
     */
    private fun setupAppAlarm() {
        appAlarmChecker.setOnCancel {
            showAppAlarmDialog()
        }
        appAlarmChecker.setOnChange { isEnabled ->
            postPageCallback(isEnabled)
        }
        appAlarmChecker.setEventHandler(appAlarmSettingLauncher)
    }

    /**
     * Built once and reused afterwards. The positive button calls appAlarmChecker.show() and logs
     * a click; the negative button sends fail() to the page. The popup-shown event is logged on
     * every call.
     */
    private fun showAppAlarmDialog() {
        if (appAlarmDialog == null) {
            appAlarmDialog =
                AlertDialogBuilder(requireActivity())
                    .setTitle(title = getString(R.string.alarm_setting_management))
                    .setMessage(message = getString(R.string.app_alarm_setting_description))
                    .setPositiveButton(
                        message = getString(R.string.app_alarm_setting),
                        listener = { dialog, _, _ ->
                            appAlarmChecker.show()
                            dialog.dismiss()
                            logSettingsConfirmClick()
                        },
                    )
                    .setNegativeButton(
                        message = getString(R.string.dialog_negative),
                        listener = { dialog, _, _ ->
                            postPageCallback(false)
                            dialog.dismiss()
                        },
                    )
        }
        appAlarmDialog?.show()
        logSettingsPopupShown()
    }

    private fun showLoadingSpinner() {
        // Posts to the UI thread, so callers on any thread can use it. The finishing check runs
        // inside the posted block because the activity may finish before the block runs.
        activity?.runOnUiThread {
            activity?.takeIf { !it.isFinishing }?.let {
                loadingSpinner.show()
            }
        }
    }

    private fun hideLoadingSpinner() {
        // Mirrors showLoadingSpinner, with the same UI-thread posting and finishing check.
        activity?.runOnUiThread {
            activity?.takeIf { !it.isFinishing }?.let {
                loadingSpinner.dismiss()
            }
        }
    }

    /**
     * The positive button opens this app's details settings screen through
     * externalLocationLauncher, whose result restarts the flow if a permission was granted. The
     * negative button sends fail() to the page.
     */
    private fun showLocationSettingsDialog(message: String) {
        // The dialog is built on first use and reused on later calls with the same message.
        if (locationSettingsDialog == null || locationSettingsMessage != message) {
            locationSettingsMessage = message
            locationSettingsDialog =
                AlertDialogBuilder(requireActivity())
                    .setMessage(message = message)
                    .setPositiveButton(
                        message = getString(R.string.valrazo_yes),
                        listener = { dialog, _, _ ->
                            val targetIntent =
                                android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            targetIntent.data =
                                android.net.Uri.parse("package:${activity?.packageName}")
                            externalLocationLauncher.launch(targetIntent)
                            dialog.dismiss()
                        },
                    )
                    .setNegativeButton(
                        message = getString(R.string.valrazo_no),
                        listener = { dialog, _, _ ->
                            postLocationResult(null, null, false)
                            dialog.dismiss()
                        },
                    )
        }

        locationSettingsDialog?.show()
    }

    /**
     * Event types not listed here are ignored.
     */
    private fun handleViewState(state: WebEvent) {
        when (state) {
            is WebEvent.Close -> {
                // Finishes the whole activity, not only this fragment.
                activity?.finish()
            }
            is WebEvent.OsShareLink -> {
                pendingShareMessage = state.shareLink
                launchShareIntent()
            }
            is WebEvent.ShowBackgroundProgress -> {
                showLoadingSpinner()
            }
            is WebEvent.Done -> {
                hideLoadingSpinner()
            }
            is WebEvent.GetAppAlarmSetting -> {
                // The id is stored before appAlarmChecker.hide() is called, because the checker's
                // handlers reply through postPageCallback and need that id.
                pageCallbackName = state.callbackId
                appAlarmChecker.hide()
            }
            is WebEvent.GetLocation -> {
                // The id is stored first, so every later outcome of the location flow replies to
                // this request.
                locationCallbackName = state.callbackId
                requestLocationPermission()
            }
            else -> Unit
        }
    }

    // Answers the page's pending location callback with the coordinates as JSON.
    private fun postLocationResult(
        lat: Double?,
        lon: Double?,
        isSuccess: Boolean,
    ) {
        activity?.runOnUiThread {
            // With no pending location callback id, nothing is sent to the page, but the spinner
            // is still hidden. A success call looks like
            // valrazoCallbacks['id'].success('{"lat":37.5,"lon":127.0}').
            locationCallbackName?.let { callback ->
                binding.webviewPrivacy.innerWebView.evaluateJavascript(
                    "javascript:" +
                        "valrazoCallbacks['$callback']" +
                        if (isSuccess) {
                            ".success('${JsonObject().apply {
                                addProperty("lat", lat)
                                addProperty("lon", lon)
                            }.let {
                                Gson().toJson(
                                    it,
                                )
                            }}')"
                        } else {
                            ".fail()"
                        },
                    null,
                )
            }
            // Runs whether or not a callback id exists, so every outcome of the location flow ends
            // with the spinner dismissed.
            hideLoadingSpinner()
        }
    }

    /**
     * Reply for the app alarm request: success() or fail() with no payload, sent only when a
     * callback id was stored.
     */
    private fun postPageCallback(isSuccess: Boolean) {
        activity?.runOnUiThread {
            pageCallbackName?.let { callback ->
                binding.webviewPrivacy.innerWebView.evaluateJavascript(
                    "javascript:" +
                        "valrazoCallbacks['$callback']" +
                        if (isSuccess) {
                            ".success()"
                        } else {
                            ".fail()"
                        },
                    null,
                )
            }
        }
    }

    /**
     * Does nothing when no share request is pending.
     */
    private fun launchShareIntent() {
        pendingShareMessage?.let { message ->
            val intent = shareOSMessage.createIntent(message.url, message.title)
            shareLauncher.launch(intent)
        }
    }

    /**
     * A reply is sent only when a share request is pending and that request carries a callbackId.
     */
    private fun notifyShareResult(isSuccess: Boolean) {
        activity?.runOnUiThread {
            pendingShareMessage?.let { message ->
                message.callbackId?.let { callback ->
                    binding.webviewPrivacy.innerWebView.evaluateJavascript(
                        "javascript:" +
                            "valrazoCallbacks['$callback']" +
                            if (isSuccess) {
                                ".success()"
                            } else {
                                ".fail()"
                            },
                        null,
                    )
                }
            }
        }
    }

    private fun observeEvents() {
        // Collection is bound to the view's lifecycle scope, so it stops when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { state -> handleViewState(state) }
        }
    }

    /**
     * Analytics event sent each time the app alarm explanation popup is shown.
     */
    private fun logSettingsPopupShown() {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf(
                "ui_name" to "push_setting_popup",
            ),
        )
    }

    /**
     * Analytics event sent when the popup's confirm button is tapped, after the checker is shown.
     */
    private fun logSettingsConfirmClick() {
        EventTracker.logEnumEvent(
            requireActivity(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "push_setting_popup_confirm_btn",
            ),
        )
    }

    companion object
}
