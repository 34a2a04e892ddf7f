/*
 * Gson-mapped response metadata with a result code, message and optional offset pagination.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class BaseMeta(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("pagination") override val pagination: OffsetPagination?,
) : ApiResponse {
    /**
     * Success means the code is exactly 1000 or 1001; any other code, including an absent one read
     * as 0, counts as failure.
     */
    val isSuccess get() = code in listOf(1000, 1001)
}
