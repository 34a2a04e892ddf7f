/*
 * Binds one AI-recommended product row. The goods data goes to the data-binding layout. Taps and
 * impressions become view-model events carrying the row position, the item's meta and its goods.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import android.graphics.Paint
import android.view.View
import app.bridge.ViewEvent
import databinding.AiRecommendGoodsBinding
import app.model.more.DailySpecialsGoods
import app.model.more.RecommendationItem
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6

class ShoppingProductViewHolder(
    val binding: AiRecommendGoodsBinding,
) : ShoppingRecommendationAdapter.ViewHolder(binding.root) {

    init {
        // This runs once per holder rather than on each bind, because the flag stays on the
        // TextView across rebinds. OR-ing it in keeps any flags already set.
        binding.tvOriginalPrice.paintFlags =
            binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bindItem(
        position: Int,
        item: RecommendationItem.AIRecommendGoods,
        dispatchEvent: (ViewEvent) -> Unit,
    ) {
        setItem(item.dailySpecialsGoods)
        binding.root.setOnClickListener {
            dispatchClick(dispatchEvent, position, item, it)
        }
        // The listener object captures position and item at bind time, so each bind installs a
        // fresh one for the current row.
        binding.root.setImpressionListener(
            ProductImpressionListener(
                dispatchEvent,
                position,
                item,
            ),
        )
    }

    fun setItem(item: DailySpecialsGoods) {
        binding.setGoods(item)
    }

    private class ProductImpressionListener(
        private val dispatchEvent: (ViewEvent) -> Unit,
        private val index: Int,
        private val item: RecommendationItem.AIRecommendGoods,
    ) : (View) -> Unit {
        override fun invoke(view: View) {
            dispatchEvent(
                ShoppingViewModel6.ViewEvent.ImpressionAIRecommendGoods(
                    index,
                    item.meta,
                    item.dailySpecialsGoods
                )
            )
        }
    }

    companion object {

        /**
         * The click handler sits in the companion and holds no holder state. Everything it sends
         * comes from its arguments.
         */
        private fun dispatchClick(
            dispatchEvent: (ViewEvent) -> Unit,
            index: Int,
            item: RecommendationItem.AIRecommendGoods,
            view: View,
        ) {
            dispatchEvent(
                ShoppingViewModel6.ViewEvent.ClickAIRecommendGoods(
                    index,
                    item.meta,
                    item.dailySpecialsGoods,
                ),
            )
        }

    }
}
