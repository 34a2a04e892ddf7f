/*
 * Sends only the root path "/" to the in-app home URI, ignoring any query.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject

class HomeLinkPolicy @Inject constructor() : LinkPolicy {
    override fun convert(uri: Uri): Uri = Uri.parse("valrazo.link://home")
    override fun matches(uri: Uri): Boolean =
        uri.path?.let { it == "/" } ?: false
}
