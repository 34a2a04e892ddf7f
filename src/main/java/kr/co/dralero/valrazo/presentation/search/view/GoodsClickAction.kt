/*
 * Click callback that forwards the goods and index captured at construction to onClickGoodsItem,
 * whatever goods value invoke receives.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.ui.listener.SaleGoods

class GoodsClickAction(
    private val onClickGoodsItem: (SaleGoods, Int) -> Unit,
    private val goods: SaleGoods,
    private val index: Int,
) : (SaleGoods) -> Unit {
    override fun invoke(p1: SaleGoods) {
        onGoodsClick(p1)
    }

    fun onGoodsClick(it: SaleGoods) {
        onClickGoodsItem(goods, index)
    }
}
