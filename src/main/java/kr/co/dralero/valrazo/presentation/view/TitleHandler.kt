/*
 * Takes the title string from the JSON object and sends it to the listener as a SetTitle action.
 * Null input, a missing key or no listener sends nothing, and the caught parse errors are logged.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import logging.Logger
import org.json.JSONException

internal fun titleHandler(result: String?, bridge: ValraZoWebView.JsBridge) {
    try {
        val titleJsonObject = Gson().fromJson(result, JsonObject::class.java)
        // The null check covers null or empty input, for which Gson returns null.
        if (titleJsonObject != null && titleJsonObject.has("title")) {
            val callback = bridge.getListener() ?: return
            callback(BridgeAction.SetTitle(titleJsonObject["title"].asString))
        }
    } catch (e: UnsupportedOperationException) {
        Logger.root.e(e)
    } catch (e: IllegalStateException) {
        Logger.root.e(e)
    } catch (e: JsonParseException) {
        Logger.root.e(e)
    } catch (e: JSONException) {
        Logger.root.e(e)
    }
}
