package pigment.history.dto

import com.google.gson.annotations.SerializedName
import domain.PigmentTotal

/**
 * Wraps the total_points value, which maps unchanged into PigmentTotal.
 */
data class PigmentHistoryTotalPointDto(
    @SerializedName("total_points") val totalPoint: Int
) {
    companion object {
        fun toDomain(dto: PigmentHistoryTotalPointDto) =
            PigmentTotal(dto.totalPoint)
    }
}
