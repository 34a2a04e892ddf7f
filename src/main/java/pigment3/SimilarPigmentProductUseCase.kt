package pigment3

import io.reactivex.Single
import javax.inject.Inject
import pigment2.SimilarPigmentProductResponse
import app.scheduling.subscribeOnIoThread
import repository.SimilarPigmentProductRepository

// 지정된 색소 ID에 대해 유사한 색소를 가지는 상품 정보를 조회하여 반환하는 Use Case.
class SimilarPigmentProductUseCase @Inject constructor(private val similarPigmentProductRepository: SimilarPigmentProductRepository) {

    /**
     * 지정된 식별자(id) 값에 대해 유사 색소 상품 목록을 조회합니다.
     */
    fun fetchSimilarPigmentProducts(id: Int): Single<SimilarPigmentProductResponse> {
        // Unlike the other pigment use cases, this one moves subscription onto the I/O thread
        // itself.
        return similarPigmentProductRepository.getDetail(id).subscribeOnIoThread()
    }
}
