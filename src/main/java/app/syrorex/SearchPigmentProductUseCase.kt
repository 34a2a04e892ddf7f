package app.syrorex

import c9.p_2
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
    operator fun invoke(productName: String, laterThan: Int, offset: Int): p_2<BaseResponse<PaginatedEntity<PigmentProductEntity>>> {
        return syroRexRepository.searchPigmentProduct(productName, laterThan, offset)
    }
}
