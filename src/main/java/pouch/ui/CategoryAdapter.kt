/*
 * Shows pouch categories in a RecyclerView through ListAdapter. Submitted lists are diffed by id
 * and then by full equality. Each row shows the category name and a selected or unselected style,
 * and a tap hands that row's category to the click callback given at construction. Selection lives
 * in the category objects, so moving the highlight takes a new list with updated items.
 */
package pouch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding2
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StyleRes
import app.pouch.PouchCategory

class CategoryAdapter(private val clickEvent: (PouchCategory) -> Unit) :
    ListAdapter<PouchCategory, CategoryAdapter.CategoryViewHolder>(
        diffCallback
    ) {

    companion object {
        /**
         * One diff callback, holding no state, is shared by every adapter instance.
         */
        val diffCallback = CategoryDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            CategoryItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position), clickEvent)
    }

    class CategoryDiffCallback : DiffUtil.ItemCallback<PouchCategory>() {
        override fun areItemsTheSame(oldItem: PouchCategory, newItem: PouchCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PouchCategory, newItem: PouchCategory): Boolean {
            // Uses PouchCategory's own equals, and the row is rebound only when that reports a
            // difference.
            return oldItem == newItem
        }
    }

    class CategoryViewHolder(private val binding: CategoryItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: PouchCategory, clickEvent: (PouchCategory) -> Unit) {
            binding.setText(category.name)
            updateStyle(category)
            // The listener captures this bind's category, so a recycled holder reports the item it
            // was last bound to.
            binding.root.setOnClickListener { clickEvent(category) }
        }

        private fun updateStyle(category: PouchCategory) {
            // Both branches set the text style and the background, because a recycled view keeps
            // whatever the previous item left on it.
            binding.textView.apply {
                if (category.isSelected) {
                    setTextAppearance(StyleRes.TorroVexSelectedCategoryStyle)
                    setBackgroundResource(DrawableRes.background_primary3_fill_corner_100)
                } else {
                    setTextAppearance(StyleRes.TorroVexUnselectedCategoryStyle)
                    setBackgroundResource(ColorRes.transparent)
                }
            }
        }
    }
}
