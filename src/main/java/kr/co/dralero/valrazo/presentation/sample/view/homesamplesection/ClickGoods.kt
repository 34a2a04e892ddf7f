/*
 * View event that pairs a sale goods item with its position in a list.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import app.ui.listener.SaleGoods
import app.bridge.ViewEvent

data class ClickGoods(
    val goods: SaleGoods,
    val position: Int,
) : ViewEvent
