/*
 * Exposes the wish list of the shopping state as a zero-argument function. It reads the holder's
 * current value on every call rather than keeping a snapshot.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.runtime.w3_2
import app.model.more.Wish

class ShoppingStateWishList(
    private val myShoppingState: w3_2<MyShoppingState>
) : () -> List<Wish> {
    override fun invoke(): List<Wish> {
        return myShoppingState.value.wishList
    }
}
