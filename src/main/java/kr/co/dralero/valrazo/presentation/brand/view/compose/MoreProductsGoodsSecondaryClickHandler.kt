/*
 * Takes the same arguments as the goods click handler but sends ImpressionMoreProductGoods
 * instead. It passes the index, then the goods, then the product bound at construction, in that
 * order.
 */
package kr.co.dralero.valrazo.presentation.brand.view.compose

import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.brand.viewmodel.BrandSearchViewModel
import app.bridge.UiIntent
import app.review2.Product

class MoreProductsGoodsSecondaryClickHandler(
    private val onViewIntent: (UiIntent) -> Unit,
    private val product: Product
) : Function2<SaleGoods, Int, Unit> {
    override operator fun invoke(moreProductsGoods: SaleGoods, index: Int) {
        onViewIntent(
            BrandSearchViewModel.BrandSearchIntent.ImpressionMoreProductGoods(
                index,
                moreProductsGoods,
                product
            )
        )
    }
}
