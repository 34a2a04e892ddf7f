/*
 * Wraps a PopularProductsView as a RecyclerView row; bind forwards the category name, tracking
 * name, product cards and ranking data unchanged to that view for rendering.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import androidx.recyclerview.widget.RecyclerView
import app.catalog.RankingByPopularProductEntity
import app.product4.ProductCardEntity
import unnamed.PopularProductsView

class RankingViewHolder(
    private val view: PopularProductsView
) : RecyclerView.ViewHolder(view) {
    fun bind(
        categoryName: String?,
        trackingName: String?,
        products: List<ProductCardEntity>,
        ranking: RankingByPopularProductEntity
    ) {
        view.bind(categoryName, trackingName, products, ranking)
    }
}
