/*
 * Sits between a flow of entity pages and a downstream collector, converting each received
 * PagingData item by item with IngredientDtoMapper before emitting it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import app.product4.SearchResultProductEntity
import app.search.SearchResultProduct

class PagingDataCollector(private val collector: FlowCollector<PagingData<SearchResultProduct>>) : FlowCollector<PagingData<SearchResultProductEntity>> {
    /**
     * This suspends until the downstream collector takes the converted page.
     */
    override suspend fun emit(value: PagingData<SearchResultProductEntity>) = collector.emit(value.map(IngredientDtoMapper::map))
}
