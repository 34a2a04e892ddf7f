/*
 * Hosts the point list in a Compose screen that embeds one ValraZoWebView built in onCreate. The
 * web view must exist before setContent, because PointListWebScreen receives it. It is set up with
 * the activity result registry, the view model's handleIntent, the lifecycle and a weak reference
 * to the activity. Back presses log a back event and then finish the activity.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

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
import app.navigation.NotificationNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.PointListViewModel
import java.lang.ref.WeakReference

class PointListActivity : HiltPointListActivity() {

    private val screenName = "point_list"
    private val viewModel: PointListViewModel by viewModels()

    /**
     * Returns null, so no Toolbar is supplied to the base class.
     */
    override val toolbar: Toolbar? get() = null

    /**
     * Assigned in createWebView; reading it before that call, for example by moving setContent
     * earlier, throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: ValraZoWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = screenName
        createWebView()
        setContent {
            PointListWebScreen(webView = webView, viewModel = viewModel)
        }
        collectPoints()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // Bound to this activity's lifecycle; it replaces the default back handling, so finish is
        // called explicitly after logging.
        onBackPressedDispatcher.addCallback(this) {
            logBackClick()
            finish()
        }
    }

    private fun logBackClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    private fun collectPoints() {
        lifecycleScope.launch {
            // Each event is collected and ignored; collection runs for the life of lifecycleScope.
            viewModel.events.collect { }
        }
    }

    private fun createWebView() {
        webView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            clipToOutline = true
            initialize(
                activityResultRegistry,
                viewModel::handleIntent,
                lifecycle,
                activityReference = WeakReference(this@PointListActivity)
            )
        }
    }

    class IntentFactory @Inject constructor() : NotificationNavigator {
        /**
         * Returns a plain intent with no flags, so each call starts a new PointListActivity unless
         * the caller adds flags.
         */
        override fun openNotifications(context: Context): Intent {
            return Intent(context, PointListActivity::class.java)
        }
    }
}
