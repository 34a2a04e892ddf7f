/*
 * Gives JavaScript in a WebView ways to refresh the page, open a URL in a Custom Tab, or open an
 * in-app web screen. Page data is turned into intents started from context, mostly inside
 * coroutineScope, where failures are logged and do not reach the page.
 */
package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.browser.customtabs.CustomTabsIntent
import app.bridge.BridgeAction
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.ValraZoSimpleWebActivity
import kr.co.dralero.valrazo.presentation.util.getActivity
import logging.Logger2
import app.navigation.WebNavigator.LaunchMode
import org.json.JSONException
import org.json.JSONObject
import app.review.OpenWebResult

interface WebViewBridge : ActivityContextProvider, CoroutineScopeOwner {

    @JavascriptInterface
    fun invalidWebviewPage(result: String) {
        // Runs directly on the bridge thread without coroutineScope. The argument is ignored, and
        // nothing happens when no callback is set.
        uiIntentCallback?.invoke(BridgeAction.Refresh)
    }

    @JavascriptInterface
    fun openInternalBrowser(result: String) { // { "url" : "url" }
        // Parsing runs on the calling thread before launch; only the url lookup and tab launch sit
        // inside the try.
        val payload = Gson().fromJson(result, JsonObject::class.java)
        var url: String? = null
        coroutineScope.launch {
            try {
                // A null payload or a missing url key skips the launch, and a non-string url
                // throws and is logged.
                payload?.also {
                    if (it.has("url")) {
                        url = it.get("url").asString
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        customTabsIntent.launchUrl(context, Uri.parse(url))
                    }
                }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
    }

    @JavascriptInterface
    fun openWebview(result: String) {

        coroutineScope.launch {
            try {

                val type = object : TypeToken<OpenWebResult>() {}.type
                val payload: OpenWebResult = Gson().fromJson(result, type)

                // A missing url or title is passed on as an empty string.
                val intent = ValraZoSimpleWebActivity.WebNavigatorImpl().openWebPage(
                    context,
                    payload.url ?: "",
                    payload.title ?: "",
                    payload.screenName,
                    payload.screenNameParameters?.let {
                        // screenNameParameters must be a JSON object string, which EventTracker's
                        // jsonToBundle turns into a Bundle. An invalid string throws
                        // JSONException, which is logged.
                        with(EventTracker) {
                            JSONObject(it).jsonToBundle()
                        }
                    },
                    LaunchMode.entries.firstOrNull { it.value == payload.mode }
                        ?: LaunchMode.PAGE,
                )
                // As in handleDeepLink, only "replace" finishes the current activity before the
                // new page starts.
                if (payload.navigationType == "replace") {
                    val activity = context.getActivity()
                    activity.finish()
                }
                context.startActivity(intent)

            } catch (e: UnsupportedOperationException) {
                Logger2.error(e)
            } catch (e: JSONException) {
                Logger2.error(e)

            } catch (e: JsonParseException) {
                Logger2.error(e)
            } catch (e: NullPointerException) {
                Logger2.error(e)
            }
        }
    }

}
