/*
 * Gson shape of the brand nested in a history entry's product.
 */
package pigment.history.dto

import com.google.gson.annotations.SerializedName

data class PigmentHistoryProductBrandDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
