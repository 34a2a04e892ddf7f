package devtool

import android.content.SharedPreferences
import javax.inject.Inject

class DevToolSwitches @Inject constructor(
    val preferences: SharedPreferences,
) {
    /**
     * What DevToolLogPrefs stored (off until set); the dev tool is offered in debug builds only.
     */
    fun isEnabled(): Boolean = preferences.getBoolean(DevToolLogPrefs.LOG_ENABLED_KEY, false)

    companion object
}
