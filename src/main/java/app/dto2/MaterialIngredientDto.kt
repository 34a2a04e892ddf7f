/*
 * Ingredient parsed from JSON, with optional content info and a list of sub-ingredients, which
 * toModel turns into a MaterialIngredientEntity.
 */
package app.dto2

import app.catalog.MaterialIngredientEntity
import com.google.gson.annotations.SerializedName

data class MaterialIngredientDto(
    @SerializedName(value = "id")
    private val id: Int,
    @SerializedName(value = "display_name")
    private val displayName: String,
    @SerializedName(value = "content_info")
    private val contentInfo: ContentInfoDto?,
    @SerializedName(value = "sub_ingredient_list")
    private val subIngredientList: List<MaterialSubIngredientDto>,
) {
    /**
     * A missing content_info yields null contentInfo; sub-ingredients convert one by one in order,
     * so an empty list stays empty.
     */
    fun toModel(): MaterialIngredientEntity =
        MaterialIngredientEntity(
            id = id,
            displayName = displayName,
            contentInfo = contentInfo?.toDomain(),
            subIngredients = subIngredientList.map { it.toModel() }
        )
}
