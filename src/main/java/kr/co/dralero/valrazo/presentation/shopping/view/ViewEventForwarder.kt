/*
 * Wraps ShoppingViewModel6.handleEvent as a (ViewEvent) -> Unit function, forwarding each view
 * event unchanged to the view model.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import app.bridge.ViewEvent
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6

class ViewEventForwarder(
    private val receiver: ShoppingViewModel6,
) : (ViewEvent) -> Unit {

    override fun invoke(p1: ViewEvent) {
        receiver.handleEvent(p1)
    }
}
