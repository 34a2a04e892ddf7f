/*
 * Shows at most one header row with a total count and the current sort label, where each item
 * pairs a count with a RecommendTag. Only the first submitted pair is displayed, and the row
 * disappears when its count is zero or below. Tapping the sort label calls orderClickListener with
 * no arguments, leaving the sort choice to the caller.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.OrderHeaderBinding
import app.product3.RecommendTag
import app.res.StringRes
import kotlin.Pair

class OrderHeaderAdapter(
    val orderClickListener: () -> Unit
) : ListAdapter<Pair<Int, RecommendTag>, OrderHeaderAdapter.OrderHeaderViewHolder>(
    object : DiffUtil.ItemCallback<Pair<Int, RecommendTag>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Int, RecommendTag>,
            newItem: Pair<Int, RecommendTag>
        ): Boolean {
            // Identity and content use the same test, so any change of count or tag value is
            // handled as a new item rather than an in-place update.
            return (oldItem.first == newItem.first) &&
                    (oldItem.second.value == newItem.second.value)
        }

        override fun areContentsTheSame(
            oldItem: Pair<Int, RecommendTag>,
            newItem: Pair<Int, RecommendTag>
        ): Boolean {
            return (oldItem.first == newItem.first) &&
                    (oldItem.second.value == newItem.second.value)
        }

    }
) {

    override fun getItemCount(): Int {
        // Caps the row count at one. For [(12, tag), (5, tag)] this returns 1 and binds only
        // position 0, while [(0, tag)] or an empty list returns 0 and hides the header.
        return if (super.getItemCount() > 0 && getItem(0).first > 0) 1 else 0
    }

    inner class OrderHeaderViewHolder(private val binding: OrderHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Pair<Int, RecommendTag>) {
            binding.totalCountView.text =
                binding.totalCountView.context.getString(StringRes.n_in_total, data.first)

            // 정렬 버튼
            binding.orderView.text = data.second.value
            binding.orderView.setOnClickListener {
                orderClickListener()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHeaderViewHolder {
        return OrderHeaderViewHolder(
            OrderHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderHeaderViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }
    }
}
