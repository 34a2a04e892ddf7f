package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens one LorleZo (editorial) content, by its index, in LorleZoContentActivity. Injected into the
 * LorleZo list and editor-detail screens; my news and scraps also pass the comment to show (null: none).
 */
interface LorleZoContentIntent {
    fun createIntent(context: Context, contentIndex: Int, commentId: Int? = null): Intent
}
