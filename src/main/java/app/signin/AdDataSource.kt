package app.signin

import banner.ads.BannerAdsRandomAdEntity
import io.reactivex.Single

/**
 * A random banner ad for one placement.
 */
interface AdDataSource {
    fun fetchAds(type: AdRequestType): Single<BannerAdsRandomAdEntity>
}
