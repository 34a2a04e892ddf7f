package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the delivery-address editor; [fromType] names the screen it was opened from.
 */
interface ActivityIntentFactory {
    fun createIntent(context: Context, fromType: String? = null): Intent
}
