/*
 * Holds one ingredient's history record with every attribute as a string; only
 * ewgDataAvailabilityText may be null.
 */
package app.ingredient

/**
 * Flags such as allergy and twenty are strings here, unlike the booleans in IngredientEntity.
 */
data class IngredientHistoryEntity(
    val index: Int,
    val korean: String,
    val english: String,
    val ewg: String,
    val purpose: String,
    val limitation: String,
    val forbidden: String,
    val allergy: String,
    val twenty: String,
    val twentyDescription: String,
    val skinType: String,
    val cosmedical: String,
    val skinRemarkG: String,
    val skinRemarkB: String,
    val ewgDataAvailability: String,
    val ewgDataAvailabilityText: String?
)
