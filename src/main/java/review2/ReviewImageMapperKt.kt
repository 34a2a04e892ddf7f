/*
 * Maps one image DTO to ReviewImageUrlEntity. reviewId comes from the caller, and imageNameTok
 * becomes type.
 */
package review2

import review.ReviewImageUrlEntity

fun ReviewImageDto.toReviewImage(reviewId: Int?): ReviewImageUrlEntity =
    ReviewImageUrlEntity(
        reviewId = reviewId,
        thumbnail = thumbnailUrl,
        origin = originalUrl,
        type = imageNameTok,
    )
