/*
 * Gson shape of an entry's status, a numeric code with its description.
 */
package pigment.history.dto

import com.google.gson.annotations.SerializedName

data class PigmentHistoryStatus(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String
)
