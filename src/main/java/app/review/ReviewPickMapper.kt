package app.review

import app.home.entity.ReviewPickEntity

/**
 * Flattens the entity's review, user and product parts into one ReviewPick, copying each field one
 * to one.
 */
fun ReviewPickEntity.toReviewPick(): ReviewPick {
    return ReviewPick(
        reviewTitle = review.title,
        reviewSummary = review.summary,
        reviewImageUrl = review.imageUrl,
        reviewId = review.id,
        reviewRating = review.rating,
        userNickname = user.nickname,
        userImageUrl = user.imageUrl,
        productImageUrl = product.imageUrl,
        productName = product.name,
        productBrandName = product.brandName,
        productId = product.id,
        encryptedProductId = product.encryptedId,
    )
}
