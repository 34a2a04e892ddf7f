/*
 * Writes the log dev tool switch into shared preferences under the key that DevToolSwitches reads,
 * which counts an unset key as false.
 */
package devtool

import android.content.SharedPreferences
import javax.inject.Inject

internal class DevToolLogPrefs @Inject constructor(val preferences: SharedPreferences) {

    fun setLogEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(LOG_ENABLED_KEY, enabled)
            .apply()
    }

    companion object {
        const val LOG_ENABLED_KEY = "dev_tool_log"
    }
}
