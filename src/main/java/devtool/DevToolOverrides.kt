package devtool

import android.content.SharedPreferences
import javax.inject.Inject

class DevToolOverrides @Inject constructor(
    val preferences: SharedPreferences,
) {
    /**
     * What DevToolActivityNamePrefs stored (off until set); the dev tool is offered in debug builds only.
     */
    fun isEnabled(): Boolean = preferences.getBoolean(DevToolActivityNamePrefs.ACTIVITY_NAME_ENABLED_KEY, false)

    companion object
}
