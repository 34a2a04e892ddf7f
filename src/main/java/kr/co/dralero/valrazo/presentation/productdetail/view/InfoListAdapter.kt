/*
 * Renders a list of info rows, each with a label, title and description, and makes a row clickable
 * when its item carries an action. The adapter works out whether a position is the first or last
 * row and passes that to the holder. The holder uses those flags and the label to choose the row's
 * top and bottom padding. Item diffing relies on full equality for both checks, so an edited item
 * is replaced rather than updated in place.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopInfoRowBinding
import kr.co.dralero.valrazo.common.extension.dp
import app.model.ProductDetailTopInfo

class InfoListAdapter :
    ListAdapter<ProductDetailTopInfo, InfoListAdapter.InfoViewHolder>(
        object : DiffUtil.ItemCallback<ProductDetailTopInfo>() {
            /**
             * Identity is judged by full equality, so changing any field of an item counts as a
             * removal plus an insertion, not a change to the same row.
             */
            override fun areItemsTheSame(
                oldItem: ProductDetailTopInfo,
                newItem: ProductDetailTopInfo
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ProductDetailTopInfo,
                newItem: ProductDetailTopInfo
            ): Boolean = oldItem == newItem
        }
    ) {
    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val isFirst = position == 0
        // When itemCount is 3, only position 2 is treated as last and gets the doubled bottom
        // padding.
        val isLast = position == itemCount - 1
        holder.bind(isFirst, isLast, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val binding = TopInfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoViewHolder(binding)
    }

    class InfoViewHolder(val binding: TopInfoRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(isFirst: Boolean, isLast: Boolean, info: ProductDetailTopInfo) {
            binding.setLabel(info.label)
            binding.setTitle(info.title)
            binding.setDescription(info.description)
            // The listener is reset on every bind so a recycled row never keeps the previous
            // item's action; with a null action a tap does nothing.
            binding.setHasAction(info.action != null)
            binding.root.setOnClickListener { info.action?.invoke() }

            // The first row has no top padding; labelled rows get more room than plain ones
            val top = when {
                isFirst -> 0
                // For example, a non-first row with label "A" gets 18 dp of top padding, while one
                // with an empty label gets 2 dp.
                info.label.isNotEmpty() -> dp(18)
                else -> dp(2)
            }

            // The bottom padding is 6 dp for most rows and 12 dp for the last row.
            val bottom = dp(6 * if (isLast) 2 else 1)
            binding.root.setPadding(0, top, 0, bottom)
        }
    }
}
