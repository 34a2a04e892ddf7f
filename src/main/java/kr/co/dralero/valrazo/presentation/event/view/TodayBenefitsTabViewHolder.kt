/*
 * Binds one event category tab to a data-bound list row by pushing the tab's name and selected
 * flag into the binding, and forwards row clicks to the caller's callback.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.recyclerview.widget.RecyclerView
import app.category.selection.EventCategoryTab
import app.databinding.CategoryListBinding

class TodayBenefitsTabViewHolder(
    private val binding: CategoryListBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        tabInfo: EventCategoryTab,
        clickEvent: () -> Unit,
    ) {
        binding.setName(tabInfo.name)
        binding.setSelected(tabInfo.select)
        // Each bind replaces the previous listener, so a recycled holder only calls the latest
        // callback.
        binding.root.setOnClickListener {
            clickEvent.invoke()
        }
    }
}
