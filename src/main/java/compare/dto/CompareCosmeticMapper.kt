package compare.dto

import app.search.entity.CompareCosmeticEntity

/**
 * Keywords and ranks are converted one element at a time. Cosmedical and saleGoodsIndexList are
 * handed over as the same list instances, not copied. Nullable fields stay null.
 */
fun CompareCosmeticDto.toCompareCosmetic(): CompareCosmeticEntity {
    return CompareCosmeticEntity(
        productIndex = productIndex,
        encryptedProductIndex = encryptedProductIndex,
        imgUrl = imgUrl,
        brandName = brandName,
        brand = brand,
        name = name,
        subProductIndex = subProductIndex,
        reviewCount = reviewCount,
        keywords = keywords.map { it.toKeyword() },
        ranks = ranks.map { it.toRankingEntity() },
        twentyCount = twentyCount,
        allergyCount = allergyCount,
        skinTypeOily = skinTypeOily.toSkinTypeEntity(),
        skinTypeDry = skinTypeDry.toSkinTypeEntity(),
        skinTypeSensitive = skinTypeSensitive.toSkinTypeEntity(),
        cosmedical = cosmedical,
        saleGoodsIndexList = saleGoodsIndexList,
        subProductName = subProductName,
        avgRatings = avgRatings,
        price = price,
        discountRate = discountRate,
        unit = unit
    )
}
