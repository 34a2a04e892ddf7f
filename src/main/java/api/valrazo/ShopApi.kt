/*
 * Declares the Retrofit endpoints for shopping: goods, deals and search, cart and wishes, sample
 * goods with their topics, surveys and categories, target-sale events, points, stats, coupons,
 * badges and affiliate links. Some calls return RxJava Single values and others are suspend
 * functions, so each method must be called in its own style. Most responses come inside
 * BaseResponse or MetaResponse, which adds a meta object beside the list. A few return bare lists
 * or DTOs. Paged calls take offset and limit as query parameters.
 */
package api.valrazo

import api.envelope.BaseResponse
import api.envelope.MetaResponse
import app.affiliate.AffiliateLinkRequest
import app.affiliate.AffiliateLinkResponse
import app.telvivex.BadgeDto
import app.telvivex.ComponentBase
import app.telvivex.DailySpecialsMetaResponse
import app.telvivex.DailySpecialsOngoingGoodsDto
import app.telvivex.DealEventDto
import app.telvivex.DealEventMeta
import app.telvivex.OrderableGoodsDto
import app.telvivex.PopularDealEventDto
import app.telvivex.SaleGoodsDto
import app.telvivex.ShoppingTabDto
import app.telvivex.WishesDto
import app.dto.CommerceUserStatsDto
import app.dto.UserPointDto
import app.dto2.AddCartDto
import app.dto2.AddCartRequests
import app.dto2.CartCountResponse
import app.dto2.GoodsMaximumBenefitDto
import app.dto2.GoodsProductDto
import app.dto2.RelatedGoodsDto
import app.dto2.WishGoodsRequest
import app.dto3.EntranceTrend
import app.dto3.FilterMeta
import app.dto3.GoodsDto
import app.goods.dto.HomeSampleSectionContentsDto
import app.goods.dto.HomeSampleSectionDto
import app.goods.dto.HomeSampleSectionResponse
import app.goods.dto.SampleCategoryDto
import app.goods.dto.SampleGoodsBannerDto
import app.goods.dto.SampleGoodsDto
import app.goods.dto.SampleGoodsPageDto
import app.goods.dto.SampleGoodsReviewDto
import app.goods.dto.SampleGoodsReviewWriteRequestDto
import app.goods.dto.SampleTabDto
import app.reward.CouponDownloadResponse
import deal.dto.FirstPurchaseDealEventDto
import deal.dto.FirstPurchaseDealOtherGoodsListDto
import deal.dto.TargetSaleNoticeDto
import deal.dto.WelcomeDealEligibilityDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopApi {

    @GET("goods/trends")
    fun fetchGoodsTrends(): Single<BaseResponse<EntranceTrend>>

    @GET("deal-events/popularity")
    fun fetchPopularDeals(
        @Query("exposure_path_code") path: String
    ): Single<BaseResponse<List<PopularDealEventDto>>>

    /**
     * Unlike most calls, the result is a bare list with no BaseResponse envelope, and the user
     * goes in the query string rather than the path.
     */
    @GET("goods/{goods_index}/products")
    fun fetchGoodsProducts(
        @Path("goods_index") goodsIndex: Int,
        @Query("user_index") userId: Int
    ): Single<List<GoodsProductDto>>

    /**
     * Either id may be null, in which case Retrofit leaves that parameter out; offset and limit
     * page through the results.
     */
    @GET("orderable-goods")
    suspend fun fetchOrderableGoods(
        @Query("product_id") productId: Int?,
        @Query("goods_id") goodsId: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): BaseResponse<List<OrderableGoodsDto>>

    @GET("goods/{goods_id}/relation-goods")
    fun fetchRelationGoods(
        @Path("goods_id") goodsIndex: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<BaseResponse<List<RelatedGoodsDto>>>

    @GET("goods/{goods_id}/maximum-benefits")
    fun fetchMaximumBenefits(
        @Path("goods_id") goodsIndex: Int
    ): Single<BaseResponse<GoodsMaximumBenefitDto>>

    /**
     * The user id is a String here, although fetchGoodsProducts takes an Int. Both flags are sent
     * as true or false query values, and the reply is a bare list of AddCartDto.
     */
    @POST("users/{user_index}/cart-items")
    fun addToCart(
        @Path("user_index") userId: String,
        @Query("is_temp") isTemp: Boolean,
        @Query("force") force: Boolean,
        @Body addCartRequests: AddCartRequests
    ): Single<List<AddCartDto>>

    /**
     * A null randomSeed omits random_seed; the MetaResponse pairs the deal list with a
     * DealEventMeta.
     */
    @GET("deal-events/plannings")
    fun fetchDealPlannings(
        @Query("random_seed") randomSeed: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<MetaResponse<List<DealEventDto>, DealEventMeta>>

    /**
     * Parameters are declared limit before offset, the reverse of the other paged calls here, so
     * positional arguments must follow this order. Null prices are left out of the query.
     */
    @GET("search/goods")
    fun searchGoods(
        @Query("query") term: String,
        @Query("order") order: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("filter") filter: String,
        @Query("min_price") minPrice: Int?,
        @Query("max_price") maxPrice: Int?
    ): Single<MetaResponse<List<GoodsDto>, FilterMeta>>

    /**
     * A null exceptGoodsIndex sends no except_goods_index, and the list comes back without an
     * envelope.
     */
    @GET("goods")
    fun fetchGoodsByFilter(
        @Query("filter_type") filter: String,
        @Query("except_goods_index") exceptGoodsIndex: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SaleGoodsDto>>

    @GET("deal-events/shopping-tabs")
    fun fetchShoppingTabs(): Single<BaseResponse<List<ShoppingTabDto>>>

    /**
     * The section response is generic: this call fills it with HomeSampleSectionDto, while
     * fetchSampleTopicGoods fills it with HomeSampleSectionContentsDto.
     */
    @GET("samples/component")
    fun fetchSampleComponent(): Single<BaseResponse<HomeSampleSectionResponse<HomeSampleSectionDto>>>

    @GET("samples/component/topics/{topicId}/goods/{goodsId}")
    fun fetchSampleTopicGoods(
        @Path("topicId") topicId: Int,
        @Path("goodsId") goodsId: Int
    ): Single<BaseResponse<HomeSampleSectionResponse<HomeSampleSectionContentsDto>>>

    @GET("samples/component/topics/{topicId}/brands")
    fun fetchSampleTopicBrands(
        @Path("topicId") topicId: Int
    ): Single<BaseResponse<List<HomeSampleSectionContentsDto.SummaryDto>>>

    /**
     * The declared order is offset, ordering_option, limit, order. The two nullable parameters are
     * dropped when null, while order is always sent.
     */
    @GET("samples")
    fun fetchSamples(
        @Query("category_code") categoryCode: String?,
        @Query("offset") offset: Int,
        @Query("ordering_option") orderOption: String?,
        @Query("limit") limit: Int,
        @Query("order") order: String
    ): Single<BaseResponse<List<SampleGoodsDto>>>

    @GET("sample-tabs")
    fun fetchSampleTabs(
        @Query("filter_types") filterTypes: String
    ): Single<BaseResponse<List<SampleTabDto>>>

    @GET("sample-categories/{categoryCode}")
    fun fetchSampleCategory(
        @Path("categoryCode") categoryCode: String
    ): Single<BaseResponse<SampleCategoryDto>>

    @GET("sample-top-banners")
    fun fetchSampleTopBanners(): Single<BaseResponse<List<SampleGoodsBannerDto>>>

    @GET("samples/{goodsId}/surveys")
    fun fetchSampleSurveys(
        @Path("goodsId") goodsId: Int
    ): Single<BaseResponse<SampleGoodsReviewDto>>

    /**
     * Shares its path with fetchSampleSurveys and differs only by the POST verb. The payload is
     * typed Any, so callers get no typed fields from it.
     */
    @POST("samples/{goodsId}/surveys")
    fun submitSampleSurvey(
        @Path("goodsId") goodsId: Int,
        @Body request: SampleGoodsReviewWriteRequestDto
    ): Single<BaseResponse<Any>>

    @GET("samples/extra-topics")
    fun fetchExtraSampleTopics(
        @Query("has_catch_phrase") hasCatchPhrase: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<BaseResponse<List<SampleGoodsPageDto>>>

    /**
     * A null inventory omits the parameter.
     */
    @GET("target-sale-event")
    suspend fun fetchTargetSale(@Query("inventory") inventory: String?): BaseResponse<FirstPurchaseDealEventDto>

    @GET("daily-sales/ai-picks")
    suspend fun fetchAiPickDailySales(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): MetaResponse<List<DailySpecialsOngoingGoodsDto>, DailySpecialsMetaResponse>

    /**
     * Retrofit sends one exclude_sale_goods_id parameter per list item, so an empty list sends
     * none.
     */
    @GET("target-sale-event/goods")
    suspend fun fetchTargetSaleGoods(
        @Query("exclude_sale_goods_id") excludeSaleGoodsId: List<Int>
    ): BaseResponse<FirstPurchaseDealOtherGoodsListDto>

    /**
     * These calls address the user with the literal path segment me, whereas the wish endpoints
     * take the user id explicitly.
     */
    @GET("users/me/point")
    suspend fun fetchMyPoint(): BaseResponse<UserPointDto>

    @GET("target-sale-event/eligibility")
    suspend fun fetchTargetSaleEligibility(): BaseResponse<WelcomeDealEligibilityDto>

    @GET("target-sale-event/notice")
    suspend fun fetchTargetSaleNotice(
        @Query("sale_goods_id") saleGoodsId: Int
    ): BaseResponse<TargetSaleNoticeDto>

    @GET("users/me/points/stats")
    suspend fun fetchMyPointsStats(): BaseResponse<ComponentBase>

    @GET("users/me/stats")
    suspend fun fetchMyStats(): BaseResponse<CommerceUserStatsDto>

    /**
     * A POST with no body; the coupon id goes in the path as a String.
     */
    @POST("coupons/{coupon_id}/download")
    fun downloadCoupon(@Path("coupon_id") couponId: String): Single<BaseResponse<CouponDownloadResponse>>

    /**
     * Returns WishesDto directly, not wrapped in BaseResponse.
     */
    @GET("users/{userId}/wishes")
    suspend fun fetchWishes(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): WishesDto

    /**
     * Adding and deleting a wish both answer with a CartCountResponse.
     */
    @POST("users/{userId}/wishes")
    fun addWish(
        @Path("userId") userId: String,
        @Body wishGoodsRequest: WishGoodsRequest
    ): Single<CartCountResponse>

    @DELETE("users/{userId}/wishes/{wish_index}")
    fun deleteWish(
        @Path("userId") userId: String,
        @Path("wish_index") wishIndex: Int
    ): Single<CartCountResponse>

    @GET("badges")
    suspend fun fetchBadges(): BaseResponse<List<BadgeDto>>

    @POST("select-shop/affiliate-link/enter")
    suspend fun requestAffiliateLink(
        @Body request: AffiliateLinkRequest
    ): BaseResponse<AffiliateLinkResponse>
}
