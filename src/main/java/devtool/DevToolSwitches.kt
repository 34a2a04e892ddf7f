package devtool

import android.content.SharedPreferences

class DevToolSwitches(
    val preferences: SharedPreferences,
) {
    /**
     * Returns false unconditionally, so nothing stored in preferences affects this check.
     */
    fun isEnabled(): Boolean = false

    companion object
}
