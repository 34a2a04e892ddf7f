/*
 * Declares the Retrofit calls for event pages, comments, applications, wishes, entries and winner
 * results, plus ingredient search. @Path values fill URL segments and @Query values are appended.
 * Rx methods send their request only when subscribed. Most wrap their payload in BaseResponse;
 * getUserHistory returns the bare form, cancelEventApply a Completable, and getEventIds suspends
 * instead.
 */
package api

import api.envelope.BaseResponse
import app.event.content.ApplyEventRequest
import app.event.content.EventAllCheckedResponse
import app.event.content.EventApplicationForm
import app.event.content.EventContent
import app.event.content.EventDto
import app.event.content.EventWinner
import app.event.content.FreeTrialDto
import app.event.content.WishEventRequest
import app.model2.CommentDto
import app.model2.CommentRequest
import app.search2.AutocompleteKeyword
import app.search2.IngredientGroup
import app.search2.IngredientSearchResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Event detail, comments, apply/cancel, wishes and entries; ingredient search; user history. */
interface ApiService {

    // ---- ingredient search ----------------------------------------------------------------------

    @GET("ingredients/dictionary/autocomplete")
    fun searchIngredientAutocomplete(
        @Query("keyword") keyword: String,
        @Query("limit") limit: Int,
    ): Single<BaseResponse<List<AutocompleteKeyword>>>

    /**
     * Both parameters are always sent, and Retrofit URL-encodes the keyword, so spaces and
     * non-ASCII text reach the server intact.
     */
    @GET("ingredients/search")
    fun searchIngredients(
        @Query("keyword") keyword: String,
        @Query("group_no") groupNo: Int,
    ): Single<BaseResponse<List<IngredientSearchResult>>>

    /**
     * The group value fills a single path segment and is URL-encoded, so a slash in it is escaped
     * rather than adding a level to the path.
     */
    @GET("ingredients/groups/{group}")
    fun getIngredients(
        @Path("group") group: String
    ): Single<BaseResponse<List<IngredientGroup>>>

    // ---- events ---------------------------------------------------------------------------------

    @GET("users/{user_id}/event-pages")
    fun getEvents(
        @Path("user_id") userId: String,
        @Query("page") page: Int,
    ): Single<BaseResponse<List<EventDto>>>

    /** The free-trial events the user may still apply to. */
    @GET("events/ids")
    suspend fun getEventIds(): BaseResponse<List<FreeTrialDto>>

    /** A null commentIndex is left out; refresh asks the server to skip its cache. */
    @GET("events/{event_index}")
    fun getEventDetail(
        @Path("event_index") eventIndex: Int,
        @Query("user_id") userId: String,
        @Query("refresh") refresh: Boolean,
        @Query("comment_index") commentIndex: Int?,
    ): Single<BaseResponse<EventContent>>

    /**
     * This call alone takes the event index as a Long, so a caller holding the Int index used by
     * the other event calls must widen it.
     */
    @GET("events/{event_index}/all-checked")
    fun getEventAllChecked(
        @Path("event_index") eventIndex: Long
    ): Single<BaseResponse<EventAllCheckedResponse>>

    /**
     * Numbered pages of size comments each; the next page is asked for by raising page.
     */
    @GET("events/{event_index}/comments")
    fun getEventComments(
        @Path("event_index") eventIndex: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Single<BaseResponse<List<CommentDto>>>

    /**
     * The request is serialized as the JSON body, and the envelope's payload is typed as a single
     * CommentDto.
     */
    @POST("events/{event_index}/comments")
    fun postEventComment(
        @Path("event_index") eventIndex: Int,
        @Body request: CommentRequest,
    ): Single<BaseResponse<CommentDto>>

    /**
     * The payload is typed Any, so callers can read only the envelope, not a returned comment.
     */
    @DELETE("events/{event_index}/comments/{comment_index}")
    fun deleteEventComment(
        @Path("event_index") eventIndex: Int,
        @Path("comment_index") commentIndex: Int,
    ): Single<BaseResponse<Any>>

    /**
     * The application goes in the body, while the user is named in the path.
     */
    @POST("users/{user_id}/event-applies")
    fun applyEvent(
        @Path("user_id") userId: String,
        @Body request: ApplyEventRequest,
    ): Single<BaseResponse<Any>>

    /**
     * A Completable parses no body: it completes on a successful status and signals an error
     * otherwise, so no envelope is checked.
     */
    @DELETE("users/{user_id}/event-applies/{event_index}")
    fun cancelEventApply(
        @Path("user_id") userId: String,
        @Path("event_index") eventIndex: Int,
    ): Completable

    /** The user's last application form for the event: option, SNS account, address. */
    @GET("users/{user_id}/event-applies/{event_index}")
    fun getUserHistory(
        @Path("user_id") userId: String,
        @Path("event_index") eventIndex: Int,
    ): Single<EventApplicationForm>

    /**
     * A POST with no body, so the two path values alone name the entry.
     */
    @POST("users/{user_id}/event-entries/{event_index}")
    fun sendEventEntry(
        @Path("user_id") userId: String,
        @Path("event_index") eventIndex: Int,
    ): Single<BaseResponse<Any>>

    @POST("users/{user_id}/wish-events")
    fun addWishEvent(
        @Path("user_id") userId: String,
        @Body request: WishEventRequest,
    ): Single<BaseResponse<app.event.content.WishEvent>>

    /** The user's result of an announced event: won or not, with the popup's title and message. */
    @GET("users/{user_id}/event-winners/{event_index}")
    fun getEventWinner(
        @Path("user_id") userId: String,
        @Path("event_index") eventIndex: Int,
    ): Single<BaseResponse<EventWinner>>

    /**
     * Path values bind by name, so the URL matches addWishEvent's path even though eventIndex
     * comes first here; positional callers must follow this order.
     */
    @DELETE("users/{user_id}/wish-events/{event_index}")
    fun unwishEvent(
        @Path("event_index") eventIndex: Int,
        @Path("user_id") userId: String,
    ): Single<BaseResponse<app.event.content.WishEvent>>
}
