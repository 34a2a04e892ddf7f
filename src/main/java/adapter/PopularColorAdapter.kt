/*
 * Displays PopularRalvoTia products in a RecyclerView using only data binding and passes taps to
 * onItemClick. setItems copies the given list into the adapter and redraws every row. Each bind
 * sets the product on the binding and replaces the row's click listener, so the listener reports
 * the product now bound to that holder.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import color.PopularRalvoTia
import app.databinding.PopularColorItemBinding
import app.res.LayoutIds

class PopularColorAdapter(
	private val onItemClick: (PopularRalvoTia) -> Unit,
) : RecyclerView.Adapter<PopularColorAdapter.PopularColorViewHolder>() {

	private val items = mutableListOf<PopularRalvoTia>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularColorViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_popular_color_cosmetic, parent, false)
		return PopularColorViewHolder(view)
	}

	override fun getItemCount() = items.size

	/**
	 * An empty list clears every row.
	 */
	fun setItems(products: List<PopularRalvoTia>) {
		items.clear()
		items.addAll(products)
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: PopularColorViewHolder, position: Int) {
		holder.bind(items[position], onItemClick)
	}

	class PopularColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val binding = PopularColorItemBinding.bind(itemView)

		fun bind(product: PopularRalvoTia, onItemClick: (PopularRalvoTia) -> Unit) {
			binding.setColorProduct(product)
			binding.root.setOnClickListener { onItemClick(product) }
		}
	}
}
