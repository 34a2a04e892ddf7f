/*
 * Stores two independent "skipped" flags for the my-info screen, each in its own Preferences
 * DataStore file with one boolean key. The read methods take one snapshot of the stored
 * preferences and return false when the key is absent or the read throws. The write methods log
 * any failure and swallow it, so callers never see an exception from this class.
 */
package kr.co.dralero.valrazo.data.mypage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import timber.log.Timber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MyInfoSkipDataStore(private val context: Context) {

    /**
     * Both delegates are extension properties on Context, resolved against the injected context;
     * the flags live in separate files named by the companion constants.
     */
    val Context.targetServiceDataStore by preferencesDataStore(name = targetServiceName)

    val Context.marketingInfoDataStore by preferencesDataStore(name = marketingInfoName)

    /**
     * first() takes the current value once instead of observing changes; a missing key and a
     * logged read error both yield false, so the caller cannot tell them apart.
     */
    suspend fun isMarketingInfoAgreementSkipped(): Boolean =
        try {
            context.marketingInfoDataStore.data
                .map {
                    it[marketingInfoPreferencesKey] ?: false
                }
                .first()
        } catch (error: Exception) {
            Timber.w(error)
            false
        }

    suspend fun isTargetServiceSkipped(): Boolean =
        try {
            context.targetServiceDataStore.data
                .map {
                    it[targetPreferencesKey] ?: false
                }
                .first()
        } catch (error: Exception) {
            Timber.w(error)
            false
        }

    /**
     * edit applies the change as one atomic write; an error is only logged, so the flag may stay
     * unchanged without the caller knowing.
     */
    suspend fun setMarketingInfoAgreementSkipped(isSkip: Boolean) {
        try {
            context.marketingInfoDataStore.edit {
                it[marketingInfoPreferencesKey] = isSkip
            }
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    suspend fun setTargetServiceSkipped(isSkip: Boolean) {
        try {
            context.targetServiceDataStore.edit {
                it[targetPreferencesKey] = isSkip
            }
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    companion object {
        private const val marketingInfoName: String = "modify_my_info_skip_marketing_info_agreement"

        private val marketingInfoPreferencesKey = booleanPreferencesKey("is_marketing_info_agreement_skipped")

        private const val targetServiceName: String = "modify_my_info_skip_target_service"

        /**
         * The generic name "is_skipped" is only ever read or written in the target-service file,
         * so it cannot meet the marketing key.
         */
        private val targetPreferencesKey = booleanPreferencesKey("is_skipped")
    }
}
