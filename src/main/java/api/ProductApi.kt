package api

import api.envelope.BaseResponse
import compare.dto.CompareCosmeticDto
import compare.dto.CompareFoodDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** Product comparison (cosmetics and food). */
interface ProductApi {

    @GET("products/food-comparison")
    fun getFoodProductsComparison(
        @Query("encrypted_product_ids") productIds: List<String>
    ): Single<BaseResponse<List<CompareFoodDto>>>

    /** products is the JSON array of compare requests the caller builds; returns a bare list. */
    @GET("products/comparison")
    fun compareProducts(
        @Query("products") products: String
    ): Single<List<CompareCosmeticDto>>
}
