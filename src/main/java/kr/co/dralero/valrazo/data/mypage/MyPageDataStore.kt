package kr.co.dralero.valrazo.data.mypage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.map

// One instance for the app: each instance opens its own DataStore, and two on one file fail.
@Singleton
class MyPageDataStore @Inject constructor(@ApplicationContext private val context: Context) {
    val Context.dataStore by preferencesDataStore(name = "my_page_preferences")
    private val displayedMillisKey = longPreferencesKey("review_request_displayed_millis")
    private val visitedMillisKey = longPreferencesKey("my_page_visited_millis")

    /**
     * Overwrites any earlier value, so only the most recent display time is kept, as epoch
     * milliseconds from the wall clock.
     */
    suspend fun saveDisplayedMillis() {
        context.dataStore.edit { preferences -> preferences[displayedMillisKey] = System.currentTimeMillis() }
    }

    // Last time the review request was displayed, or 0 if it never was
    val requestTimeFlow = context.dataStore.data.map { preferences ->
        preferences[displayedMillisKey] ?: 0L
    }

    // Last time the my page was opened, or 0 if it never was
    fun lastVisitedMillis() = context.dataStore.data.map { preferences ->
        preferences[visitedMillisKey] ?: 0L
    }

    suspend fun saveVisitedTime() {
        context.dataStore.edit { preferences -> preferences[visitedMillisKey] = System.currentTimeMillis() }
    }
}
