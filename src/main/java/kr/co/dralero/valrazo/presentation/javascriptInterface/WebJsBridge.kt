/*
 * Lets JavaScript in a WebView open native screens or follow deep links. Each method takes a
 * string from the page, moves its work into coroutineScope and starts an activity from context.
 * JSON payloads are parsed with Gson; parse and field errors are logged, and the call then does
 * nothing more.
 */
package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.mypage.mypage.PointListActivity
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity
import kr.co.dralero.valrazo.presentation.search.view.IngredientDictionaryActivity
import kr.co.dralero.valrazo.presentation.util.getActivity
import logging.Logger2
import org.json.JSONException

interface WebJsBridge : ActivityContextProvider, CoroutineScopeOwner {

    val internalLinkManager: InternalLinkManager

    @JavascriptInterface
    fun openIngredientSearchResult(result: String?) {
        coroutineScope.launch {
            Logger2.debug(result)
            try {
                val type = object : TypeToken<SearchPayload>() {}.type
                // A null result makes Gson return null, and the non-null payload declaration then
                // throws NullPointerException, which is caught and logged. Gson fills
                // SearchPayload without running its constructor, so {"keyword":"a"} yields id 0.
                val payload: SearchPayload = Gson().fromJson<SearchPayload>(result, type)
                val intent = IngredientSearchResultActivity.IntentFactory().createByCategory(
                    context, payload.id, ""
                )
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


    /**
     * result is only logged, and the screen that opens never depends on it.
     */
    @JavascriptInterface
    fun openIngredientDictionary(result: String?) {
        coroutineScope.launch {
            Logger2.debug(result)
            val intent =
                IngredientDictionaryActivity.IntentFactory().openPoints(
                    context
                )
            context.startActivity(intent)
        }
    }

    /**
     * As in openIngredientDictionary, result is only logged before PointListActivity starts.
     */
    @JavascriptInterface
    fun openPointList(result: String?) {
        coroutineScope.launch {
            Logger2.debug(result)
            val intent = Intent(context, PointListActivity::class.java)
            context.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun handleDeepLink(result: String?) {
        coroutineScope.launch {
            try {
                // A null result throws NullPointerException at payload.has, and a non-primitive
                // deepLink throws UnsupportedOperationException at asString; both are caught
                // below. A payload without deepLink does nothing.
                val payload = Gson().fromJson<JsonObject>(result, JsonObject::class.java)
                if (payload.has("deepLink")) {
                    val deepLink = payload.get("deepLink").asString
                    // A missing navigationType counts as "push", and only "replace" closes the
                    // current screen.
                    val navigationType = if (payload.has("navigationType")) {
                        payload.get("navigationType").asString
                    } else {
                        "push"
                    }
                    if (deepLink != null) {
                        // The hosting activity is finished first, so the web screen leaves the
                        // back stack. The same context is still used afterwards for routing.
                        if (navigationType == "replace") {
                            val activity = context.getActivity()
                            activity.finish()
                        }
                        val uri = Uri.parse(deepLink)
                        internalLinkManager.deepLink(context, uri)
                    }
                }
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

    /**
     * Gson target for openIngredientSearchResult, which reads only id.
     */
    class SearchPayload(val id: Int, val keyword: String?)
}
