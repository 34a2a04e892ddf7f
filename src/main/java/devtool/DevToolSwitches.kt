package devtool

import android.content.SharedPreferences
import javax.inject.Inject

class DevToolSwitches @Inject constructor(
    val preferences: SharedPreferences,
) {
    /**
     * Returns false unconditionally, so nothing stored in preferences affects this check.
     */
    fun isEnabled(): Boolean = false

    companion object
}
