/*
 * Shows SaleGoods items in a RecyclerView as data-bound product cards and reports clicks and
 * impressions back through the two constructor callbacks. Lists given to submitList are diffed so
 * that items with equal goodsId are treated as the same row, and full equality decides whether
 * that row is rebound. onBindViewHolder delegates to the open bindItem, so a subclass can change
 * per-row binding while keeping onCreateViewHolder, which adds the strike-through flag.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.ProductDetailItemBinding
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

open class ProductListAdapter(
    private val hasDiscount: Boolean = false,
    private val onItemClick: ((View, Int, SaleGoods) -> Unit)?,
    val onImpressionEvent: (View, Int, SaleGoods) -> Unit
) : ListAdapter<SaleGoods, ProductListAdapter.BindingViewHolder>(DIFF_CALLBACK) {
    companion object {
        const val PREVIEW_LIMIT = 8
        /**
         * Example: an old and a new item that both have goodsId 5 but are not equal under == count
         * as the same row with changed contents, so that row is rebound in place rather than
         * removed and inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SaleGoods>() {
            override fun areContentsTheSame(oldItem: SaleGoods, newItem: SaleGoods): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SaleGoods, newItem: SaleGoods): Boolean {
                return oldItem.goodsId == newItem.goodsId
            }
        }
    }

    private var recyclerView: RecyclerView? = null
    private fun onItemClicked(
        holder: BindingViewHolder,
        position: Int,
        item: SaleGoods,
        view: View
    ) {

        onItemClick?.invoke(holder.itemView, position, item)
    }

    class BindingViewHolder(binding: ProductDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: ProductDetailItemBinding = binding
            private set

        /**
         * This applies only when the row is laid out by a FlexboxLayoutManager: the card keeps its
         * size instead of shrinking and aligns to the start of its line.
         */
        init {
            (itemView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
                flexShrink = 0F
                alignSelf = AlignItems.FLEX_START
            }
        }
    }

    open fun bindItem(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setHasDiscount(hasDiscount)
        holder.binding.setItem(item)
        // The click callback receives the row's current adapter position and the item bound to it.
        holder.binding.setOnItemClick { view -> holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClicked(holder, it, item, view) } }
        // Like the click handler, an impression is skipped when the holder no longer has an
        // adapter position, and it reports the item captured at bind time.
        holder.binding.root.setImpressionListener { holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onImpressionEvent.invoke(holder.binding.root, it, item) } }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ProductDetailItemBinding =
            ProductDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The flag is set once for each created holder, so the strike-through stays on across
        // rebinds.
        binding.strikeThroughText.paintFlags = binding.strikeThroughText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        recyclerView = (parent as RecyclerView)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
