/*
 * Declares the Retrofit calls behind the event and benefit lists, mapping each method to a request
 * with @Path values placed in the URL and @Query values appended. Lists page in two ways: by
 * offset and limit, or by fetchEventCursorPage's cursor. The suspend calls return the BaseResponse
 * or MetaResponse envelope as is. The Rx calls send their request on subscription, and three of
 * them return bare lists.
 */
package api

import api.envelope.BaseResponse
import api.envelope.CursorMeta
import api.envelope.MetaResponse
import api.valrazo.model.EventSummaryDto
import app.dto.BenefitPointDto
import app.event.content.BenefitEventCategoryDto
import app.event.content.BenefitEventDto
import app.event.content.EventCategoryDto
import app.event.content.EventDto
import app.event.content.EventLogsViewRequest
import app.event.content.FreeTrialDto
import app.event.content.WinnerAnnounceCountDto
import app.event.content.WinnerTargetDateDto
import app.event.content.WinnerTargetStatusDto
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Events and benefits on the main gateway: benefit events, free trials, winners, event counts and
 * the benefit point list. Suspend methods throw on a failed call.
 */
interface MainApi {

    /**
     * Offset/limit paging; target and category_id are sent with every page and narrow the list.
     */
    @GET("free-trials")
    suspend fun fetchFreeTrials(
        @Query("target") target: String,
        @Query("category_id") categoryId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<List<FreeTrialDto>>

    /** A null cursor is left out of the query string. */
    @GET("benefit-events")
    suspend fun fetchBenefitEvents(
        @Query("target") target: String,
        @Query("category_id") categoryId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): BaseResponse<List<BenefitEventDto>>

    /** Cursor paging: the meta's page_cursor is sent back as cursor with the next request. */
    @GET("events/cursor")
    suspend fun fetchEventCursorPage(
        @Query("target") target: String,
        @Query("filter_type") filterType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): MetaResponse<List<BenefitEventDto>, CursorMeta>

    /**
     * Both category calls share one DTO type, so one mapping serves benefit and winner categories.
     */
    @GET("benefit-events/categories")
    suspend fun getBenefitEventCategories(): BaseResponse<List<BenefitEventCategoryDto>>

    @GET("winner-events/categories")
    suspend fun getWinnerEventCategories(): BaseResponse<List<BenefitEventCategoryDto>>

    @GET("winner-target/status")
    suspend fun fetchWinnerTargetStatus(): BaseResponse<WinnerTargetStatusDto>

    @GET("winner-target/date")
    suspend fun fetchWinnerTargetDate(): BaseResponse<WinnerTargetDateDto>

    @GET("events/count")
    suspend fun fetchEventCount(): BaseResponse<WinnerAnnounceCountDto>

    @GET("events/summary")
    suspend fun fetchEventSummary(): BaseResponse<EventSummaryDto>

    /**
     * The view record goes as the JSON body, and the reply's payload is typed Any, so only the
     * envelope is readable.
     */
    @POST("events/logs/view")
    suspend fun submitEventLog(
        @Body request: EventLogsViewRequest
    ): BaseResponse<Any>

    /** A bare list, no envelope. */
    @GET("events/categories")
    fun getEventCategories(): Single<List<EventCategoryDto>>

    /**
     * isHome is sent as the literal true or false on every request.
     */
    @GET("benefit-points")
    suspend fun fetchBenefitPoints(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_home") isHome: Boolean,
    ): BaseResponse<List<BenefitPointDto>>

    /**
     * brandId and categoryId are non-null Ints, so both are always sent, and the result is a bare
     * list without an envelope.
     */
    @GET("users/{user_id}/events")
    fun getEventList(
        @Path("user_id") userId: String,
        @Query("brand_id") brandId: Int,
        @Query("category_id") categoryId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<List<EventDto>>

    /**
     * Offset paging of the user's wished events, returned as a bare list.
     */
    @GET("users/{user_id}/wish-events")
    fun getWishEvents(
        @Path("user_id") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<List<EventDto>>

    /**
     * Unlike the other Rx list calls, this one keeps the BaseResponse envelope; use_filter is sent
     * as true or false.
     */
    @GET("event-ads/applies")
    fun getAdEventApplies(
        @Query("use_filter") useFilter: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<BaseResponse<List<EventDto>>>
}
