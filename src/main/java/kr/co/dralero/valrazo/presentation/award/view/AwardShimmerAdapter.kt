/*
 * Fills a list with shimmer loading placeholders whose layout is chosen by a UI type string. The
 * submitted AwardHeader items are never read; only their count sets how many placeholder rows
 * appear. getItemViewType turns uiType into a layout id, and onCreateViewHolder inflates that id
 * directly and wraps it in the matching holder. Binding does nothing.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAwardDetailShimmerABinding
import app.databinding.ItemAwardDetailShimmerBBinding
import app.databinding.ItemAwardDetailShimmerCBinding
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader
import app.res.LayoutIds
import java.util.Locale

class AwardShimmerAdapter(val uiType: String)
    : ListAdapter<AwardHeader, RecyclerView.ViewHolder>(shimmerDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Uppercasing makes the match case-insensitive, so "b" picks layout B. Any other value,
        // such as "D", falls back to layout A. uiType is fixed at construction, so every row gets
        // the same layout.
        return when (uiType.uppercase(Locale.getDefault())) {
            "A" -> LayoutIds.item_award_detail_shimmer_a
            "B" -> LayoutIds.item_award_detail_shimmer_b
            "C" -> LayoutIds.item_award_detail_shimmer_c
            else -> LayoutIds.item_award_detail_shimmer_a
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it can be inflated without any lookup.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        // Each branch pairs a layout with the holder whose binding class belongs to that layout.
        return when (viewType) {
            LayoutIds.item_award_detail_shimmer_a -> ShimmerAViewHolder(view)
            LayoutIds.item_award_detail_shimmer_b -> ShimmerBViewHolder(view)
            LayoutIds.item_award_detail_shimmer_c -> ShimmerCViewHolder(view)
            else -> ShimmerAViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer placeholders have no data to bind.
    }

    class ShimmerAViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ItemAwardDetailShimmerABinding>(itemView)!!
    }

    class ShimmerBViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ItemAwardDetailShimmerBBinding>(itemView)!!
    }

    class ShimmerCViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ItemAwardDetailShimmerCBinding>(itemView)!!
    }

    /**
     * Rows are matched by AwardHeader id. Since nothing is bound, a content change only triggers
     * an empty bind.
     */
    class ShimmerDiffCallback : DiffUtil.ItemCallback<AwardHeader>() {
        override fun areItemsTheSame(oldItem: AwardHeader, newItem: AwardHeader): Boolean = areIdsSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: AwardHeader, newItem: AwardHeader): Boolean = areContentsSame(oldItem, newItem)
        private fun areContentsSame(oldHeader: AwardHeader, newHeader: AwardHeader): Boolean = oldHeader == newHeader
        private fun areIdsSame(oldHeader: AwardHeader, newHeader: AwardHeader): Boolean = oldHeader.id == newHeader.id
    }

    companion object {
        val shimmerDiffCallback = ShimmerDiffCallback()
    }
}
