/*
 * Turns a SearchResultProductEntity into a SearchResultProduct field by field; PagingDataCollector
 * applies it to each item of every page.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import app.product4.SearchResultProductEntity
import app.search.SearchResultProduct
import app.search.toSearchResultProductIngredient

object IngredientDtoMapper {
    /**
     * Arguments are positional, so their order must match SearchResultProduct's constructor; null
     * ingredients stay null rather than becoming an empty list.
     */
    fun map(entity: SearchResultProductEntity) = SearchResultProduct(
        entity.id,
        entity.name,
        entity.reviewCount,
        entity.reviewAvg,
        entity.imageUrl,
        entity.price,
        entity.capacity,
        entity.obsolete,
        entity.ingredients?.map { it.toSearchResultProductIngredient() },
        entity.brandName,
        entity.similarity,
        entity.goods.representativeGoods
    )
}
