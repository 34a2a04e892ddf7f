/*
 * Copies a domain ranking brand into a presentation data class, field for field, through
 * fromEntity.
 */
package ranking3

import app.domain.ranking.RankingBrandDetail

data class RankingBrand(
    val id: Int,
    val name: String,
    val alias: String,
    val fullName: String,
    val imageUrl: String
) {
    companion object {
        /**
         * All five values pass through unchanged.
         */
        fun fromEntity(entity: RankingBrandDetail.RankingBrand): RankingBrand {
            return RankingBrand(
                id = entity.id,
                name = entity.name,
                alias = entity.alias,
                fullName = entity.fullName,
                imageUrl = entity.imageUrl,
            )
        }
    }
}
