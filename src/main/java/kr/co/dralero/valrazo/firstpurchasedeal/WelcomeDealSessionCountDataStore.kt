/*
 * Keeps a per-user count of how often each deal event id has been recorded, stored as a Gson JSON
 * list in a Preferences DataStore. recordSession reads the current list through loadSessions
 * inside an edit transaction. It then increments the matching entry or appends a new one, and
 * writes the list back under the key named after the user. Both paths log and swallow every
 * exception.
 */
package kr.co.dralero.valrazo.firstpurchasedeal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import logging.Logger2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.dao.UserEditor
import kotlin.properties.ReadOnlyProperty
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WelcomeDealSessionCountDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userDao: UserEditor
) {

    private val dataStore: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(WELCOME_DEAL_SESSION)

    private fun getDataStore(context: Context): DataStore<Preferences> {
        // Calls the delegate's getValue directly, as a `by` property would.
        return dataStore.getValue(context, ::dataStore)
    }

    // Sessions are stored as a JSON list under a key named after the current user.
    private suspend fun loadSessions(): List<WelcomeDealSession> {
        return try {
            getDataStore(context).data
                .map { preferences ->
                    val storedJson = preferences[stringPreferencesKey(userDao.displayName)] ?: ""
                    Gson().fromJson<List<WelcomeDealSession>?>(
                        storedJson,
                        object : TypeToken<List<WelcomeDealSession>>() {}.type
                    )
                }
                .first() ?: emptyList()
        } catch (ioException: Exception) {
            // Parse errors land here too, so a corrupt entry reads as no sessions and is replaced
            // on the next write.
            Logger2.e(ioException)
            emptyList()
        }
    }

    suspend fun recordSession(dealEventId: Int) {
        try {
            getDataStore(context).edit { preferences ->
                val key = stringPreferencesKey(userDao.displayName)
                val sessions: MutableList<WelcomeDealSession> = loadSessions().toMutableList()
                // For example, with [{count 2, id 5}], recording 5 gives count 3, while recording
                // 7 appends {count 1, id 7}.
                if (sessions.any { it.dealEventId == dealEventId }) {
                    sessions.replaceAll { session ->
                        if (session.dealEventId == dealEventId) {
                            // The entry is immutable, so a new instance replaces the old one.
                            WelcomeDealSession(count = session.count + 1, dealEventId = session.dealEventId)
                        } else {
                            session
                        }
                    }
                } else {
                    sessions.add(WelcomeDealSession(count = 1, dealEventId = dealEventId))
                }
                val newSessionCount = Gson().toJson(sessions)
                // The whole list is rewritten for the current user.
                preferences[key] = newSessionCount
            }
        } catch (ioException: Exception) {
            // Nothing is written and the caller is not told.
            Logger2.e(ioException)
        }
    }

    /**
     * Gson uses these property names as JSON keys, so renaming them stops stored lists from
     * mapping back.
     */
    data class WelcomeDealSession(
        val count: Int,
        val dealEventId: Int
    )

    companion object {
        /**
         * This is the DataStore file name, and changing it points to a new, empty store.
         */
        private const val WELCOME_DEAL_SESSION = "welcomeDeal"
    }
}
