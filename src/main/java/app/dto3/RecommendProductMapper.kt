/*
 * Copies all four fields of a recommended product payload unchanged into its domain entity.
 */
package app.dto3

import app.product4.RecommendProductEntity

fun RecommendProductDto.toDomain(): RecommendProductEntity {
    return RecommendProductEntity(
        adPurchaseId = adPurchaseId,
        keyword = keyword,
        productId = productId,
        landingLink = landingLink
    )
}
