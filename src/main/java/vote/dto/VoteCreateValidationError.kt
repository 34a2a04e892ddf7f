/*
 * Gson error payload implementing ApiError2 that lists the rejected vote-creation fields, each
 * with a field name and a nullable index.
 */
package vote.dto

import api.envelope.ApiError2
import com.google.gson.annotations.SerializedName

data class VoteCreateValidationError(
    @SerializedName("fields")
    val fields: List<ErrorField>,
) : ApiError2 {
    data class ErrorField(
        @SerializedName("field")
        val field: String,
        @SerializedName("index")
        val index: Int?,
    )
}
