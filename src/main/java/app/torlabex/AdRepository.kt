/*
 * Fetches a random banner ad for a request type's index, maps the response envelope to a domain
 * entity, and subscribes on the IO thread.
 */
package app.torlabex

import api.valrazo.EventAdApi
import app.signin.AdDataSource
import app.signin.AdRequestType
import banner.BannerAdsRandomAdDto
import banner.ads.BannerAdsRandomAdEntity
import io.reactivex.Single
import api.envelope.BaseResponse
import app.scheduling.subscribeOnIoThread
import javax.inject.Inject

class AdRepository @Inject constructor(
    private val adWebservice: EventAdApi
) : AdDataSource {
    override fun fetchAds(type: AdRequestType): Single<BannerAdsRandomAdEntity> =
        adWebservice.fetchRandomBannerAd(type.index)
            .map(ResponseMapper::invoke)
            .subscribeOnIoThread()

    private object ResponseMapper : Function1<BaseResponse<BannerAdsRandomAdDto>, BannerAdsRandomAdEntity> {
        // Throws IllegalStateException when data or its conversion is null; inside map, this
        // reaches subscribers as onError.
        override fun invoke(response: BaseResponse<BannerAdsRandomAdDto>): BannerAdsRandomAdEntity =
            checkNotNull(response.data?.toDomain())
    }
}
