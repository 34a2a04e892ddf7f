/*
 * Gson model of a filter response envelope carrying optional pagination, the filter groups and the
 * sort orders, with code and message kept private.
 */
package app.dto3

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName

data class FilterMeta(
    @SerializedName("code") private val code: Int,
    @SerializedName("message") private val message: String,
    @SerializedName("pagination") override val pagination: OffsetPagination?,
    @SerializedName("filters") val filterGroup: List<FilterGroupDto>,
    @SerializedName("orders") val orders: List<OrderDto>
) : ApiResponse
