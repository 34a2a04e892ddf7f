/*
 * Flattens a home review-pick entity into a ReviewPick by reading its review, user and product
 * parts into matching fields.
 */
package app.review

import app.home.entity.ReviewPickEntity

/**
 * Each field is copied without change, so any nulls or defaults come from the entity.
 */
fun ReviewPickEntity.toReviewPick(): ReviewPick {
    return ReviewPick(
        reviewTitle = review.reviewTitle,
        reviewSummary = review.reviewSummary,
        reviewImageUrl = review.reviewImageUrl,
        reviewId = review.reviewId,
        reviewRating = review.reviewRating,
        userNickname = user.userNickname,
        userImageUrl = user.userImageUrl,
        productImageUrl = product.productImageUrl,
        productName = product.productName,
        productBrandName = product.productBrandName,
        productId = product.productId,
        encryptedProductId = product.encryptedProductId,
    )
}
