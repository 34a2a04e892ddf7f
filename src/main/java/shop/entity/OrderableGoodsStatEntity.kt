/*
 * Pairs a count with an optional thumbnail image string.
 */
package shop.entity

data class OrderableGoodsStatEntity(
    val thumbnailImage: String?,
    val count: Int
)
