package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import kr.co.dralero.valrazo.data.model.SearchQuery

/**
 * The autocomplete rows of the ingredient search: each suggestion with the typed keyword marked
 * in it. Entries of the list that are not search queries are skipped.
 */
class SearchQueryAutocompleteAdapter(
    context: Context,
    layoutResourceId: Int,
    list: List<Any?>?,
    private val keyword: String?,
) : AbsSearchQueryAdapter(
    context,
    layoutResourceId,
    list.orEmpty().filterIsInstance<SearchQuery>().toMutableList()
) {
    override fun getDisplayText(query: SearchQuery?): CharSequence =
        query?.highlight(keyword.orEmpty()) ?: ""

    override fun getQueryId(query: SearchQuery?): Int? = query?.id
}
