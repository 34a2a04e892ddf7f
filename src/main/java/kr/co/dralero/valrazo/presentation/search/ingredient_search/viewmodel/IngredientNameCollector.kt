/*
 * Forwards each value to a String? collector, and sends null for any value that is not a String.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IngredientNameCollector(private val collector: FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value as? String)
}
