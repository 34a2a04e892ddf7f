/*
 * Injectable use case that passes an ad request type to the injected data source's fetchAds and
 * returns its result.
 */
package ad.usecase

import app.signin.AdDataSource
import app.signin.AdRequestType
import javax.inject.Inject

class GetAdUseCase @Inject constructor(
    private var adRepository: AdDataSource
) {

    fun getAd(type: AdRequestType) = adRepository.fetchAds(type)
}
