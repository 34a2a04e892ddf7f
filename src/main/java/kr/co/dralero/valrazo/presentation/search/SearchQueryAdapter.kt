package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kr.co.dralero.valrazo.data.model.SearchQuery

/**
 * A list of past search keywords: tapping a row's text reports the query, its delete button removes
 * the row and reports the removal. Rows handle their own taps, so the list's item click listener
 * never sees them.
 */
abstract class SearchQueryAdapter(context: Context, layoutResId: Int) :
    AbsSearchQueryAdapter(context, layoutResId, mutableListOf()) {

    interface RecentQueryClickListener {
        fun onRecentQueryClicked(searchQuery: SearchQuery, position: Int)
    }

    interface ChangeListener {
        fun onQueryRemoved(searchQuery: SearchQuery)
    }

    private var clickListener: RecentQueryClickListener? = null
    private var changeListener: ChangeListener? = null

    fun setClickListener(listener: RecentQueryClickListener?) {
        clickListener = listener
    }

    fun setChangeListener(listener: ChangeListener?) {
        changeListener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val query = getItem(position) ?: return view
        (view.tag as ViewHolder).apply {
            textView?.setOnClickListener { clickListener?.onRecentQueryClicked(query, position) }
            deleteButton?.setOnClickListener {
                remove(query)
                changeListener?.onQueryRemoved(query)
            }
        }
        return view
    }
}
