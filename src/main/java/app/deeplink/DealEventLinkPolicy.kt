package app.deeplink

import android.net.Uri
import javax.inject.Inject
import logging.Logger2

class DealEventLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri {
        return try {
            // Fewer than two segments throws here; the catch returns the web URI unchanged.
            uri.pathSegments[1].let {
                Uri.parse("valrazo.link://deal-event?id=$it")
            }
        } catch (e: Exception) {
            Logger2.e(e)
            uri
        }
    }

    override fun matches(uri: Uri): Boolean {
        return uri.path?.startsWith("/deal-event") ?: false
    }
}
