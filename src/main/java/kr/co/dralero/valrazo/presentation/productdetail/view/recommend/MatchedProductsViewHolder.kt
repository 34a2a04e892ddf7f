/*
 * Wraps a MatchedProductsView as a RecyclerView row; bind passes the product name and the product
 * cards straight to that view, which does all the rendering.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import androidx.recyclerview.widget.RecyclerView
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.matchedProducts.MatchedProductsView

class MatchedProductsViewHolder(
    private val matchedProductsView: MatchedProductsView
) : RecyclerView.ViewHolder(matchedProductsView) {
    fun bind(productName: String?, products: List<ProductCardEntity>) {
        matchedProductsView.bind(productName, products)
    }
}
