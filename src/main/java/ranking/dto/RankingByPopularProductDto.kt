/*
 * Gson fills the private fields from snake_case JSON keys, and toModel copies all four into a
 * RankingByPopularProductEntity; equals, hashCode and toString give value semantics over the same
 * four fields.
 */
package ranking.dto

import com.google.gson.annotations.SerializedName
import app.catalog.RankingByPopularProductEntity

internal class RankingByPopularProductDto {
    @SerializedName("category_name")
    private lateinit var categoryName: String

    @SerializedName("attribute_name")
    private var attributeName: String? = null

    @SerializedName("preview_ranking_id")
    private var previewRankingId: Int = 0

    @SerializedName("ranking_id")
    private var rankingId: Int = 0

    fun toModel(): RankingByPopularProductEntity {
        return RankingByPopularProductEntity(categoryName, attributeName, previewRankingId, rankingId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingByPopularProductDto) return false
        val dto = other
        if (this.categoryName != dto.categoryName) return false
        if (this.attributeName != dto.attributeName) return false
        if (this.previewRankingId != dto.previewRankingId) return false
        if (this.rankingId != dto.rankingId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = categoryName.hashCode()
        // A null attributeName contributes 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (attributeName?.hashCode() ?: 0)
        result = 31 * result + previewRankingId
        result = 31 * result + rankingId
        return result
    }

    override fun toString(): String {
        return "RankingByPopularProductDto(categoryName=$categoryName, attributeName=$attributeName, previewId=$previewRankingId, rankingId=$rankingId)"
    }
}
