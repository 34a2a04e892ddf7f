/*
 * Writes the activity-name dev tool switch into shared preferences through an asynchronous apply;
 * DevToolOverrides reads this key back, and an unset key counts as false.
 */
package devtool

import android.content.SharedPreferences
import javax.inject.Inject

internal class DevToolActivityNamePrefs @Inject constructor(val preferences: SharedPreferences) {

    fun setActivityNameEnabled(enabled: Boolean) {
        preferences.edit()
            .putBoolean(ACTIVITY_NAME_ENABLED_KEY, enabled)
            .apply()
    }

    companion object {
        const val ACTIVITY_NAME_ENABLED_KEY = "dev_tool_activity_name"
    }
}
