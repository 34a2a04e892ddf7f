/*
 * Names one ingredient of a search result product and flags whether it matched.
 */
package app.product4

data class SearchResultProductIngredientEntity(
    val name: String,
    val isMatch: Boolean
)
