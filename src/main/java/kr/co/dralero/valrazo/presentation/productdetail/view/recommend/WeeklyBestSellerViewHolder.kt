/*
 * Wraps a WeeklyBestSellerView as a RecyclerView row; bind passes the optional category and the
 * SaleGoods list unchanged to the view's bindData for rendering.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import androidx.recyclerview.widget.RecyclerView
import app.catalog.CategoryEntity
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.weeklyBestSeller.WeeklyBestSellerView

class WeeklyBestSellerViewHolder(
    private val weeklyBestSellerView: WeeklyBestSellerView
) : RecyclerView.ViewHolder(weeklyBestSellerView) {
    fun bind(category: CategoryEntity?, goodsList: List<SaleGoods>) {
        weeklyBestSellerView.bindData(category, goodsList)
    }
}
