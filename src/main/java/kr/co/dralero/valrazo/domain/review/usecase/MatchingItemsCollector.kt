package kr.co.dralero.valrazo.domain.review.usecase

import product.ProductDto
import kotlinx.coroutines.flow.FlowCollector

class MatchingItemsCollector(
	private val downstream: FlowCollector<List<ProductDto>>,
	private val ids: List<Int>,
) : FlowCollector<List<ProductDto>> {

	override suspend fun emit(value: List<ProductDto>) {
		// Keeps the order of ids, skipping ids without a matching item
		val sortedValue = buildList {
			// A repeated id adds its item again: ids [3,1,3] with items 1 and 3 give [3,1,3].
			ids.forEach { id ->
				value.firstOrNull { it.productId == id }?.let {
					add(it)
				}
			}
		}
		downstream.emit(sortedValue)
	}
}
