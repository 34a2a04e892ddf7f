/*
 * Catalog filter values: a brand ID and two ingredient strings, each nullable.
 */
package app.catalog2

data class CategoryRequest(
    val brand: Int?,
    val includedIngredients: String?,
    val excludedIngredients: String?,
)
