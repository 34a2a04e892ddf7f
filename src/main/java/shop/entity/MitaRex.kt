/*
 * Immutable goods listing that carries a name, image, prices, brand and badge lists, plus an
 * optional promotion stamp and orderable stats, tagged with an ItemKind.
 */
package shop.entity

import app.catalog.ItemKind

/**
 * reviewCount and averageRating default to -1 when omitted, while stamp has no default and must be
 * passed explicitly, even as null.
 */
data class MitaRex(
    val index: Int,
    val goodsName: String,
    val imageUrl: String,
    val discountRate: Int,
    val discountPrice: Int,
    val originalPrice: Int,
    val brandName: String,
    val isSoldOut: Boolean = false,
    val badges: List<String> = listOf(),
    val primaryBadges: List<String> = listOf(),
    val secondaryBadges: List<String> = listOf(),
    val stamp: PromotionStampEntity?,
    val reviewCount: Int = -1,
    val averageRating: Float = -1F,
    val type: ItemKind,
    val orderableGoodsStat: OrderableGoodsStatEntity? = null
){
    /**
     * An empty companion lets extensions be declared on MitaRex.Companion.
     */
    companion object
}
