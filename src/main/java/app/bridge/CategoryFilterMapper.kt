/*
 * Turns a DailySpecialsCategory tree into CategoryFilter nodes, recursing into children. A null
 * child list becomes an empty list.
 */
package app.bridge

import app.telvivex.DailySpecialsCategory

fun DailySpecialsCategory.toCategoryFilter(): CategoryFilter {
    return CategoryFilter(
        id = index,
        code = codeOrEmpty,
        name = name,
        subCategories = this@toCategoryFilter.child?.map { it.toCategoryFilter() }
            ?: emptyList(),
    )
}
