package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the review editor for a product, or for an existing review ([reviewId]).
 */
interface CreateReviewWriteIntent {
    fun create(
        context: Context,
        productId: String? = null,
        reviewId: Int? = null,
        showStarterMission: Boolean = false,
    ): Intent
}
