/*
 * Wraps a downstream collector and reshapes each emitted category tree before passing it on. Every
 * second-level category gets a synthetic first child that reuses its own id and code one depth
 * lower. Its existing children are kept, but their own children are stripped. Top-level entries
 * with no children are dropped.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import category.CategoryEntity
import kotlinx.coroutines.flow.FlowCollector

internal class AllCategoryInjector(
    private val downstream: FlowCollector<List<CategoryEntity>>
) : FlowCollector<List<CategoryEntity>> {

    override suspend fun emit(value: List<CategoryEntity>) {
        val categoryDTOList = value.map { entity ->
            entity.copy(
                child = entity.child.map { c ->
                    c.copy(
                        // Prepends an "all" entry one level below each subcategory
                        child = buildList {
                            add(
                                element = CategoryEntity(
                                    id = c.id,
                                    name = "전체",
                                    code = c.code,
                                    depth = c.depth + 1
                                )
                            )
                            // Grandchildren become leaves, so the tree sent downstream is at most
                            // three levels deep.
                            addAll(c.child.map { it.copy(child = emptyList()) })
                        }
                    )
                }
            )
        }
        downstream.emit(categoryDTOList.filter { it.child.isNotEmpty() })
    }
}
