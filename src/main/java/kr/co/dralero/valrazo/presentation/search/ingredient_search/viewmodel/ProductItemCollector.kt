/*
 * Passes each value on to a ProductEntity? collector, and turns anything that is not a
 * ProductEntity into null.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import app.entity.ProductEntity
import kotlinx.coroutines.flow.FlowCollector

class ProductItemCollector(private val collector: FlowCollector<ProductEntity?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value as? ProductEntity)
}
