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
import api.dto.AdProductRecommendResponse
import api.dto.ProductCorrectionRequest
import api.dto.ProductInformation
import api.dto.ProductRegistrationDto
import api.dto.ProductTopic
import api.dto.ProductVersion1Dto
import api.valrazo.model.CountDto
import api.valrazo.model.ProductIdsDto
import api.valrazo.model.TextSearchAllMeta
import app.brand.model.BrandDto
import app.dto2.CartCountResponse
import app.dto2.ProductGoodsPairDto
import app.dto2.SubProductDto
import app.dto3.ProductPrediction
import app.dto3.ProductResponse
import app.dto3.RecommendProductDto
import app.dto3.SearchProductMeta
import app.dto3.SearchReviewDto
import app.dto3.SearchReviewFiltersDto
import app.dto3.SearchReviewMeta
import app.dto3.TextSearchAllDto
import app.dto3.TextSearchProductResponse
import app.pigment.dto.PigmentProductSearchDto
import app.pigment.dto.SyroRexDetailDto
import app.pigment.dto.SyroRexGuideDto
import app.pigment.dto.UploadUserValidateResponseDto
import app.syrorex.SyroRexSummaryEntity
import app.recommendation.dto.RecommendationsDto
import app.recommendation.dto.RecommendationsMetaDto
import app.remote.model.FavoriteProductsDto
import app.remote.model.FavoriteProductsRequest
import app.remote.model.OrderGoodsProductDto
import app.remote.model.MyProductDto
import app.remote.model.ProductRequestValidateRequest
import app.remote.model.ProductRequestValidateResponse
import dto.ProductHistoryRequest
import dto.ProductKeysRequest
import dto.MyProductsRequest
import dto.SubmitResultDto
import dto.UserIdRequest
import favorite.FavoriteProductRequest
import okhttp3.MultipartBody
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.QueryMap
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
 * Extends [AppApi], whose paged search calls the search repository makes with this same service.
 * Products (detail, topics, registration), search, recommendations, product history and favorite folders, SyroRex, votes, categories by brand/ingredients, make-up lab (pigment), pouch categories, support reasons/FAQ and
 * the open-source license page on the main gateway.
 */
interface WebService : AppApi {

    /** The seller's business information (shop_info), shown with the licence details of a goods page. */
    @GET("license")
    fun getLicense(): Single<network.dto.ShopDetail>

    // ---- make-up lab ----------------------------------------------------------------------------

    @GET("makeup-lab/images/{image_id}")
    fun getMakeupLabProduct(
        @Path("image_id") imageId: Int
    ): Single<BaseResponse<lab.ImageDto>>

    @GET("makeup-lab/images/{image_id}/similar-color-products")
    fun getSimilarColorProductsLab(
        @Path("image_id") imageId: Int
    ): Single<BaseResponse<List<lab.SimilarColorProductDto>>>

    @GET("makeup-lab/most-viewed-products")
    fun getMostViewedProducts(): Single<BaseResponse<List<lab.ProductDto>>>

    /** Offset pagination in meta.pagination: PopularColorCosmeticsViewModel.searchColors sends its offset and page size. */
    @GET("makeup-lab/products")
    fun searchMakeuplab(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String,
    ): Single<BaseResponse<List<lab.ProductDto>>>

    @GET("makeup-lab/images/{image_id}/shades")
    fun getMakeupLabShades(
        @Path("image_id") imageId: Int
    ): Single<BaseResponse<List<lab.CategoryDto>>>

    // Make-up collection tab (paths not evidenced by the first commit: the backend stand-in serves them).

    /** The tab's banner: how many users checked their colour cosmetics, and the intro images. */
    @GET("makeup-lab/banner")
    fun getMakeupCollectionBanner(): Single<BaseResponse<app.makeup.MakeupCollectionTabBannerDto>>

    /** Records that the user opened the colour-cosmetics check (counted in the banner's total views). */
    @POST("makeup-lab/views")
    fun postCheckRalvoTiaView(): Single<BaseResponse<Any>>

    /** Make-up categories with the ranking each one shows (ranking and shopping filter chips). */
    @GET("makeup-lab/categories")
    fun getMakeupCategories(): Single<BaseResponse<List<app.makeup.MakeupCategoryDto>>>

    /** The categories of the personal-colour ranking for one skin tone (SkinToneGuide.code). */
    @GET("makeup-lab/skin-tones/{skin_tone_code}/categories")
    fun getPersonalColorCategories(
        @Path("skin_tone_code") skinToneCode: Int
    ): Single<BaseResponse<List<app.makeup.MakeupCategoryDto>>>

    /** This week's new make-up cards (one per brand). */
    @GET("makeup-lab/new-makeup-cards")
    fun getNewMakeupCards(): Single<BaseResponse<List<app.makeup.NewMakeupCardDto>>>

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

    @POST("votes/{vote_id}/reports")
    suspend fun reportVote(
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

    // ---- products (product detail, topics, registration) ------------------------------------

    /** One of the three ids is given; the others are left out. */
    @GET("products/detail")
    fun getProductDetail(
        @Query("goods_id") goodsId: Int? = null,
        @Query("product_id") productId: Int? = null,
        @Query("encrypted_product_id") encryptedProductId: String? = null,
    ): Single<BaseResponse<ProductGoodsPairDto>>

    /** A bare body. */
    @GET("products/encrypted/{encrypted_product_id}")
    fun getProductByEncryptedId(
        @Path("encrypted_product_id") encryptedProductId: String
    ): Single<ProductInformation>

    @GET("products/{product_id}/encrypted-id")
    suspend fun getProductEncryptedId(
        @Path("product_id") productId: Int
    ): BaseResponse<ProductIdsDto>

    @GET("products/encrypted/{encrypted_product_id}/id")
    suspend fun getProductIdByEncryptedId(
        @Path("encrypted_product_id") encryptedProductId: String
    ): BaseResponse<ProductIdsDto>

    @GET("products/{product_id}/version1")
    suspend fun getProductVersion1(
        @Path("product_id") productId: Int
    ): BaseResponse<ProductVersion1Dto>

    /** Review topics of a product, ordered (e.g. "-score"), positive or negative ones. */
    @GET("products/{product_id}/topics")
    fun getProductTopics(
        @Path("product_id") productId: Int,
        @Query("ordering") ordering: String,
        @Query("is_positive") isPositive: Boolean,
        @Query("limit") limit: Int,
    ): Single<BaseResponse<List<ProductTopic>>>

    /** As getProductTopics, for reviewers of one skin type, filter and age group, a page of limit topics. */
    @GET("products/{product_id}/topic-details")
    fun getProductTopicDetails(
        @Path("product_id") productId: Int,
        @Query("ordering") ordering: String,
        @Query("is_positive") isPositive: Boolean,
        @Query("limit") limit: Int,
        @Query("skin_type") skinType: String?,
        @Query("filter") filter: Int?,
        @Query("age_group") ageGroup: Int?,
    ): Single<BaseResponse<List<ProductTopic>>>

    /** A bare body: the advertised product recommended next to this one. */
    @GET("products/{encrypted_product_id}/ad-recommend")
    fun getAdProductRecommend(
        @Path("encrypted_product_id") encryptedProductId: String,
        @Query("ab_test") adABTestValue: String,
    ): Single<AdProductRecommendResponse>

    /** The categories of an award (the category list window). */
    @GET("awards/{award_id}/categories")
    fun getAwardHome(
        @Path("award_id") awardId: Int
    ): Single<BaseResponse<List<Category>>>

    @GET("products/{product_id}/sub-products")
    fun getSubProducts(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<List<SubProductDto>>>

    @GET("users/me/order-goods-products")
    suspend fun getOrderGoodsProducts(
        @Query("is_reviewed") isReviewed: Boolean
    ): BaseResponse<List<OrderGoodsProductDto>>

    @GET("users/me/order-goods-products")
    suspend fun getNotReviewedProductIds(
        @Query("filter") filter: String
    ): BaseResponse<List<OrderGoodsProductDto>>

    @GET("users/me/products")
    suspend fun getMyProducts(): BaseResponse<List<MyProductDto>>

    @PUT("users/me/products")
    suspend fun updateMyProducts(
        @Body request: MyProductsRequest
    ): BaseResponse<Any>

    @PUT("users/me/product-keys")
    suspend fun saveProductKeys(
        @Body request: ProductKeysRequest
    ): BaseResponse<Any>

    @POST("product-registrations")
    suspend fun registerProduct(
        @Body request: ProductRegistrationDto
    ): BaseResponse<Any>

    @POST("product-requests/validate")
    fun validateProductRequest(
        @Body request: ProductRequestValidateRequest
    ): Single<BaseResponse<ProductRequestValidateResponse>>

    /** A bare body: {"count": n}. */
    @GET("cart/count")
    fun getCartCount(): Single<CartCountResponse>

    // ---- search -------------------------------------------------------------------------------

    @GET("search/reviews/filters")
    suspend fun getSearchReviewFilters(
        @Query("query") query: String
    ): BaseResponse<SearchReviewFiltersDto>

    @GET("search/reviews/count")
    suspend fun getSearchReviewCount(
        @Query("query") query: String,
        @QueryMap filters: Map<String, String>,
    ): BaseResponse<CountDto>

    /** Token paging: meta.review_pagination.next_token is sent back as next_token. */
    @GET("search/reviews")
    suspend fun getSearchReviews(
        @Query("query") query: String,
        @Query("order") order: String?,
        @QueryMap filters: Map<String, String>,
        @Query("next_token") nextToken: String?,
    ): MetaResponse<List<SearchReviewDto>, SearchReviewMeta>

    @GET("search/all")
    suspend fun getTextSearchAll(
        @Query("query") query: String
    ): MetaResponse<TextSearchAllDto, TextSearchAllMeta>

    @GET("search/top-products")
    suspend fun getTopProducts(
        @Query("limit") limit: Int
    ): BaseResponse<List<RecommendProductDto>>

    @GET("search/recommended-products")
    suspend fun getRecommendedSearchProducts(): BaseResponse<List<ProductResponse>>

    @GET("search/products/count")
    fun getSearchProductsTextCount(
        @Query("query") query: String,
        @QueryMap filters: Map<String, String>,
    ): Single<BaseResponse<CountDto>>

    @GET("search/products/meta")
    fun getSearchProductsTextMeta(
        @Query("query") query: String,
        @QueryMap filters: Map<String, String>,
    ): Single<BaseResponse<SearchProductMeta>>

    /** A bare body. */
    @GET("search/products/page")
    fun searchProductsTextPage(
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("order_id") orderId: String,
        @QueryMap filters: Map<String, String>,
    ): Single<TextSearchProductResponse>

    /**
     * A bare body: one page (0-based) of the ingredient-based product search (SearchListViewModel): the products that
     * hold every included ingredient and none of the excluded ones, narrowed by the search-in-results term and the
     * category code; the ingredient ids are comma-joined.
     */
    @GET("search/products/ingredients")
    fun getTextSearchProducts(
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("category_code") categoryCode: String?,
        @Query("sort_type") sortType: String,
        @Query("include_ingredient_ids") includeIngredientIds: String?,
        @Query("exclude_ingredient_ids") excludeIngredientIds: String?,
    ): Single<TextSearchProductResponse>

    /** A bare list of the predictions for the query (plain keywords, brands, categories). */
    @GET("search/predictions")
    fun searchProductPredictions(
        @Query("query") query: String
    ): Single<List<ProductPrediction>>

    @GET("brands")
    suspend fun getBrands(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("category_code") categoryCode: String?,
        @Query("keyword") keyword: String?,
    ): BaseResponse<List<BrandDto>>

    /** meta carries request_id and the inventory (title, reason) besides the usual fields. */
    @GET("recommendations")
    suspend fun getRecommendedProducts(
        @Query("inventory_code") inventoryCode: String,
        @Query("product_id") productId: Int?,
        @Query("type") type: String,
        @Query("experiment_config") experimentConfig: String?,
    ): MetaResponse<List<RecommendationsDto>, RecommendationsMetaDto>

    @GET("recommendations")
    suspend fun getRecommendedProductsPage(
        @Query("inventory_code") inventoryCode: String,
        @Query("product_id") productId: Int?,
        @Query("type") type: String,
        @Query("experiment_config") experimentConfig: String?,
        @Query("offset") offset: Int,
    ): MetaResponse<List<RecommendationsDto>, RecommendationsMetaDto>

    @POST("products/{product_id}/corrections")
    suspend fun postProductCorrection(
        @Path("product_id") productId: Int,
        @Body request: ProductCorrectionRequest,
    ): BaseResponse<Any>

    // ---- product history, favorite folders ------------------------------------------------------

    @GET("users/me/product-histories")
    fun getHistoryProducts(): Single<BaseResponse<List<ProductResponse>>>

    @POST("users/me/product-histories")
    fun recordProductHistory(
        @Body request: ProductHistoryRequest
    ): Single<BaseResponse<Any>>

    @HTTP(method = "DELETE", path = "users/me/product-histories", hasBody = true)
    fun deleteProductHistory(
        @Body request: UserIdRequest
    ): Single<BaseResponse<Any>>

    @GET("users/me/favorite-folders/{folder_id}/products")
    suspend fun getFolderProducts(
        @Path("folder_id") folderId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<List<FavoriteProductsDto>>

    @POST("users/me/favorite-folders/{folder_id}/products")
    suspend fun addFolderProduct(
        @Path("folder_id") folderId: Int,
        @Body request: FavoriteProductRequest,
    ): BaseResponse<Any>

    /** Removes the listed products, or all of them for "all". */
    @HTTP(method = "DELETE", path = "users/me/favorite-folders/{folder_id}/products", hasBody = true)
    suspend fun deleteFolderProducts(
        @Path("folder_id") folderId: Int,
        @Body request: FavoriteProductsRequest,
    ): BaseResponse<Any>

    @DELETE("users/me/favorite-folders/products/{product_id}")
    suspend fun deleteProductFromFolders(
        @Path("product_id") productId: Int
    ): BaseResponse<Any>

    // ---- SyroRex (pigment reviews) --------------------------------------------------------------

    @GET("pigment-products/search")
    fun searchFeaturedProducts(
        @Query("product_name") productName: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<BaseResponse<List<PigmentProductSearchDto>>>

    @GET("syrorex/requests/{id}")
    fun getSyroRexRequest(
        @Path("id") id: Int
    ): Single<BaseResponse<SyroRexDetailDto>>

    @POST("syrorex/images")
    fun uploadPigmentImage(
        @Body body: MultipartBody
    ): Single<BaseResponse<SubmitResultDto>>

    /** Skin-tone guides (CategoryListMapper turns them into SkinToneGuide). */
    @GET("syrorex/skin-tones")
    fun getSkinTones(): Single<BaseResponse<List<app.pigment.dto.SkinToneGuideDto>>>

    @GET("syrorex/categories/{category}")
    fun getPigmentCategories(
        @Path("category") category: Int
    ): Single<BaseResponse<List<PigmentCategoryDto>>>

    @GET("syrorex/upload-config")
    fun getMakeupGiveawayUploadConfig(
        @Query("review_id") reviewId: Int,
        @Query("is_event") isEvent: Boolean,
    ): Single<BaseResponse<UploadUserValidateResponseDto>>

    /** A product's pigment review summary; a product that takes no pigment review is refused. */
    @GET("syrorex/products/{product_id}/summary")
    fun getSyroRexSummary(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<SyroRexSummaryEntity>>

    @GET("syrorex/write-guide")
    fun getPigmentWriteGuide(
        @Query("product_id") productId: Int
    ): Single<BaseResponse<SyroRexGuideDto>>

    /** Deletes the user's pigment review. */
    @DELETE("syrorex/reviews/{review_id}")
    fun validatePigmentImage(
        @Path("review_id") reviewId: Int
    ): Single<BaseResponse<Void>>
}
