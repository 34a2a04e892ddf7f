/*
 * Forwards a chosen sort order to onSelectOrder and then hides the order bottom sheet, so the
 * callback runs before the sheet closes.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.OrderEntity
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

class OrderSheetSelectAction(
    private val onSelectOrder: (OrderEntity) -> Unit,
    private val orderSheetState: BottomSheetState
) : (OrderEntity) -> Unit {
    override fun invoke(order: OrderEntity) {
        onSelectOrder(order)
        orderSheetState.hide()
    }
}
