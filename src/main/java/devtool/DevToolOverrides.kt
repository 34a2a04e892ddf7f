package devtool

import android.content.SharedPreferences
import javax.inject.Inject

class DevToolOverrides @Inject constructor(
    val preferences: SharedPreferences,
) {
    /**
     * Always returns false; the stored preferences are never read here.
     */
    fun isEnabled(): Boolean = false

    companion object
}
