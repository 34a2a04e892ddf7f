/*
 * Remembers per user when the event-benefit popup was last shown, as epoch milliseconds in a
 * Preferences DataStore, and answers whether enough days have passed to show it again. Callers
 * check first and mark the popup once it is shown.
 */
package kr.co.dralero.valrazo.data.mypage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import repository.EventBenefitPopUpDisplayConstraintRepository
import java.util.concurrent.TimeUnit

/**
 * Kept top-level so that one DataStore exists per file in the process, as DataStore requires.
 */
private val Context.eventBenefitPopUpDataStore by preferencesDataStore(name = "event_benefit_popup_preferences")

/**
 * Keeps, per user, the epoch milliseconds at which the event-benefit popup was last shown.
 */
class EventBenefitPopUpDataStore(
    private val context: Context,
    private val now: () -> Long = System::currentTimeMillis,
) : EventBenefitPopUpDisplayConstraintRepository {

    private fun displayedKey(userId: String) = longPreferencesKey("event_benefit_popup_displayed_$userId")

    override suspend fun saveEventBenefitPopUpCount(userId: String, constraintDay: Int): Boolean {
        val displayedMillis = context.eventBenefitPopUpDataStore.data.first()[displayedKey(userId)]
            ?: return true
        // A popup never shown gives true. With constraintDay 7, a popup shown 3 days ago gives
        // false, and one shown 7 days ago or more gives true.
        return now() - displayedMillis >= TimeUnit.DAYS.toMillis(constraintDay.toLong())
    }

    override suspend fun markEventBenefitPopUpDisplayed(userId: String) {
        context.eventBenefitPopUpDataStore.edit { it[displayedKey(userId)] = now() }
    }
}
