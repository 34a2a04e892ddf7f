/*
 * Loads one event banner ad and a list of premium banner ads and publishes each through LiveData
 * for the screen to observe. It also keeps a per-key impression map so that each impression is
 * reported at most once. The close action writes today's date into a companion field that every
 * instance shares. loadBannerAd then returns early for the rest of that day, as long as the
 * process lives. Premium ads are requested only when the remote flag is on and the position is -1,
 * 0 or 3; any other case publishes an empty list. Every premium load first empties the impression
 * map, so keys must be registered after it.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import ad.usecase.GetAdUseCase
import app.category.model.PremiumBannerAdEntity
import app.scheduling.applyIoSchedulers
import app.signin.AdRequestType
import banner.ads.BannerAdsRandomAdEntity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import impression.AdImpression
import io.reactivex.rxkotlin.addTo
import java.util.UUID
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import usecase.GetPremiumBannerAdUseCase

@HiltViewModel
class EventBannerAdViewModel @Inject constructor(
    private val getBannerAdsRandomAdUseCase: GetAdUseCase,
    private val getPremiumBannerAdUseCase: GetPremiumBannerAdUseCase,
) : LoadingViewModel() {

    var onBannerAdClick: (() -> Unit)? = null
    var onBannerImpression: (() -> Unit)? = null
    var onPremiumBannerAdClick: (() -> Unit)? = null

    private val bannerAdMutable = MutableLiveData<BannerAdsRandomAdEntity>()
    val bannerAd: LiveData<BannerAdsRandomAdEntity> = bannerAdMutable

    private val premiumBannerAdsMutable = MutableLiveData<List<PremiumBannerAdEntity>>()
    val premiumBannerAds: LiveData<List<PremiumBannerAdEntity>> = premiumBannerAdsMutable

    // Impression state per ad key
    private val impressions: MutableMap<String, AdImpression> = HashMap()

    /** The banner's close button: hides the banner, and no banner is loaded again until the day changes. */
    val confirmEventBannerAdByToday: () -> Unit = {
        hiddenOnDay = today()
        bannerAdMutable.value = null
    }

    /** The banner's tap: the screen opens its link ([onBannerAdClick]). */
    val confirmEventBannerAdWithSchemeEvent: () -> Unit = {
        onBannerAdClick?.invoke()
    }

    fun loadBannerAd(type: AdRequestType) {
        // Days are compared as yyyyMMdd strings, so a banner closed at 23:59 can load again a
        // minute later. A process restart also brings it back, because the field is not persisted.
        if (hiddenOnDay == today()) return
        // Errors are swallowed, so after a failure bannerAd keeps whatever value it last had.
        getBannerAdsRandomAdUseCase.getAd(type)
            .applyIoSchedulers()
            .subscribe({ bannerAdMutable.value = it }, { })
            .addTo(disposables)
    }

    /**
     * This reads the remote flag each time it is called and keeps no state of its own.
     */
    fun isBannerAdEnabled(): Boolean = RemoteConfigManager.isAdBandMypageDaOn()

    fun getImpression(key: String): AdImpression? = impressions[key]

    /** Marks the impression for [key] as logged; returns true only the first time. */
    fun markImpressionLogged(key: String): Boolean {
        // A key that was never registered, or was removed by clearImpressions, returns false. For
        // example, after registerImpression("a"), the first markImpressionLogged("a") returns true
        // and the second returns false.
        val impression = impressions[key]
        if (impression != null && !impression.isLogged) {
            impression.isLogged = true
            return true
        }
        return false
    }

    fun clearImpressions() {
        impressions.clear()
    }

    fun registerImpression(key: String) {
        // Empty keys are ignored, so they can never be marked as logged.
        if (key.isNotEmpty()) {
            // Registering an existing key replaces its entry with a new AdImpression under a fresh
            // random id, dropping the old entry's logged flag.
            impressions[key] = AdImpression(UUID.randomUUID().toString())
        }
    }

    fun loadPremiumBannerAds(position: Int = -1) {
        // This runs even when the flag is off or the position is rejected, so impressions
        // registered earlier stop counting.
        clearImpressions()
        if (RemoteConfigManager.isEventPremiumDaOn()) {
            // Only positions -1, 0 and 3 show the premium banner.
            if (position != -1 && position != 0 && position != 3) {
                premiumBannerAdsMutable.value = emptyList()
            } else {
                // The single result is wrapped in a one-item list. Failure publishes an empty
                // list, so observers always get a value.
                getPremiumBannerAdUseCase.execute()
                    .applyIoSchedulers()
                    .subscribeResult(
                        { premiumBannerAdsMutable.value = listOf(it) },
                        { premiumBannerAdsMutable.value = emptyList() },
                    )
                    .addTo(disposables)
            }
        } else {
            premiumBannerAdsMutable.value = emptyList()
        }
    }

    companion object {
        /** The day (yyyyMMdd) the user closed the event banner; kept while the app runs. */
        @Volatile
        private var hiddenOnDay: String? = null

        /**
         * Locale.US keeps the digits ASCII on any device. A new formatter per call avoids sharing
         * a SimpleDateFormat, which is not thread-safe. The date uses the device's default time
         * zone.
         */
        private fun today(): String = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())
    }
}
