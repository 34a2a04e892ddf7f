/*
 * Exposes the recently viewed products of the shopping state as a zero-argument function. Each
 * call reads the holder's current value, so callers always see the latest list.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.runtime.w3_2
import app.product4.ProductCardEntity

class ShoppingStateProductList(
    private val myShoppingState: w3_2<MyShoppingState>
) : () -> List<ProductCardEntity> {
    override fun invoke(): List<ProductCardEntity> {
        return myShoppingState.value.recentlyViewedProducts
    }
}
