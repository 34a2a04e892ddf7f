/*
 * Gson model for deal-event response metadata; it satisfies ApiResponse by exposing the optional
 * offset pagination, alongside a code, message and seed string.
 */
package app.telvivex

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName

data class DealEventMeta(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("pagination") override val pagination: OffsetPagination?,
    @SerializedName("random_seed") val randomSeed: String,
) : ApiResponse
