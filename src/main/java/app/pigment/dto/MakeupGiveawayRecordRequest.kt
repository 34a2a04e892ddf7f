/*
 * Request body that Gson serializes with a single image review request id.
 */
package app.pigment.dto

import com.google.gson.annotations.SerializedName

data class MakeupGiveawayRecordRequest(
    @SerializedName("pigment_image_review_request_id")
    val pigmentImageReviewRequestId: Int
)
