/*
 * Compares the notice confirm time saved in SharedPreferences with a cached time held in memory.
 * shouldShowNotice reads whatever was cached, which is 0 until setCachedConfirmTime runs.
 */
package app.notice3

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class NoticeConfirmStore @Inject constructor(private val preferences: SharedPreferences) : NoticeConfirmTimeStore {
    /**
     * Lives only in memory, so each new instance starts at 0.
     */
    private var cachedConfirmTime: Long = 0

    override fun storeConfirmTime(lastConfirmTime: Long) {
        preferences.edit {
            putLong(LAST_NOTICE_CONFIRM_TIME, lastConfirmTime)
        }
    }

    override fun shouldShowNotice(): Boolean {
        // Example: with 0 saved and 5 cached, this returns true. After storeConfirmTime(5), it
        // returns false.
        return getStoredConfirmTime() < getCachedConfirmTime()
    }

    override fun setCachedConfirmTime(confirmTime: Long) {
        cachedConfirmTime = confirmTime
    }

    fun getStoredConfirmTime(): Long {
        return preferences.getLong(LAST_NOTICE_CONFIRM_TIME, 0)
    }

    fun getCachedConfirmTime(): Long {
        return cachedConfirmTime
    }

    private companion object {
        private const val LAST_NOTICE_CONFIRM_TIME = "lastNoticeConfirmTime"
    }
}
