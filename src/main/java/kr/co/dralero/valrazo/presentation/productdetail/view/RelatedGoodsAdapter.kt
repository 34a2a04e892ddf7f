/*
 * Binds a list of sale goods to rows that can show one fixed position as selected and report
 * clicks and impressions with their position. setGoods copies the new list into the adapter's own
 * list. It then sends range notifications worked out from the old and new counts rather than from
 * a per-item comparison.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.RelatedGoodsItemBinding
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

/**
 * The default selectedPosition of -1 matches no row, so nothing is shown as selected unless a real
 * index is given.
 */
internal class RelatedGoodsAdapter(
    private val selectedPosition: Int = -1,
    private val onGoodsImpression: ((Int, SaleGoods) -> Unit)? = null,
    private val onGoodsClick: ((Int, SaleGoods) -> Unit)? = null
) : RecyclerView.Adapter<RelatedGoodsAdapter.RelatedGoodsViewHolder>() {

    class RelatedGoodsViewHolder(val binding: RelatedGoodsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            selectedPosition: Int,
            position: Int,
            goods: SaleGoods,
            onGoodsClick: ((position: Int, goods: SaleGoods) -> Unit)?,
            onGoodsImpression: ((position: Int, goods: SaleGoods) -> Unit)?
        ) {
            binding.goods = goods
            // The selected row sets both the root's selected state and the check icon's
            // visibility, so the two always agree.
            binding.root.isSelected = position == selectedPosition
            binding.ivSelected.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            // Both listeners capture the position given at bind time. They report that value until
            // the row is bound again.
            binding.root.setOnClickListener { onGoodsClick?.invoke(position, goods) }
            binding.root.setImpressionListener { onGoodsImpression?.invoke(position, goods) }
        }
    }

    private val goods = ArrayList<SaleGoods>()

    override fun getItemCount() = goods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedGoodsViewHolder {
        return RelatedGoodsViewHolder(
            RelatedGoodsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RelatedGoodsViewHolder, position: Int) {
        // getOrNull leaves the holder unbound instead of throwing if the position is outside the
        // list.
        goods.getOrNull(position)?.let { relatedGoods ->
            with(holder) {
                bind(selectedPosition, position, relatedGoods, onGoodsClick, onGoodsImpression)
            }
        }
    }

    fun setGoods(items: List<SaleGoods>) {
        // The old count has to be read before clear, because itemCount follows the list.
        val oldCount = itemCount
        goods.clear()
        goods.addAll(items)
        // Rows both lists share are changed, and the rest inserted or removed. For example, growing
        // from 3 to 5 items changes positions 0 to 2 and inserts 3 and 4.
        notifyItemRangeChanged(0, oldCount.coerceAtMost(itemCount))
        if (itemCount > oldCount) notifyItemRangeInserted(oldCount, itemCount - oldCount)
        if (oldCount > itemCount) notifyItemRangeRemoved(itemCount, oldCount - itemCount)
    }
}
