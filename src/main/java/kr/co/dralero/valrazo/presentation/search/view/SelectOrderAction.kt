/*
 * A no-argument handler that reports its fixed sort order to onSelectOrder when invoked.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.OrderEntity

class SelectOrderAction(
    private val onSelectOrder: (OrderEntity) -> Unit,
    private val order: OrderEntity
) : () -> Unit {
    override fun invoke() {
        onSelectOrder(order)
    }
}
