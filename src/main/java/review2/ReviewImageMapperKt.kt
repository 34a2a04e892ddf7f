package review2

import review.ReviewImageUrlEntity

/**
 * reviewId comes from the caller and may be null. The other fields are copied unchanged.
 */
fun EventOption.toReviewImage(reviewId: Int?): ReviewImageUrlEntity =
    ReviewImageUrlEntity(
        reviewId = reviewId,
        originalUrl = originalUrl,
        thumbnailUrl = thumbnailUrl,
        imageNameTok = imageNameTok,
    )
