package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl

/**
 * Goods summary of the text search result screen: the first load keeps only the first items of
 * the goods search ([summaries]), later loads the whole first page.
 */
@HiltViewModel
class RelatedViewModel @Inject constructor(
    shoppingRepository: ShoppingRepositoryImpl
) : CommerceSearchViewModel(shoppingRepository) {

    fun fetchSummaries(query: String, isFirstTime: Boolean) {
        fetchSearchGoods(query, takeSummary = isFirstTime)
    }
}
