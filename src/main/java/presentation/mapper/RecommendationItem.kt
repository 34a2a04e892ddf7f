/*
 * Flattens a Recommendation entity, which carries a product record, a goods record or both, into
 * one display model, and turns that model into analytics Bundles. fromEntity takes each field from
 * the product when the entry is a product and from the goods otherwise. Missing strings become
 * empty and a missing id becomes 0. Badge views are derived once at construction from the badges
 * list. The two bundle builders share the same keys and differ in item type, request id and
 * promotion name.
 */
package presentation.mapper

import android.os.Bundle
import androidx.core.os.bundleOf
import app.recommendation.Recommendation
import app.ui.listener.Badge
import com.google.gson.Gson
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListOptions
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ProductScope.ProductBadge

data class RecommendationItem(
    val requestId: String,
    val id: Int,
    val rank: Int?,
    val source: String,
    val type: String,
    val goodsType: String,

    val thumbnailUrl: String,
    val stamp: String,
    val stampId: Int?,
    val outOfStock: Boolean,
    val badges: List<Badge>,
    val brandName: String,
    val productName: String,
    val awardInfo: String,
    val reason: String,
    val reviewAverage: Float?,
    val reviewCount: Int?,
    val discountRate: Int?,
    val discountPrice: Int?,
    val regularPrice: Int?,

    // product
    val productCapacity: String?,
    val goodsCapacity: String?,

    val reviewTopics: List<String>,
    val reviewText: String,

    val moreProducts: ProductListOptions?,
) {
    /**
     * Only the exact string "product" counts here; any other type, including an empty one, is
     * handled as goods.
     */
    val isProduct: Boolean = type == "product"

    /**
     * Keeps only the badges found in Badge.benefits, in their original order, and exposes their
     * display text.
     */
    val badgeNames: List<String> = badges.filter { it in Badge.benefits }.map { it.displayText }

    val hasFreeDelivery: Boolean = badges.contains(Badge.FREE_DELIVERY)

    /**
     * Maps the two price badges to design-system badges and drops every other badge; for example
     * [FREE_DELIVERY, LOWEST_PRICE] yields [LOWEST].
     */
    val priceBadges: Array<ProductBadge> = badges.mapNotNull {
        when (it) {
            Badge.LIMITIED_PRICE -> ProductBadge.LIMITED
            Badge.LOWEST_PRICE -> ProductBadge.LOWEST
            else -> null
        }
    }.toTypedArray()

    val highlightBadges: List<Badge> = badges.filter { it in Badge.specialInfos }

    /**
     * Lists every constructor property in declaration order; the derived badge properties are left
     * out.
     */
    override fun toString(): String {
        return "RecommendationItem(requestId=$requestId, id=$id, rank=$rank, source=$source, type=$type, goodsType=$goodsType, thumbnailUrl=$thumbnailUrl, stamp=$stamp, stampId=$stampId, outOfStock=$outOfStock, badges=$badges, brandName=$brandName, productName=$productName, awardInfo=$awardInfo, reason=$reason, reviewAverage=$reviewAverage, reviewCount=$reviewCount, discountRate=$discountRate, discountPrice=$discountPrice, regularPrice=$regularPrice, productCapacity=$productCapacity, goodsCapacity=$goodsCapacity, reviewTopics=$reviewTopics, reviewText=$reviewText, moreProducts=$moreProducts)"
    }

    /**
     * Always reports item_type "goods", even for product entries, and sends neither request_id nor
     * promotion_name, unlike toTrackingBundle.
     */
    fun toGoodsBundle(uiName: String, index: Int): Bundle = bundleOf(
        "ui_name" to uiName,
        "item_type" to "goods",
        "item_id" to id,
        "index" to index,
    ).apply {
        // creative_name holds a JSON array string of each badge's value; the key is absent when
        // there are no badges.
        if (badges.isNotEmpty()) {
            putString(
                "creative_name",
                Gson().toJson(badges.map { it.value }),
            )
        }
        // stamp_id is written only when a stamp id exists, so consumers must treat the key as
        // optional.
        stampId?.let { putInt("stamp_id", it) }
    }

    /**
     * Reports product or goods according to isProduct and adds the request id, which toGoodsBundle
     * does not send.
     */
    fun toTrackingBundle(uiName: String, index: Int): Bundle = bundleOf(
        "ui_name" to uiName,
        "item_type" to if (isProduct) "product" else "goods",
        "item_id" to id,
        "index" to index,
        "request_id" to requestId,
    ).apply {
        // An empty source leaves promotion_name out rather than sending an empty string.
        if (source.isNotEmpty()) {
            putString("promotion_name", source)
        }
        if (badges.isNotEmpty()) {
            putString(
                "creative_name",
                Gson().toJson(badges.map { it.value }),
            )
        }
        stampId?.let { putInt("stamp_id", it) }
    }

    companion object {
        // Product entries read their values from the product, all others from the goods.
        fun fromEntity(entity: Recommendation): RecommendationItem {
            // Either record may be null; every read below goes through safe calls, so a missing
            // record yields defaults instead of an exception.
            val product = entity.product
            val goods = entity.goods
            return with(entity) {
                RecommendationItem(
                    requestId = requestId,
                    id = (if (isProduct) product?.id else goods?.id) ?: 0,
                    rank = rank,
                    source = source,
                    type = type,
                    goodsType = goods?.goodsType.orEmpty(),
                    thumbnailUrl = (if (isProduct) product?.thumbnailUrl else goods?.imageUrl).orEmpty(),
                    stamp = goods?.stamp?.imageUrl.orEmpty(),
                    stampId = goods?.stamp?.id,
                    outOfStock = goods?.isSoldout ?: false,
                    badges = goods?.badges?.mapNotNull {
                        // Any value for which Badge.fromValue returns null is dropped.
                        Badge.fromValue(it)
                    }.orEmpty(),
                    brandName = (if (isProduct) product?.brand else goods?.brand)?.name.orEmpty(),
                    productName = (if (isProduct) product?.productName else goods?.name).orEmpty(),
                    awardInfo = awardInfo.orEmpty(),
                    reason = reason.orEmpty(),
                    reviewAverage = (if (isProduct) product?.reviewAverage else goods?.avgRatings)
                        ?.toFloat(),
                    reviewCount = if (isProduct) product?.reviewCount else goods?.reviewCount,
                    discountRate = if (isProduct) {
                        // For products the discount figures come from the first element of
                        // products; a null or empty list gives null.
                        product?.products?.firstOrNull()?.discountRate
                    } else {
                        goods?.discountRate
                    },
                    discountPrice = if (isProduct) {
                        product?.products?.firstOrNull()?.discountPrice
                    } else {
                        goods?.discountPrice
                    },
                    regularPrice = if (isProduct) product?.regularPrice else goods?.price,
                    productCapacity = product?.productCapacity,
                    goodsCapacity = product?.products?.firstOrNull()?.goodsCapacity,
                    reviewTopics = reviewTopics.orEmpty(),
                    reviewText = reviewText.orEmpty(),
                    moreProducts = (if (isProduct) product?.orderableGoodsStat else goods?.orderableGoodsStat)?.let { stat ->
                        ProductListOptions(stat.thumbnailImage, stat.count)
                    },
                )
            }
        }
    }
}
