/*
 * Displays OtherColorProduct rows in a RecyclerView, each with a colored badge, and passes taps to
 * the onItemClick callback given at construction. setItems replaces the adapter's own list and
 * redraws every row. onBindViewHolder then gives each product and the callback to the view holder.
 * The holder sets the data binding, the badge text color, the badge background and the click
 * listener, in that order.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import color.OtherColorProduct
import app.databinding.OtherColorItemBinding
import app.res.DrawableRes
import app.res.LayoutIds

class OtherColorAdapter(
	private val onItemClick: (OtherColorProduct) -> Unit,
) : RecyclerView.Adapter<OtherColorAdapter.OtherColorViewHolder>() {

	private val items = mutableListOf<OtherColorProduct>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherColorViewHolder =
		OtherColorViewHolder(
			LayoutInflater.from(parent.context).inflate(LayoutIds.item_other_color_product, parent, false)
		)

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: OtherColorViewHolder, position: Int) {
		holder.bind(items[position], onItemClick)
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the caller's list do
	 * not show until setItems is called again.
	 */
	fun setItems(list: List<OtherColorProduct>) {
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}

	class OtherColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val binding: OtherColorItemBinding = OtherColorItemBinding.bind(itemView)

		fun bind(product: OtherColorProduct, onItemClick: (OtherColorProduct) -> Unit) {
			bindProduct(product)
			bindColors(product)
			// The listener is replaced on every bind, so a reused holder reports the product it
			// now shows.
			binding.root.setOnClickListener { onItemClick(product) }
		}

		private fun bindProduct(product: OtherColorProduct) {
			binding.setColorProduct(product)
		}

		private fun bindColors(product: OtherColorProduct) {
			bindTextColor(product)
			bindBadge(product)
		}

		private fun bindBadge(product: OtherColorProduct) {
			// mutate gives this row its own drawable state, so setColor does not recolor badges of
			// other rows that load the same resource. The cast fails if the resource is missing or
			// is not a GradientDrawable.
			val gradientDrawable = ContextCompat.getDrawable(itemView.context, DrawableRes.badge_other_color)?.mutate() as GradientDrawable
			gradientDrawable.setColor(Color.parseColor(product.badgeBackgroundColor))
			binding.badgeText.background = gradientDrawable
		}

		private fun bindTextColor(product: OtherColorProduct) {
			// Color.parseColor throws IllegalArgumentException for a badgeTextColor string it
			// cannot parse.
			binding.badgeText.setTextColor(Color.parseColor(product.badgeTextColor))
		}
	}
}
