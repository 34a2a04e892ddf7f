/*
 * Converts a CompareCosmeticDto into a CompareCosmeticEntity, renaming index fields to id fields
 * and mapping nested DTOs through their own converters.
 */
package compare.dto

import app.search.entity.CompareCosmeticEntity

/**
 * Keywords keep only their name, and their index is dropped. Sale goods indices become strings, so
 * [12, 7] gives ["12", "7"]. avgRatings is passed on as reviewRatings.
 */
fun CompareCosmeticDto.toCompareCosmetic(): CompareCosmeticEntity {
    return CompareCosmeticEntity(
        productId = productIndex,
        encryptedProductId = encryptedProductIndex,
        imgUrl = imgUrl,
        brandName = brandName,
        brand = brand,
        name = name,
        subProductId = subProductIndex,
        reviewCount = reviewCount,
        keywords = keywords.map { it.toKeyword().name },
        rankings = ranks.map { it.toRankingEntity() },
        twentyCount = twentyCount,
        allergyCount = allergyCount,
        skinTypeOily = skinTypeOily.toSkinTypeEntity(),
        skinTypeDry = skinTypeDry.toSkinTypeEntity(),
        skinTypeSensitive = skinTypeSensitive.toSkinTypeEntity(),
        cosmedical = cosmedical,
        saleGoodsIds = saleGoodsIndexList.map { it.toString() },
        subProductName = subProductName,
        reviewRatings = avgRatings,
        price = price,
        discountRate = discountRate,
        unit = unit
    )
}
