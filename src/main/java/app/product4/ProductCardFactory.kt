/*
 * Converts a ranking product detail into a product card in two ways. One uses the brand name and
 * plain package info. The other uses the brand alias and appends the comma-formatted price. Both
 * set rank to 0 and obsolete to false.
 */
package app.product4

import kr.co.dralero.valrazo.common.extension.toCommaString
import app.domain.ranking.RankingProductDetailEntity

fun RankingProductDetailEntity.toProductCard() = ProductCardEntity(
    productId = product.id,
    encryptedProductId = product.encryptedProductId,
    name = product.name,
    brandName = brand.name,
    brand = brand.name,
    reviewCount = product.reviewCnt,
    avgRatings = product.reviewRating,
    adPurchaseIndex = adPurchaseId,
    rank = 0,
    rankDelta = rankDelta,
    rankDeltaNew = isRankNew,
    buyInfo = product.packageInfo,
    obsolete = false,
    sale = if (product.obsolete) false else (goods?.discountRate ?: 0) > 0,
    awardTitle = null,
    imageUrl = product.image
)

fun RankingProductDetailEntity.toProductCardFromPrice() = ProductCardEntity(
    productId = product.id,
    encryptedProductId = product.encryptedProductId,
    name = product.name,
    brandName = brand.alias,
    brand = brand.alias,
    reviewCount = product.reviewCnt,
    avgRatings = product.reviewRating,
    adPurchaseIndex = adPurchaseId,
    rank = 0,
    rankDelta = rankDelta,
    rankDeltaNew = isRankNew,
    buyInfo = "${product.packageInfo} / ${product.price?.toCommaString()?.let { it + "원" } ?: "-"}",
    obsolete = false,
    sale = if (product.obsolete) false else (goods?.discountRate ?: 0) > 0,
    awardTitle = null,
    imageUrl = product.image
)
