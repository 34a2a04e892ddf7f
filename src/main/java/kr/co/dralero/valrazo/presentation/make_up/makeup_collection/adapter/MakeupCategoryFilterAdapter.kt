/*
 * Shows makeup category filters as RecyclerView rows and reports which one was tapped. As a
 * ListAdapter, it compares each newly submitted list with the old one through DIFF_CALLBACK, so
 * only changed rows are rebound. onCreateViewHolder inflates the row layout, and the holder's bind
 * puts the filter into the data binding. It also wires a click that calls clickEvent with the
 * filter and the row's position at the moment of the tap.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMakeupCategoryFilterBinding
import app.res.LayoutIds
import model.MakeupCategoryFilter

class MakeupCategoryFilterAdapter(
    val clickEvent: (MakeupCategoryFilter, Int) -> Unit
) : ListAdapter<MakeupCategoryFilter, MakeupCategoryFilterAdapter.CategoryFilterViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MakeupCategoryFilter>() {
            override fun areItemsTheSame(
                oldItem: MakeupCategoryFilter,
                newItem: MakeupCategoryFilter
            ): Boolean {
                // Rows are matched by id, so a filter that keeps its id across lists is treated as
                // the same row, even if it moved.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MakeupCategoryFilter,
                newItem: MakeupCategoryFilter
            ): Boolean {
                // Only the title is compared, so a filter with the same id and title but other
                // changed fields is not rebound.
                return oldItem.title == newItem.title
            }
        }
    }

    class CategoryFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The `!!` throws when the inflated view has no data binding, so the row layout must be a
         * data-binding layout.
         */
        val binding: ItemMakeupCategoryFilterBinding = DataBindingUtil.bind(view)!!

        fun bind(filter: MakeupCategoryFilter, pos: Int, clickEvent: (MakeupCategoryFilter, Int) -> Unit) {
            binding.filter = filter
            binding.root.setOnClickListener {
                // The row's current adapter position is read when it is clicked.
                val current = adapterPosition
                // A row being removed, or one whose layout is still pending, reports NO_POSITION.
                // Its click is dropped rather than sent with an invalid index.
                if (current != RecyclerView.NO_POSITION) clickEvent(filter, current)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryFilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_makeup_category_filter, parent, false)
        return CategoryFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryFilterViewHolder, position: Int) {
        holder.bind(getItem(position), position, clickEvent)
    }

}
