/*
 * Records a timestamp per key in a preferences DataStore file and reports whether a given number
 * of days has passed since that record. `remove` writes the current time, `getTimestamp` reads it
 * back and `isExpired` compares it against the day window.
 */
package kr.co.dralero.valrazo.data.user

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.remote.RemoteSearchApi
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

class UserAdPopUpStore(private val context: Context) : RemoteSearchApi {

	companion object

	/**
	 * Every key of this store lives in the one preferences file named here.
	 */
	private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
		name = "user_ad_pop_up_constraint"
	)

	override suspend fun remove(key: String) {
		val preferencesKey = longPreferencesKey(key)
		// Stores the current time under the key
		context.dataStore.edit { preferences ->
			preferences[preferencesKey] = System.currentTimeMillis()
		}
	}

	/**
	 * True when the key has no record, or when at least `days` days have passed; for days = 3 the
	 * window is 259,200,000 ms, so a record from two days ago gives false.
	 */
	override suspend fun isExpired(key: String, days: Int): Boolean {
		val timestamp = getTimestamp(key)
		if (timestamp == 0L) {
			return true
		}

		val expiredMillis = TimeUnit.DAYS.toMillis(days.toLong())
		if (System.currentTimeMillis() - timestamp < expiredMillis) {
			return false
		}

		return true
	}

	// Returns 0 when no timestamp is stored for the key
	suspend fun getTimestamp(key: String): Long {
		val preferencesKey = longPreferencesKey(key)
		// Takes a single snapshot of the stored preferences instead of observing later changes.
		val data = context.dataStore.data.first()
		return data[preferencesKey] ?: 0L
	}
}
