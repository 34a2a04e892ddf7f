/*
 * Checks that ingredientUsageText picks an ingredient's good or bad skin remark according to the
 * usability asked for.
 */
package kr.co.dralero.valrazo.presentation.util

import app.ingredient3.Ingredient
import app.ingredient3.SkinCondition
import org.junit.Assert.assertEquals
import org.junit.Test

class IngredientSafetyUtilTest {

    /**
     * Builds an ingredient with every field fixed except the two skin remarks under test.
     */
    private fun ingredient(good: String?, bad: String?) = Ingredient(
        id = 1, representativeName = "name", ewg = null, purpose = null, purposes = emptyList(),
        isAllergy = false, isTwenty = false, isUserInterest = false, isUserAvoid = false,
        skinTypes = emptyList(), skinRemarkGoode = good, skinRemarkBad = bad, concentrationInfo = null,
    )

    @Test
    fun usageTextPicksTheRemarkOfTheUsabilityAndTurnsNullIntoEmpty() {
        val item = ingredient(good = "good remark", bad = null)
        assertEquals("good remark", IngredientSafetyUtil.ingredientUsageText(item, SkinCondition.Usability.GOOD))
        // The bad remark is null, and the usage text turns it into an empty string instead of
        // null.
        assertEquals("", IngredientSafetyUtil.ingredientUsageText(item, SkinCondition.Usability.BAD))
    }
}
