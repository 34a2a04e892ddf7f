/*
 * Wish listener that does nothing: invoke passes the wish and index to ignore, which has an empty
 * body.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import app.model.more.Wish

object NoOpWishListener2 : (Wish, Int) -> Unit {
    fun ignore(wish: Wish, index: Int) { }
    override fun invoke(p1: Wish, p2: Int) {
        ignore(p1, p2)
    }
}
