/*
 * Binds one wish and its index to an impression callback, giving a handler that takes an Int.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import app.model.more.Wish

class WishImpressionAction(
    private val onWishGoodsImpression: (Wish, Int) -> Unit,
    private val wish: Wish,
    private val index: Int
) : (Int) -> Unit {
    /**
     * Whatever Int is passed in, the callback gets the wish and index captured at construction.
     */
    override fun invoke(p1: Int) {
        onWishGoodsImpression(wish, index)
    }
}
