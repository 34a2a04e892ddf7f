package api.valrazo

import api.envelope.BaseResponse
import app.event.content.SuccessResponse
import app.lorlezo.EditorSubscriptionRequest
import app.lorlezo.LorleZo
import app.lorlezo.LorleZoCollectionResponse
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.LorleZoPreview
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import api.envelope.MetaResponse
import api.dto.Product
import api.dto.ProductVersion1Dto
import api.valrazo.model.BenefitDetailDto
import api.valrazo.model.BenefitListDto
import api.valrazo.model.BenefitNoticeDto
import api.valrazo.model.BenefitSummaryDto
import api.valrazo.model.ConditionCheckNoticeDto
import api.valrazo.model.CountDto
import api.valrazo.model.EmailCheckDto
import api.valrazo.model.FirstPurchaseInfoDto
import api.valrazo.model.IngredientSimilarProductsDto
import api.valrazo.model.PointInfoDto
import api.valrazo.model.ReviewConfigDto
import review2.ProductMetadata
import api.valrazo.model.ScreenVisibleDto
import api.valrazo.model.SignInResponse
import api.valrazo.model.SplashConfigDto
import api.valrazo.model.StatusLandingDto
import api.valrazo.model.TopKeywordsDto
import app.brand.model.VerifyAuthenticationDto
import app.dto2.BrandDetailDto
import app.brand.model.DeleteFavoriteBrandRequest
import app.brand.model.FavoriteBrandDto
import app.cart.CartCount
import app.catalog2.CategoryDto
import app.catalog2.CategoryMenuDto
import app.catalog2.ProductAttributeDto
import app.category.CategoriesResponse
import app.category.Category
import app.dto.BenefitPointDto
import app.dto.ChangePasswordRequest
import app.dto.CreateFavoriteProductFolderDto
import app.dto.FavoriteProductFolderDto
import app.dto.FavoriteProductFolderPatchDto
import app.dto.FavoriteProductFolderRequest
import app.dto.FollowUserRequest
import app.dto.MyInfoDto
import app.dto.MyInfoRequest
import app.dto.OptionalPolicyDto
import app.dto.PatchRequestMyInfo
import app.dto.PointPresetResultDto
import app.dto.ProfileOptionDto
import app.dto.UserStatsDto
import app.dto3.IngredientAutoCompleteDto
import app.dto3.KeywordType
import app.dto3.ProductResponse
import app.event.content.EventDto
import app.ingredient.data.IngredientDto
import app.ingredient.data.IngredientHistoryDto
import app.ingredient.data.IngredientSimilarProductDto
import app.ingredient.data.IngredientThemeDto
import app.ingredient.data.IngredientsSummaryDto
import app.ingredient.data.SimilarIngredientHintSectionDto
import app.ingredient.data.SimilarIngredientProductsDto
import app.model2.CommentRequest
import app.model2.MyPageDto
import app.model2.OtherUser
import app.model2.ReviewCommentDto
import app.pigment.dto.MakeupGiveawayRecordRequest
import app.pigment.dto.MakeupGiveawayRecordResult
import app.remote.model.FavoriteProductsDto
import app.remote.model.FollowingDto
import app.remote.model.MyNewsDto
import app.remote.model.ProductRequestHistory
import app.remote.model.ProfileInfoDto
import app.remote.model.QuestionCategoryInfo
import app.remote.model.QuestionRequest
import app.remote.model.UpdateUserPhotoBody
import app.remote.model.UpdateUserPhotoResponse
import app.signin.NicknameCheck
import app.signin.NicknameCheckRequest
import app.signin.PasswordResetResult
import app.signin.SignInRequest
import app.telvivex.DeliveryAddress
import app.telvivex.MDPickDto
import app.telvivex.PurchaseDto
import app.telvivex.SaleGoodsDto
import app.user2.BlockedUser
import auth.SignUpRequest
import auth.SignUpResult
import banner.ShoppingRollingBannerDto
import dto.BenefitNoticeRequest
import dto.IngredientHistoryRequest
import dto.PointInfoRequest
import dto.ScreenVisibleRequest
import io.reactivex.Observable
import io.reactivex.Single
import app.telvivex.PointResult
import dto.SessionReportRequest
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import dto.OptionalPolicyAgreementRequest
import network.dto.ShortcutDto
import network.dto.HomeBannerDto
import network.dto.HomeInfoDto
import network.dto.ReviewPickDto
import network.dto.SearchTrendDto
import app.dto.FavoriteIngredientDto
import app.dto.FavoriteIngredientFolderDto
import review.ReviewCount
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import ranking.RankingBrandDetailDto
import ranking.RankingDetailsDto
import ranking.RankingMetaDto
import ranking.RankingProductDetailDto
import ranking.RankingShortcutDto
import ranking.RankingThemeDetailDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import review2.RequestReviewCheck
import review2.RequestReviewWriteBodyDto
import review2.Review2Dto
import review2.ReviewDto
import review2.ReviewGuideDto
import review2.ReviewImageUrlResponseDto
import review2.ReviewNewDto
import review2.ReviewStatsDto
import review2.ReviewWriteResponseDto
import review2.UserReviewStatusDto
import upload.PreSignedUrlRequest
import request.UserBlockRequest
import app.remote.CreateFolderRequest
import app.remote.WithdrawRequest
import auth.PasswordResetRequest
import app.pouch2.MyPouchProduct
import auth.UserGroups

/**
 * The main gateway API (gatewayDomain). Rx methods report failures through onError; suspend
 * methods throw. Nullable query values are left out of the query string when null.
 */
interface ValrazoApi {

    // ---- home -----------------------------------------------------------------------------------

    @GET("shortcuts")
    suspend fun getShortcuts(
        @Query("type") type: String
    ): BaseResponse<List<ShortcutDto>>

    @GET("home/shortcuts")
    suspend fun getHomeShortcuts(): BaseResponse<List<ShortcutDto>>

    /** The home shortcuts of [userId]. */
    @GET("users/{user_id}/shortcuts")
    fun getUserShortcuts(
        @Path("user_id") userId: String
    ): Single<BaseResponse<List<ShortcutDto>>>

    /** The home screen's information: the company of the footer, the badge and the subtitle. */
    @GET("home/info")
    fun getHomeInfo(): Single<BaseResponse<HomeInfoDto>>

    @GET("splash")
    suspend fun getSplashConfig(): BaseResponse<SplashConfigDto>

    /** The search-trend keywords, in rank order within each classification. */
    @GET("search-trends")
    suspend fun getSearchTrends(): BaseResponse<List<SearchTrendDto>>

    @GET("home/banners")
    suspend fun getHomeBanners(): BaseResponse<HomeBannerDto>

    @GET("status-landing")
    suspend fun getStatusLanding(): BaseResponse<StatusLandingDto>

    /** The review picks of the home screen. */
    @GET("home/review-picks")
    suspend fun getReviewPicks(): BaseResponse<List<ReviewPickDto>>

    @GET("home/review-summaries")
    suspend fun getReviewSummaries(): BaseResponse<List<ProductMetadata>>

    // ---- Beauty-On ------------------------------------------------------------------------------

    /** One page of Beauty-On contents (the home's Beauty-On section). */
    @GET("beauty-on")
    suspend fun getBeautyOnList(
        @Query("page") page: Int
    ): BaseResponse<List<LorleZo>>

    /** Marks one Beauty-On content as read by the user; the body is not read. */
    @POST("beauty-on/{beautyon_id}/read")
    suspend fun readBeautyOn(
        @Path("beautyon_id") beautyonId: Int
    ): BaseResponse<Any>

    // ---- LorleZo editors ------------------------------------------------------------------------

    /** The LorleZo editors [userId] subscribes to (my page's subscribed-editor list), each with its subscription state. */
    @GET("editors")
    fun getEditors(
        @Query("user_id") userId: String
    ): Single<BaseResponse<List<Editor>>>

    /** Subscribes to (subscribe = true) or unsubscribes from one editor. */
    @PUT("editors/{editor_id}/subscription")
    fun updateEditorSubscription(
        @Path("editor_id") editorId: Int,
        @Body request: EditorSubscriptionRequest
    ): Single<SuccessResponse>

    /** The LorleZo collections (themes and editors) the user can pick from. */
    @GET("beauty-on/collections")
    fun getBeautyOnCollections(): Single<BaseResponse<LorleZoCollectionResponse>>

    /** One page of contents from [offset]; of one editor or one theme, or all when both are null. */
    @GET("beauty-on/contents")
    fun getBeautyOnContents(
        @Query("offset") offset: Int,
        @Query("editor_id") editorId: Int?,
        @Query("theme_id") themeId: Int?
    ): Single<BaseResponse<List<LorleZoPreview>>>

    /** The image banners at the top of the LorleZo screen. */
    @GET("beauty-on/banners")
    fun getBeautyOnBanners(): Single<BaseResponse<List<LorleZoImageBanner>>>

    /** One LorleZo content with its detail (editor, products, counts); detail is null for a blinded one. */
    @GET("beauty-on/{beautyon_id}")
    fun getBeautyOnDetail(
        @Path("beautyon_id") beautyonId: Int
    ): Single<BaseResponse<app.lorlezo.LorleZoContent>>

    /** One page of the comments of a LorleZo content. */
    @GET("beauty-on/{beautyon_id}/comments")
    suspend fun getBeautyOnComments(
        @Path("beautyon_id") beautyonId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResponse<List<app.model2.CommentDto>>

    /** Writes a comment (a reply when the request names its parent). */
    @POST("beauty-on/{beautyon_id}/comments")
    suspend fun postBeautyOnComment(
        @Path("beautyon_id") beautyonId: Int,
        @Body request: CommentRequest
    ): BaseResponse<app.model2.CommentDto>

    /** Deletes the user's comment; 409 when it can no longer be deleted. */
    @DELETE("beauty-on/{beautyon_id}/comments/{comment_id}")
    suspend fun deleteBeautyOnComment(
        @Path("beautyon_id") beautyonId: Int,
        @Path("comment_id") commentId: Int
    ): BaseResponse<Any>

    /** Whether the user subscribes to one LorleZo theme (data: true/false). */
    @GET("beauty-on/themes/{theme_id}/subscription")
    fun getThemeSubscribed(
        @Path("theme_id") themeId: Int
    ): Single<BaseResponse<Boolean>>

    /** Whether the user subscribes to one editor (data: true/false). */
    @GET("editors/{editor_id}/subscription")
    fun getEditorSubscribed(
        @Path("editor_id") editorId: Int
    ): Single<BaseResponse<Boolean>>

    @POST("beauty-on/{beautyon_id}/scrap")
    fun scrapBeautyOn(@Path("beautyon_id") beautyonId: Int): Single<BaseResponse<Any>>

    @DELETE("beauty-on/{beautyon_id}/scrap")
    fun unscrapBeautyOn(@Path("beautyon_id") beautyonId: Int): Single<BaseResponse<Any>>

    @POST("beauty-on/{beautyon_id}/like")
    fun likeBeautyOn(@Path("beautyon_id") beautyonId: Int): Single<BaseResponse<Any>>

    @DELETE("beauty-on/{beautyon_id}/like")
    fun unlikeBeautyOn(@Path("beautyon_id") beautyonId: Int): Single<BaseResponse<Any>>

    // ---- benefits -------------------------------------------------------------------------------

    @GET("benefits")
    suspend fun getBenefitList(): BaseResponse<BenefitListDto>

    @GET("benefits/conditions")
    suspend fun getBenefitConditionList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("header") header: Boolean,
        @Query("page_type") pageType: List<String>,
    ): BaseResponse<List<BenefitPointDto>>

    @POST("benefits/screen-visible")
    suspend fun getScreenVisible(
        @Body request: ScreenVisibleRequest
    ): BaseResponse<ScreenVisibleDto>

    @POST("benefits/point-info")
    suspend fun getPointInfo(
        @Body request: PointInfoRequest
    ): BaseResponse<PointInfoDto>

    @GET("benefits/{type}")
    suspend fun getBenefitDetail(
        @Path("type") type: String
    ): BaseResponse<BenefitDetailDto>

    @POST("benefits/notice")
    suspend fun getBenefitNotice(
        @Body request: BenefitNoticeRequest
    ): BaseResponse<BenefitNoticeDto>

    @GET("benefits/summary")
    suspend fun getBenefitSummary(): BaseResponse<BenefitSummaryDto>

    @GET("benefits/condition-check/notice")
    suspend fun getConditionCheckNotice(): BaseResponse<ConditionCheckNoticeDto>

    /** The benefit point list of the my-page benefit screen, offset paged (start, size). */
    @GET("users/benefit-points")
    suspend fun getUserList(
        @Query("start") start: Int,
        @Query("size") size: Int,
        @Query("is_benefit_controller_supported") isBenefitControllerSupported: Boolean,
    ): BaseResponse<List<BenefitPointDto>>

    // ---- brands ---------------------------------------------------------------------------------

    @GET("users/me/favorite-brands")
    fun getFavoriteBrands(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<BaseResponse<List<FavoriteBrandDto>>>

    /** DELETE with a body: either the listed brand ids, or every favorite when all is true. */
    @HTTP(method = "DELETE", path = "users/me/favorite-brands", hasBody = true)
    fun removeFavoriteBrands(
        @Body request: DeleteFavoriteBrandRequest
    ): Single<BaseResponse<Any>>

    @GET("brands/{brand_id}")
    suspend fun getBrandDetail(
        @Path("brand_id") brandId: Int
    ): BaseResponse<BrandDetailDto>

    // ---- categories -----------------------------------------------------------------------------

    @GET("categories/tree")
    suspend fun getCategoryTree(): BaseResponse<List<CategoryDto>>

    /** Every filter is optional; the id lists travel as comma-joined strings. */
    @GET("categories")
    suspend fun getCategories(
        @Query("theme_ids") themeIds: List<Int>? = null,
        @Query("include_ingredient_ids") includeIngredientIds: String? = null,
        @Query("exclude_ingredient_ids") excludeIngredientIds: String? = null,
        @Query("include_ingredient_names") includeIngredientNames: String? = null,
        @Query("exclude_ingredient_names") excludeIngredientNames: String? = null,
        @Query("product_id") productId: Int? = null,
        @Query("sub_product_id") subProductId: Int? = null,
        @Query("category_code") categoryCode: String? = null,
    ): BaseResponse<List<Category>>

    @GET("categories/menus")
    suspend fun getCategoryMenus(): BaseResponse<List<CategoryMenuDto>>

    @GET("categories/{category_id}/children")
    suspend fun getChildCategories(
        @Path("category_id") categoryId: Int,
        @Query("is_visible") isVisible: Boolean
    ): BaseResponse<List<ProductAttributeDto>>

    @GET("categories/{category_id}/attributes")
    suspend fun getCategoryAttributes(
        @Path("category_id") categoryId: Int
    ): BaseResponse<List<ProductAttributeDto>>

    /** sort is comma-joined; a null productAttributeId is left out. */
    @GET("categories/{category_id}/products")
    suspend fun getCategoryProducts(
        @Path("category_id") categoryId: Int,
        @Query("product_attribute_id") productAttributeId: Int?,
        @Query("review_topics") reviewTopics: List<Int>,
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): BaseResponse<List<app.dto3.SearchBrandProductDto>>

    // ---- events ---------------------------------------------------------------------------------

    @GET("users/{user_id}/events")
    fun getEventList(
        @Path("user_id") userId: String,
        @Query("brand_id") brandId: Int,
        @Query("category_id") categoryId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<List<EventDto>>

    @GET("users/{user_id}/wish-events")
    fun getWishEvents(
        @Path("user_id") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<List<EventDto>>

    @GET("event-ads/applies")
    fun getAdEventApplies(
        @Query("use_filter") useFilter: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<BaseResponse<List<EventDto>>>

    @POST("events/{event_index}/apply")
    fun applyEvent(
        @Path("event_index") eventIndex: String,
        @Query("user_id") userId: String,
        @Query("device_id") deviceId: String,
        @Query("application_id") applicationId: String,
    ): Single<PointResult>

    @GET("users/me/events")
    fun getEvents(): Single<BaseResponse<List<EventDto>>>

    @GET("first-purchase/{application_id}")
    fun getFirstPurchaseInfo(
        @Path("application_id") applicationId: String
    ): Single<FirstPurchaseInfoDto>

    // ---- ingredients ----------------------------------------------------------------------------

    @GET("ingredients/similar-products")
    suspend fun getIngredientSimilarProducts(): BaseResponse<List<IngredientSimilarProductDto>>

    @GET("products/{product_id}/ingredient-similar-products")
    fun getIngredientSimilarProducts(
        @Path("product_id") productId: Int
    ): Single<BaseResponse<IngredientSimilarProductsDto>>

    @GET("ingredients/autocomplete")
    suspend fun searchIngredientAutoComplete(
        @Query("keyword") keyword: String,
        @Query("limit") limit: Int,
        @Query("type") type: KeywordType,
    ): BaseResponse<List<IngredientAutoCompleteDto>>

    @GET("ingredients/{ingredient_id}")
    suspend fun getLegacyIngredient(
        @Path("ingredient_id") ingredientId: Int
    ): BaseResponse<LegacyIngredientDto>

    @GET("ingredients/themes")
    suspend fun getIngredientThemes(
        @Query("theme_type") themeType: IngredientThemeDto.ThemeType?
    ): BaseResponse<List<IngredientThemeDto>>

    @GET("ingredients/themes/{theme_id}")
    suspend fun getIngredientTheme(
        @Path("theme_id") themeId: Int
    ): BaseResponse<IngredientThemeDto>

    @GET("products/{product_id}/ingredients/summary")
    fun getProductIngredientSummary(
        @Path("product_id") productId: Int
    ): Observable<BaseResponse<List<IngredientsSummaryDto>>>

    @GET("users/me/ingredient-histories")
    suspend fun getIngredientHistory(): BaseResponse<List<IngredientHistoryDto>>

    /** The ingredients saved in one of the user's favorite-ingredient folders. */
    @GET("users/me/favorite-ingredient-folders/{folder_id}/ingredients")
    suspend fun getFavoriteIngredients(
        @Path("folder_id") folderId: Int
    ): BaseResponse<List<FavoriteIngredientDto>>

    @POST("users/me/ingredient-histories")
    fun postIngredientHistory(
        @Body request: IngredientHistoryRequest
    ): Observable<BaseResponse<Any>>

    @GET("ingredients/similar-hints")
    fun getSimilarIngredientHints(): Observable<BaseResponse<List<SimilarIngredientHintSectionDto>>>

    /** One of ingredientId and keyword is given; the null one is left out. */
    @GET("ingredients/similar")
    fun getSimilarIngredient(
        @Query("ingredient_id") ingredientId: Int?,
        @Query("keyword") keyword: String?,
    ): Observable<BaseResponse<SimilarIngredientProductsDto>>

    @GET("products/{product_id}/ingredients")
    fun getProductIngredients(
        @Path("product_id") productId: Int,
        @Query("count") count: Int?,
    ): Observable<BaseResponse<List<IngredientDto>>>

    // ---- make-up giveaway, peer votes -----------------------------------------------------------

    @POST("makeup-giveaway/records")
    fun createGiveawayRecord(
        @Body request: MakeupGiveawayRecordRequest
    ): Single<BaseResponse<MakeupGiveawayRecordResult>>

    @GET("users/{user_id}/peer-vote-candidates")
    fun getPeerVoteCandidates(
        @Path("user_id") userId: Int
    ): Single<BaseResponse<List<MyPouchProduct>>>

    // ---- upload ---------------------------------------------------------------------------------

    /** Read raw: the caller takes the "data" value (one URL or a list) from the JSON text. */
    @POST("pre-signed-urls")
    suspend fun requestPreSignedUrl(
        @Body request: PreSignedUrlRequest
    ): ResponseBody

    /** Posts the multipart form to the pre-signed URL itself (an absolute URL). */
    @POST
    suspend fun uploadToUrl(
        @Url url: String,
        @Body body: MultipartBody
    ): Response<Unit>

    // ---- rankings -------------------------------------------------------------------------------

    @GET("rankings/info")
    fun getRankingInfo(
        @Query("page") page: Int
    ): Single<BaseResponse<RankingThemeDetailDto>>

    @GET("rankings/shortcuts")
    suspend fun getRankingShortcuts(): BaseResponse<List<RankingShortcutDto>>

    @GET("rankings/brands")
    fun getRankingBrands(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("keyword") keyword: String,
    ): Single<BaseResponse<List<RankingBrandDetailDto>>>

    @GET("rankings/{ranking_id}/details")
    fun getRankingDetails(
        @Path("ranking_id") rankingId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Single<MetaResponse<List<RankingDetailsDto.RankingDetailDto>, RankingMetaDto>>

    @GET("rankings/{ranking_id}/details")
    fun getRankingDetailsByCategory(
        @Path("ranking_id") rankingId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("category_id") categoryId: Int?,
    ): Single<MetaResponse<List<RankingDetailsDto.RankingDetailDto>, RankingMetaDto>>

    @GET("rankings/{ranking_id}/ad-products")
    fun getRankingAdProducts(
        @Path("ranking_id") rankingId: Int
    ): Single<BaseResponse<List<RankingProductDetailDto>>>

    @GET("rankings/themes/{ranking_id}")
    suspend fun getRankingTheme(
        @Path("ranking_id") rankingId: String
    ): BaseResponse<RankingThemeDetailDto>

    @GET("rankings/top-keywords")
    suspend fun getTopKeywords(
        @Query("limit") limit: Int
    ): BaseResponse<TopKeywordsDto>

    // ---- reviews --------------------------------------------------------------------------------

    @POST("reviews/{review_id}/actions")
    fun postReviewAction(
        @Path("review_id") reviewId: Int,
        @Query("type") type: Int,
    ): Single<BaseResponse<Any>>

    @GET("reviews/{review_id}/check")
    fun getReviewCheck(
        @Path("review_id") reviewId: Int
    ): Single<BaseResponse<Any>>

    @GET("users/me/review-status")
    fun getReviewInfo(): Single<BaseResponse<UserReviewStatusDto>>

    /** The total number of reviews ({"count": n}), shown on the launch screen. */
    @GET("reviews/count")
    fun getReviewCount(): Single<BaseResponse<ReviewCount>>

    @GET("users/{user_id}/profile")
    fun getOtherUser(
        @Path("user_id") otherUserId: String
    ): Single<BaseResponse<OtherUser>>

    @GET("product-topics/{product_topic_detail_id}/reviews")
    fun getTopicReviews(
        @Path("product_topic_detail_id") productTopicDetailId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("ordering") ordering: String,
    ): Single<BaseResponse<List<Review2Dto>>>

    @GET("reviews")
    fun getReviewItems(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<BaseResponse<List<ReviewDto>>>

    @GET("reviews/{review_id}/state")
    fun getReviewState(
        @Path("review_id") reviewId: Int
    ): Single<BaseResponse<Any>>

    @POST("reviews/{review_id}/comments")
    fun postComment(
        @Path("review_id") reviewId: Int,
        @Body request: CommentRequest,
    ): Single<BaseResponse<ReviewCommentDto>>

    @GET("reviews/{review_id}/comments")
    fun getComments(
        @Path("review_id") reviewId: Int,
        @Query("offset") offset: Int,
    ): Single<BaseResponse<List<ReviewCommentDto>>>

    @DELETE("reviews/{review_id}/comments/{comment_id}")
    fun deleteComment(
        @Path("review_id") reviewId: Int,
        @Path("comment_id") commentId: Int,
    ): Single<BaseResponse<Any>>

    @GET("products/{encrypted_product_id}/review-summary")
    suspend fun getProductReviewSummary(
        @Path("encrypted_product_id") encryptedProductId: String,
        @Query("skin_type") skinType: String?,
        @Query("skin_trouble") skinTrouble: Int?,
        @Query("age_group") ageGroup: String?,
        @Query("gender") gender: String?,
    ): BaseResponse<ReviewStatsDto>

    @GET("products/{encrypted_product_id}/version")
    suspend fun getProductVersion(
        @Path("encrypted_product_id") encryptedProductId: String
    ): BaseResponse<ProductVersion1Dto>

    @GET("reviews/guide")
    suspend fun getReviewGuide(
        @Query("encrypted_product_id") encryptedProductId: String?
    ): BaseResponse<ReviewGuideDto>

    @GET("products/{encrypted_product_id}/reviews")
    suspend fun getProductReviews(
        @Path("encrypted_product_id") encryptedProductId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("order") order: String?,
        @Query("skin_type") skinType: String?,
        @Query("skin_trouble") skinTrouble: Int?,
        @Query("age_group") ageGroup: String?,
        @Query("gender") gender: String?,
        @Query("rating") rating: Int?,
        @Query("is_valid_review") isValidReview: Boolean?,
    ): BaseResponse<List<Review2Dto>>

    @POST("reviews")
    suspend fun postReview(
        @Body body: RequestReviewWriteBodyDto
    ): BaseResponse<ReviewWriteResponseDto>

    @PUT("reviews/{review_id}")
    suspend fun putReview(
        @Body body: RequestReviewWriteBodyDto,
        @Path("review_id") reviewId: Int,
    ): BaseResponse<ReviewWriteResponseDto>

    /** The reviews the signed-in user scrapped (My page > scrap > reviews tab), newest scrap first. */
    @GET("users/me/scraps/reviews")
    suspend fun getMyReviews(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): BaseResponse<List<Review2Dto>>

    /** The Beauty-On (LorleZo) contents the signed-in user scrapped (My page > scrap > contents tab). */
    @GET("users/me/scraps/contents")
    fun getScrapContents(): Single<BaseResponse<List<app.lorlezo.LorleZoScrapDto>>>

    @GET("reviews/config")
    suspend fun getReviewConfig(): BaseResponse<review2.UserReviewStatusDto>

    @DELETE("reviews/{review_id}")
    suspend fun deleteReview(
        @Path("review_id") reviewId: Int
    ): BaseResponse<Any>

    @GET("product-topics/{product_topic_uuid}/review-list")
    suspend fun getTopicReviewList(
        @Path("product_topic_uuid") productTopicUuid: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("order") order: String?,
    ): BaseResponse<List<Review2Dto>>

    /** Takes the review out of the signed-in user's scraps (its only caller: the scrap toggle, ReviewViewModel). */
    @DELETE("users/me/scraps/reviews/{review_id}")
    suspend fun blockReview(
        @Path("review_id") reviewId: Int
    ): BaseResponse<Any>

    /** Adds the review to the signed-in user's scraps (its only caller: the scrap toggle, ReviewViewModel). */
    @PUT("users/me/scraps/reviews/{review_id}")
    suspend fun hideReview(
        @Path("review_id") reviewId: Int
    ): BaseResponse<Any>

    @GET("products/{encrypted_product_id}/review-images")
    suspend fun getReviewImages(
        @Path("encrypted_product_id") encryptedProductId: String,
        @Query("order") order: String,
        @Query("type") type: String?,
        @Query("limit") limit: Int?,
        @Query("disable_review_lock") disableReviewLock: Boolean?,
    ): BaseResponse<List<ReviewImageUrlResponseDto>>

    @GET("reviews/{review_id}")
    suspend fun getReviewDetail(
        @Path("review_id") reviewId: Int
    ): BaseResponse<ReviewNewDto>

    @GET("products")
    suspend fun getProductsByIds(
        @Query("ids") ids: List<Int>
    ): BaseResponse<List<Product>>

    @GET("users/{user_id}/reviews")
    suspend fun getUserReviews(
        @Path("user_id") userId: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): BaseResponse<List<Review2Dto>>

    /** Answers 409 when the user already reviewed the product. */
    @POST("reviews/duplication-check")
    suspend fun checkReviewDuplication(
        @Body request: RequestReviewCheck
    ): BaseResponse<Any>

    // ---- shopping -------------------------------------------------------------------------------

    /** Returns a bare list; orderType is comma-joined. The fourth carries only the goods list's attribute (ShoppingViewModel2). */
    @GET("sale-goods")
    fun getSaleGoods(
        @Query("offset") offset: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("category_code") categoryCode: String?,
        @Query("product_attribute_id") productAttributeId: Int?,
        @Query("free_shipping") freeShipping: Boolean?,
        @Query("discounted") discounted: Boolean?,
        @Query("in_stock") inStock: Boolean?,
        @Query("gift_available") giftAvailable: Boolean?,
        @Query("new_product") newProduct: Boolean?,
        @Query("order_type") orderType: String,
        @Query("limit") limit: Int?,
        @Query("page") page: Int,
    ): Single<List<SaleGoodsDto>>

    /** Offset paging; returns a bare list. sort is comma-joined. */
    @GET("shopping/products")
    suspend fun getShoppingProducts(
        @Query("category_code") categoryCode: String?,
        @Query("brand_id") brandId: Int?,
        @Query("free_shipping") freeShipping: Boolean?,
        @Query("discounted") discounted: Boolean?,
        @Query("in_stock") inStock: Boolean?,
        @Query("gift_available") giftAvailable: Boolean?,
        @Query("new_product") newProduct: Boolean?,
        @Query("sale_only") saleOnly: Boolean?,
        @Query("adult_only") adultOnly: Boolean?,
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): List<SaleGoodsDto>

    @GET("md-picks")
    fun getMdPicks(): Single<List<MDPickDto>>

    @GET("shopping/rolling-banners")
    suspend fun getRollingBanners(): List<ShoppingRollingBannerDto>

    @GET("users/me/cart-count")
    fun getCartCount(): Single<BaseResponse<CartCount>>

    /** A bare body: the sale-goods category tree. */
    @GET("sale-goods/categories")
    fun getSaleGoodsCategories(): Single<CategoriesResponse>

    @GET("users/{user_id}/address")
    /** A bare body: the user's saved delivery address. */
    fun getUserAddress(
        @Path("user_id") userId: String
    ): Single<DeliveryAddress>

    @GET("products/{product_id}/buyable")
    /** A bare body: where and for how much the product can be bought. */
    fun getProductBuyable(
        @Path("product_id") productId: Int
    ): Single<PurchaseDto>

    @PUT("users/{user_id}/address")
    fun updateAddress(
        @Path("user_id") userId: String,
        @Body deliveryAddress: DeliveryAddress,
    ): Single<BaseResponse<DeliveryAddress>>

    // ---- users: account -------------------------------------------------------------------------

    @POST("users/sign-in")
    fun signIn(
        @Body request: SignInRequest
    ): Single<SignInResponse>

    @POST("users/sign-out")
    suspend fun signOut(): Response<Unit>

    @POST("users")
    fun signUp(
        @Body request: SignUpRequest
    ): Single<BaseResponse<SignUpResult>>

    /** 400 (bad address) and 409 (already registered) carry an ErrorResponse<EmailCheckError>. */
    @GET("users/email-check")
    fun checkEmail(
        @Query("email") email: String
    ): Single<BaseResponse<EmailCheckDto>>

    @POST("users/password-reset")
    fun resetPassword(
        @Body request: PasswordResetRequest
    ): Single<BaseResponse<PasswordResetResult>>

    @POST("users/me/password")
    suspend fun changePassword(
        @Body request: ChangePasswordRequest
    ): BaseResponse<Any>

    @POST("users/me/withdraw")
    fun withdraw(
        @Body request: WithdrawRequest
    ): Single<BaseResponse<Any>>

    @POST("users/nickname")
    fun updateNickname(
        @Body request: NicknameCheckRequest
    ): Single<BaseResponse<NicknameCheck>>

    @POST("sessions")
    suspend fun reportSession(
        @Body request: SessionReportRequest
    ): BaseResponse<Any>

    /** Whether the signed-in user has passed identity verification (the NICE page). */
    @GET("users/status")
    fun getUserStatus(): Single<BaseResponse<VerifyAuthenticationDto>>

    // ---- users: profile -------------------------------------------------------------------------

    @GET("users/me/info")
    fun getMyInfo(): Single<BaseResponse<MyInfoDto>>

    @GET("users/me/info")
    suspend fun fetchMyInfo(): BaseResponse<MyInfoDto>

    @PUT("users/me/info")
    fun updateMyInfo(
        @Body request: MyInfoRequest
    ): Single<BaseResponse<MyInfoDto>>

    @PATCH("users/me/info")
    fun patchUserInfo(
        @Body request: PatchRequestMyInfo
    ): Single<BaseResponse<MyInfoDto>>

    @GET("users/me/my-page")
    suspend fun fetchMyPageInfo(): BaseResponse<MyInfoDto>

    @DELETE("users/me/photo")
    suspend fun deleteUserPhoto(): BaseResponse<Any>

    @PUT("users/me/photo")
    fun updateUserPhoto(
        @Body body: UpdateUserPhotoBody
    ): Single<BaseResponse<UpdateUserPhotoResponse>>

    @GET("users/me/stats")
    suspend fun getUserStats(): BaseResponse<UserStatsDto>

    @GET("users/me/profile-options")
    fun getUserOptions(): Single<BaseResponse<List<ProfileOptionDto>>>

    @GET("point-presets/{preset_id}")
    fun getPointPreset(
        @Path("preset_id") presetId: Int
    ): Single<BaseResponse<PointPresetResultDto>>

    @GET("users/{user_id}")
    fun getUserById(
        @Path("user_id") userId: String
    ): Single<MyPageDto>

    @GET("users/me/infos")
    fun getUserInfoList(): Single<BaseResponse<List<ProfileInfoDto>>>

    @GET("users/me/groups")
    fun getUserGroups(): Single<BaseResponse<UserGroups>>

    /** The 1:1 question form's categories, each with its sub-categories. */
    @GET("question-categories")
    fun getQuestionCategories(): Single<BaseResponse<List<QuestionCategoryInfo>>>

    @POST("questions")
    fun postQuestion(
        @Body question: QuestionRequest
    ): Single<BaseResponse<Any>>

    // ---- users: optional policies ---------------------------------------------------------------

    @GET("users/me/optional-policies")
    suspend fun getOptionalPolicies(): BaseResponse<List<OptionalPolicyDto>>

    @GET("users/me/optional-policies/{optional_policy_code}")
    suspend fun getOptionalPolicy(
        @Path("optional_policy_code") optionalPolicyCode: String
    ): BaseResponse<OptionalPolicyDto>

    @PUT("users/me/optional-policies/{optional_policy_code}")
    suspend fun updateOptionalPolicy(
        @Path("optional_policy_code") optionalPolicyCode: String,
        @Body request: OptionalPolicyAgreementRequest,
    ): BaseResponse<OptionalPolicyDto>

    // ---- users: follow, block, news -------------------------------------------------------------

    @POST("users/me/followees")
    suspend fun followUser(
        @Body request: FollowUserRequest
    ): BaseResponse<Any>

    @DELETE("users/me/followees/{follow_id}")
    suspend fun unfollowUser(
        @Path("follow_id") followId: Int
    ): BaseResponse<Any>

    /** The users I follow (the following screen; FollowingDto rows with their is_followed). */
    @GET("users/me/followees")
    suspend fun getFollowers(): BaseResponse<List<FollowingDto>>

    /** A bare body: {"count": n}. */
    @GET("users/{user_id}/follower-count")
    suspend fun getFollowerCount(
        @Path("user_id") userId: String
    ): CountDto

    /** The product requests the user sent, newest first: waiting, registered ("R") or failed ("F"). */
    @GET("users/me/product-requests")
    fun getProductRequests(): Single<BaseResponse<List<ProductRequestHistory>>>

    @GET("users/me/news")
    suspend fun getMyNews(
        @Query("offset") offset: Int
    ): BaseResponse<List<MyNewsDto>>

    @POST("users/{user_id}/blocks")
    fun blockUser(
        @Path("user_id") userId: Int,
        @Body request: UserBlockRequest,
    ): Single<BaseResponse<BlockedUser>>

    @DELETE("users/{user_id}/blocks/{blocked_user_id}")
    fun unblockUser(
        @Path("user_id") userId: Int,
        @Path("blocked_user_id") blockedUserId: Int,
    ): Single<BaseResponse<BlockedUser>>

    @GET("users/{user_id}/blocks")
    fun getBlockUsers(
        @Path("user_id") userId: Int
    ): Single<BaseResponse<List<BlockedUser>>>

    // ---- users: favorite product folders --------------------------------------------------------

    /** The user's favorite-ingredient folders (the ingredient insert screen's folder picker). */
    @GET("users/me/favorite-ingredient-folders")
    fun getNotificationSettings(
        @Query("include_default") enabled: Boolean
    ): Single<BaseResponse<List<FavoriteIngredientFolderDto>>>

    @GET("users/me/favorite-folders")
    fun getNotifications(): Single<BaseResponse<List<FavoriteProductFolderDto>>>

    @POST("users/me/favorite-folders")
    suspend fun createFolder(
        @Body request: CreateFolderRequest
    ): BaseResponse<CreateFavoriteProductFolderDto>

    @PATCH("users/me/favorite-folders/{folder_id}")
    suspend fun renameFolder(
        @Body folderRequest: FavoriteProductFolderRequest,
        @Path("folder_id") folderId: Int,
    ): BaseResponse<FavoriteProductFolderPatchDto>

    @DELETE("users/me/favorite-folders/{folder_id}")
    suspend fun deleteFolder(
        @Path("folder_id") folderId: Int
    ): BaseResponse<Any>

    @GET("users/me/favorite-folders/{folder_id}/products")
    suspend fun getFolderProducts(
        @Path("folder_id") folderId: Int
    ): BaseResponse<List<FavoriteProductsDto>>
}
