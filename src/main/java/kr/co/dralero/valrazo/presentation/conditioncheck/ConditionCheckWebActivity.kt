/*
 * Hosts a ValraZoWebView inside a Compose screen and turns the view model's effect stream into
 * side effects: opening the system notification settings, logging analytics, sharing a link and
 * showing an error dialog. The notification flow is a round trip: the callback id from the effect
 * is stored, the settings screen is launched for a result, and on return the current overlay
 * visibility decides whether the web page's success or fail callback runs. The web view is built
 * before composition, and the stored id is cleared once it has been reported.
 */
package kr.co.dralero.valrazo.presentation.conditioncheck

import app.overlay2.OverlayController
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import app.navigation.BrandNavigator
import app.res.StringRes
import app.share.IntentLinkFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class ConditionCheckWebActivity :
    Hilt_ConditionCheckWebActivity() {

    companion object

    private val viewModel: ConditionCheckViewModel by viewModels()
    /**
     * Holds the id of the one pending notification-settings request; a new request overwrites it,
     * and it is set back to null after the web page is notified.
     */
    private var callbackId: String? = null

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    @Inject
    lateinit var appAlarmChecker: OverlayController

    private var errorDialog: AlertDialog? = null
    override val toolbar: Toolbar? get() = null
    private lateinit var webView: ValraZoWebView
    override var pageTitle: String? = "condition_check"

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the activity result API requires.
     */
    private val launcherForOpenDevicePushSettings: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onDevicePushSettingsResult(result)
    }

    /**
     * Supplies the intent for this activity through BrandNavigator and can be injected with no
     * dependencies.
     */
    class IntentFactory @Inject constructor() : BrandNavigator {

        override fun openBrand(context: Context): Intent {
            return Intent(context, ConditionCheckWebActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, since the composition reads the lateinit webView.
        setupWebView()

        setContent {
            ConditionCheckWebScreen(
                webView = webView,
                conditionCheckViewModel = viewModel
            )
        }

        observeViewModelEvents()
        viewModelBackHandler()
    }


    private fun setupWebView() {
        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipToOutline = true

            // Web-originated intents go to the view model's handleIntent, and the activity is
            // passed weakly, so the view does not keep it reachable.
            initialize(
                activityResultRegistry,
                viewModel::handleIntent,
                lifecycle,
                activityReference = WeakReference(this@ConditionCheckWebActivity)
            )
        }
    }

    private fun viewModelBackHandler() {
        // Each back press logs the event and finishes the activity; this callback does not step
        // back through the web view's history.
        onBackPressedDispatcher.addCallback(this) {
            logScreenBack()
            finish()
        }
    }

    private fun observeViewModelEvents() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope until the activity is destroyed; effects not
            // listed in this when are ignored.
            viewModel.effectFlow.collect { effect ->
                when (effect) {
                    is ConditionCheckViewModel.Effect.OpenDevicePushSettings -> requestNotificationSettings(effect.callbackId)
                    is ConditionCheckViewModel.Effect.ClickInfo -> logHelpClick()
                    is ConditionCheckViewModel.Effect.Share -> {
                        logShareClick()
                        shareApp()
                    }
                    is ConditionCheckViewModel.Effect.NoticeError -> showErrorDialog()
                    else -> {}
                }
            }
        }
    }

    private fun shareApp() {
        val shareTitle = getString(StringRes.condition_check_share_message)
        // The share intent always carries the same fixed link, with the localized share message as
        // its title.
        startActivity(shareOSMessage.createIntent("https://app.onelink.example/share", shareTitle))
    }

    private fun logScreenBack() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
    }

    private fun logHelpClick() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "condition_check_help_btn",
            )
        )
    }

    private fun logShareClick() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.CONDITION_CHECK_SHARE,
            bundleOf(
                "ui_name" to "actionbar_share_btn",
                "event_name_hint" to "click_share_btn"
            )
        )
    }

    private fun requestNotificationSettings(callbackId: String) {
        this.callbackId = callbackId
        val intent = Intent()

        // Both branches use the same action; only the extras naming the app differ, with older
        // releases given plain "app_package" and "app_uid" keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 이상
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            // API 26 미만
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo?.uid)
        }
        launcherForOpenDevicePushSettings.launch(intent)
    }

    private fun onDevicePushSettingsResult(result: ActivityResult) {
        // The result code is ignored: success is whatever appAlarmChecker.isVisible() reports when
        // the settings screen returns.
        notifyWebCallback(appAlarmChecker.isVisible())
    }

    private fun notifyWebCallback(isSuccess: Boolean) {
        lifecycleScope.launch {
            // Without a stored id, nothing is sent to the page.
            callbackId?.let { id ->
                val webViewImpl = webView.innerWebView
                // With id "abc" and success, the script is
                // "javascript:valrazoCallbacks['abc'].success()".
                val callbackScript = when (isSuccess) {
                    true -> "'].success()"
                    false -> "'].fail()"
                }
                // Escape the id so it cannot break out of the JS string literal
                val escapedId = id.replace("\\", "\\\\").replace("'", "\\'")
                // The script's return value is not used, so no result callback is passed.
                webViewImpl.evaluateJavascript(
                    "javascript:valrazoCallbacks['$escapedId$callbackScript",
                    null
                )
                // Clearing the id keeps a later settings result from firing the same callback
                // twice.
                callbackId = null
            }
        }

    }

    private fun showErrorDialog() {
        if (isFinishing) return
        // Any dialog already showing is dismissed first, so at most one error dialog is on screen.
        if (errorDialog?.isShowing == true) errorDialog?.dismiss()
        errorDialog = AlertDialogBuilder(this).apply {
            setTitle(getString(StringRes.empty_state_api_error))
            setMessage(getString(StringRes.empty_state_retry_later))
            setPositiveButton(
                getString(StringRes.check)
            ) { _, _, _ ->
            }
        }.create()
        errorDialog?.show()
    }

}
