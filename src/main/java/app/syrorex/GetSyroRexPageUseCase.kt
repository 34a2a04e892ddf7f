/*
 * Forwards a page size and header flag to fetchSyroRexStatus and returns its Single of
 * UploadUserValidateResponse unchanged.
 */
package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import pigment.model.UploadUserValidateResponse
import repository.PigmentReviewRepository

/**
 * 피그먼트 리뷰 페이징 데이터 조회 Use Case
 */
class GetSyroRexPageUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    
    /**
     * headerOffset defaults to false, so invoke(20) sends 20 and false to the repository.
     */
    operator fun invoke(
        itemsPerPage: Int,
        headerOffset: Boolean = false
    ): Single<UploadUserValidateResponse> {
        return syroRexRepository.fetchSyroRexStatus(itemsPerPage, headerOffset)
    }
}
