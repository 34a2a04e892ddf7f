package kr.co.dralero.valrazo.presentation.search

import kr.co.dralero.valrazo.data.model.SearchQuery

/**
 * Keeps the stored recent keywords in step with the entrance list: a keyword deleted from the list
 * is deleted from the store too, so it does not come back on the next visit.
 */
class RecentQueryListener(
    private val adapter: RecentQueryAdapter,
    private val fragment: IngredientDictionaryEntranceFragment,
) : SearchQueryAdapter.ChangeListener {

    override fun onQueryRemoved(searchQuery: SearchQuery) {
        fragment.userDataManager.removeKeyword(searchQuery.text)
        adapter.notifyDataSetChanged()
    }
}
