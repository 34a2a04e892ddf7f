package kr.co.dralero.valrazo.presentation.search.view

import app.product4.ProductFilterEntity

/**
 * The selected product filters as the product search sends them: the ids of the filters grouped
 * under their key (e.g. "brands" -> [brand ids], "selectedCategoryCode" -> [category code]).
 * Filters without a key or an id are left out.
 */
fun toFilterMap(filters: List<ProductFilterEntity>): Map<String, List<String>> =
    filters.filter { it.key != null && it.id != null }
        .groupBy({ it.key!! }, { it.id!! })
