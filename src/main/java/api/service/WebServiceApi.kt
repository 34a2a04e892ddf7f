package api.service

import api.envelope.BaseResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import request.ReportRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Reports (accusations) of reviews, review comments, event comments and Beauty-On comments. */
interface WebServiceApi {

    @POST("reviews/{review_id}/comments/{comment_id}/reports")
    fun reportReviewComment(
        @Path("review_id") reviewId: Int,
        @Path("comment_id") commentId: Int,
        @Body request: ReportRequest,
    ): Single<ReportResponse>

    @POST("reviews/{review_id}/reports")
    fun reportReview(
        @Path("review_id") reviewId: Int,
        @Body request: ReportRequest,
    ): Single<ReportResponse>

    @POST("events/{event_id}/comments/{comment_id}/reports")
    fun reportEventComment(
        @Path("event_id") eventId: Int,
        @Path("comment_id") commentId: Int,
        @Body request: ReportRequest,
    ): Single<ReportResponse>

    /** 400, 401, 404 and 409 are told apart by the caller. */
    @POST("beauty-on/{beautyon_id}/comments/{comment_id}/reports")
    suspend fun reportBeautyonComment(
        @Path("beautyon_id") beautyonId: Int,
        @Path("comment_id") commentId: Int,
        @Body request: ReportRequest,
    ): BaseResponse<Any>
}

/**
 * The older report envelope: meta carries a status text ("성공" on success) and a success flag
 * instead of a numeric code.
 */
data class ReportResponse(
    @SerializedName("meta") val meta: Meta,
) {
    data class Meta(
        @SerializedName("status") val status: String?,
        @SerializedName("success") val success: Boolean,
    )
}
