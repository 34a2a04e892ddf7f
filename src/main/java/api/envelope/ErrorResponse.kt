/*
 * Envelope like BaseResponse whose errors field is typed by the caller as any ApiError2 subtype.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class ErrorResponse<DATA, Error : ApiError2>(
    @SerializedName("meta") val meta: BaseMeta,
    @SerializedName("data") val data: DATA?,
    @SerializedName("errors") val errors: Error?
)
