/*
 * Gson-mapped reason metadata: optional prefix text, a nullable product list and optional suffix
 * text.
 */
package app.recommendation.dto

import com.google.gson.annotations.SerializedName

data class InventoryReasonMetaDto(
    @SerializedName("prefix") val prefix: String?,
    @SerializedName("products") val products: List<ReasonProductMetaDto>?,
    @SerializedName("suffix") val suffix: String?,
)
