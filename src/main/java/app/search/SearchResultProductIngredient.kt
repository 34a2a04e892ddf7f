/*
 * Pairs an ingredient name with a flag telling whether it matched, as listed in
 * SearchResultProduct.ingredients.
 */
package app.search

data class SearchResultProductIngredient(val name: String, val isMatch: Boolean)
