/*
 * Takes shareLinkUrl from the JSON object and sends it to the listener as a giveaway share,
 * logging any caught parse failure.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import logging.Logger
import org.json.JSONException

internal fun shareLinkHandler(result: String, bridge: ValraZoWebView.JsBridge) {
    try {
        // This result has no null check, so empty input makes has() throw NullPointerException,
        // which is caught and logged below.
        val shareLinkObject = Gson().fromJson(result, JsonObject::class.java)
        if (shareLinkObject.has("shareLinkUrl")) {
            val shareLinkUrl = shareLinkObject["shareLinkUrl"].asString
            val callback = bridge.getListener() ?: return
            callback(BridgeAction.ShowOSShareForGiveaway(shareLinkUrl))
        }
    } catch (e: UnsupportedOperationException) {
        Logger.root.e(e)
    } catch (e: JSONException) {
        Logger.root.e(e)
    } catch (e: JsonParseException) {
        Logger.root.e(e)
    } catch (e: IllegalStateException) {
        Logger.root.e(e)
    } catch (e: NullPointerException) {
        Logger.root.e(e)
    }
}
