package app.dto2

import app.catalog.AmountRange
import com.google.gson.annotations.SerializedName

/**
 * A daily intake range as the server sends it.
 */
data class AmountRangeDto(
    @SerializedName("min") val min: Double,
    @SerializedName("max") val max: Double
) {
    fun toDomain() = AmountRange(min = min, max = max)
}
