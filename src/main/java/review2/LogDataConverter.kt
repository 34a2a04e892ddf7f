@file:JvmName("LogDataConverter")

package review2

import review3.ReviewImage

/**
 * The JvmName annotation lets Java callers reach this as LogDataConverter.toLogData(dto).
 */
fun ReviewImageDto.toLogData(): ReviewImage {
    return ReviewImage(
        reviewId = null,
        thumbnail = thumbnailUrl,
        origin = originalUrl,
        type = imageNameTok,
    )
}
