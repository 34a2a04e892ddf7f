/*
 * Asks the bridge listener, if one is set, to show the deal-event point-received dialog.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction

internal fun emptyEventHandler(bridge: ValraZoWebView.JsBridge) {
    bridge.getListener()?.invoke(BridgeAction.ShowDealEventPointReceivedDialog)
}
