/*
 * Maps EWG hazard grades to a color, a range text and a label, and turns ingredient data into
 * display values: purpose group names, a safety icon and skin remark text. Every function is
 * stateless and @JvmStatic, so Java callers can reach it on the object directly.
 */
package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ingredient3.Ingredient
import app.ingredient3.Purpose
import app.ingredient3.SkinCondition
import kr.co.dralero.valrazo.data.ingredient.model.EwgGrade
import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes

/**
 * 성분 안전성 관련 변환 로직을 모아놓은 유틸리티
 */
object IngredientSafetyUtil {
    @JvmStatic
    @ColorInt
    fun resolveEwgHazardColor(context: Context, ewgHazard: EwgGrade): Int {
        // Resolves the id from ewgHazardColorId through the context's resources, so callers get an
        // ARGB value rather than a resource id.
        return ContextCompat.getColor(context, ewgHazardColorId(ewgHazard))
    }

    @JvmStatic
    @androidx.annotation.ColorRes
    fun ewgHazardColorId(ewgHazard: EwgGrade): Int {
        return when (ewgHazard) {
            EwgGrade.NONE -> ColorRes.ewg_hazard_none
            EwgGrade.LOW -> ColorRes.ewg_hazard_low
            EwgGrade.MODERATE -> ColorRes.ewg_hazard_moderate
            EwgGrade.HIGH -> ColorRes.ewg_hazard_high
        }
    }

    @JvmStatic
    fun ewgHazardRangeText(ewgHazard: EwgGrade): String? {
        // NONE always gives null, as does a null range; otherwise a range with first 3 and last 6
        // yields "3-6".
        return ewgHazard.takeUnless { it == EwgGrade.NONE }?.range?.let {
            "${it.first}-${it.last}"
        }
    }

    @JvmStatic
    fun ewgHazardLabel(context: Context, ewgHazard: EwgGrade): String {
        return when (ewgHazard) {
            EwgGrade.NONE -> context.getString(StringRes.safetysection_ewghazardnone)
            EwgGrade.LOW -> context.getString(StringRes.safetysection_ewghazardlow)
            EwgGrade.MODERATE -> context.getString(StringRes.safetysection_ewghazardmoderate)
            EwgGrade.HIGH -> context.getString(StringRes.safetysection_ewghazardhigh)
        }
    }

    @JvmStatic
    fun distinctIngredientNames(list: List<Purpose>?): String? {
        // Keeps the first Purpose for each groupCode and joins their group names with the default
        // ", " separator; a null list gives null and an empty one gives an empty string.
        return list?.distinctBy { it.groupCode }?.joinToString { it.groupName }
    }

    @JvmStatic
    @androidx.annotation.DrawableRes
    fun safetyIconRes(ingredient: Ingredient): Int {
        // Allergy wins when both flags are set, and 0 is returned when neither is set, meaning no
        // icon.
        return when {
            ingredient.isAllergy -> DrawableRes.icon_safety_allergy
            ingredient.isTwenty -> DrawableRes.icon_safety_twenty
            else -> 0
        }
    }

    @JvmStatic
    fun ingredientUsageText(
        ingredient: Ingredient,
        usability: SkinCondition.Usability
    ): String {
        return when (usability) {
            // A missing remark becomes an empty string, so the result is never null.
            SkinCondition.Usability.GOOD -> ingredient.skinRemarkGoode ?: ""
            SkinCondition.Usability.BAD -> ingredient.skinRemarkBad ?: ""
        }
    }
}
