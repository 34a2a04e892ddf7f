/*
 * Carries display data for one sample item, including its sold-out flag and delivery text. Stamp
 * and catchPhrase may be null.
 */
package app.product3

import shop.entity.PromotionStampEntity

data class SampleGoodsEntity(
    val id: Int,
    val imageUrl: String,
    val name: String,
    val brandName: String,
    val isSoldOut: Boolean,
    val categories: List<String>,
    val deliveryPolicyDescription: String,
    val stamp: PromotionStampEntity?,
    val catchPhrase: String?,
)
