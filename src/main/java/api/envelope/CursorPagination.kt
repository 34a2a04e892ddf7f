/*
 * Gson-mapped cursor page info; pageCursor may be null, and missing integer fields are read by
 * Gson as 0.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class CursorPagination(
    @SerializedName("page_cursor") val pageCursor: String?,
    @SerializedName("page_size") val pageSize: Int,
    @SerializedName("count") val count: Int,
)
