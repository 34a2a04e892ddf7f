/*
 * A single method turns a context and user id into an Intent.
 */
package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens another user's reviews.
 */
interface CreateOtherUserReviewIntent {
    fun createIntent(context: Context, otherUserId: String): Intent
}
