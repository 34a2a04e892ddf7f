/*
 * Gson model of the combined search response envelope, exposing optional pagination and the
 * per-category counts read from total_count_items, while code and message stay private.
 */
package app.dto3

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName

data class TextSearchAllMetaDto(
    @SerializedName("code") private val code: Int,
    @SerializedName("message") private val message: String,
    @SerializedName("pagination") override val pagination: OffsetPagination?,
    @SerializedName("total_count_items") val itemsCount: TextSearchAllItemsCountDto
) : ApiResponse
