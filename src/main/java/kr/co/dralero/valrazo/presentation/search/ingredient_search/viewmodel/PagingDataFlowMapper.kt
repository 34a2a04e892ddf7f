/*
 * Presents a flow of entity pages as a flow of SearchResultProduct pages: nothing runs until
 * collect, which then collects the source through PagingDataCollector.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.product4.SearchResultProductEntity
import app.search.SearchResultProduct

class PagingDataFlowMapper(private val flow: Flow<PagingData<SearchResultProductEntity>>) : Flow<PagingData<SearchResultProduct>> {
    /**
     * Each call builds a new PagingDataCollector and collects the source again.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<SearchResultProduct>>) = flow.collect(PagingDataCollector(collector))
}
