/*
 * Declares Retrofit endpoints keyed by product id for pigment data (categories, summary, best
 * images, preview, shades, similar products) and materials, plus the make-up recommendation
 * history, personal tags, choice posting and recommended products. Each call returns an Rx Single
 * of a BaseResponse envelope. A choice is sent as a POST body to the same history path that the
 * GET reads.
 */
package api.remote

import api.envelope.BaseResponse
import app.dto2.BestPigmentProductDto
import app.dto2.MakeupPersonalTagDto
import app.dto2.MakeupRecommendHistoryDto
import app.dto2.MakeupRecommendProductDto
import app.dto2.MakeupRecommendRequest
import app.dto2.MaterialDto
import app.dto2.OtherColorDto
import app.dto2.PigmentCategoryDto
import app.dto2.PigmentImageSummaryDto
import app.dto2.SimilarPigmentProductResponseDto
import app.dto2.SyroRexDto
import app.pigment.dto.PigmentPromotionTextDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Pigment (colour swatch) and material look-ups of a product.
 */
interface Webservice {
    /**
     * The product id fills the path segment, so each call asks about exactly one product.
     */
    @GET("products/{product_id}/pigments/categories")
    fun getPigmentCategories(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<List<PigmentCategoryDto>>>

    /**
     * This is the only call in the interface with no product or recommendation id; the texts are
     * not tied to a product.
     */
    @GET("pigments/promotion-texts")
    fun getPromotionTexts(): Single<BaseResponse<PigmentPromotionTextDto>>

    @GET("products/{product_id}/pigments/summary")
    fun getPigmentSummary(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<PigmentImageSummaryDto>>

    @GET("products/{product_id}/pigments/best")
    fun getBestPigmentImages(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<BestPigmentProductDto>>

    /**
     * A null pigmentName leaves pigment_name out of the query string. The reply is the same
     * SyroRexDto list that searchProductsTextByCategory returns.
     */
    @GET("products/{product_id}/pigments/preview")
    fun getPigmentPreview(
        @Path("product_id") productId: Int,
        @Query("pigment_name") pigmentName: String?
    ): Single<BaseResponse<List<SyroRexDto>>>

    /**
     * Reads the bare products/{product_id}/pigments path, narrowed by content when given; a null
     * content sends no content parameter.
     */
    @GET("products/{product_id}/pigments")
    fun searchProductsTextByCategory(
        @Path("product_id") productId: Int,
        @Query("content") content: String?
    ): Single<BaseResponse<List<SyroRexDto>>>

    @GET("products/{product_id}/pigments/shades")
    fun getPigmentShades(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<List<OtherColorDto>>>

    /**
     * The reply is one response DTO, not a list, unlike the shades and preview calls above.
     */
    @GET("products/{product_id}/similar-pigment-products")
    fun getSimilarColorProducts(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<SimilarPigmentProductResponseDto>>

    @GET("products/{product_id}/materials")
    fun getFoodMaterialInfo(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<List<MaterialDto>>>

    // Make-up recommendation (paths not evidenced by the first commit: the backend stand-in serves them).

    @GET("makeup-recommendations/history")
    fun getMakeupRecommendHistory(): Single<BaseResponse<MakeupRecommendHistoryDto>>

    /**
     * Takes no argument; the tags come as one MakeupPersonalTagDto rather than a list.
     */
    @GET("makeup-recommendations/personal-tags")
    fun getMakeupPersonalTags(): Single<BaseResponse<MakeupPersonalTagDto>>

    /**
     * POSTs to the same path that getMakeupRecommendHistory reads. The data is typed Any, so no
     * typed result is parsed from the reply.
     */
    @POST("makeup-recommendations/history")
    fun postMakeupRecommendChoice(
        @Body request: MakeupRecommendRequest
    ): Single<BaseResponse<Any>>

    /**
     * recommendation_id is an Int path segment; the products come back as a list.
     */
    @GET("makeup-recommendations/{recommendation_id}/products")
    fun getMakeupRecommendProducts(
        @Path("recommendation_id") recommendationId: Int
    ): Single<BaseResponse<List<MakeupRecommendProductDto>>>
}
