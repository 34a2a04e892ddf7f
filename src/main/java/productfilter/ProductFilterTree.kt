package productfilter

import app.product4.ProductFilterEntity

/**
 * Every filter of the tree, depth first: each entry followed by its own items. For example
 * [A(items [a1, a2]), B] gives [A, a1, a2, B].
 */
fun List<ProductFilterEntity>.flattenFilters(): List<ProductFilterEntity> =
    flatMap { listOf(it) + it.items.orEmpty().flattenFilters() }

/**
 * The filter as a selected chip shows it: a blank parent name keeps the name, otherwise the
 * parent's name goes in front ("Skin care Toner").
 */
fun ProductFilterEntity.withParentName(parentName: String): ProductFilterEntity =
    if (parentName.isBlank()) this else copy(name = "$parentName $name")
