/*
 * Writes the product-detail dev tool switch into shared preferences through an asynchronous apply;
 * DevToolToggles reads this key back, and an unset key counts as false.
 */
package devtool

import android.content.SharedPreferences
import javax.inject.Inject

internal class DevToolProductDetailPrefs @Inject constructor(val preferences: SharedPreferences) {

    fun setProductDetailEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(PRODUCT_DETAIL_ENABLED_KEY, enabled)
            .apply()
    }

    companion object {
        const val PRODUCT_DETAIL_ENABLED_KEY = "dev_tool_product_detail"
    }
}
