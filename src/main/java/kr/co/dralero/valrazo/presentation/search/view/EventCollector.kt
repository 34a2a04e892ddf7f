package kr.co.dralero.valrazo.presentation.search.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchActionViewModel

/**
 * Collects the search actions of [TextSearchResultActivity]'s view model: a keyword picked on the
 * result screen starts a new search for it (on the current tab).
 */
internal class EventCollector(
    private val activity: TextSearchResultActivity,
) : FlowCollector<SearchActionViewModel.SearchAction> {
    override suspend fun emit(value: SearchActionViewModel.SearchAction) {
        when (value) {
            is SearchActionViewModel.SearchAction.Search -> activity.startSearch(value.query)
        }
    }
}
