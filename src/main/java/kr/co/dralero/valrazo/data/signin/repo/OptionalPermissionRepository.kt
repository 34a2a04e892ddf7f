/*
 * Remembers whether the optional-permission popup has been shown by storing one boolean in a
 * Preferences DataStore file. Reads take a single snapshot of the stored preferences, and writes
 * only ever set the flag to true; nothing here clears it.
 */
package kr.co.dralero.valrazo.data.signin.repo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import permission.OptionalPermissionDataSource
import signindata.SignInRepository

class OptionalPermissionRepository(
    private val context: Context
): OptionalPermissionDataSource, SignInRepository {

    companion object {
        private const val SHOWN_OPTIONAL_PERMISSION_POPUP = "SHOWN_OPTIONAL_PERMISSION_POPUP"
    }

    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "OPTIONAL_PERMISSION_POPUP_DATA_STORE"
    )

    /**
     * An absent key reads as false, so the popup counts as not shown until markPopupShown has run.
     */
    override suspend fun isPopupShown(): Boolean =
        context.dataStore
            .data
            .first()[booleanPreferencesKey(SHOWN_OPTIONAL_PERMISSION_POPUP)] ?: false

    override suspend fun markPopupShown() {
        context.dataStore
            .edit { it[booleanPreferencesKey(SHOWN_OPTIONAL_PERMISSION_POPUP)] = true }
    }
}
