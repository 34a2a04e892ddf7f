/*
 * Turns the JSON into a ShareLink through StorePopupTypeToken and sends it to the listener as an
 * OS share action.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction
import app.bridge.ShareLink
import com.google.gson.Gson
import logging.Logger

internal fun storePopupHandler(resultJson: String?, bridge: ValraZoWebView.JsBridge) {
    try {
        bridge.getListener()?.let {
            val parseData = Gson().fromJson<ShareLink>(resultJson, StorePopupTypeToken().type)
            it(BridgeAction.OsShareLink(parseData))
        }

    } catch (e: Exception) {
        // Every exception is logged at debug level only and is not rethrown.
        Logger.root.d("popup store share javascript interface error : ${e.message}")
    }
}
