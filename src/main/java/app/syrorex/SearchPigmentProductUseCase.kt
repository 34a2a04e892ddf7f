package app.syrorex

import io.reactivex.Single
import api.envelope.BaseResponse
import javax.inject.Inject
import repository.PigmentReviewRepository

/**
 * Usecase for searching pigment product.
 * @param productName String
 * @param laterThan Int
 * @param offset Int
 */
class SearchPigmentProductUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {

    /**
     * All three arguments are forwarded unchanged; productName, laterThan and offset are not
     * validated here.
     */
    operator fun invoke(productName: String, laterThan: Int, offset: Int): Single<BaseResponse<List<PigmentProductEntity>>> {
        return syroRexRepository.fetchPigmentReviews(productName, laterThan, offset)
    }
}
