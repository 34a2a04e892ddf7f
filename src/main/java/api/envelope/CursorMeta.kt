/*
 * Response metadata for cursor-paginated endpoints; unlike BaseMeta it offers no isSuccess check.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class CursorMeta(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("pagination") override val pagination: CursorPagination?,
) : ApiResponse
