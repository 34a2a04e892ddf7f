/*
 * Immutable record of one favorite ingredient: Korean and English names, ewg fields, purpose,
 * limitation, flags, twenty detail and skin remarks.
 */
package app.user

data class FavoriteIngredientEntity(
    val id: Int,
    val korean: String,
    val english: String,
    val ewg: String,
    val ewgDataAvailability: String?,
    val ewgDataAvailabilityText: String?,
    val purpose: String,
    val limitation: String,
    val forbidden: String?,
    val isAllergy: Boolean,
    val isTwenty: Boolean,
    val twentyDetail: String,
    val skinType: String,
    val cosmedical: String,
    val skinRemarkG: String,
    val skinRemarkB: String
)
