package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.bridge.WebEvent
import app.overlay2.OverlayController
import app.res.StringRes
import app.share.IntentLinkFactory
import app.share.ShareLinkWithNullableId
import com.appsflyer.share.LinkGenerator
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventDetailViewModel2
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

/**
 * The page of a web-type event (types 3 and 22, see EventContentActivity.EventIntentProvider): the
 * event's contentUrl in a ValraZoWebView under a toolbar with a share button; no comments.
 * The page's bridge requests (progress, share, app alarm check, title, close) are answered here.
 */
class EventWebActivity : EventWebActivityBase() {

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var eventOneLink: ShareLinkWithNullableId

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    private val viewModel: EventDetailViewModel2 by viewModels()
    private val toolbarWrapper: CustomToolbarWrapper by lazy { CustomToolbarWrapper(this) }
    private val webView: ValraZoWebView by lazy { ValraZoWebView(this) }
    private val loadingSpinner: LoadingSpinnerDialog by lazy { LoadingSpinnerDialog.create(this) }
    private lateinit var appAlarmSettingLauncher: ActivityResultLauncher<Intent>

    /** Callback id of the page's pending app alarm request, answered once the check is done. */
    private var callbackId: String? = null

    override val toolbar: Toolbar? get() = toolbarWrapper.getToolbar()

    private val shareLinkListener = object : LinkGenerator.ResponseListener {
        override fun onResponse(link: String) {
            runOnUiThread {
                loadingSpinner.dismiss()
                if (!isFinishing) {
                    startActivity(shareOSMessage.createIntent(link, getString(StringRes.event_share_message)))
                }
            }
        }

        override fun onResponseError(fail: String) {
            runOnUiThread {
                loadingSpinner.dismiss()
                if (!isFinishing) {
                    Toast.makeText(this@EventWebActivity, fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "event"
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbarWrapper, LinearLayout.LayoutParams(-1, -2))
            addView(webView, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        toolbarWrapper.apply {
            setTitle(StringRes.event_title)
            addBackButton()
            addButton(CustomToolbarWrapper.ToolbarButton.SHARE) { share() }
        }
        appAlarmSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            sendAlarmCallback(appAlarmChecker.isVisible())
        }
        appAlarmChecker.setOnCancel { sendAlarmCallback(false) }
        appAlarmChecker.setOnChange { isEnabled -> sendAlarmCallback(isEnabled) }
        appAlarmChecker.setEventHandler(appAlarmSettingLauncher)
        webView.initialize(
            activityResultRegistry,
            viewModel::handleIntent,
            lifecycle,
            true,
            activityReference = WeakReference(this)
        )
        viewModel.loading.observe(this) { if (it) loadingSpinner.show() else loadingSpinner.dismiss() }
        viewModel.eventDetail.observe(this) { content ->
            content.contentUrl?.let { webView.loadWebPage(it) }
            myBraze.logEventContentView(this, content.index, content.category.index)
        }
        lifecycleScope.launch {
            viewModel.webEvents.collect { handleWebEvent(it) }
        }
        viewModel.eventIndex = intent.getIntExtra("valrazoEventId", 0)
        viewModel.loadEventDetail()
    }

    private fun handleWebEvent(event: WebEvent) {
        when (event) {
            is WebEvent.OsShareLink -> startActivity(shareOSMessage.createIntent(event.shareLink.url, event.shareLink.title))
            is WebEvent.ShowBackgroundProgress -> loadingSpinner.show()
            is WebEvent.Done -> loadingSpinner.dismiss()
            is WebEvent.GetAppAlarmSetting -> {
                callbackId = event.callbackId
                appAlarmChecker.hide()
            }

            is WebEvent.Close -> finish()
            is WebEvent.SetTitle -> toolbarWrapper.setTitle(event.title)
            else -> {}
        }
    }

    private fun share() {
        myBraze.logEventShare(this, viewModel.eventIndex)
        // The visible spinner guards against asking for several links at once.
        if (!loadingSpinner.isShowing) {
            loadingSpinner.show()
            eventOneLink.share(
                this,
                viewModel.eventIndex,
                null,
                getString(StringRes.event_share_campaign),
                viewModel.title ?: "",
                getString(StringRes.event_share_description),
                viewModel.coverImage ?: "",
                shareLinkListener
            )
        }
    }

    private fun sendAlarmCallback(success: Boolean) {
        callbackId?.let { id ->
            val suffix = if (success) "'].success()" else "'].fail()"
            webView.innerWebView.evaluateJavascript("javascript:valrazoCallbacks['$id$suffix", null)
        }
    }

    class IntentProvider {
        fun createIntent(context: Context, eventId: Int): Intent {
            return Intent(context, EventWebActivity::class.java).putExtra("valrazoEventId", eventId)
        }
    }
}
