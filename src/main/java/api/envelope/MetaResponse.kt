/*
 * Envelope generic over its meta type, so any ApiResponse meta such as BaseMeta, CursorMeta or
 * SeedMeta fits.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class MetaResponse<DATA, META : ApiResponse>(
    @SerializedName("meta") val meta: META,
    @SerializedName("data") val data: DATA?,
    @SerializedName("errors") val errors: BaseError?
)
