@file:JvmName("LogDataConverter")

package review2

import review.ReviewImage

/**
 * The JvmName annotation lets Java callers reach this as LogDataConverter.toLogData(dto).
 */
fun LogDataDto.toLogData(): ReviewImage {
    return ReviewImage(
        brandId = brandId,
        categoryCode = categoryCode,
        productId = productId,
    )
}
