/*
 * Binds one wish and its index to a click callback, so a zero-argument click handler can report
 * which item was tapped.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import app.model.more.Wish

class WishClickAction(
    private val onWishGoodsClick: (Wish, Int) -> Unit,
    private val wish: Wish,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onWishGoodsClick(wish, index)
    }
}
