package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the preview of a picked review image file.
 */
interface CreateReviewImagePreviewerIntent {
    fun create(context: Context, filePath: String): Intent
}
