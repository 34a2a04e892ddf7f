package api

import api.envelope.BaseResponse
import api.envelope.CursorMeta
import api.envelope.MetaResponse
import app.dto2.PigmentCategoryDto
import app.dto2.PigmentImageDto
import app.dto2.PigmentProductDto
import app.dto2.SimilarColorProductDto
import app.category.Category
import app.pouch2.MyPouchCategory
import app.reason.ReasonDto
import dto.CastVoteRequest
import faq.FaqDto
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import vote.dto.CreateVoteRequest
import vote.dto.UserVoteCompleteDto
import vote.dto.UserVoteDto
import vote.dto.UserVoteMetaDto
import vote.dto.VoteNoticeDto

/**
 * Votes, categories by brand/ingredients, make-up lab (pigment), pouch categories, support reasons/FAQ and
 * the open-source license page on the main gateway.
 */
interface WebService {

    /** The license page as raw text. */
    @GET("license")
    fun getLicense(): Single<ResponseBody>

    // ---- make-up lab ----------------------------------------------------------------------------

    @GET("makeup-lab/images/{image_id}")
    fun getMakeupLabProduct(
        @Path("image_id") imageId: Int
    ): Single<BaseResponse<PigmentImageDto>>

    @GET("makeup-lab/images/{image_id}/similar-color-products")
    fun getSimilarColorProductsLab(
        @Path("image_id") imageId: Int
    ): Single<BaseResponse<List<SimilarColorProductDto>>>

    @GET("makeup-lab/most-viewed-products")
    fun getMostViewedProducts(): Single<BaseResponse<List<PigmentProductDto>>>

    /** Offset pagination in meta.pagination. */
    @GET("makeup-lab/images/{image_id}/products")
    fun searchMakeuplab(
        @Path("image_id") imageId: Int,
        @Query("page") page: Int,
        @Query("keyword") keyword: String,
    ): Single<BaseResponse<List<PigmentProductDto>>>

    @GET("makeup-lab/images/{image_id}/shades")
    fun getMakeupLabShades(
        @Path("image_id") imageId: Int
    ): Single<BaseResponse<List<PigmentCategoryDto>>>

    // ---- categories -----------------------------------------------------------------------------

    /** Categories that hold products of the brand and/or with/without the comma-joined ingredients. */
    @GET("categories/by-products")
    fun getProductCategoriesByBrand(
        @Query("brand_id") brandId: Int?,
        @Query("include_ingredient_ids") includedIngredients: String?,
        @Query("exclude_ingredient_ids") excludedIngredients: String?,
    ): Single<BaseResponse<List<Category>>>

    // ---- pouch ----------------------------------------------------------------------------------

    @get:GET("peer-votes/categories")
    val peerVoteCategories: Single<BaseResponse<List<MyPouchCategory>>>

    // ---- support --------------------------------------------------------------------------------

    @GET("support/reasons/recent")
    suspend fun getRecentItems(): BaseResponse<List<ReasonDto>>

    @GET("support/reasons/favorite")
    suspend fun getFavoriteItems(): BaseResponse<List<ReasonDto>>

    @GET("support/reasons/history")
    suspend fun getHistoryItems(): BaseResponse<List<ReasonDto>>

    @GET("support/reasons/popular")
    suspend fun getPopularItems(): BaseResponse<List<ReasonDto>>

    @GET("support/faqs/recommended")
    suspend fun getRecommendedItems(): BaseResponse<List<FaqDto>>

    // ---- votes ----------------------------------------------------------------------------------

    @GET("votes/notices")
    suspend fun getVoteNotices(): BaseResponse<List<VoteNoticeDto>>

    @GET("votes/{vote_id}")
    suspend fun getVote(
        @Path("vote_id") voteId: Int
    ): BaseResponse<UserVoteDto>

    @DELETE("votes/{vote_id}")
    suspend fun deleteVote(
        @Path("vote_id") voteId: Int
    ): BaseResponse<Any>

    @DELETE("votes/{vote_id}/casts")
    suspend fun unvote(
        @Path("vote_id") voteId: Int
    ): BaseResponse<Any>

    @GET("users/me/votes/latest")
    suspend fun getMyVote(): BaseResponse<UserVoteDto>

    @POST("votes")
    suspend fun createVote(
        @Body request: CreateVoteRequest
    ): BaseResponse<UserVoteDto>

    @POST("votes/{vote_id}/casts")
    suspend fun castVote(
        @Path("vote_id") voteId: Int,
        @Body request: CastVoteRequest,
    ): BaseResponse<UserVoteCompleteDto>

    @GET("users/me/votes/meta")
    suspend fun getVoteMeta(): BaseResponse<UserVoteMetaDto>

    /** Cursor paging: a null cursor asks for the first page; meta.pagination.page_cursor is the next. */
    @GET("votes")
    suspend fun getVoteList(
        @Query("page_cursor") pageCursor: String?,
        @Query("page_size") pageSize: Int,
    ): MetaResponse<List<UserVoteDto>, CursorMeta>

    @GET("users/me/votes")
    suspend fun getVotes(
        @Query("page_cursor") pageCursor: String?,
        @Query("page_size") pageSize: Int,
    ): MetaResponse<List<UserVoteDto>, CursorMeta>
}
