/*
 * Maps any /search link to the fixed product-search in-app URI, dropping the search terms in the
 * web link's query.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject
import logging.Logger2

class SearchLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri {
        return try {
            Uri.Builder()
                .scheme("valrazo.link")
                .authority("product-search")
                .build()
        } catch (e: Exception) {
            Logger2.e(e)
            uri
        }
    }

    override fun matches(uri: Uri): Boolean {
        // Prefix test, so /search-results matches too.
        return uri.path?.startsWith("/search") ?: false
    }
}
