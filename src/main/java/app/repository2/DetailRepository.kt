/*
 * Implements SimilarPigmentProductRepository by fetching the similar-color products for an id from
 * the Webservice, subscribing on the IO thread, and converting the response's data into a domain
 * SimilarPigmentProductResponse.
 */
package app.repository2

import api.remote.Webservice
import app.dto2.SimilarPigmentProductResponseDto.Companion.toDomain
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import javax.inject.Inject
import pigment2.SimilarPigmentProductResponse
import repository.SimilarPigmentProductRepository

class DetailRepository @Inject constructor(private val webservice: Webservice): SimilarPigmentProductRepository {
    override fun getDetail(id: Int): Single<SimilarPigmentProductResponse> {
        return webservice.getSimilarColorProducts(id)
            .subscribeOnIoThread()
            .map {
                // A null data field makes checkNotNull throw IllegalStateException, which the
                // Single delivers as an error rather than a result.
                checkNotNull(it.data).toDomain()
            }
    }
}
