/*
 * Holds a product's ingredient summary as Gson reads it: a total, twenty and allergy counts, and
 * four lists of coded groups, each group carrying a name and a count.
 */
package app.ingredient.data

import com.google.gson.annotations.SerializedName

data class IngredientsSummaryDto(
    @SerializedName("sub_product_id")
    val subProductId: Int?,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("twenty_count")
    val twentyCount: Int,
    @SerializedName("allergy_count")
    val allergyCount: Int,
    @SerializedName("user_favorite_count")
    val userFavoriteCounts: List<IngredientsSummaryDto.GroupDto>,
    @SerializedName("ewg_count")
    val ewgCounts: List<IngredientsSummaryDto.GroupDto>,
    @SerializedName("purpose_group_count")
    val purposeCounts: List<IngredientsSummaryDto.GroupDto>,
    @SerializedName("skin_type_recommend_count")
    val skinTypeCounts: List<IngredientsSummaryDto.GroupDto>,
) {
    /**
     * One group in a breakdown. The same shape serves the favorite, EWG, purpose group and skin
     * type lists, told apart only by which list holds it.
     */
    data class GroupDto(
        @SerializedName("code")
        val code: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("count")
        val count: Int,
    )
}
