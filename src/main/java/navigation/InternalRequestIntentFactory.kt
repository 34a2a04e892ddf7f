package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the screen that handles an internal link ([uri]) sent by [callerPackage].
 */
interface InternalRequestIntentFactory {
    fun createIntent(context: Context, uri: String, callerPackage: String?): Intent
}
