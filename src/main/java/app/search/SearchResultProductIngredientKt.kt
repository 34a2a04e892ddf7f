/*
 * Maps the ingredient entity to the search-layer SearchResultProductIngredient by copying its name
 * and match flag unchanged.
 */
package app.search

import app.product4.SearchResultProductIngredientEntity

fun SearchResultProductIngredientEntity.toSearchResultProductIngredient(): SearchResultProductIngredient {
    return SearchResultProductIngredient(
        name = this.name,
        isMatch = this.isMatch
    )
}
