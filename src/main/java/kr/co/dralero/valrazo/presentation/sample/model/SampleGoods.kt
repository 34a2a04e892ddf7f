package kr.co.dralero.valrazo.presentation.sample.model

import app.catalog.CategoryEntity
import app.product3.FreeDeliveryBadge
import app.product3.SampleGoodsEntity
import shop.entity.PromotionStampEntity

/**
 * One row of the sample goods list, as the list screen shows and logs it.
 */
data class SampleGoods(
    val goodsId: Int,
    val goodsName: String,
    val imageUrl: String,
    val brandName: String,
    val isSoldOut: Boolean,
    val categories: List<String>,
    val deliveryPolicy: String,
    val deliveryBadges: List<FreeDeliveryBadge>,
    val promotionStamp: PromotionStampEntity?,
    val catchPhrase: String,
) {
    val hasCatchPhrase: Boolean
        get() = catchPhrase.isNotBlank()

    /**
     * The category of the tab the goods are listed under.
     */
    data class Category(
        val id: Int,
        val code: String,
        val name: String,
    )
}

/**
 * A missing catch phrase becomes [defaultCatchPhrase]. The entity carries no delivery badges, so
 * the list is empty.
 */
fun SampleGoodsEntity.toSampleGoods(defaultCatchPhrase: String): SampleGoods =
    SampleGoods(
        goodsId = id,
        goodsName = name,
        imageUrl = imageUrl,
        brandName = brandName,
        isSoldOut = isSoldOut,
        categories = categories,
        deliveryPolicy = deliveryPolicyDescription,
        deliveryBadges = emptyList(),
        promotionStamp = stamp,
        catchPhrase = catchPhrase ?: defaultCatchPhrase,
    )

fun CategoryEntity.toSampleCategory(): SampleGoods.Category =
    SampleGoods.Category(id = id, code = code, name = name)
