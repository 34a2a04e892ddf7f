/*
 * Describes one category ranking entry parsed from JSON and maps it to a RankingByCategoryEntity,
 * filling defaults for optional values.
 */
package app.dto2

import app.catalog.RankingByCategoryEntity
import com.google.gson.annotations.SerializedName

data class RankingByCategoryDto(
    @SerializedName("rank")
    val rank: Int?,

    @SerializedName("category_code")
    val categoryCode: String,

    @SerializedName("category_name")
    val categoryName: String,

    @SerializedName("root_category_name")
    val rootCategoryName: String,

    @SerializedName("attribute_name")
    val attributeName: String?,

    @SerializedName("ranking_id")
    val rankingId: Int,

    @SerializedName("preview_ranking_id")
    val previewId: Int
){
    /**
     * A null rank becomes 0 and a null attribute name becomes empty, so rank null with
     * attribute_name null yields rank 0 and no attribute text; preview_ranking_id feeds previewId.
     */
    fun toDomain() = RankingByCategoryEntity(
        rank = rank ?: 0,
        categoryCode = categoryCode,
        categoryName = categoryName,
        rootCategoryName = rootCategoryName,
        attributeName = attributeName ?: "",
        rankingId = rankingId,
        previewId = previewId
    )
}
