/*
 * Converts an IngredientEntity into a display model: fromEntity copies and translates the entity
 * fields, and computed properties derive concentration parts and an EWG grade and label from the
 * stored strings.
 */
package app.ingredient3

import app.ingredient.IngredientEntity
import app.ingredient.IngredientEntity.UserFavorite
import kr.co.dralero.valrazo.data.ingredient.model.EwgGrade

/**
 * Ingredient 엔티티 API 매핑 모델
 */
data class Ingredient(
    val id: Int,
    val representativeName: String,
    val ewg: String?,
    val purpose: String?,
    val purposes: List<Purpose>,
    val isAllergy: Boolean,
    val isTwenty: Boolean,
    val isUserInterest: Boolean,
    val isUserAvoid: Boolean,
    val skinTypes: List<SkinCondition>,
    val skinRemarkGoode: String?,
    val skinRemarkBad: String?,
    val concentrationInfo: String?,
) {
    companion object {
        fun fromEntity(entity: IngredientEntity) = with(entity) {
            // The single userFavorite value sets at most one of isUserInterest and isUserAvoid,
            // and skin type codes with no matching SkinCondition value are dropped.
            Ingredient(
                id = index,
                representativeName = representativeName,
                ewg = ewg,
                purpose = purpose,
                purposes = entity.purposes.map { Purpose.fromEntity(it) },
                isAllergy = isAllergy,
                isTwenty = isTwenty,
                isUserInterest = userFavorite == UserFavorite.INTEREST,
                isUserAvoid = userFavorite == UserFavorite.AVOID,
                skinTypes = skinTypes.mapNotNull { code -> SkinCondition.entries.find { it.value == code } },
                skinRemarkGoode = skinRemarkG,
                skinRemarkBad = skinRemarkB,
                concentrationInfo = concentrationInfo,
            )
        }
    }

    /**
     * Takes the text before the first ", " separator, e.g. "a, b" gives "a"; with no separator the
     * whole string is returned.
     */
    val concentrationInfoFirst: String?
        get() = concentrationInfo?.split(", ")?.get(0)

    /**
     * Gives the second part, or null when there is no ", " separator.
     */
    val concentrationInfoSecond: String?
        get() = concentrationInfo?.split(", ")?.getOrNull(1)

    val ewgLevel: EwgGrade get() = EwgGrade.fromEwgString(ewg)

    val ewgLabel: String
        get() = when (ewgLevel) {
            EwgGrade.NONE -> "-"
            // Underscores in ewg become hyphens; a null ewg gives an empty label.
            EwgGrade.LOW, EwgGrade.MODERATE, EwgGrade.HIGH -> ewg?.replace("_", "-") ?: ""
        }
}
