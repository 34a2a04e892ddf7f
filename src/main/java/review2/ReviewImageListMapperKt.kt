/*
 * Flattens image responses into one list of ReviewImageUrlEntity. Each image is tagged with the
 * reviewId of the response that contained it.
 */
package review2

import review.ReviewImageUrlEntity

/**
 * Keeps response order, then image order within each response. An empty input yields an empty
 * list.
 */
fun List<ReviewImageUrlResponseDto>.flattenReviewImages(): List<ReviewImageUrlEntity> {
    val result = mutableListOf<ReviewImageUrlEntity>()
    this.forEach {
        result.addAll(it.toReviewImages())
    }
    return result
}

fun ReviewImageUrlResponseDto.toReviewImages(): List<ReviewImageUrlEntity> {
    val result = mutableListOf<ReviewImageUrlEntity>()
    this.images.forEach {
        // reviewId may be null and is passed on unchanged.
        result.add(it.toReviewImage(reviewId))
    }
    return result
}
