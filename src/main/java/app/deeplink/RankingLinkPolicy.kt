/*
 * Maps every link whose path begins with /rankings to the fixed valrazo-rank-main URI; the path
 * details and query are dropped.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject
import logging.Logger2

class RankingLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri {
        return try {
            Uri.Builder()
                .scheme("valrazo.link")
                .authority("valrazo-rank-main")
                .build()
        } catch (e: Exception) {
            Logger2.e(e)
            uri
        }
    }

    override fun matches(uri: Uri): Boolean {
        // Prefix test, so /rankings-weekly matches too.
        return uri.path?.startsWith("/rankings") ?: false
    }
}
