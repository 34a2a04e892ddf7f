/*
 * Holds one prediction entry from JSON: a name, its PredictionType, and an optional brand or
 * category object.
 */
package app.dto3

import app.brand.model.BrandDto
import app.category.Category
import com.google.gson.annotations.SerializedName

data class ProductPrediction(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: PredictionType,
    @SerializedName("brand") val brand: BrandDto?,
    @SerializedName("category") val category: Category?,
)
