/*
 * Keeps one boolean flag in a Preferences DataStore, recording whether the category explore
 * tooltip has been shown. markTooltipShown writes true. observeTooltipShown turns each preferences
 * snapshot into the flag, which reads false until it is written.
 */
package kr.co.dralero.valrazo.data.categoryexplore.repo

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.TooltipRepository

// One instance for the app: each instance opens its own DataStore on the same file.
@Singleton
class CategoryExploreTooltipRepository @Inject constructor(@ApplicationContext private val context: Context) : TooltipRepository {
    /**
     * Declared as a member extension, so it can only be reached inside this class, and it is
     * called on the injected application context.
     */
    val Context.categoryExploreDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "category_explore")

    override suspend fun markTooltipShown() {
        // This key name must match the one in observeTooltipShown, or the observer never sees the
        // write.
        val key = booleanPreferencesKey("category_explore_tooltip_shown")
        // edit suspends until the change is persisted.
        context.categoryExploreDataStore.edit { prefs ->
            prefs[key] = true
        }
    }

    override fun observeTooltipShown(): Flow<Boolean> {
        val key = booleanPreferencesKey("category_explore_tooltip_shown")
        // The flow emits again whenever the stored preferences change, and an absent key maps to
        // false.
        return context.categoryExploreDataStore.data.map { prefs ->
            prefs[key] ?: false
        }
    }
}
