/*
 * Exposes the thirdCount field of the shopping state as a zero-argument function, reading the
 * holder's current value on each call.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.runtime.w3_2

class ShoppingStateThirdCount(
    private val myShoppingState: w3_2<MyShoppingState>
) : () -> Int {
    override fun invoke(): Int {
        return myShoppingState.value.thirdCount
    }
}
