/*
 * Review response envelope: pagination is @Transient, so Gson skips it, and the JSON "pagination"
 * fills reviewPagination instead.
 */
package app.dto3

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName

data class SearchReviewMeta(
    @SerializedName("code")
    var code: Int,

    @SerializedName("message")
    var message: String,

    @Transient
    override var pagination: OffsetPagination?,

    @SerializedName("pagination")
    var reviewPagination: NextTokenDto?
): ApiResponse
