/*
 * Gson-mapped error body with optional detail and message text, usable as an ApiError2.
 */
package api.envelope

import com.google.gson.annotations.SerializedName

data class BaseError(
    @SerializedName("detail") val detail: String?,
    @SerializedName("message") val message: String?,
) : ApiError2
