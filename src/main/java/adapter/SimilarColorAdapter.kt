/*
 * Lists SimilarColorProduct rows whose brand name view also serves as a colored badge, and passes
 * taps to onItemClick. setItems copies the given list and redraws every row. Each bind sets the
 * product on the data binding, applies the badge only when isBadgeVisible is true, and then sets a
 * click listener that captures the current product.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import color.SimilarColorProduct
import app.databinding.SimilarColorProductBinding
import app.res.DrawableRes
import app.res.LayoutIds

class SimilarColorAdapter(
	private val onItemClick: (SimilarColorProduct) -> Unit,
) : RecyclerView.Adapter<SimilarColorAdapter.SimilarColorViewHolder>() {

	private val items = mutableListOf<SimilarColorProduct>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarColorViewHolder =
		SimilarColorViewHolder(
			LayoutInflater.from(parent.context).inflate(LayoutIds.item_similar_color_product, parent, false)
		)

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: SimilarColorViewHolder, position: Int) {
		holder.bind(items[position], onItemClick)
	}

	fun setItems(list: List<SimilarColorProduct>) {
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}

	class SimilarColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val binding: SimilarColorProductBinding = SimilarColorProductBinding.bind(itemView)

		fun bind(product: SimilarColorProduct, clickEvent: (SimilarColorProduct) -> Unit) {
			bindProduct(product)
			bindBadge(product)
			bindClickListener(clickEvent, product)
		}

		private fun bindBadge(product: SimilarColorProduct) {
			// When the badge is hidden, neither the background nor the text of brandName is set
			// here, so they keep what the binding or an earlier bind of this holder left.
			if (!product.isBadgeVisible) return
			applyBadgeColor(product)
			bindBadgeText(product)
		}

		private fun applyBadgeColor(product: SimilarColorProduct) {
			// mutate gives this badge its own state, so setColor leaves the badges of other rows
			// alone. The resource must be a GradientDrawable, or the cast throws.
			val gradientDrawable = ContextCompat.getDrawable(
				itemView.context,
				DrawableRes.badge_similar_color_product,
			)?.mutate() as GradientDrawable

			// Color.parseColor throws IllegalArgumentException for a badgeBackgroundColor it
			// cannot parse.
			gradientDrawable.setColor(Color.parseColor(product.badgeBackgroundColor))
			binding.brandName.background = gradientDrawable
		}

		private fun bindBadgeText(product: SimilarColorProduct) {
			binding.brandName.text = product.badgeText
		}

		private fun bindProduct(product: SimilarColorProduct) {
			binding.setColorProduct(product)
		}

		private fun bindClickListener(clickEvent: (SimilarColorProduct) -> Unit, product: SimilarColorProduct) {
			binding.root.setOnClickListener { clickEvent(product) }
		}
	}
}
