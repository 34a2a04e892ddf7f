package kr.co.dralero.valrazo.presentation.event.viewmodel

import adtype.BannerAdType
import admodel.BannerAd
import adusecase.GetBannerAdsRandomAdUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.DisposableViewModel
import impression.AdImpression
import io.reactivex.rxjava3.kotlin.addTo
import java.util.UUID
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.thirdparty.ThirdPartyAdManager
import premiumad.PremiumBannerAd
import rxutil.applySchedulers
import usecase.GetPremiumBannerAdUseCase

class EventBannerAdViewModel(
    private val getBannerAdsRandomAdUseCase: GetBannerAdsRandomAdUseCase,
    private val getPremiumBannerAdUseCase: GetPremiumBannerAdUseCase,
) : DisposableViewModel() {

    var onBannerAdClick: (() -> Unit)? = null
    var onPremiumBannerAdClick: (() -> Unit)? = null

    private val bannerAdMutable = MutableLiveData<BannerAd>()
    val bannerAd: LiveData<BannerAd> = bannerAdMutable

    private val premiumBannerAdsMutable = MutableLiveData<List<PremiumBannerAd>>()
    val premiumBannerAds: LiveData<List<PremiumBannerAd>> = premiumBannerAdsMutable

    // Impression state per ad key
    private val impressions: MutableMap<String, AdImpression> = HashMap()

    fun loadBannerAd(type: BannerAdType) {
        getBannerAdsRandomAdUseCase.execute(type)
            .applySchedulers()
            .subscribe({ bannerAdMutable.value = it }, { })
            .addTo(compositeDisposable)
    }

    fun isBannerAdEnabled(): Boolean = ThirdPartyAdManager.isBannerAdEnabled()

    fun getImpression(key: String): AdImpression? = impressions[key]

    /** Marks the impression for [key] as logged; returns true only the first time. */
    fun markImpressionLogged(key: String): Boolean {
        // An unknown or unregistered key returns false.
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
        if (key.isNotEmpty()) {
            // Empty keys are skipped. Registering an existing key again replaces its entry with a
            // new AdImpression.
            impressions[key] = AdImpression(UUID.randomUUID().toString())
        }
    }

    fun loadPremiumBannerAds(position: Int = -1) {
        // Impressions from an earlier list are dropped, so keys must be registered again after
        // each load.
        clearImpressions()
        if (ThirdPartyAdManager.isPremiumBannerAdEnabled()) {
            // Only positions -1, 0 and 3 show the premium banner.
            if (position != -1 && position != 0 && position != 3) {
                // An empty list is posted instead of leaving the previous ads in place, so
                // observers can hide the banner.
                premiumBannerAdsMutable.value = emptyList()
            } else {
                getPremiumBannerAdUseCase.execute()
                    .applySchedulers()
                    .subscribeResult(
                        { premiumBannerAdsMutable.value = listOf(it) },
                        { premiumBannerAdsMutable.value = emptyList() },
                    )
                    .addTo(compositeDisposable)
            }
        } else {
            premiumBannerAdsMutable.value = emptyList()
        }
    }

    companion object
}
