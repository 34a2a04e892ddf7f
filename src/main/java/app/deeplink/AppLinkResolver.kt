/*
 * Turns an http or https shop.example link into an in-app URI by checking the host, then handing
 * it to a matching policy.
 */
package app.deeplink

import android.net.Uri
import javax.inject.Inject

class AppLinkResolver @Inject constructor(val appLinkPolicies: Set<@JvmSuppressWildcards LinkPolicy>) {

    companion object

    fun resolve(uri: Uri): Uri? {
        if (!uri.isAllowedUri()) return null
        // The first policy in the set's iteration order that matches wins; with no match, resolve
        // returns null.
        val policy = appLinkPolicies.find {
            it.matches(uri)
        } ?: return null

        return policy.convert(uri)
    }

    /**
     * Authority includes any port, so shop.example:8080 is rejected.
     */
    private fun Uri.isAllowedUri(): Boolean =
        listOf("shop.example", "www.shop.example").contains(authority) &&
            listOf("http", "https").contains(scheme)
}
