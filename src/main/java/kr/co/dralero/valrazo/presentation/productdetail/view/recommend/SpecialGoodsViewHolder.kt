/*
 * Wraps a SpecialGoodsView as a RecyclerView row; bind passes the list of SaleGoods unchanged to
 * the view's setData for display.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.specialGoods.SpecialGoodsView

class SpecialGoodsViewHolder(
    private val specialGoodsView: SpecialGoodsView
) : RecyclerView.ViewHolder(specialGoodsView) {
    fun bind(goodsList: List<SaleGoods>) {
        specialGoodsView.setData(goodsList)
    }
}
