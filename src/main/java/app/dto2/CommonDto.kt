package app.dto2

import app.catalog.CommonEntity
import app.catalog.RankingByCategoryEntity
import com.google.gson.annotations.SerializedName
import ranking.dto.RankingByPopularProductDto

data class CommonDto internal constructor(
    @SerializedName("avg_ratings") val averageRating: Double,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("popular_product") internal val popularProduct: RankingByPopularProductDto?,
    @SerializedName("rankings") val rankings: List<RankingByCategoryDto>?
) {
    companion object {
        /**
         * Converts each nested part with its own mapper. A missing popular product stays null, but
         * missing rankings become an empty list, so the entity's ranking list is never null.
         */
        fun toDomain(dto: CommonDto): CommonEntity {
            return CommonEntity(
                averageRating = dto.averageRating,
                reviewCount = dto.reviewCount,
                popularProduct = dto.popularProduct?.toModel(),
                rankingByCategoryEntityList = dto.rankings?.map { it.toDomain() } ?: emptyList<RankingByCategoryEntity>()
            )
        }
    }
}
