package app.syrorex

import io.reactivex.Single
import app.pigmentrepository.SyroRexRepository

/**
 * Usecase for searching pigment product.
 * @param productName String
 * @param laterThan Int
 * @param offset Int
 */
class SearchPigmentProductUseCase(
    private val syroRexRepository: SyroRexRepository
) {

    /**
     * All three arguments are forwarded unchanged; productName, laterThan and offset are not
     * validated here.
     */
    operator fun invoke(productName: String, laterThan: Int, offset: Int): Single<BaseResponse<PaginatedEntity<PigmentProductEntity>>> {
        return syroRexRepository.searchPigmentProduct(productName, laterThan, offset)
    }
}
