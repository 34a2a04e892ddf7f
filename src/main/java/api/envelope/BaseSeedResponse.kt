/*
 * Same meta, data and errors envelope as BaseResponse, except its meta is SeedMeta, which adds a
 * seed.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class BaseSeedResponse<DATA>(
    @SerializedName("meta") val meta: SeedMeta,
    @SerializedName("data") val data: DATA?,
    @SerializedName("errors") val errors: BaseError?
)
