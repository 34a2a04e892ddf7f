/*
 * Maps the entity to OrderableGoodsStat; a null thumbnail becomes an empty string.
 */
package app.model.more

import shop.entity.OrderableGoodsStatEntity

fun OrderableGoodsStatEntity.toOrderableGoodsStat(): OrderableGoodsStat =
    OrderableGoodsStat(
        thumbnailImage ?: "",
        count
    )
