/*
 * Holds food product details parsed from JSON, where only the type code and its name are required,
 * and maps them to the catalog's food entity.
 */
package app.dto2

import app.catalog.FoodInfoEntity
import com.google.gson.annotations.SerializedName

data class FoodInfoDto(
    @SerializedName("food_type")
    val foodType: String,
    @SerializedName("food_type_name")
    val foodTypeName: String,
    @SerializedName("intake_type")
    val intakeType: String?,
    @SerializedName("intake_type_icon_image_url")
    val intakeTypeIconImageUrl: String?,
    @SerializedName("intake_method")
    val intakeMethod: String?,
    @SerializedName("nutrition_facts")
    val nutritionFacts: String?
){
    /**
     * Renames on the way: intake type becomes form name, intake method becomes usage, and
     * nutrition facts become supplement facts, with nulls passed through.
     */
    fun toDomain() = FoodInfoEntity(
        foodType = foodType,
        foodTypeName = foodTypeName,
        formName = intakeType,
        formImageUrl = intakeTypeIconImageUrl,
        usage = intakeMethod,
        supplementFacts = nutritionFacts
    )
}
