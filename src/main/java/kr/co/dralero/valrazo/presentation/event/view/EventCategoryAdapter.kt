/*
 * Shows event categories as selectable tabs. Each category is copied into an EventCategoryTab
 * keyed by its id, and that tab list is what rows bind to and what the selection flags change. A
 * tap marks the matching tab selected and clears the others. It then passes the selected tab to
 * selectedListener, redraws all rows, and finally reports the tapped position to listener.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.model.EventEntity
import app.category.selection.EventCategoryTab
import app.databinding.CategoryListBinding

class EventCategoryAdapter(
    private val categories: List<EventEntity.EventCategoryEntity>,
    private val listener: EventPageChangeListener,
    private val selectedListener: AdSurveyInjector
) : RecyclerView.Adapter<TodayBenefitsTabViewHolder>() {

    private lateinit var binding: CategoryListBinding
    private val items = arrayListOf<EventCategoryTab>()

    init {
        setHasStableIds(true)
        buildItems()
    }

    private fun buildItems() {
        categories.forEach {
            items.add(
                EventCategoryTab(
                    name = it.name,
                    index = it.id
                )
            )
        }
    }

    /**
     * Matches on the tab's index, which holds the category id, not the row position. If no id
     * matches, every tab ends up unselected and selectedListener is not called.
     */
    fun selectItem(index: Int) {
        items.forEach {
            if (index == it.index) {
                it.select = true
                selectedListener.inject(it)
            } else {
                it.select = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size
    override fun getItemId(position: Int) = categories[position].hashCode().toLong()

    private fun bindItem(holder: TodayBenefitsTabViewHolder, position: Int) {
        val data = items[position]
        holder.bind(data) {
            selectItem(items[position].index)
            // Passes the row position here, while the selection above used the category id.
            listener.onIndexSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayBenefitsTabViewHolder {
        binding = CategoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodayBenefitsTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TodayBenefitsTabViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
