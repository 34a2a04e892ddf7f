/*
 * Converts each attribute into the menu ProductAttribute type and emits the list with the view
 * model's allAttribute entry always first. An empty input therefore still emits one element.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import menu.ProductAttribute

internal class FilterListMapper(
    private val downstream: FlowCollector<List<ProductAttribute>>
) : FlowCollector<List<attribute.ProductAttribute>> {

    override suspend fun emit(value: List<attribute.ProductAttribute>) {
        val dtoList = value.map { ProductAttribute.toProductAttribute(it) }
        downstream.emit(
            buildList {
                add(CategoryExploreViewModel.allAttribute)
                addAll(dtoList)
            }
        )
    }
}
