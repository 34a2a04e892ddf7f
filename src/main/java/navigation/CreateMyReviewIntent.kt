package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the signed-in user's reviews.
 */
interface CreateMyReviewIntent {
    fun createIntent(context: Context): Intent
}
