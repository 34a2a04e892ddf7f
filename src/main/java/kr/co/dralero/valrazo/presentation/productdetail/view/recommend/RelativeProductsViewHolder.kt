/*
 * Wraps a RelativeProductsView as a RecyclerView row; bind hands the whole RelativeRecommendation
 * to the view's updateRecommendation and leaves all layout and content decisions to that view.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.relativeProducts.RelativeProductsView
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelativeRecommendation

class RelativeProductsViewHolder(
    private val relativeProductsView: RelativeProductsView
) : RecyclerView.ViewHolder(relativeProductsView) {
    fun bind(recommendation: RelativeRecommendation) {
        relativeProductsView.updateRecommendation(recommendation)
    }
}
