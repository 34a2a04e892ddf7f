/*
 * Lists Order rows and highlights one of them. The selected order is fixed when the adapter is
 * built. Each bind compares ids to set the selected flag and points the row's button at the
 * callback. To move the highlight, a new adapter has to be built, as the bottom sheet does.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemOrderBinding
import app.entrance.Order

class HomeSkinTypeCategoryViewModel(
        private val selectedOrder: Order,
        private val onSelectedOrder: (Order) -> Unit
) : ListAdapter<Order, HomeSkinTypeCategoryViewModel.ViewHolder>(DIFF_CALLBACK) {

    fun bindItem(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        // The selected order and the callback come from the adapter, so every row compares itself
        // with the same selection.
        holder.bind(item, selectedOrder, onSelectedOrder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Order> = object : DiffUtil.ItemCallback<Order>() {
            override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean =
                    oldItem == newItem

            override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean =
                    oldItem.id == newItem.id
        }
    }

    class ViewHolder(private val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(order: Order, selectedOrder: Order, onSelectedOrder: (Order) -> Unit) {
            binding.order = order
            // Selection is decided by id. If selectedOrder has id 2, only the row whose order has
            // id 2 is marked.
            binding.setSelected(selectedOrder.id == order.id)
            // Replaced on every bind so a recycled holder sends its current order, not one it
            // showed before.
            binding.orderButton.setOnClickListener {
                onSelectedOrder(order)
            }

            binding.executePendingBindings()
        }
    }
}
