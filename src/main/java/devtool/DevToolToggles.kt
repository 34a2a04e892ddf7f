package devtool

import android.content.SharedPreferences
import javax.inject.Inject

internal class DevToolToggles @Inject constructor(
    val preferences: SharedPreferences,
) {
    /**
     * Hard-coded false: callers see this as disabled whatever the preferences hold.
     */
    fun isEnabled(): Boolean = false

    companion object
}
