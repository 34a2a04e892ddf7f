package kr.co.dralero.valrazo.presentation.thirdparty.braze

import javax.inject.Inject

/**
 * Tells links the app opens itself (valrazo://, valrazo.link://, request://) from remote ones
 * (http(s) and every other scheme), which Braze hands to the system or a web view.
 */
class RemoteSchemeChecker @Inject constructor() {

    /** A null scheme is not remote: such a link goes to the app's own link handling. */
    fun isRemoteScheme(scheme: String?): Boolean =
        scheme != null && scheme !in INTERNAL_SCHEMES

    companion object {
        private val INTERNAL_SCHEMES = setOf("valrazo", "valrazo.link", "request")
    }
}
