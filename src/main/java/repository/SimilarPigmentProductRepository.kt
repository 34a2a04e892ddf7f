package repository

import io.reactivex.Single
import pigment2.SimilarPigmentProductResponse

/**
 * Products whose pigment is similar to the given product's, with the selected product itself.
 */
interface SimilarPigmentProductRepository {
    fun getDetail(id: Int): Single<SimilarPigmentProductResponse>
}
