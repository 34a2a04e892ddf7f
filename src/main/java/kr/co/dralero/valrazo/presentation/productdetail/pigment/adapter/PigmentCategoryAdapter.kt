/*
 * Shows pigment category filter chips and highlights the one held in selectedCategory. Each bind
 * sets the chip's background and the text appearances of its black and white labels from whether
 * the item equals the selection, then binds the category and its click listener.
 * setSelectedCategory stores a new selection and rebinds every row, so the highlight moves without
 * a new list being submitted. A click only reports the category; the highlight changes only when
 * the caller passes a selection to setSelectedCategory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPigmentCategoryFilterBinding
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StyleRes

class PigmentCategoryAdapter(private val clickEvent: (PigmentCategory) -> Unit) :
    ListAdapter<PigmentCategory, PigmentCategoryAdapter.PigmentCategoryViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PigmentCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_category_filter, parent, false)
        return PigmentCategoryViewHolder(view)
    }

    /**
     * All three style steps use the same equality test, so a chip's background and both label
     * styles always switch together.
     */
    fun bind(holder: PigmentCategoryViewHolder, position: Int) {
        bindBackground(holder, position)
        bindBlackStyle(holder, position)
        bindWhiteStyle(holder, position)
        holder.bind(getItem(position), clickEvent)
    }

    private fun bindWhiteStyle(holder: PigmentCategoryViewHolder, position: Int) {
        val textWhite = holder.binding.textWhite
        // The comparison uses equals, so a category with the same field values as the selection is
        // highlighted even if it is a different instance; before any selection is set,
        // selectedCategory is null and every chip is unselected.
        if (selectedCategory == getItem(position)) {
            textWhite.setTextAppearance(StyleRes.MakeupSelectedWhiteStyle)
        } else {
            textWhite.setTextAppearance(StyleRes.MakeupUnselectedWhiteStyle)
        }
    }

    private fun bindBlackStyle(holder: PigmentCategoryViewHolder, position: Int) {
        val textBlack = holder.binding.textBlack
        if (selectedCategory == getItem(position)) {
            textBlack.setTextAppearance(StyleRes.MakeupSelectedBlackStyle)
        } else {
            textBlack.setTextAppearance(StyleRes.MakeupUnselectedBlackStyle)
        }
    }

    private fun bindBackground(
        holder: PigmentCategoryViewHolder,
        position: Int,
    ) {
        val root = holder.binding.root
        if (selectedCategory == getItem(position)) {
            root.setBackgroundResource(DrawableRes.background_gray2_fill_corner_8)
        } else {
            root.setBackgroundResource(DrawableRes.background_gray9_line_corner_8)
        }
    }

    override fun onBindViewHolder(
        holder: PigmentCategoryViewHolder,
        position: Int,
    ) {
        bind(holder, position)
    }

    class PigmentCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Left public so the adapter's style helpers can reach the labels and root of the binding
         * directly.
         */
        val binding: ItemPigmentCategoryFilterBinding =
            DataBindingUtil.bind<ItemPigmentCategoryFilterBinding>(itemView)!!

        fun bind(
            category: PigmentCategory,
            clickEvent: (PigmentCategory) -> Unit,
        ) {
            binding.viewModel = category
            setClickListener(clickEvent, category)
        }

        private fun setClickListener(
            clickEvent: (PigmentCategory) -> Unit,
            category: PigmentCategory,
        ) {
            binding.root.setOnClickListener { clickEvent(category) }
        }
    }

    private var selectedCategory: PigmentCategory? = null

    fun setSelectedCategory(category: PigmentCategory) {
        selectedCategory = category
        // The selection is not part of the list items, so DiffUtil cannot see it change; a full
        // refresh rebinds every visible chip, repainting both the old and the new highlight.
        notifyDataSetChanged()
    }

    companion object {
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<PigmentCategory>() {
                override fun areContentsTheSame(
                    oldItem: PigmentCategory,
                    newItem: PigmentCategory,
                ): Boolean = oldItem == newItem

                // Items match only when both code and selectedPosition are equal, so a category
                // whose selectedPosition changes is treated as removed and re-added rather than
                // updated in place.
                override fun areItemsTheSame(
                    oldItem: PigmentCategory,
                    newItem: PigmentCategory,
                ): Boolean =
                    oldItem.code == newItem.code &&
                        oldItem.selectedPosition == newItem.selectedPosition
            }
    }
}
