/*
 * Copies the stat DTO's thumbnail URL, null included, and its count into the domain entity.
 */
package app.telvivex

import shop.entity.OrderableGoodsStatEntity

fun OrderableGoodsStatDto.toDomain(): OrderableGoodsStatEntity = OrderableGoodsStatEntity(
    thumbnailImage = this.thumbnailImage,
    count = this.count,
)
