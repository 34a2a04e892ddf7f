/*
 * Takes the referralCode string from the JSON object and sends it to the listener as an invite
 * share. A missing key or missing listener sends nothing, and the caught parse errors are logged.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import logging.Logger
import org.json.JSONException

internal fun referralCodeHandler(result: String?, bridge: ValraZoWebView.JsBridge) {
    try {
        // Gson returns null for null or empty input, which ends the call here.
        val referralCodeObject = Gson().fromJson(result, JsonObject::class.java) ?: return
        if (referralCodeObject.has("referralCode")) {
            // A non-primitive referralCode value throws UnsupportedOperationException, which is
            // logged below.
            val referralCode = referralCodeObject["referralCode"].asString
            val callback = bridge.getListener() ?: return
            callback(BridgeAction.ShowOSShareForInvite(referralCode))
        }
    } catch (e: UnsupportedOperationException) {
        Logger.root.e(e)
    } catch (e: JSONException) {
        Logger.root.e(e)
    } catch (e: JsonParseException) {
        Logger.root.e(e)
    }
}
