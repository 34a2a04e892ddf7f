/*
 * Wraps a ShoppingEventView as a RecyclerView row; bind passes the PopularDealEvents value
 * unchanged to the view's setData for display.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import androidx.recyclerview.widget.RecyclerView
import app.model.more.PopularDealEvents
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent.ShoppingEventView

class ShoppingEventViewHolder(
    private val shoppingEventView: ShoppingEventView
) : RecyclerView.ViewHolder(shoppingEventView) {
    fun bind(event: PopularDealEvents) {
        shoppingEventView.setData(event)
    }
}
