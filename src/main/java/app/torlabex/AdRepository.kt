package app.torlabex

import api.valrazo.EventAdApi
import addata.AdDataSource
import addata.AdRequestType
import banner.BannerAdsRandomAdDto
import banner.ads.BannerAdsRandomAdEntity
import c9.p_2
import api.envelope.BaseResponse
import scheduling.subscribeOnIoThread

class AdRepository(
    private val adWebservice: EventAdApi
) : AdDataSource {
    override fun fetchAds(type: AdRequestType): p_2<BannerAdsRandomAdEntity> =
        adWebservice.fetchRandomBannerAd(type.index)
            .s(ResponseMapper)
            .subscribeOnIoThread()

    private object ResponseMapper : Function1<BaseResponse<BannerAdsRandomAdDto>, BannerAdsRandomAdEntity> {
        override fun invoke(response: BaseResponse<BannerAdsRandomAdDto>): BannerAdsRandomAdEntity =
            checkNotNull(response.data?.toDomain())
    }
}
