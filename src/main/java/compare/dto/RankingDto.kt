/*
 * Gson-mapped ranking record that toRankingEntity copies field by field into RankingEntity.
 */
package compare.dto

import com.google.gson.annotations.SerializedName

/**
 * rank is a string here, unlike the nullable Int in RankingDto2.
 */
data class RankingDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("rank")
    val rank: String,
    @SerializedName("categoryCode")
    val categoryCode: String,
    @SerializedName("ranking_id")
    val rankingId: Int,
    @SerializedName("preview_ranking_id")
    val previewId: Int
)
