/*
 * Lists RalvoTia products, with the search keyword optionally highlighted in each name, and
 * supports both replacing the list and appending pages of results. Rows whose isActive is false
 * get no click listener from bind. onViewRecycled replaces any listener with an empty one, so a
 * reused holder does not carry a previous item's callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import color.RalvoTia
import app.databinding.RalvoTiaItemBinding
import kr.co.dralero.valrazo.data.model.SearchQuery
import app.res.LayoutIds

class RalvoTiaAdapter(
	private val onItemClick: (RalvoTia) -> Unit,
) : RecyclerView.Adapter<RalvoTiaAdapter.RalvoTiaViewHolder>() {

	/**
	 * The getter reads items on each call, so it reflects the list after every setItems or
	 * appendItems.
	 */
	val isEmpty get() = items.isEmpty()
	private val items: MutableList<RalvoTia> = mutableListOf()
	/**
	 * Read at bind time, so a change reaches only rows bound afterwards. An empty keyword shows
	 * the plain name.
	 */
	var keyword: String = ""

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RalvoTiaViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_color_cosmetic_product, parent, false)
		return RalvoTiaViewHolder(view)
	}

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: RalvoTiaViewHolder, position: Int) {
		holder.bind(items[position], keyword, onItemClick)
	}

	override fun onViewRecycled(holder: RalvoTiaViewHolder) {
		super.onViewRecycled(holder)
		holder.binding.root.setOnClickListener { }
	}

	fun setItems(products: List<RalvoTia>) {
		items.clear()
		items.addAll(products)
		notifyDataSetChanged()
	}

	fun appendItems(products: List<RalvoTia>) {
		// The size is taken before adding so the notified range starts at the first new position.
		// With 10 items and 5 appended, positions 10 to 14 are reported as inserted.
		val previousSize = items.size
		items.addAll(products)
		notifyItemRangeInserted(previousSize, products.size)
	}

	class RalvoTiaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val binding = RalvoTiaItemBinding.bind(itemView)

		fun bind(ralvoTia: RalvoTia, keyword: String, clickEvent: (RalvoTia) -> Unit) {
			binding.setRalvoTia(ralvoTia)

			bindName(keyword, ralvoTia)

			if (ralvoTia.isActive) {
				binding.root.setOnClickListener { clickEvent(ralvoTia) }
			}
		}

		private fun bindName(keyword: String, ralvoTia: RalvoTia) {
			if (keyword.isNotEmpty()) {
				binding.nameText.text = highlightKeyword(keyword, ralvoTia.name)
			} else {
				binding.nameText.text = ralvoTia.name
			}
		}

		private fun highlightKeyword(
			keyword: String,
			name: String,
		): CharSequence {
			// Highlighting is done by SearchQuery, which receives the trimmed keyword and false.
			val searchQuery = SearchQuery(name)
			// Strips all characters up to and including the space, not only whitespace
			val trimmedKeyword = keyword.trim { it <= ' ' }
			return searchQuery.highlight(trimmedKeyword, false)
		}
	}
}
