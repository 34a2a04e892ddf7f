package ad.usecase

import app.signin.AdDataSource
import app.signin.AdRequestType

/**
 * Pass-through that returns the data source's result for the requested type.
 */
class GetAdUseCase(
    private var adRepository: AdDataSource
) {

    fun getAd(type: AdRequestType) = adRepository.fetchAds(type)
}
