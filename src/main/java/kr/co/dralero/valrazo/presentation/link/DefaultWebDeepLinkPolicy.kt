package kr.co.dralero.valrazo.presentation.link

import android.content.Context
import android.net.Uri

/**
 * How a web view opens an app-scheme link its page navigates to. By default the link is opened as
 * a deep link (a web link of the app first becomes its app link); the deep-link event is logged
 * once, with the screen that shows the page, when the web view sends deep-link events.
 */
open class DefaultWebDeepLinkPolicy {

    open fun openDeepLink(
        context: Context,
        uri: Uri,
        internalLinkManager: InternalLinkManager,
        screenName: String?,
        sendDeepLinkEvent: Boolean,
    ): Boolean {
        val convertedUri = if (internalLinkManager.isValrazoWebUri(uri)) internalLinkManager.convertAppLink(uri) else uri
        if (sendDeepLinkEvent) {
            internalLinkManager.logDeepLinkEvent(convertedUri, uri, context, screenName)
        }
        return internalLinkManager.handleUri(context, InternalLinkManager.LinkChannel.DEEPLINK, convertedUri)
    }
}
