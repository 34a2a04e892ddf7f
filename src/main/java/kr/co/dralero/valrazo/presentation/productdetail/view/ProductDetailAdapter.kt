/*
 * Displays ProductSummary rows through a ListAdapter, which diffs each submitted list with the
 * callback given to its constructor. For each position the adapter works out whether the row is
 * first or last. It passes these flags, the item and the optional click callback to the holder.
 * The holder sets the data-binding variable, wires the click and drops the 6dp padding at the
 * list's outer edges.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductSelectDialogBinding
import kr.co.dralero.valrazo.common.extension.dpToPixels
import app.model.ProductSummary

class ProductDetailAdapter(
    private val onItemClick: ((ProductSummary) -> Unit)?
) : ListAdapter<ProductSummary, ProductDetailAdapter.ProductItemViewHolder>(object :
    DiffUtil.ItemCallback<ProductSummary>() {
    /**
     * Items count as the same only when they are equal. Any changed summary is therefore treated
     * as a removal plus an insertion, and contents are always reported as unchanged.
     */
    override fun areItemsTheSame(oldItem: ProductSummary, newItem: ProductSummary): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ProductSummary, newItem: ProductSummary): Boolean {
        return true
    }

}) {

    class ProductItemViewHolder(val binding: ProductSelectDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun dispatchClick(
            function: ((ProductSummary) -> Unit)?,
            product: ProductSummary,
            view: View
        ) {
            // A tap does nothing when the adapter was built with a null callback.
            function?.let { it(product) }
        }

        fun bind(
            isTop: Boolean,
            isBottom: Boolean,
            product: ProductSummary,
            onItemClick: ((ProductSummary) -> Unit)?
        ) {

            with(binding) {
                setProduct(product)
                root.setOnClickListener { dispatchClick(onItemClick, product, it) }
                // The first row gets 0 top and 6dp bottom padding. In a one-item list both flags
                // are true, so both paddings are 0.
                val topSpacing = if (isTop) 0 else 6.dpToPixels()
                val bottomSpacing = if (isBottom) 0.dpToPixels() else 6.dpToPixels()
                root.updatePadding(top = topSpacing, bottom = bottomSpacing)
            }
        }
    }

    private fun bindItem(holder: ProductItemViewHolder, position: Int) {
        val isTop = position == 0
        // The last-row flag comes from the list size at the moment of binding.
        val isLast = position == itemCount - 1

        holder.bind(
            isTop, isLast, getItem(position), onItemClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemViewHolder {
        val itemBinding =
            ProductSelectDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ProductItemViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
