/*
 * Binds SaleGoods rows and reports impressions and clicks to the two callbacks, each with a
 * position. Each holder gets one click listener when it is created, and that listener looks up its
 * item only when tapped. bindItem binds the data and replaces the impression listener on every
 * bind. DIFF_CALLBACK drives the updates that submitList works out.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGoodsBinding
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

class GoodsListAdapter(
		private val onImpression: (SaleGoods, Int) -> Unit,
		private val onGoodsClick: (SaleGoods, Int) -> Unit
) : ListAdapter<SaleGoods, GoodsListAdapter.ViewHolder>(DIFF_CALLBACK) {

	fun bindItem(holder: ViewHolder, position: Int) {
		// The item comes from the holder's current position. The impression callback below gets
		// the position argument, which is captured at bind time.
		val item = getItem(holder.bindingAdapterPosition)

		holder.bind(item)

		// Set again on each bind so a recycled row reports the item it now shows.
		holder.binding.root.setImpressionListener {
			onImpression(item, position)
		}
	}

	private fun onItemClick(holder: ViewHolder, v: View) {
		// A row that was removed, or whose update is still pending, has no position to read.
		if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
		val item = getItem(holder.bindingAdapterPosition)

		// Reports the position the row holds at the moment of the click.
		onGoodsClick(item, holder.bindingAdapterPosition)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ItemGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		val viewHolder = ViewHolder(binding)
		// Attached once per holder rather than per bind, since onItemClick works out the item when
		// it runs.
		viewHolder.binding.root.setOnClickListener { onItemClick(viewHolder, it) }

		return viewHolder
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		bindItem(holder, position)
	}

	override fun getItemViewType(position: Int): Int {
		return 1
	}

	companion object {
		private val DIFF_CALLBACK: DiffUtil.ItemCallback<SaleGoods> = object : DiffUtil.ItemCallback<SaleGoods>() {
			override fun areItemsTheSame(oldItem: SaleGoods, newItem: SaleGoods): Boolean =
					oldItem == newItem

			override fun areContentsTheSame(oldItem: SaleGoods, newItem: SaleGoods): Boolean =
					oldItem.goodsId == newItem.goodsId
		}
	}

	/**
	 * binding is public so bindItem can reach the row's root view.
	 */
	class ViewHolder(val binding: ItemGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(item: SaleGoods) {
			binding.setGoods(item)
			// Applies the binding right away so the row is not measured with old data.
			binding.executePendingBindings()
		}
	}
}
