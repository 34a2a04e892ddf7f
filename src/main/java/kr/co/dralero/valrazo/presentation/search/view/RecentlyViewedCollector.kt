/*
 * Treats each emitted Order purely as a trigger. The order's content is not read; every emission
 * sends the Initialize intent to the fragment's recently viewed view model again.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.entrance.Order
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel
import kotlinx.coroutines.flow.FlowCollector

class RecentlyViewedCollector(
    val fragment: TextSearchResultProductFragment,
) : FlowCollector<Order> {
    override suspend fun emit(value: Order) {
        onRecentlyViewedEmitted(value)
    }

    fun onRecentlyViewedEmitted(order: Order) {
        fragment.recentlyViewedViewModel.handleIntent(RecentlyViewedViewModel.RecentlyViewedIntent.Initialize)
    }
}
