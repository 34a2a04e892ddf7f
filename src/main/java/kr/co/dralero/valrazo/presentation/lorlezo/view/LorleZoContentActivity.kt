package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import app.bridge.BridgeAction
import app.bridge.UiIntent
import app.navigation.EditorNavigator
import app.navigation.ListNavigator
import app.navigation.LorleZoContentIntent
import app.navigation.TagIntentFactory
import app.overlay2.OverlayController
import app.server.ServerDomains
import app.share.IntentLinkFactory
import app.share.ShareLinkWithIdAndStringsAlt
import java.lang.ref.WeakReference
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.location.LocationProvider
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

/**
 * One LorleZo (Beauty-On) content, shown as its web page; a comment id (from my news or scraps)
 * is passed on to the page. Fields are written by LorleZoContentFieldInjector.
 */
class LorleZoContentActivity : LorleZoContentActivityBase() {

    @Inject
    lateinit var appAlarmChecker: OverlayController

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    @Inject
    lateinit var editorDetailIntent: EditorNavigator

    @Inject
    lateinit var productDetailIntent: ListNavigator

    @Inject
    lateinit var linkHandler: InternalLinkManager

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var otherUserReviewIntent: TagIntentFactory

    @Inject
    lateinit var plusOnOneLink: ShareLinkWithIdAndStringsAlt

    @Inject
    lateinit var shareOSMessage: IntentLinkFactory

    private lateinit var contentWebView: ValraZoWebView

    override fun getWebView(): WebView = contentWebView.innerWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentWebView = ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            initialize(
                activityResultRegistry,
                ::onWebIntent,
                lifecycle,
                true,
                activityReference = WeakReference(this@LorleZoContentActivity)
            )
        }
        setContentView(contentWebView)

        val contentIndex = intent.getIntExtra(EXTRA_CONTENT_INDEX, 0)
        val commentId = intent.getIntExtra(EXTRA_COMMENT_ID, 0)
        contentWebView.loadUri(contentUri(ServerDomains.webDomain(), contentIndex, commentId))
    }

    /** The page closes the screen (Close, Dismiss) or names it (SetTitle); other requests are not handled here. */
    private fun onWebIntent(intent: UiIntent) {
        when (intent) {
            is BridgeAction.Close, BridgeAction.Dismiss -> finish()
            is BridgeAction.SetTitle -> title = intent.title
            else -> Unit
        }
    }

    /** Builds the intent for [LorleZoContentIntent]; the comment id is left out when there is none. */
    class IntentFactory @Inject constructor() : LorleZoContentIntent {
        override fun createIntent(context: Context, contentIndex: Int, commentId: Int?): Intent {
            val intent = Intent(context, LorleZoContentActivity::class.java)
            intent.putExtra(EXTRA_CONTENT_INDEX, contentIndex)
            if (commentId != null) {
                intent.putExtra(EXTRA_COMMENT_ID, commentId)
            }
            return intent
        }
    }

    companion object {
        const val EXTRA_CONTENT_INDEX = "contentIndex"
        const val EXTRA_COMMENT_ID = "commentId"

        /** The content's page on the web domain; a comment id of 0 means no comment to show. */
        fun contentUri(webDomain: String, contentIndex: Int, commentId: Int): Uri {
            val builder = Uri.parse("$webDomain/beauty-on/$contentIndex").buildUpon()
            if (commentId != 0) {
                builder.appendQueryParameter("commentId", commentId.toString())
            }
            return builder.build()
        }
    }
}
