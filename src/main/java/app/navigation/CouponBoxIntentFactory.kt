package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the coupon box, on [mainTab] ("download", ...) or its first tab.
 */
interface CouponBoxIntentFactory {
    fun createIntent(context: Context, mainTab: String? = null): Intent
}
