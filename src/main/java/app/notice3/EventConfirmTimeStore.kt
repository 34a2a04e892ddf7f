/*
 * Saves the time an event notice was last confirmed as a Long in SharedPreferences, under one
 * fixed key.
 */
package app.notice3

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class EventConfirmTimeStore @Inject constructor(private val preferences: SharedPreferences) : ConfirmTimeStore {
    override fun setLastConfirmTime(lastConfirmTime: Long) {
        // With its default arguments, the KTX edit block writes through apply, so the save runs
        // asynchronously.
        preferences.edit {
            putLong(LAST_EVENT_NOTICE_CONFIRM_TIME, lastConfirmTime)
        }
    }

    override fun get(): Long {
        // Returns 0 when nothing has been saved yet.
        return preferences.getLong(LAST_EVENT_NOTICE_CONFIRM_TIME, 0L)
    }

    private companion object {
        private const val LAST_EVENT_NOTICE_CONFIRM_TIME = "lastEventNoticeConfirmTime"
    }
}
