package app.dto2

import com.google.gson.annotations.SerializedName
import pigment2.CategoryCount

data class PigmentImageSummaryDto(
    @SerializedName("counts") val counts: List<PigmentImageCountDto>
) {
    companion object {
        /**
         * Unwraps the counts list; order and duplicates pass through unchanged.
         */
        fun toDomainCounts(dto: PigmentImageSummaryDto): List<CategoryCount> =
            PigmentImageCountDto.toDomainList(dto.counts)
    }
}
