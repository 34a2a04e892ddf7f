/*
 * Presents a Flow<Any?> as a Flow<ProductEntity?> by collecting the source through
 * ProductItemCollector, so values that are not products arrive as null.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import app.entity.ProductEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductItemFlowMapper(private val flow: Flow<Any?>) : Flow<ProductEntity?> {
    override suspend fun collect(collector: FlowCollector<ProductEntity?>) = flow.collect(ProductItemCollector(collector))
}
