/*
 * Maps /awards links to the valrazo-award in-app URI, adding the second path segment as award_id
 * only when it parses as an Int.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject
import logging.Logger2

class AwardLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri {
        return try {
            val uriBuilder = Uri.Builder()
                .scheme("valrazo.link")
                .authority("valrazo-award")

            if (uri.pathSegments.size >= 2) {
                val awardId = uri.pathSegments[1]
                // Non-digit ids and ids beyond Int range are dropped.
                if (!awardId.isNullOrEmpty() && awardId.toIntOrNull() != null) {
                    uriBuilder.appendQueryParameter("award_id", awardId)
                }
            }
            val resolved = uriBuilder.build()
            resolved
        } catch (e: Exception) {
            // On any failure the web URI is returned unchanged.
            Logger2.e(e)
            uri
        }
    }

    override fun matches(uri: Uri): Boolean {
        return uri.path?.startsWith("/awards") ?: false
    }
}
