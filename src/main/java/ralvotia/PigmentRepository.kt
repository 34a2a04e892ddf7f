package ralvotia

import color.check.CheckColorCosmeticsResponse
import color.check.CheckRalvoTiaEntity
import color.check.OtherColorProductEntity
import color.check.SimilarColorProductEntity
import io.reactivex.Single

/**
 * Makeup lab ("check colour cosmetics"): a lab image's pigment result, its similar-colour products,
 * its other shades, the most viewed products and the product search.
 */
interface PigmentRepository {
    /** Null when the response carries no data. */
    fun getImageDetail(imageId: Int): Single<CheckRalvoTiaEntity?>

    fun getProducts(imageId: Int): Single<List<SimilarColorProductEntity>>

    fun getImageList(): Single<List<CheckRalvoTiaEntity>?>

    /** Null when the response carries no pagination. */
    fun searchProducts(imageId: Int, keyword: String, page: Int): Single<CheckColorCosmeticsResponse?>

    fun getCategoryProducts(imageId: Int): Single<List<OtherColorProductEntity>>
}
