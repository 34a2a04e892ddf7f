/*
 * Offset-paginated metadata like BaseMeta plus a seed string, but without BaseMeta's isSuccess
 * check.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class SeedMeta(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("pagination") override val pagination: OffsetPagination?,
    @SerializedName("seed") val seed: String,
) : ApiResponse
