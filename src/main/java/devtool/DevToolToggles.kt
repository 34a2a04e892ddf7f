package devtool

import android.content.SharedPreferences
import javax.inject.Inject

internal class DevToolToggles @Inject constructor(
    val preferences: SharedPreferences,
) {
    /**
     * What DevToolProductDetailPrefs stored (off until set); the dev tool is offered in debug builds only.
     */
    fun isEnabled(): Boolean = preferences.getBoolean(DevToolProductDetailPrefs.PRODUCT_DETAIL_ENABLED_KEY, false)

    companion object
}
