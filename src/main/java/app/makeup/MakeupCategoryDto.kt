/*
 * Reads a makeup category together with its nested ranking. The companion mapper flattens it into
 * a MakeupCategoryEntity, either one at a time or for a whole list.
 */
package app.makeup

import com.google.gson.annotations.SerializedName
import app.makeup.entity.MakeupCategoryEntity

data class MakeupCategoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String,
    @SerializedName("ranking") val ranking: MakeupRankingDto,
) {
    companion object MakeupCategoryDtoMapper {
        /**
         * This extension is usable only where the MakeupCategoryDtoMapper members are in scope. It
         * keeps the list's order and size and sends each element through toModel.
         */
        fun List<MakeupCategoryDto>.mapList(): List<MakeupCategoryEntity>
        = map { toModel(it) }

        /**
         * The nested ranking is flattened: its rankingId and themeId become top-level entity
         * fields, and the ranking object itself is not kept.
         */
        fun toModel(dto: MakeupCategoryDto): MakeupCategoryEntity = with (dto) {
            MakeupCategoryEntity(
                id = id,
                name = name,
                code = code,
                rankingId = ranking.rankingId,
                themeId = ranking.themeId,
            )
        }
    }
}
