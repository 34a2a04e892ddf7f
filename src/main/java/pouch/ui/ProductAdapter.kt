/*
 * Lists pouch items in a RecyclerView through ListAdapter, diffing submitted lists by id and by
 * selection state. Each row binds the item into its layout and sets the check box from isSelected.
 * A tap on the row or on the check box sends the item to the constructor's click callback. The tap
 * does not change the item, and the box is redrawn from a new list with updated selection.
 */
package pouch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductItemBinding
import app.pouch.PouchItem

class ProductAdapter(private val clickEvent: (pouchItem: PouchItem) -> Unit) :
    ListAdapter<PouchItem, ProductAdapter.ProductViewHolder>(diffCallback) {

    companion object {
        val diffCallback = ProductDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ProductViewHolder {
        return ProductViewHolder(
            ProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(productViewHolder: ProductViewHolder, position: Int) {
        productViewHolder.bind(getItem(position), clickEvent)
    }

    /**
     * Only isSelected counts as content. An item whose other fields change under the same id keeps
     * its old binding and its old captured item.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<PouchItem>() {
        override fun areItemsTheSame(
            oldSelectedProduct: PouchItem,
            newSelectedProduct: PouchItem
        ): Boolean {
            return oldSelectedProduct.id == newSelectedProduct.id
        }

        override fun areContentsTheSame(
            oldSelectedProduct: PouchItem,
            newSelectedProduct: PouchItem
        ): Boolean {
            return oldSelectedProduct.isSelected == newSelectedProduct.isSelected
        }
    }

    class ProductViewHolder(private val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun bindListeners(
            clickEvent: (pouchItem: PouchItem) -> Unit,
            selectProduct: PouchItem
        ) {
            // Both listeners are replaced on each bind, so they point at the item of the latest
            // bind.
            binding.root.setOnClickListener { clickEvent(selectProduct) }
            // The check box takes its own taps rather than passing them to the row, so it needs a
            // listener of its own to send the same item.
            binding.checkBox.setOnClickListener {
                clickEvent(selectProduct)
            }
        }

        fun bind(selectProduct: PouchItem, clickEvent: (pouchItem: PouchItem) -> Unit) {
            binding.setProduct(selectProduct)
            // Set on every bind, because a recycled holder keeps the checked state of the item it
            // last showed, and a tap toggles the box before any new list arrives.
            binding.checkBox.setChecked(selectProduct.isSelected)
            bindListeners(clickEvent, selectProduct)
        }
    }
}
