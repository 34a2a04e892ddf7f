/*
 * Fills a lazy row with wished goods taken from the shopping state, forwarding the click and
 * impression callbacks unchanged.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.w3_2
import app.model.more.Wish

class WishRowContent(
    private val onWishGoodsClick: (Wish, Int) -> Unit,
    private val onWishGoodsImpression: (Wish, Int) -> Unit,
    private val myShoppingState: w3_2<MyShoppingState>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Passing a ShoppingStateWishList provider delays reading the wish list until
        // showWishGoods calls it, so the list comes from the state current at that time.
        lazyRow.showWishGoods(
            wishList = ShoppingStateWishList(myShoppingState),
            onWishGoodsClick = onWishGoodsClick,
            onWishGoodsImpression = onWishGoodsImpression
        )
    }
}
