/*
 * Hosts a brand notification talk screen made of a top bar and a full-size web view that loads a
 * URL built by the toolbar view model from an injected base URL. The web view sends its intents to
 * the home view model. The activity collects that view model's action stream and closes on close
 * or refresh events. Both the top-bar back button and system back log a screen-back analytics
 * event and finish. onCreate must create the web view before setContent, because the composable's
 * factory returns that field.
 */
package kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeActionViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.dralero.valrazo.presentation.viewmodel.ToolbarViewModel
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import app.bridge.UiState
import app.bridge.WebEvent
import app.navigation.HomeIntentFactory
import app.res.StringRes
import java.lang.ref.WeakReference

class BrandNotificationMessageActivity : BrandNotificationTalkBaseActivity() {

    private val brandViewModel: ToolbarViewModel by viewModels()

    private val homeViewModel: HomeActionViewModel by viewModels()

    override var toolbar: Toolbar? = null
    override var pageTitle: String? = "wish_brand_message"

    /**
     * Assigned in initWebView; reading it from the AndroidView factory before then would throw the
     * lateinit uninitialized-property exception.
     */
    private lateinit var webView: ValraZoWebView
    /**
     * Supplied by injection under the name brandNotificationTalkUrl and passed through buildUrl
     * before loading.
     */
    @Inject
    @field:Named("brandNotificationTalkUrl")
    lateinit var brandNotificationTalkUrl: String

    @Composable
    internal fun Screen() {
        Column(
            modifier = Modifier
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HDSTopBarWithIcons(
                leftItems = listOf(TopBarItem.IconButton.BackButton(
                    onBack = {
                        finish()
                        logScreenBack()
                    }
                )),
                titleItem = TopBarItem.Title.SimpleTitle(
                    title = stringResource(StringRes.brand_notification_talk_title)
                )

            )

            // The factory returns the single pre-built web view instead of creating one. The
            // update block loads the built URL after the view is attached.
            AndroidView(
                factory = { webView },
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f), update = {
                    it.loadUri(
                        brandViewModel.buildUrl(brandNotificationTalkUrl)
                    )
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events are collected first, then the web view is built and back handling registered, and
        // only then is the content composed.
        observeEvents()
        initWebView()
        registerBackCallback()
        setContent {
            Screen()
        }
    }

    private fun observeEvents() {
        // The collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            homeViewModel.actions.collect { handleEvent(it) }
        }
    }

    /**
     * Only two web events cause an action: a refresh shows the invalid-deeplink toast before
     * closing. Every other state is ignored.
     */
    private fun handleEvent(event: UiState) {
        when (event) {
            is WebEvent.Close -> {
                finish()
            }

            is WebEvent.Refresh -> {
                ToastUtil.showToast(
                    this,
                    StringRes.invalid_deeplink_message
                )
                finish()
            }

            else -> {}
        }
    }

    private fun logScreenBack() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    private fun registerBackCallback() {
        // Passing this activity as owner ties the callback to its lifecycle. While enabled, it
        // replaces the default back behaviour.
        onBackPressedDispatcher.addCallback(owner = this) {
            logScreenBack()
            finish()
        }
    }

    private fun initWebView() {
        webView = ValraZoWebView(context = this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            clipToOutline = true

            // Intents raised by the web view go to homeViewModel.handleIntent. The activity is
            // held through a WeakReference.
            initialize(
                activityResultRegistry = activityResultRegistry,
                dispatchIntent = homeViewModel::handleIntent,
                lifecycle = lifecycle,
                activityReference = WeakReference(this@BrandNotificationMessageActivity),
            )
        }
    }

    /**
     * Builds an explicit intent for this activity with no extras.
     */
    internal class IntentFactory @Inject constructor() : HomeIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, BrandNotificationMessageActivity::class.java)
        }
    }

}
