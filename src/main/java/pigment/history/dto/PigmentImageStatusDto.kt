/*
 * Gson shape of an image status, whose code selects the domain ImageState.
 */
package pigment.history.dto

import com.google.gson.annotations.SerializedName

data class PigmentImageStatusDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String
)
