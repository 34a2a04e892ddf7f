/*
 * Gson-mapped brand ranking entry with its nested brand, each able to convert into the
 * RankingBrandDetail domain model. toBrandDetail converts the nested brand and copies the rank
 * delta and new flag unchanged.
 */
package ranking

import app.domain.ranking.RankingBrandDetail
import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin nullability, so a missing brand arrives as null and fails only when
 * toBrandDetail reads it.
 */
data class RankingBrandDetailDto(
    @SerializedName("brand")
    val brand: RankingBrandDto,

    @SerializedName("rank_delta")
    val rankDelta: Int,

    @SerializedName("is_rank_new")
    val isRankNew: Boolean
) {
    fun toBrandDetail(): RankingBrandDetail =
        RankingBrandDetail(
            brand = brand.toBrand(),
            rankDelta = rankDelta,
            isRankNew = isRankNew
        )

    /**
     * Nested brand shape, separate from the top-level RankingBrandDto, which also offers
     * toBrandSummary.
     */
    data class RankingBrandDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("alias")
        val alias: String,
        @SerializedName("full_name")
        val fullName: String,
        @SerializedName("image_url")
        val imageUrl: String
    ) {
        fun toBrand() = RankingBrandDetail.RankingBrand(
            id = id,
            name = name,
            alias = alias,
            fullName = fullName,
            imageUrl = imageUrl
        )
    }
}
