/*
 * Generic Gson envelope pairing BaseMeta with nullable data and a nullable BaseError.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class BaseResponse<DATA>(
    @SerializedName("meta") val meta: BaseMeta,
    @SerializedName("data") val data: DATA?,
    @SerializedName("errors") val errors: BaseError?
)
