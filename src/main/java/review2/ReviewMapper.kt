package review2

import review.ReviewEntity

/**
 * Image lists keep their order, and a missing originalProduct becomes null through the safe call
 * instead of being converted.
 */
fun Review2Dto.toReview(): ReviewEntity {
    return ReviewEntity(
        id = id,
        rating = rating,
        goodText = goodText,
        badText = badText,
        additionText = additionText,
        blind = blind,
        createdAt = createdAt,
        modifiedAt = modifiedAt,
        likeCount = likeCount,
        commentCount = commentCount,
        isLiked = isLiked,
        isScrapped = isScrapped,
        isFollowed = isFollowed,
        userReviewCount = userReviewCount,
        isGgomEvent = isGgomEvent,
        ggomEventPopupText = ggomEventPopupText,
        isValidated = isValidated,
        validationPopupText = validationPopupText,
        images = images.map { it.toDomain() },
        user = user.toDomain(),
        product = product.toDomain(),
        originalProduct = originalProduct?.toDomain()
    )
}
