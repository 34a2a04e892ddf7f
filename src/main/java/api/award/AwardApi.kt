/*
 * Declares the Retrofit endpoints for awards. Every call returns an Rx Single that emits the
 * parsed BaseResponse envelope. One call works by year, two take no argument (awards/years and
 * awards/annual), and three take an award id. getProductAwards is keyed by products: Retrofit
 * writes its list as one product_ids parameter per element, so [3, 7] becomes
 * product_ids=3&product_ids=7. An award's products come either by category code or, on a separate
 * product-list path, by category full name.
 */
package api.award

import api.envelope.BaseResponse
import app.award.dto.AnnualAwardDto
import app.award.dto.AwardDto
import app.award.dto.AwardHomeDto
import app.award.dto.AwardProductDto
import app.award.dto.AwardProductsResponse
import app.award.dto.AwardYearDto
import app.award.dto.ProductsAwardsDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Valrazo awards: home per year, award detail, years, annual list, award products. */
interface AwardApi {

    /**
     * is_use_main_award has no default, so every call states it; Retrofit sends it as the text
     * true or false.
     */
    @GET("awards/products")
    fun getProductAwards(
        @Query("product_ids") productIds: List<Int>,
        @Query("is_use_main_award") isUseMainAward: Boolean,
    ): Single<BaseResponse<List<ProductsAwardsDto>>>

    @GET("awards/home")
    fun getAwardHome(
        @Query("year") year: Int
    ): Single<BaseResponse<AwardHomeDto>>

    @GET("awards/{award_id}")
    fun getAwardHomeById(
        @Path("award_id") id: Int
    ): Single<BaseResponse<AwardDto>>

    @GET("awards/years")
    fun getAwardYears(): Single<BaseResponse<List<AwardYearDto>>>

    @GET("awards/annual")
    fun getAwardList(): Single<BaseResponse<List<AnnualAwardDto>>>

    @GET("awards/{award_id}/products")
    fun getAwardProducts(
        @Path("award_id") id: Int,
        @Query("category_code") categoryCode: String,
    ): Single<BaseResponse<AwardProductsResponse>>

    /** An award's products in the category a full name names; a null or empty name gives all of them. */
    @GET("awards/{award_id}/product-list")
    fun getAwardProductList(
        @Path("award_id") awardId: Int,
        @Query("category_full_name") categoryFullName: String?,
    ): Single<BaseResponse<List<AwardProductDto>>>
}
