/*
 * Converts review image entities and ReviewImageUrl objects, copying thumbnail, origin and type
 * unchanged and differing only in where the review id comes from.
 */
package review3

import kr.co.dralero.valrazo.presentation.review.ReviewImageUrl
import review.ReviewImageEntity
import review.ReviewImageUrlEntity

/**
 * Takes the review id from the caller, so it may be null.
 */
fun ReviewImageEntity.toReviewImageWithId(reviewId: Int?): ReviewImageUrl = ReviewImageUrl(
    reviewId = reviewId,
    thumbnail = thumbnail,
    origin = origin,
    type = type,
)

/**
 * Always leaves reviewId null.
 */
fun ReviewImageEntity.toReviewImageWithoutId(): ReviewImage = ReviewImage(
    reviewId = null,
    thumbnail = thumbnail,
    origin = origin,
    type = type,
)

/**
 * Copies reviewId straight from the response entity.
 */
fun ReviewImageUrlEntity.toReviewImageFromResponse(): ReviewImage = ReviewImage(
    reviewId = reviewId,
    thumbnail = thumbnail,
    origin = origin,
    type = type,
)

fun ReviewImageUrl.toReviewImageDto(): ReviewImage = ReviewImage(
    reviewId = reviewId,
    thumbnail = thumbnail,
    origin = origin,
    type = type,
)
