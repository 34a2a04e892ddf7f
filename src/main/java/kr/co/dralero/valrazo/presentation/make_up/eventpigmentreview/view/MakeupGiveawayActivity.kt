/*
 * Hosts a web page in an embedded web view and answers the page's requests (share, spinner, alarm
 * setting, location, close, title) with native flows. Requests arrive as WebEvent values on
 * viewModel.eventFlow and are routed by handleState. Requests that expect an answer store a
 * callback id in a field. notifyCallback, notifyLocation or notifyShareResult later run
 * valrazoCallbacks[id].success or .fail in the page. Location requests go through
 * LocationProvider, whose callbacks branch into permission launchers, a settings check, a
 * high-accuracy resolution dialog, or location updates, and every outcome ends in notifyLocation.
 * onCreate must register the launchers and hand the location clients to the provider before events
 * are collected.
 */
package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import app.overlay2.OverlayController
import databinding.ActivityMakeupGiveawayBinding
import app.share.IntentLinkFactory
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import logging.Logger2
import app.bridge.ShareLink
import app.bridge.WebEvent
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.viewmodel.SyroRexEventViewModel
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kotlinx.coroutines.launch
import app.navigation.KeywordIntentFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named

/**
 * The base class reads the toolbar through the overridden toolbar property near the end of this
 * class.
 */
class MakeupGiveawayActivity : MakeupGiveawayActivityBase() {

    /**
     * This is read from the "view" extra and falls back to "" when the extra is missing;
     * loadWebUrl appends it after a "/", so an empty value yields a URL ending in "/".
     */
    private var viewType: String = ""

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    /**
     * This is set only by an OsShareLink event; notifyShareResult reads its callbackId after the
     * share sheet returns.
     */
    private var shareLink: ShareLink? = null

    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * This is built on the first showAppAlarmDialog call and reused afterwards.
     */
    private var appAlarmDialog: ValraZoDialog? = null

    /**
     * This pair lets showLocationErrorDialog reuse the dialog while the text is unchanged and
     * rebuild it when the text differs.
     */
    private var locationErrorDialog: ValraZoDialog? = null
    private var locationErrorMessage: String? = null

    /**
     * These are lazy, so the clients are created only when onCreate passes them to setupLocation.
     */
    private val fusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    private val settingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * This is first touched by setContentView in onCreate; the back callback and the notify
     * methods use it afterwards.
     */
    val binding: ActivityMakeupGiveawayBinding by lazy {
        ActivityMakeupGiveawayBinding.inflate(layoutInflater)
    }

    /**
     * This is the base page address; loadWebUrl forms base + "/" + viewType, so viewType "abc"
     * gives base + "/abc".
     */
    @Inject
    @field:Named("makeupGiveawayInfoUrl")
    lateinit var makeupGiveawayConfirmUrl: String

    /**
     * This stays null until a GetAppAlarmSetting event arrives. Each new event overwrites it, so
     * only the latest request id is answered, and it is never cleared afterwards.
     */
    private var alarmCallbackId: String? = null

    private val viewModel: SyroRexEventViewModel by viewModels()

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var appAlarmChecker: OverlayController

    private lateinit var activityResultLauncherForFineLocation: ActivityResultLauncher<String>

    private lateinit var activityResultLauncherForExternalLocation: ActivityResultLauncher<Intent>

    private lateinit var activityResultLauncherForAppAlarmSetting: ActivityResultLauncher<Intent>

    /**
     * This works like alarmCallbackId for location: it is set by GetLocation, and notifyLocation
     * skips the JavaScript call while it is null.
     */
    private var locationCallbackId: String? = null

    private lateinit var activityResultLauncherForHighAccuracy: ActivityResultLauncher<IntentSenderRequest>

    /**
     * This passes both permissions together, so on Android 12 and later the user can grant
     * approximate location only.
     */
    private lateinit var activityResultLauncherForFineLocationTarget31: ActivityResultLauncher<Array<String>>

    /**
     * It is registered in a property initializer, which runs during construction, well before the
     * activity starts. The result code is ignored and the page is always told the share succeeded.
     */
    private val shareLauncher = registerForActivityResult(StartActivityForResult()) {
        notifyShareResult(true)
    }

    /**
     * Both permissions are requested in one prompt by
     * activityResultLauncherForFineLocationTarget31.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(this)
    }

    /**
     * This walks the web view history first. When the history is empty, it removes itself before
     * re-dispatching so the next handler (by default finishing the activity) runs; re-dispatching
     * while it is still registered would reach this same callback again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val innerWebView = binding.webview.innerWebView

            if (innerWebView.canGoBack()) {
                innerWebView.goBack()
            } else {
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * This only refreshes viewType and does not call loadWebUrl, so the page already shown is not
     * reloaded.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readViewTypeFromIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (onBackPressedCallback.isEnabled) {
            onBackPressedCallback.remove()
        }
    }

    // registerForActivityResult 는 app이 onCreate()를 호출하는 시점까지는 반드시 런처를 등록해야 합니다
    // Lifecycle 초기화 전으로 이해하면 됩니다
    private fun registerLaunchers() {
        // When the user comes back from the alarm settings screen, the page gets success if
        // appAlarmChecker.isVisible() is true and fail otherwise; the result code is ignored.
        activityResultLauncherForAppAlarmSetting = registerForActivityResult(StartActivityForResult()) {
            notifyCallback(appAlarmChecker.isVisible())
        }

        // After returning from the app details settings, the location request restarts if either
        // location permission is now granted; if neither is granted, nothing further happens here.
        activityResultLauncherForExternalLocation = registerForActivityResult(StartActivityForResult()) {
            if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED
            ) {
                showSpinner()
                requestLocation()
            }
        }

        // This is used when the provider calls onRequestFinePermission. A denial shows the dialog
        // that offers the app settings page.
        activityResultLauncherForFineLocation =
            registerForActivityResult(RequestPermission()) { isGrantedPermission ->
                if (isGrantedPermission) {
                    showSpinner()
                    requestLocation()
                } else {
                    val description =
                        getString(R.string.location_permission_setting_description)
                    showLocationErrorDialog(description)
                }
            }

        // Only RESULT_OK continues. A declined resolution sends a fail callback.
        activityResultLauncherForHighAccuracy = registerForActivityResult(StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showSpinner()
                requestLocationUpdates()
            } else {
                notifyLocation(null, null, false)
            }
        }

        // Fine and coarse grants take the same path, because requestLocation works with either.
        // The body runs only on SDK S and later, so below S the result is ignored.
        activityResultLauncherForFineLocationTarget31 =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    when {
                        // Precise location access granted.
                        permissions.getOrDefault(ACCESS_FINE_LOCATION, false) -> {
                            showSpinner()
                            requestLocation()
                        }
                        // Only approximate location access granted.
                        permissions.getOrDefault(ACCESS_COARSE_LOCATION, false)  -> {
                            showSpinner()
                            requestLocation()
                        }
                        else -> {
                            val description = getString(R.string.location_permission_setting_description)
                            showLocationErrorDialog(description)
                        }
                    }
                }
            }
    }

    /**
     * lifecycleScope runs on the main thread and is cancelled on destroy, so handleState can touch
     * views directly and stops with the activity.
     */
    private fun observeEvents() {
        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                handleState(it)
            }
        }
    }

    /**
     * Both callbacks return early while finishing so that no dialog or JavaScript call is made on
     * a closing activity.
     */
    private fun checkLocationSettings() {
        // OS 위치 옵션 확인
        locationProvider.checkLocationSettings(object : LocationProvider.SettingsCallback {
            override fun onSuccess() {
                // Location settings are satisfied.
                if (isFinishing) return
                // The resulting fixes arrive in the LocationCallback installed by setupLocation.
                requestLocationUpdates()
            }

            override fun onFailure(e: Exception) {
                if (isFinishing) return
                when {
                    // 앱에서 요청한 위치 옵션 중 일부가 비활성화 됐을 경우
                    e is ResolvableApiException -> {
                        try {
                            val request = IntentSenderRequest.Builder(e.resolution.intentSender).build()
                            // 다이얼로그가 노출되므로 스피너를 내림
                            MakeupGiveawayActivity@hideSpinner()
                            activityResultLauncherForHighAccuracy.launch(request)
                        } catch (e: IntentSender.SendIntentException) {
                            // 오류 원인을 파악할 수 없으므로 실패 처리함
                            Logger2.error(e)
                            notifyLocation(null, null, false)
                        }
                    }
                    // OS문제인 경우 또는 기타 오류 케이스
                    else -> notifyLocation(null, null, false)
                }
            }
        })
    }

    /**
     * This must run after setupLocation, which supplies the clients and the result callback.
     */
    private fun requestLocationUpdates() {
        // 권한 및 OS 설정 처리가 완료되었으면 위치 업데이트 시작함
        locationProvider.requestLocationUpdates()
    }

    // PUSH_SETTING_POPUP_CONFIRM_BTN
    //앱 푸시 설정 팝업의 confirm 버튼 클릭
    private fun logPushConfirmClick() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "push_setting_popup_confirm_btn"))
    }

    // PUSH_SETTING_POPUP_SHOW
    private fun logPushSettingShown() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_SHOW, bundleOf("ui_name" to "push_setting_popup"))
    }

    /**
     * This reads activityResultLauncherForAppAlarmSetting, a lateinit set in registerLaunchers, so
     * it must run after registerLaunchers or it throws. Cancel opens the push settings popup, and
     * a change reports its boolean through notifyCallback.
     */
    private fun setupAppAlarm() {
        appAlarmChecker.setOnCancel(::showAppAlarmDialog)
        appAlarmChecker.setOnChange(::notifyCallback)
        appAlarmChecker.setEventHandler(activityResultLauncherForAppAlarmSetting)
    }

    /**
     * Web view intents go to viewModel::handleIntent; handleState consumes the WebEvent values on
     * viewModel.eventFlow. Only a weak reference to the activity is passed, so the web view does
     * not keep it alive.
     */
    private fun setupWebView() {
        binding.webview.initialize(
            activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            activityReference = WeakReference(this)
        )
    }

    /**
     * This must run before any requestLocation call. For the callback, an empty list reports fail;
     * with two fixes, the second one's lat/lon are sent.
     */
    private fun setupLocation(
        fusedLocationClient: FusedLocationProviderClient,
        settingsClient: SettingsClient
    ) {
        locationProvider.setFusedLocationProviderClient(fusedLocationClient)
        locationProvider.setSettingsClient(settingsClient)
        locationProvider.setLocationCallback(object : LocationProvider.LocationCallback {
            override fun onLocationResult(locationResult: LocationResult) {
                if (isFinishing) return
                if (locationResult.locations.isEmpty()) {
                    notifyLocation(null, null, false)
                } else {
                    // 여러 위치 정보 온 경우 마지막 위치 리턴
                    val latitude = locationResult.lastLocation?.latitude
                    val longitude = locationResult.lastLocation?.longitude
                    notifyLocation(latitude, longitude, true)
                }
            }
        })
    }

    /**
     * A later SetTitle event from the page replaces this default title.
     */
    private fun setupToolbar() {
        binding.toolbar.setTitle(getString(R.string.toolbar_event_giveaway))
        binding.toolbar.addBackButton()
    }

    /**
     * This does nothing when no OsShareLink event has set shareLink.
     */
    private fun launchShare() {
        shareLink?.let {
            val intent = shareOSMessage.createIntent(it.url, it.title)
            shareLauncher.launch(intent)
        }
    }

    /**
     * Unlisted events are ignored. OsShareLink goes through shareLauncher so the page gets a
     * callback, while ShowOSShareForGiveaway uses startActivity and gets no answer.
     * GetAppAlarmSetting stores the id, and the answer comes later through the checker's change or
     * cancel handlers or the settings launcher.
     */
    private fun handleState(arg: WebEvent) {
        when (arg) {
            is WebEvent.OsShareLink, -> {
                // OS 공유하기 요청
                shareLink = arg.shareLink
                launchShare()
            }
            is WebEvent.ShowOSShareForGiveaway -> {
                shareLink(arg.shareLinkUrl)
            }
            is WebEvent.ShowBackgroundProgress -> {
                showSpinner()
            }
            is WebEvent.Done, -> {
                // 스피너 숨김
                hideSpinner()
            }
            is WebEvent.GetAppAlarmSetting, -> {
                // 알람 설정 셋팅 관련
                alarmCallbackId = arg.callbackId
                appAlarmChecker.hide()
            }
            is WebEvent.GetLocation, -> {
                // OS 위치 조회 요청
                locationCallbackId = arg.callbackId
                requestLocation()
            }
            is WebEvent.Close, -> {
                // 웹뷰 페이지에서 닫기 클릭
                finish()
            }
            is WebEvent.SetTitle, -> {
                val title = arg.title
                binding.toolbar.setTitle(title)
            }
            else -> {}
        }
    }

    /** 푸시 설정 팝업 표시 */
    private fun showAppAlarmDialog() {
        if (appAlarmDialog == null) {
            appAlarmDialog = AlertDialogBuilder(this)
                .setTitle(getString(R.string.alarm_setting_management))
                .setMessage(getString(R.string.app_alarm_setting_description))
                .setPositiveButton(getString(R.string.app_alarm_setting)) { dialog, _, _ ->
                    appAlarmChecker.show()
                    dialog.dismiss()
                    // PUSH_SETTING_POPUP_CONFIRM_BTN
                    logPushConfirmClick()
                }
                .setNegativeButton(getString(R.string.dialog_negative)) { dialog, _, _ ->
                    notifyCallback(false)
                    dialog.dismiss()
                }
        }
        appAlarmDialog?.show()

        // PUSH_SETTING_POPUP_SHOW
        logPushSettingShown()
    }

    /**
     * Example: a permission denial shows the permission text; a later null current location passes
     * the high-accuracy text, so the dialog is rebuilt with that text. "Yes" opens this app's
     * details settings, and the return is handled by activityResultLauncherForExternalLocation;
     * "No" reports fail.
     */
    private fun showLocationErrorDialog(errorMessage: String) {
        // The dialog is built once per message; a call with a different message builds a new one.
        if (locationErrorDialog == null || locationErrorMessage != errorMessage) {
            locationErrorMessage = errorMessage
            locationErrorDialog = AlertDialogBuilder(this)
                .setMessage(errorMessage)
                .setPositiveButton(getString(R.string.valrazo_yes)) { dialog, _, _ ->
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package:" scheme plus packageName targets this app's own details page.
                    intent.data = Uri.parse("package:" + packageName)
                    activityResultLauncherForExternalLocation.launch(intent)
                    dialog.dismiss()
                }
                .setNegativeButton(
                    getString(R.string.valrazo_no)
                ) { dialog, _, _ ->
                    notifyLocation(null, null, false)
                    dialog.dismiss()
                }
        }
        locationErrorDialog?.show()
    }

    /**
     * The provider decides which callback fires. A null last location leads to a settings check
     * and then updates; a null current location shows the high-accuracy error dialog. The
     * permission branches hide the spinner first, because a system prompt appears above the
     * activity.
     */
    fun requestLocation() {
        locationProvider.requestLocation(object : LocationProvider.LocationRequestCallback {
            override fun onCheckSettings() {
                if (isFinishing) return
                checkLocationSettings()
            }

            override fun onFailure() {
                if (isFinishing) return
                notifyLocation(null, null, false)
            }

            override fun onRequestLocationPermissions() {
                hideSpinner()
                activityResultLauncherForFineLocationTarget31.launch(locationPermissions)
            }

            override fun onRequestFinePermission() {
                hideSpinner()
                activityResultLauncherForFineLocation.launch(ACCESS_FINE_LOCATION)
            }

            override fun onCurrentLocation(location : Location?) {
                if (isFinishing) return
                if (location == null) {
                    hideSpinner()
                    val description = getString(R.string.location_permission_high_accuracy_setting_description)
                    showLocationErrorDialog(description)
                } else {
                    notifyLocation(location.latitude, location.longitude, true)
                }
            }

            override fun onLastLocation(location : Location?) {
                if (isFinishing) return
                if (location == null) {
                    checkLocationSettings()
                } else {
                    notifyLocation(location.latitude, location.longitude, true)
                }
            }
        })
    }

    /**
     * setContentView comes before setupToolbar, and readViewTypeFromIntent comes before loadWebUrl
     * because the URL includes viewType. registerLaunchers precedes setupAppAlarm, which reads a
     * launcher. observeEvents runs last among the setup calls, so page events are handled only
     * after the launchers and location clients exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupToolbar()
        readViewTypeFromIntent(intent)
        setupWebView()
        loadWebUrl()
        registerLaunchers()
        setupLocation(fusedLocationProviderClient, settingsClient)
        setupAppAlarm()
        observeEvents()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * This forwards the inner Toolbar of the custom toolbar view to the base class.
     */
    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * A null intent leaves viewType unchanged, while a missing extra resets it to "".
     */
    private fun readViewTypeFromIntent(intent: Intent?) {
        if (intent != null) {
            viewType = intent.getStringExtra("view") ?: ""
        }
    }

    fun loadWebUrl() {
        binding.webview.loadUrl2(makeupGiveawayConfirmUrl + "/" + viewType)
    }

    /**
     * startActivity is used instead of shareLauncher, so no callback reaches the page for this
     * share.
     */
    fun shareLink(shareUrl: String) {
        val title = getString(R.string.event_giveaway_share)
        val intent = shareOSMessage.createIntent(shareUrl, title)
        startActivity(intent)
    }

    /**
     * runOnUiThread lets provider and result callbacks call this from any thread; the finishing
     * check avoids showing a dialog on a closing window.
     */
    private fun showSpinner() {
        runOnUiThread {
            if (isFinishing.not()) {
                loadingSpinner.show()
            }
        }
    }

    /**
     * This mirrors showSpinner, and is also called from notifyLocation at the end of every
     * location attempt.
     */
    private fun hideSpinner() {
        runOnUiThread {
            if (isFinishing.not()) {
                loadingSpinner.dismiss()
            }
        }
    }

    /**
     * This does nothing until a GetAppAlarmSetting event has stored an id. For id "7" it runs
     * valrazoCallbacks['7'].success() or .fail().
     */
    private fun notifyCallback(success: Boolean) {
        runOnUiThread {
            alarmCallbackId?.let {
                // The id is placed between quotes in the script, so the call targets
                // valrazoCallbacks['id'].
                binding.webview.innerWebView.evaluateJavascript(
                    "javascript:valrazoCallbacks['" + it + (if (success) "'].success()" else "'].fail()"),
                    null
                )
            }
        }
    }

    /**
     * Example: 37.5 and 127.0 with success true run success('{"lat":37.5,"lon":127.0}'). The
     * spinner is hidden even when no id is stored, and the id is not cleared.
     */
    private fun notifyLocation(latitude: Double?, longitude: Double?, success: Boolean) {
        runOnUiThread {
            locationCallbackId?.let {
                val geoLocation = JsonObject().apply {
                    addProperty("lat", latitude)
                    addProperty("lon", longitude)
                }
                val geoLocationString = Gson().toJson(geoLocation)

                binding.webview.innerWebView.evaluateJavascript(
                    "javascript:valrazoCallbacks['" + it + (if (success) "'].success('$geoLocationString')" else "'].fail()"),
                    null
                )
            }
            hideSpinner()
        }
    }

    /**
     * It is called only from shareLauncher, always with true.
     */
    private fun notifyShareResult(success: Boolean) {
        runOnUiThread {
            shareLink?.callbackId?.let {
                binding.webview.innerWebView.evaluateJavascript(
                    "javascript:valrazoCallbacks['" + it + (if (success) "'].success()" else "'].fail()"),
                    null
                )
            }
        }
    }

    companion object

    /**
     * This puts viewType in the "view" extra that readViewTypeFromIntent reads, so "abc" ends up
     * as the last URL segment.
     */
    class IntentFactory @Inject constructor() : KeywordIntentFactory {
        override fun createIntent(context: Context, viewType: String): Intent {
            val intent = Intent(context, MakeupGiveawayActivity::class.java)
            intent.putExtra("view", viewType)

            return intent
        }
    }
}
