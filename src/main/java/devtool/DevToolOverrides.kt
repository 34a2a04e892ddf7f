package devtool

import android.content.SharedPreferences

class DevToolOverrides(
    val preferences: SharedPreferences,
) {
    /**
     * Always returns false; the stored preferences are never read here.
     */
    fun isEnabled(): Boolean = false

    companion object
}
