/*
 * Adapts a String state into a zero-argument function that returns the state's current value each
 * time it is called.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.runtime.State

class CartBadgeCountText(
    private val cartBadgeCount: State<String>
) : () -> String {
    override fun invoke(): String {
        return cartBadgeCount.value
    }
}
