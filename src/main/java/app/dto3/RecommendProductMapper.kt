package app.dto3

import app.product4.RecommendProductEntity

/**
 * The keyword becomes the entity's brand name; nullable fields stay null.
 */
fun RecommendProductDto.toDomain(): RecommendProductEntity {
    return RecommendProductEntity(
        adPurchaseId = adPurchaseId,
        brandName = keyword,
        productId = productId,
        landingUrl = landingLink
    )
}
