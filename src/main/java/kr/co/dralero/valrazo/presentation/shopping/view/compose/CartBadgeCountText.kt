package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.runtime.w3_2

class CartBadgeCountText(
    private val cartBadgeCount: w3_2<String>
) : () -> String {
    /**
     * Reads value on every call, so callers see the latest count.
     */
    override fun invoke(): String {
        return cartBadgeCount.value
    }
}
