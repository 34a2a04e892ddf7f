package kr.co.dralero.valrazo.presentation.search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.toCommaString

/**
 * The single header row above the product search results: the total count and the current sort
 * order. Tapping the sort order calls onSortClick while sorting is enabled. Callers change the
 * state through the setters and then notify item 0 themselves.
 */
class ProductCountHeaderAdapter(
    private val onSortClick: () -> Unit
) : RecyclerView.Adapter<ProductCountHeaderAdapter.HeaderViewHolder>() {

    private var sortName = ""
    private var isVisible = false
    private var isSortEnabled = true
    private var totalCount = 0

    fun setSortName(name: String) {
        sortName = name
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setSortEnabled(enabled: Boolean) {
        isSortEnabled = enabled
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_product_count_header, parent, false)
        )

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind()
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val totalCountView = view.findViewById<TextView>(R.id.product_total_count)!!
        private val sortNameView = view.findViewById<TextView>(R.id.product_sort_name)!!

        fun bind() {
            // A hidden header keeps its row but takes no space.
            itemView.visibility = if (isVisible) View.VISIBLE else View.GONE
            itemView.layoutParams = itemView.layoutParams?.apply {
                height = if (isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
            totalCountView.text = itemView.context.getString(R.string.searchproduct_total_count, totalCount.toCommaString())
            sortNameView.text = sortName
            sortNameView.isEnabled = isSortEnabled
            sortNameView.setOnClickListener { if (isSortEnabled) onSortClick() }
        }
    }
}
