/*
 * Shows sale goods as a two-column grid. setItems replaces the whole list and redraws everything,
 * and each row is a GoodsInfoView built in code. Binding wires taps and impressions back to the
 * caller with the position captured at that bind. Goods are identified by goodsId rather than by
 * position.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.shopping.view.GoodsInfoView
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class GoodsAdapter(
    private val clickListener: OnItemClickListener,
    private val onImpression: (index: Int, goods: SaleGoods) -> Unit
) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {
    private val items = ObservableArrayList<SaleGoods>()

    init {
        // Stable ids let RecyclerView match existing views to goods across notifyDataSetChanged,
        // so goodsId should be unique within one list.
        setHasStableIds(true)
    }

    private fun handleItemClick(position: Int, view: View) {
        // The position comes from the click lambda set at bind time, so a tap arriving after the
        // list shrank could be out of range and is dropped.
        if (position >= itemCount) return

        clickListener.onItemClick(position)
    }

    fun setItems(items: List<SaleGoods>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].goodsId.toLong()
    }

    fun getItem(position: Int): SaleGoods {
        return items[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GoodsViewHolder {
        val productViewContainer = GoodsInfoView(parent.context, null, 2, false)
        return GoodsViewHolder(productViewContainer)
    }


    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val item = items[position]

        holder.setGoods(item)
        // Both listeners are reset on every bind, so a recycled view reports its new position and
        // goods rather than those from an earlier bind.
        holder.itemView.setOnClickListener { view -> handleItemClick(position, view) }
        holder.itemView.setImpressionListener {
            onImpression(position, item)
        }
        // Two columns: the outer side of each item gets the wider padding
        when (position % 2) {
            // Example: position 4 gives 4 % 2 = 0, so the left inset is 20 dp and the right is 5
            // dp, and position 5 mirrors this. Every item gets 20 dp at the bottom and none at the
            // top.
            0 -> holder.itemView.setPadding(
                holder.itemView.context.dpToPixels(20),
                0,
                holder.itemView.context.dpToPixels(5),
                holder.itemView.context.dpToPixels(20),
            )

            1 -> holder.itemView.setPadding(
                holder.itemView.context.dpToPixels(5),
                0,
                holder.itemView.context.dpToPixels(20),
                holder.itemView.context.dpToPixels(20),
            )
        }
    }

    class GoodsViewHolder(val goodsView: GoodsInfoView) : RecyclerView.ViewHolder(goodsView) {
        fun setGoods(saleGoods: SaleGoods) {
            goodsView.setGoodsInfo(saleGoods)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object {
        const val DEFAULT_CACHE_SIZE = 8
    }
}
