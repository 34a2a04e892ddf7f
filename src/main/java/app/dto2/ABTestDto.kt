/*
 * Holds one A/B test entry parsed from JSON and maps single entries or lists to ABTestEntity with
 * the same segment and score.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment2.ABTestEntity

data class ABTestDto(
    @SerializedName(value = "segment")
    val segment: String,
    @SerializedName(value = "score")
    val score: Float?
) {
    /**
     * The mapping functions are extensions inside the companion, so callers must import them to
     * use them.
     */
    companion object ABTestDtoMapper {
        /**
         * Maps in order; an empty list gives an empty list.
         */
        fun List<ABTestDto>.toModelList(): List<ABTestEntity> {
            return map { abTest -> abTest.toModel() }
        }

        fun ABTestDto.toModel(): ABTestEntity {
            return ABTestEntity(
                segment = segment,
                score = score
            )
        }
    }
}
