/*
 * Maps /products/<id> links to product-information, with the second path segment as product_id.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject
import logging.Logger2

class ProductInfoLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri {
        return try {
            // With only /products the index access throws; the catch logs it and returns the web
            // URI.
            uri.pathSegments[1].let { productId ->
                Uri.parse("valrazo.link://product-information?product_id=$productId")
            }
        } catch (e: Exception) {
            Logger2.e(e)
            uri
        }
    }

    override fun matches(uri: Uri): Boolean {
        return uri.path?.startsWith("/products") ?: false
    }
}
