/*
 * Renders a list of search filters, using a chip group layout or a price range slider layout
 * depending on each filter's subtype, and an empty Space for any other subtype. Holders rebuild
 * their views from the item on every bind. They report user changes by passing a copy of the
 * changed filter to onChangedSelectedFilter: either a single chip or the price item with new
 * bounds. The adapter never edits its own list, so the shown state changes only when a new list is
 * submitted.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Space
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChipsFilterBinding
import app.databinding.PriceFilterBinding
import app.entrance.FilterItem as SearchShoppingFilter
import app.res.ColorRes
import app.res.StringRes
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.util.setHtmlText

class SearchFilterAdapter(
    private val onChangedSelectedFilter: (SearchShoppingFilter) -> Unit
) : ListAdapter<SearchShoppingFilter, RecyclerView.ViewHolder>(DiffCallback) {

    private companion object {
        const val VIEW_TYPE_CHIPS = 0
        const val VIEW_TYPE_PRICE = 1

        /**
         * Items count as the same only when fully equal. Any field change, such as a toggled chip,
         * therefore makes DiffUtil treat the entry as removed and reinserted instead of rebinding
         * it in place.
         */
        val DiffCallback = object : DiffUtil.ItemCallback<SearchShoppingFilter>() {

            override fun areItemsTheSame(oldItem: SearchShoppingFilter, newItem: SearchShoppingFilter): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SearchShoppingFilter, newItem: SearchShoppingFilter): Boolean {
                return oldItem.id == newItem.id
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SearchShoppingFilter.Chips -> VIEW_TYPE_CHIPS
            is SearchShoppingFilter.Price -> VIEW_TYPE_PRICE
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because the holder type was chosen from this same item's subtype in
        // getItemViewType. A SpacerViewHolder falls through both branches and binds nothing.
        if (holder is ChipsViewHolder) {
            holder.bindChips(item as SearchShoppingFilter.Chips, onChangedSelectedFilter)
        } else if (holder is PriceViewHolder) {
            holder.bindPrice(item as SearchShoppingFilter.Price, onChangedSelectedFilter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Unknown filter types get an empty placeholder view
            -1 -> SpacerViewHolder(Space(parent.context))
            VIEW_TYPE_CHIPS -> {
                val binding = ChipsFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ChipsViewHolder(binding)
            }
            VIEW_TYPE_PRICE -> {
                val binding = PriceFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PriceViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    internal class ChipsViewHolder(private val binding: ChipsFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindChips(
            item: SearchShoppingFilter.Chips,
            onChangedSelectedFilter: (SearchShoppingFilter) -> Unit
        ) {
            with(binding) {
                titleTextView.text = item.name
                // Clearing first is needed because a recycled holder still carries the chips of
                // its previous item. Each bind then creates one fresh Chip per entry.
                chipGroup.removeAllViews()
                item.chips.forEach {
                    chipGroup.addView(
                        createChip(root.context, it, onChangedSelectedFilter)
                    )
                }
                executePendingBindings()
            }
        }

        private fun createChip(
            context: Context,
            filter: SearchShoppingFilter.Chip,
            onChangedSelectedFilter: (SearchShoppingFilter) -> Unit
        ) = Chip(context).apply {
            isCheckable = true
            // The checked state is set before the change listener is attached below, so this
            // initial value does not trigger onChangedSelectedFilter.
            isChecked = filter.isSelected
            applyFilterText(isChecked, this, context, filter.name)
            setTextColor(context.getColorStateList(ColorRes.search_filter_chip_text))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            isCheckedIconVisible = false
            chipBackgroundColor = context.getColorStateList(ColorRes.search_filter_chip_background)
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(8F.dpToPx()).build()
            setHeight(32.dpToPx())
            chipEndPadding = 0F
            chipStartPadding = 0F
            chipStrokeColor = context.getColorStateList(ColorRes.search_filter_chip_border)
            chipStrokeWidth = 1F.dpToPx()
            textEndPadding = 10F.dpToPx()
            textStartPadding = 10F.dpToPx()
            setPadding(0, 0, 0, 0)
            // Without this, the chip may be enlarged to the minimum touch target and grow beyond
            // the 32dp height and zero padding set here.
            setEnsureMinTouchTargetSize(false)
            // Each toggle restyles the text and reports only this chip, copied with the new
            // isSelected, rather than the whole group.
            setOnCheckedChangeListener { buttonView, isChecked ->
                applyFilterText(isChecked, buttonView, context, filter.name)

                onChangedSelectedFilter.invoke(
                    filter.copy(
                        isSelected = isChecked
                    )
                )
            }
        }

        /**
         * A checked chip's name is wrapped in the bold format resource. Both states go through
         * setHtmlText, so each toggle replaces the whole text.
         */
        private fun applyFilterText(
            isChecked: Boolean,
            buttonView: CompoundButton,
            context: Context,
            chipName: String
        ) {
            if (isChecked) {
                setHtmlText(
                    buttonView, context.getString(
                        StringRes.shopping_filter_bold,
                        chipName
                    )
                )
            } else {
                setHtmlText(buttonView, chipName)
            }
        }
    }

    internal class PriceViewHolder(
        private val binding: PriceFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindPrice(
            item: SearchShoppingFilter.Price,
            onChangedSelectedFilter: (SearchShoppingFilter) -> Unit
        ) {
            with(binding) {
                titleTextView.text = item.name
                // valueFrom and valueTo are set before values because the slider requires every
                // value to lie inside that range. The item's selectedMin and selectedMax must
                // therefore fall within min..max.
                rangeSlider.valueFrom = item.min.toFloat()
                rangeSlider.valueTo = item.max.toFloat()
                rangeSlider.values = listOf(item.selectedMin.toFloat(), item.selectedMax.toFloat())
                // Also fires on programmatic changes. The label updates every time, but only user
                // drags report a selection, truncated by toInt. A rebound holder drops the listener
                // of its earlier item first.
                rangeSlider.clearOnChangeListeners()
                rangeSlider.addOnChangeListener { slider, _, fromUser ->
                    rangeTextView.text = slider.formatPriceRange()
                    if (fromUser) {
                        onChangedSelectedFilter.invoke(
                            item.copy(
                                selectedMin = slider.values.first().toInt(),
                                selectedMax = slider.values.last().toInt()
                            )
                        )
                    }
                }
                // The values above were set before the listener was added, so the label is filled
                // here once for the initial range.
                rangeTextView.text = rangeSlider.formatPriceRange()
                executePendingBindings()
            }
        }

        /**
         * Reads the first and last thumb values and the slider maximum, all truncated to Int, and
         * groups digits by the default locale.
         */
        private fun RangeSlider.formatPriceRange(): String {
            val minValue = this.values.first().toInt()
            val maxValue = this.values.last().toInt()
            val maxLimit = this.valueTo.toInt()

            // For example, thumbs at 10000 and 50000 give 10,000~50,000, while both thumbs at
            // 30000 give just 30,000.
            var formattedString = if (minValue == maxValue) {
                String.format("%,d", maxValue)
            } else {
                String.format("%,d~%,d", minValue, maxValue)
            }

            // A maximum at or above the slider's upper limit gets a trailing plus. With valueTo
            // 50000, the first example becomes 10,000~50,000+.
            if (maxValue >= maxLimit) {
                formattedString += "+"
            }

            return formattedString
        }
    }

    /**
     * Holds the empty Space created for unknown filter kinds and has nothing to bind.
     */
    internal class SpacerViewHolder(view: Space) : RecyclerView.ViewHolder(view)
}
