/*
 * Bridges a JavaScript auth callback from a WebView into Kotlin: it parses the result's callback
 * id inside the bridge's coroutine scope and hands the id, or null, to the view.
 */
package kr.co.dralero.valrazo.presentation.authentication

import android.webkit.JavascriptInterface
import auth.javascript.OpenAuthJsInterface
import kotlinx.coroutines.launch
import app.auth.AuthenticationOpenResult

interface AuthBridge : AuthBaseBridge, OpenAuthJsInterface {

    val view: AuthView

    @JavascriptInterface
    override fun openAuth(result: String?) {
        coroutineScope.launch {
            // A null or empty result skips parsing, so the view still gets a call, with a null
            // callback id.
            val callId = if (!result.isNullOrEmpty()) {
                AuthenticationOpenResult.parse(result).callbackId
            } else {
                null
            }

            view.onResult(callbackId = callId)
        }
    }
}
