/*
 * Gson-mapped category ranking read from category_code, name and rank keys.
 */
package compare.dto

import app.search.entity.CategoryRankingEntity
import com.google.gson.annotations.SerializedName

data class RankingDto2(
    @SerializedName("category_code")
    val categoryCode: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("rank")
    val rank: Int?
) {
    /**
     * Copies each field unchanged into CategoryRankingEntity, so a missing rank stays null with no
     * default substituted.
     */
    fun toEntity(): CategoryRankingEntity {
        return CategoryRankingEntity(
            categoryCode = categoryCode,
            name = name,
            rank = rank
        )
    }
}
