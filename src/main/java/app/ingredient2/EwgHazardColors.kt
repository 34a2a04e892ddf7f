/*
 * Picks a background drawable resource from an ingredient's hazard grade.
 */
package app.ingredient2

import app.res.DrawableRes
import kr.co.dralero.valrazo.data.ingredient.model.EwgGrade
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto

fun LegacyIngredientDto.toEwgHazardBackground(): Int {
    // The when is an expression with no else branch, so it must name every grade or the code will
    // not compile.
    return when (ewgGrade) {
        EwgGrade.HIGH     -> DrawableRes.ewg_hazard_high_bg
        EwgGrade.MODERATE -> DrawableRes.ewg_hazard_moderate_bg
        EwgGrade.LOW      -> DrawableRes.ewg_hazard_low_bg
        EwgGrade.NONE     -> DrawableRes.ewg_hazard_none_bg
    }
}
