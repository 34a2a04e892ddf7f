/*
 * Turns the JSON string into an OsShareResult and sends it to the listener as a special-offer crew
 * share action.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction
import app.bridge.OsShareResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import logging.Logger
import org.json.JSONException

internal fun parsedResultHandler(result: String, bridge: ValraZoWebView.JsBridge) {
    try {
        bridge.getListener()?.let {
            // Parsing runs only when a listener exists, and the type comes from
            // ParsedResultTypeToken. Only the three caught exception types are logged; any other
            // type propagates.
            val buyableProductListJson = Gson().fromJson<OsShareResult>(result, ParsedResultTypeToken().type)
            it(BridgeAction.ShowOSShareForSpecialOfferCrew(buyableProductListJson))
        }
    } catch (e: UnsupportedOperationException) {
        Logger.root.e(e)
    } catch (e: JSONException) {
        Logger.root.e(e)
    } catch (e: JsonSyntaxException) {
        Logger.root.e(e)
    }
}
