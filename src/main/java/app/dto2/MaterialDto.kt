/*
 * Carries a material parsed by Gson and turns it into a MaterialEntity, converting each ingredient
 * DTO with its own toModel and passing the names, functionalities and precautions through.
 */
package app.dto2

import app.catalog.MaterialEntity
import com.google.gson.annotations.SerializedName

data class MaterialDto(
    @SerializedName("kor_name")
    val korName: String?,
    @SerializedName("eng_name")
    val engName: String?,
    @SerializedName("material_content_list")
    val materialContentList: List<String>,
    @SerializedName("functionality_list")
    val functionalityList: List<String>,
    @SerializedName("precaution_list")
    val precautionList: List<String>,
    @SerializedName("material_ingredient_list")
    val materialIngredientList: List<MaterialIngredientDto>,
) {
    /**
     * Either name may be null and is passed on as is; ingredients keep the parsed list order.
     */
    fun toDomain() = MaterialEntity(
        koreanName = korName,
        englishName = engName,
        ingredients = materialIngredientList.map { it.toModel() },
        functionalities = functionalityList,
        cautions = precautionList,
    )
}
