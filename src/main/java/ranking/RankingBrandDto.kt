/*
 * Gson-mapped brand from a ranking response that converts to two domain shapes: the full
 * RankingBrand and the shorter RankingBrandEntity used inside product rankings.
 */
package ranking

import app.domain.ranking.RankingProductDetailEntity
import app.domain.ranking.RankingBrandDetail
import com.google.gson.annotations.SerializedName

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
    fun toBrand(): RankingBrandDetail.RankingBrand {
        return RankingBrandDetail.RankingBrand(
            id = id,
            name = name,
            alias = alias,
            fullName = fullName,
            imageUrl = imageUrl
        )
    }

    /**
     * Drops imageUrl; the product-ranking brand entity keeps only id, name, alias and full name.
     */
    fun toBrandSummary(): RankingProductDetailEntity.RankingBrandEntity =
        RankingProductDetailEntity.RankingBrandEntity(
            id = id,
            name = name,
            alias = alias,
            fullName = fullName
        )
}
