/*
 * Checks flag parsing in toModel: with allergy "1" and twenty "true", only the allergy flag is
 * set, so "true" is not read as set.
 */
package app.dto

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FavoriteIngredientDtoTest {
    private fun dto(allergy: String, twenty: String) = FavoriteIngredientDto(
        1, "글리세린", "Glycerin", "1", null, null, "보습", "", null,
        allergy, twenty, "", "", "", "", "",
    )

    @Test fun onlyExactlyOneIsTrue() {
        val model = dto(allergy = "1", twenty = "true").toModel()
        assertTrue(model.isAllergy)
        assertFalse(model.isTwenty)
    }
}
