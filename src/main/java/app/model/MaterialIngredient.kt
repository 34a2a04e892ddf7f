/*
 * Builds a display-ready ingredient from a catalog entity by passing its content info through the
 * formatting extensions for amount, range, daily intake and daily-value figures. Each of those six
 * fields is null when the entity has no content info.
 */
package app.model

import app.catalog.MaterialIngredientEntity

data class MaterialIngredient(
    val id: Int,
    val displayName: String,
    val subIngredients: String?,
    val amount: Double?,
    val amountText: String?,
    val dailyIntakeRange: String?,
    val recommendedDailyIntake: String?,
    val percentDailyValue: Int?,
    val dailyValueRatio: Float?
) {
    /**
     * Text before the first ';', or the whole name when it has none.
     */
    val primaryName: String = displayName.substringBefore(";")
    /**
     * True when the percent is 0 while the ratio is still above zero, as when a tiny amount meets
     * a large recommended intake.
     */
    val isRatioOnly: Boolean
        get() = percentDailyValue == 0 && (dailyValueRatio ?: 0f) > 0f

    companion object {
        fun fromEntity(entity: MaterialIngredientEntity): MaterialIngredient {
            val contentInfo = entity.contentInfo
            return MaterialIngredient(
                id = entity.id,
                displayName = entity.displayName,
                subIngredients = entity.subIngredients.formatSubIngredients(),
                amount = contentInfo?.amount,
                amountText = contentInfo?.formatAmount(),
                dailyIntakeRange = contentInfo?.formatRange(),
                recommendedDailyIntake = contentInfo?.formatDailyIntake(),
                percentDailyValue = contentInfo?.calculatePercent(),
                dailyValueRatio = contentInfo?.calculateRatio()
            )
        }
    }
}
