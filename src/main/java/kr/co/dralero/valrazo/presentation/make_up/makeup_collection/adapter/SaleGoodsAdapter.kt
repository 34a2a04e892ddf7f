/*
 * Shows sale goods in a horizontal-carousel-style RecyclerView. Each row is a fixed-width
 * GoodsInfoView built in code, with no inflated layout. setItems replaces goodsList and redraws
 * everything. Each bind sets a click listener and an impression listener, which pass the goods and
 * the position it was bound at to the two callbacks.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.SaleGoods
import java.util.ArrayList
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.shopping.view.GoodsInfoView
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class SaleGoodsAdapter(
    val clickEvent: (SaleGoods, Int) -> Unit,
    private val impressionEvent: (SaleGoods, Int) -> Unit,
) :
    RecyclerView.Adapter<SaleGoodsAdapter.SaleGoodsViewHolder>() {
    /**
     * Only setItems also notifies the RecyclerView, so changing goodsList directly leaves the rows
     * stale until the next notify.
     */
    val goodsList = ArrayList<SaleGoods>()

    override fun getItemCount(): Int = goodsList.size

    fun setItems(items: List<SaleGoods>) {
        goodsList.clear()
        goodsList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaleGoodsViewHolder {
        return SaleGoodsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SaleGoodsViewHolder, position: Int) {
        // The listeners are reset on every bind so a recycled view reports its new goods. They
        // capture the position at bind time, which is not re-read later.
        goodsList[position].let { saleGoods ->
            holder.bind(saleGoods)
            holder.itemView.setOnClickListener {
                clickEvent(saleGoods, position)
            }
            holder.itemView.setImpressionListener {
                impressionEvent(saleGoods, position)
            }
        }
    }

    class SaleGoodsViewHolder(val view: GoodsInfoView) : RecyclerView.ViewHolder(view) {

        companion object {

            fun create(parent: ViewGroup): SaleGoodsViewHolder {
                val view = GoodsInfoView(parent.context, null, 2, carouselItem = true)
                // Rows are 139dp wide, converted to pixels for the current screen density, and
                // their height wraps the content.
                val width = view.context.dpToPixels(WIDTH)
                view.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                return SaleGoodsViewHolder(view)
            }

            private const val WIDTH = 139
        }

        fun bind(goods: SaleGoods) {
            view.setGoodsInfo(goods)
        }
    }

}
