/*
 * Turns a web-view deep link into an intent from the injected WebNavigator. The intent opens the
 * page named by the url query value in PAGE launch mode, with an optional title and screen name.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.WebNavigator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel

class WebViewDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator

    override val host = DeepLinkHost.WEB_VIEW

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // A missing url or title is passed on as an empty string, while a missing screen_name
        // falls back to simple_webview.
        val url = uri.getQueryParameter(URL_KEY) ?: ""
        val title = uri.getQueryParameter(TITLE_KEY) ?: ""
        val screenName = uri.getQueryParameter(SCREEN_NAME_KEY) ?: DEFAULT_SCREEN_NAME_VALUE
        // The fifth argument is always null for links handled here.
        return createValraZoSimpleWebActivityIntent.openWebPage(
            context,
            url,
            title,
            screenName,
            null,
            WebNavigator.LaunchMode.PAGE,
        )
    }

    companion object {

        private const val URL_KEY = "url"
        private const val TITLE_KEY = "title"
        private const val SCREEN_NAME_KEY = "screen_name"
        private const val DEFAULT_SCREEN_NAME_VALUE = "simple_webview"
    }
}
