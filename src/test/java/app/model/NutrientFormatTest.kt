/*
 * Checks nutrient formatting on catalog entities: formatRange on ContentInfoEntity,
 * calculatePercent against the recommended intake, formatSubIngredients on a sub-ingredient list,
 * and the name choice in MaterialEntity.toMaterial.
 */
package app.model

import app.catalog.AmountRange
import app.catalog.ContentInfoEntity
import app.catalog.MaterialEntity
import app.catalog.MaterialSubIngredientEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NutrientFormatTest {

    /**
     * Builds a ContentInfoEntity in mg from an amount, range bounds and recommended intake.
     */
    private fun info(amount: Double?, min: Double, max: Double, recommended: Double?) =
        ContentInfoEntity(amount, "mg", AmountRange(min, max), recommended)

    @Test fun equalBoundsShowOneValue() {
        assertEquals("5mg", info(null, 5.0, 5.0, null).formatRange())
    }

    /**
     * Bounds 1.0 and 2.5 print as 1~2.5mg: whole values drop their decimal part and the unit
     * appears once at the end.
     */
    @Test fun unequalBoundsShowRangeWithUnitOnce() {
        assertEquals("1~2.5mg", info(null, 1.0, 2.5, null).formatRange())
    }

    /**
     * An amount of 10 against 20 recommended gives 10 / 20 * 100 = 50; a recommended intake of 0
     * gives null instead of a division.
     */
    @Test fun percentIsRoundedRatioTimesHundred() {
        assertEquals(50, info(10.0, 0.0, 0.0, 20.0).calculatePercent())
    }

    @Test fun percentIsNullWhenIntakeIsNotPositive() {
        assertNull(info(10.0, 0.0, 0.0, 0.0).calculatePercent())
    }

    /**
     * Each sub-ingredient prints as name, amount and unit, joined with commas inside parentheses;
     * an empty list gives null, not "()".
     */
    @Test fun subIngredientsJoinedInParenthesesAndEmptyGivesNull() {
        val subs = listOf(MaterialSubIngredientEntity("A", 10.0, "mg"), MaterialSubIngredientEntity("B", 5.0, "mg"))
        assertEquals("(A 10mg, B 5mg)", subs.formatSubIngredients())
        assertNull(emptyList<MaterialSubIngredientEntity>().formatSubIngredients())
    }

    /**
     * With the first name null the second, Zinc, is used; with both null toMaterial throws
     * IllegalStateException.
     */
    @Test fun materialNameFallsBackToEnglish() {
        val entity = MaterialEntity(null, "Zinc", emptyList(), emptyList(), emptyList())
        assertEquals("Zinc", entity.toMaterial().name)
    }

    @Test(expected = IllegalStateException::class)
    fun materialWithoutAnyNameThrows() {
        MaterialEntity(null, null, emptyList(), emptyList(), emptyList()).toMaterial()
    }
}
