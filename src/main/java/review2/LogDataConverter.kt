/*
 * Extension that copies a ReviewImageDto's original URL, thumbnail URL and imageNameTok into a
 * ReviewImageEntity; Java reaches it through the LogDataConverter class.
 */
@file:JvmName("LogDataConverter")

package review2

import review.ReviewImageEntity

fun ReviewImageDto.toLogData(): ReviewImageEntity {
    return ReviewImageEntity(
        origin = originalUrl,
        thumbnail = thumbnailUrl,
        type = imageNameTok,
    )
}
