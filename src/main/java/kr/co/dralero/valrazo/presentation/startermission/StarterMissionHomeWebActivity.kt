/*
 * Hosts the starter mission home as a web view inside a Compose screen, with one view model
 * serving both the web page and native code. onCreate builds the web view first, because the
 * Compose content and the web view's intent dispatch both need it. It then starts collecting
 * view-model effects and installs the back handler. A share effect logs and opens the system share
 * sheet, an info effect only logs, the list effect starts the list web screen, and back goes
 * through the dispatcher so the logging callback runs before finish. IntentFactory lets other
 * screens start this activity.
 */
package kr.co.dralero.valrazo.presentation.startermission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import app.navigation.PermissionIntentFactory
import app.navigation.TutorialIntentFactory
import app.res.StringRes
import app.share.IntentLinkFactory

@AndroidEntryPoint
class StarterMissionHomeWebActivity : Hilt_StarterMissionHomeWebActivity() {
    override var pageTitle: String? = "starter_mission"
    override val toolbar: Toolbar?
        get() = toolbarView

    private var toolbarView: Toolbar? = null

    @Inject
    lateinit var createStarterMissionListWebIntent: @JvmSuppressWildcards TutorialIntentFactory

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    private val viewModel: StarterMissionViewModel by viewModels()

    private lateinit var webView: ValraZoWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the screen composable receives the lateinit webView.
        setupWebView()
        setContent {
            StarterMissionHomeWebScreen(
                webView = webView,
                viewModel = viewModel
            )
        }
        observeState()
        registerBackCallback()
    }

    private fun setupWebView() {
        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            clipToOutline = true
            // The web view sends page requests to viewModel.handleIntent. It holds the activity
            // only through a weak reference, so it does not keep the activity reachable.
            initialize(
                activityResultRegistry = activityResultRegistry,
                dispatchIntent = viewModel::handleIntent,
                lifecycle = lifecycle,
                activityReference = WeakReference(this@StarterMissionHomeWebActivity)
            )
        }
    }

    private fun observeState() {
        // Collected in lifecycleScope, so collection continues while the activity is stopped and
        // ends only when it is destroyed.
        lifecycleScope.launch {
            viewModel.effect.collect { effect ->
                when (effect) {
                    is StarterMissionViewModel.Effect.ShareEffect -> {
                        // The share event is logged before the share intent starts.
                        logShareFrom()
                        shareFrom()
                    }

                    is StarterMissionViewModel.Effect.InfoEffect -> {
                        logHelpFrom()
                    }

                    is StarterMissionViewModel.Effect.GoToStarterMissionListEffect -> startActivity(createStarterMissionListWebIntent.createIntent(this@StarterMissionHomeWebActivity))

                    is StarterMissionViewModel.Effect.BackEffect -> onBackPressedDispatcher.onBackPressed()

                    else -> Unit
                }
            }
        }
    }

    private fun registerBackCallback() {
        // Registered with this activity as lifecycle owner, so it is active only while started and
        // is removed on destroy. It replaces the default back handling, so every back press,
        // including the one triggered by BackEffect, logs before finishing.
        onBackPressedDispatcher.addCallback(this) {
            logBackFrom()
            finish()
        }
    }

    private fun logBackFrom() {
        EventTracker.logEnumEvent(
            this@StarterMissionHomeWebActivity,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    private fun logHelpFrom() {
        EventTracker.logEnumEvent(
            this@StarterMissionHomeWebActivity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "actionbar_help_btn"
            )
        )
    }

    private fun logShareFrom() {
        EventTracker.logEnumEvent(
            this@StarterMissionHomeWebActivity,
            AnalyticsLogger.EventName.STARTER_MISSION_SHARE,
            bundleOf(
                "ui_name" to "actionbar_share_btn",
                "event_name_hint" to "click_share_btn"
            )
        )
    }

    private fun shareFrom() {
        // A fixed share link paired with a message taken from string resources.
        val shareUrl: String = "https://link.example/8Yb2/q3skify2"
        val shareMassage = getString(StringRes.stater_mission_share_message)
        startActivity(
            shareOSMessage.createIntent(shareUrl, shareMassage)
        )
    }

    class IntentFactory @Inject constructor() : PermissionIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, StarterMissionHomeWebActivity::class.java)
        }
    }
}
