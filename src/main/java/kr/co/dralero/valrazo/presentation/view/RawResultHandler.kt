/*
 * Sends the string unchanged to the listener as a deal-event link share with user id.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.BridgeAction

internal fun rawResultHandler(result: String, bridge: ValraZoWebView.JsBridge) {
    bridge.getListener()?.invoke(BridgeAction.ShareDealEventLinkWithUserId(result))
}
