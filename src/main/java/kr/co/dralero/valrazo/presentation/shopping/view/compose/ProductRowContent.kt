/*
 * Fills a lazy row with recently viewed products, using the shopping state holder and forwarding
 * the click and impression callbacks unchanged.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.w3_2
import app.product4.ProductCardEntity

class ProductRowContent(
    private val onProductClick: (ProductCardEntity, Int) -> Unit,
    private val onProductImpression: (ProductCardEntity, Int) -> Unit,
    private val myShoppingState: w3_2<MyShoppingState>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // A ShoppingStateProductList provider is passed instead of the list itself, so the
        // products are read from the state only when showRecentlyViewedProducts calls it, not when
        // this content is built.
        lazyRow.showRecentlyViewedProducts(
            recentlyViewedProducts = ShoppingStateProductList(myShoppingState),
            onProductClick = onProductClick,
            onProductImpression = onProductImpression
        )
    }
}
