package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the starter-mission list.
 */
interface StarterMissionListWebIntentFactory {
    fun create(context: Context): Intent
}
