/*
 * Maps /goods/<no> links to goods-view with the goods number, and keeps the web link's own query
 * string.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject
import logging.Logger2

class GoodsLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri {
        return try {
            uri.pathSegments[1].let { goodsNo ->
                StringBuilder("valrazo.link://goods-view?no=$goodsNo").apply {
                    appendQuery(uri.query ?: "")
                }.let { Uri.parse(it.toString()) }
            }
        } catch (e: Exception) {
            Logger2.e(e)
            uri
        }
    }

    override fun matches(uri: Uri): Boolean {
        return uri.pathSegments.firstOrNull() == "goods"
    }
}
