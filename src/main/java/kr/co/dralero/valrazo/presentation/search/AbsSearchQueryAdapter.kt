/*
 * Base adapter for a list of search queries. getView reuses or inflates a row and caches its text
 * and delete-button views in a ViewHolder stored as the view's tag. It then writes the subclass's
 * display text into the row and, when a click callback was given, wires taps on that text to the
 * callback. Subclasses decide only what text each query shows and which id it reports.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.res.ViewIds
import kr.co.dralero.valrazo.data.model.SearchQuery
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

abstract class AbsSearchQueryAdapter : ArrayAdapter<SearchQuery> {
    private var layoutResId: Int
    private var  inflater: LayoutInflater
    /**
     * Null when the list constructor built the adapter, and in that case bindClickListener sets no
     * listener on any row.
     */
    private var onQueryClick: ((Int, Int) -> Unit)?

    class ViewHolder(var textView: TextView? = null, var deleteButton: ImageView? = null)

    abstract fun getDisplayText(query: SearchQuery?): CharSequence
    /**
     * A null id is reported to the click callback as 0.
     */
    abstract fun getQueryId(query: SearchQuery?): Int?

    constructor(context: Context, layoutResourceId: Int, line: ((position: Int, queryId: Int) -> Unit)?) : super(context, layoutResourceId) {
        layoutResId = layoutResourceId
        inflater = LayoutInflater.from(context)
        onQueryClick = line
    }

    constructor(context: Context, layoutResourceId: Int, list: MutableList<SearchQuery>) : super(context, layoutResourceId, list) {
        layoutResId = layoutResourceId
        inflater = LayoutInflater.from(context)
        onQueryClick = null
    }

    private fun createView(resource: Int, parent: ViewGroup?): View {
        val view = inflater.inflate(resource, parent, false)
        // bindText and bindClickListener cast the tag back to ViewHolder, so every view passed to
        // them must have been made here.
        view.tag = ViewHolder().apply {
            textView = view.findViewById(ViewIds.item_search_query_text)
            deleteButton = view.findViewById(ViewIds.item_search_query_delete_button)
        }
        return view
    }

    private fun bindClickListener(view: View, query: SearchQuery?, position: Int) {
        (view.tag as ViewHolder).apply {
            val onClick = onQueryClick
            if (onClick != null) {
                val queryId = getQueryId(query) ?: 0
                // position and queryId are captured at bind time, so a recycled row gets a fresh
                // listener for its new item each time it is bound.
                textView?.setOnClickListener {
                    onClick(position, queryId)
                }
            }
        }
    }

    private fun bindText(view: View, query: SearchQuery?) {
        (view.tag as ViewHolder).apply {
            textView?.text = getDisplayText(query)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if(view == null) {
            view = createView(layoutResId, parent)
        }

        bindText(view, getItem(position))
        bindClickListener(view, getItem(position), position)

        return view
    }
}
