/*
 * Renders ResultSkinTone rows as labeled progress bars and highlights rows marked primary in the
 * color of the selectedTone set on the adapter. Each bind loads a fresh background drawable and
 * progress drawable. The primary branch tints the name text, the percent background and the
 * progress layer with that color and bolds the percent text. The other branch restores the
 * holder's captured defaults and applies gray color resources. Both branches end by setting the
 * progress from valuePercent.
 */
package adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import color.ColorSet
import color.ResultSkinTone
import app.databinding.PigmentItemBinding
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ViewIds

class PigmentAdapter : RecyclerView.Adapter<PigmentAdapter.PigmentViewHolder>() {
	private val items: MutableList<ResultSkinTone> = mutableListOf()

	/**
	 * Read at every bind, so assigning it changes only rows bound afterwards unless the adapter is
	 * notified.
	 */
	var selectedTone: ColorSet? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PigmentViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_graph, parent, false)
		return PigmentViewHolder(view)
	}

	override fun onBindViewHolder(holder: PigmentViewHolder, position: Int) {
		holder.bind(items[position], selectedTone)
	}

	override fun getItemCount(): Int = items.size

	fun setItems(list: List<ResultSkinTone>) {
		this.items.clear()
		this.items.addAll(list)
		notifyDataSetChanged()
	}

	class PigmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val binding: PigmentItemBinding = PigmentItemBinding.bind(itemView)
		/**
		 * Captured once, when the holder is created and before any bind changes them. A holder
		 * reused for a non-primary row after a primary one can then return to the layout's
		 * original name color and percent typeface.
		 */
		private val defaultNameTextColors = binding.nameText.textColors
		private val defaultPercentTypeface = binding.percentText.typeface

		fun bind(skinTone: ResultSkinTone, selectedTone: ColorSet?) {
			binding.setSkinTone(skinTone)

			// Falls back to black when no tone is selected or the tone has no pigmentGraphColor.
			// Color.parseColor throws for a string it cannot parse.
			val tonePercentColor: String = selectedTone?.pigmentGraphColor ?: "#000000"

			// mutate keeps setColor on this background from reaching other rows that load the same
			// drawable resource.
			val gradientDrawable =
				ContextCompat
					.getDrawable(itemView.context, DrawableRes.background_pigment_percent)?.mutate() as GradientDrawable
			val layerDrawable =
				ContextCompat
					.getDrawable(itemView.context, DrawableRes.progress_pigment_percent) as LayerDrawable
			// The layer found by the pigment_percent id must be a ScaleDrawable, or the cast
			// throws.
			val scaleDrawable =
				layerDrawable.findDrawableByLayerId(ViewIds.pigment_percent) as ScaleDrawable

			if (skinTone.isPrimary) {
				bindTextColor(tonePercentColor)
				applySelectedBackground(gradientDrawable, tonePercentColor)
				applySelectedProgress(scaleDrawable, tonePercentColor, layerDrawable)

			} else {
				binding.nameText.setTextColor(defaultNameTextColors)
				binding.percentText.typeface = defaultPercentTypeface
				applyUnselectedBackground(gradientDrawable)
				applyUnselectedProgress(scaleDrawable, layerDrawable)
			}

			bindProgress(skinTone)
		}

		private fun applyUnselectedProgress(scaleDrawable: ScaleDrawable, layerDrawable: LayerDrawable) {
			val unselectedColor = ContextCompat.getColor(itemView.context, ColorRes.gray8)
			// SRC_IN draws the gray only where the scale layer already has pixels, so the bar
			// keeps its shape.
			scaleDrawable.colorFilter = PorterDuffColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
			binding.progressBar.progressDrawable = layerDrawable
		}

		private fun applyUnselectedBackground(gradientDrawable: GradientDrawable) {
			val defaultColor = ContextCompat.getColor(itemView.context, ColorRes.gray6)
			gradientDrawable.setColor(defaultColor)
			binding.percentText.background = gradientDrawable
		}

		private fun applySelectedProgress(
			scaleDrawable: ScaleDrawable,
			tonePercentColor: String,
			layerDrawable: LayerDrawable,
		) {
			scaleDrawable.colorFilter =
				PorterDuffColorFilter(Color.parseColor(tonePercentColor), PorterDuff.Mode.SRC_IN)
			binding.progressBar.progressDrawable = layerDrawable
		}

		private fun applySelectedBackground(
			gradientDrawable: GradientDrawable,
			tonePercentColor: String,
		) {
			applyBackgroundColor(gradientDrawable, tonePercentColor)
			applyBoldTypeface()
		}

		private fun applyBackgroundColor(gradientDrawable: GradientDrawable, tonePercentColor: String) {
			gradientDrawable.setColor(Color.parseColor(tonePercentColor))
			binding.percentText.background = gradientDrawable
		}

		private fun applyBoldTypeface() {
			// Passing a null typeface keeps the current family and applies bold to it.
			binding.percentText.setTypeface(null, Typeface.BOLD)
		}

		private fun bindProgress(skinTone: ResultSkinTone) {
			// Values outside 0..100 become 0. For example, 42 shows as 42, while 150 or -5 show an
			// empty bar.
			binding.progressBar.progress =
				if (skinTone.valuePercent in 0..100) skinTone.valuePercent
				else 0
		}

		private fun bindTextColor(pigmentColor: String) {
			binding.nameText.setTextColor(Color.parseColor(pigmentColor))
		}
	}
}
