/*
 * Handler called with a clicked SaleGoods and its index. It sends ClickMoreProductGoods with index
 * first, then the goods, then the product bound at construction; this order differs from the
 * parameter order.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent
import app.review2.Product

class MoreProductsGoodsClickHandler(
    private val onViewIntent: (UiIntent) -> Unit,
    private val product: Product
) : Function2<SaleGoods, Int, Unit> {
    override operator fun invoke(moreProductsGoods: SaleGoods, index: Int) {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ClickMoreProductGoods(
                index,
                moreProductsGoods,
                product
            )
        )
    }
}
