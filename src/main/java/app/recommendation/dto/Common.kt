package app.recommendation.dto

import com.google.gson.annotations.SerializedName

/**
 * Brand of a product named in a recommendation reason; only its name is used.
 */
data class Common(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
)
