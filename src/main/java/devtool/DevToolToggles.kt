package devtool

import android.content.SharedPreferences

internal class DevToolToggles(
    val preferences: SharedPreferences,
) {
    /**
     * Hard-coded false: callers see this as disabled whatever the preferences hold.
     */
    fun isEnabled(): Boolean = false

    companion object
}
