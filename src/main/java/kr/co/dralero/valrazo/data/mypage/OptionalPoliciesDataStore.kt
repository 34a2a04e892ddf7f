/*
 * Keeps two boolean flags on the device in a Preferences DataStore, one for each agreement popup.
 * Each setter writes its flag in a DataStore edit transaction. Each getter reads a single snapshot
 * with first(), so it suspends until the store has loaded and does not keep watching for later
 * changes.
 */
package kr.co.dralero.valrazo.data.mypage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The top-level delegate gives the same DataStore instance to every caller in the process, so both
 * keys below share one file.
 */
private val Context.optionalPoliciesDataStore by preferencesDataStore(name = "optional_policies_preferences")

/**
 * Remembers whether the user chose not to see the optional-policy and event-benefit agreement
 * popups again. A flag never written reads as false (the popup may be shown).
 */
class OptionalPoliciesDataStore @Inject constructor(@ApplicationContext private val context: Context) {
    // The key names identify the stored values, so renaming a key loses the choices saved under
    // the old name.
    private val optionalPolicyPopupSkippedKey = booleanPreferencesKey("optional_policy_popup_skipped")
    private val eventBenefitPopupSkippedKey = booleanPreferencesKey("event_benefit_popup_skipped")

    suspend fun setOptionalPolicyPopupSkipped(isSkip: Boolean) {
        context.optionalPoliciesDataStore.edit { it[optionalPolicyPopupSkippedKey] = isSkip }
    }

    suspend fun setEventBenefitPopupSkipped(isSkip: Boolean) {
        context.optionalPoliciesDataStore.edit { it[eventBenefitPopupSkippedKey] = isSkip }
    }

    suspend fun isOptionalPolicyPopupSkipped(): Boolean =
        context.optionalPoliciesDataStore.data.first()[optionalPolicyPopupSkippedKey] ?: false

    suspend fun isEventBenefitPopupSkipped(): Boolean =
        context.optionalPoliciesDataStore.data.first()[eventBenefitPopupSkippedKey] ?: false
}
