/*
 * Keeps a per-user list of Common entries as one JSON string in a Preferences DataStore named
 * BrazeFirstEvent, under a single key. Writers load the whole list through loadEntries, change it,
 * and write the whole list back. Readers take the first emission of the data flow and search it.
 * Every public method catches any exception, logs it, and then either does nothing or returns
 * false.
 */
package kr.co.dralero.valrazo.presentation.thirdparty.braze

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logger

class BrazeFirstEventStore @Inject constructor(@ApplicationContext private val context: Context) {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "BrazeFirstEvent")
    /**
     * The whole list lives under this one key, and an absent key reads as an empty list.
     */
    private val KEY_RECENT_LIST = stringPreferencesKey("new_signup_user")

    // Applies the transform to the stored entries of the given user and writes the list back.
    private suspend fun updateEntry(userId: String, transform: (Common) -> Common) {
        try {
            context.dataStore.edit { prefs ->
                val updated = loadEntries().toMutableList()
                // Entries of other users pass through unchanged, and if no entry matches, the list
                // is written back as it was.
                updated.replaceAll { if (it.userId == userId) transform(it) else it }
                prefs[KEY_RECENT_LIST] = Common.encode(updated)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    suspend fun addEntry(userId: String) {
        try {
            // There is no check for an existing entry, so calling this twice for one user stores
            // two entries with the same userId.
            val updated = loadEntries().toMutableList().apply {
                add(Common(userId = userId))
            }
            context.dataStore.edit { prefs ->
                prefs[KEY_RECENT_LIST] = Json.encodeToString(updated)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    suspend fun resetEntryFlag(userId: String) {
        try {
            // Sets shouldCheckNext to true on this user's entry, and nothing changes if the user
            // has no entry.
            updateEntry(userId) {
                it.copy(shouldCheckNext = true)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    suspend fun markPurchased(userId: String) {
        try {
            updateEntry(userId) {
                // Only shouldCheckNext changes here, and the isPurchased field that
                // isActiveWithFirstEvent reads is left as stored.
                it.copy(shouldCheckNext = false)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    suspend fun clearEntry(userId: String) {
        try {
            // Uses the same transform as resetEntryFlag, so the entry is kept, not removed, with
            // shouldCheckNext set to true.
            updateEntry(userId) {
                it.copy(shouldCheckNext = true)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    suspend fun hasEntry(userId: String): Boolean = try {
        context.dataStore.data
            .map { findByUserId(userId) != null }
            .first()
    } catch (e: Exception) {
        Logger.e(e)
        false
    }

    suspend fun isPurchased(userId: String): Boolean = try {
        context.dataStore.data
            .map { prefs ->
                val entries = prefs[KEY_RECENT_LIST] ?: return@map false
                // This is true when a stored list decodes to at least one entry of any user, since
                // userId is not compared.
                Json.decodeFromString<MutableList<Common>>(entries).isNotEmpty()
            }
            .first()
    } catch (e: Exception) {
        Logger.e(e)
        false
    }

    suspend fun isActiveWithFirstEvent(userId: String): Boolean = try {
        context.dataStore.data
            .map { findByUserId(userId)?.let { !it.isPurchased } ?: false }
            .first()
    } catch (e: Exception) {
        Logger.e(e)
        false
    }

    private suspend fun findByUserId(userId: String): Common? = try {
        context.dataStore.data
            .map {
                // find returns the first match, so with duplicate userIds only the earliest added
                // entry is seen.
                loadEntries().find { it.userId == userId }
            }.first()
    } catch (e: Exception) {
        Logger.e(e)
        null
    }

    private suspend fun loadEntries(): List<Common> = try {
        context.dataStore.data
            .map { prefs ->
                prefs[KEY_RECENT_LIST]?.let { Json.decodeFromString<List<Common>>(it) }.orEmpty()
            }
            .first()
    } catch (e: Exception) {
        Logger.e(e)
        emptyList()
    }
}
