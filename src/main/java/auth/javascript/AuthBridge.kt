/*
 * Lets WebView JavaScript close the host activity: closeAuth posts finish() to the UI thread
 * unless the activity is already finishing.
 */
package auth.javascript

import android.webkit.JavascriptInterface
import kr.co.dralero.valrazo.presentation.javascriptInterface.ActivityProvider

interface AuthBridge : ActivityProvider {
    @JavascriptInterface
    fun closeAuth() {
        if (!activity.isFinishing) {
            activity.runOnUiThread {
                activity.finish()
            }
        }
    }
}
