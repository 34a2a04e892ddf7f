package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the review editor filled with the given texts and rating.
 */
interface CreateReviewWriteWithContentIntent {
    fun createWithContent(
        context: Context,
        productId: String?,
        reviewId: Int?,
        goodText: String?,
        badText: String?,
        description: String?,
        ratingCount: Int,
        isRecommended: Boolean?,
    ): Intent
}
