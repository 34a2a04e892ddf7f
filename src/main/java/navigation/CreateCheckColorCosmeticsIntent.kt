package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the colour check of a colour cosmetic.
 */
interface CreateCheckColorCosmeticsIntent {
    fun create(context: Context, productId: Int): Intent
}
