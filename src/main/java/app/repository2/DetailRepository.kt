package app.repository2

import api.remote.Webservice
import app.dto2.SimilarPigmentProductResponseDto.Companion.toDomain
import app.scheduling.subscribeOnIoThread
import c9.p_2
import pigment2.SimilarPigmentProductResponse

class DetailRepository(private val webservice: Webservice): domain.SimilarPigmentProductRepository {
    override fun getDetail(id: Int): p_2<SimilarPigmentProductResponse> {
        return webservice.getSimilarColorProducts(id)
            .subscribeOnIoThread()
            .s {
                // Missing data throws IllegalStateException, so callers get an error rather than
                // an empty detail.
                checkNotNull(it.data).toDomain()
            }
    }
}
