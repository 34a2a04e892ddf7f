/*
 * Sub-ingredient parsed from JSON, converted by toModel into a MaterialSubIngredientEntity.
 */
package app.dto2

import app.catalog.MaterialSubIngredientEntity
import com.google.gson.annotations.SerializedName

data class MaterialSubIngredientDto(
    @SerializedName(value = "name")
    private val name: String,
    @SerializedName(value = "content_capacity")
    private val contentCapacity: Double,
    @SerializedName(value = "intake_unit")
    private val intakeUnit: String
) {
    /**
     * Renames content_capacity to amount and intake_unit to unit; for example, 100.0 and "mg"
     * carry over unchanged.
     */
    fun toModel(): MaterialSubIngredientEntity =
        MaterialSubIngredientEntity(
            name = name,
            amount = contentCapacity,
            unit = intakeUnit
        )
}
