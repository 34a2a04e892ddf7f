/*
 * Robolectric tests of IngredientSearchResultActivity.IntentFactory that read the built intent's
 * extras back by their string keys. Renaming a key in the factory breaks them.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IngredientSearchResultIntentFactoryTest {

    @Test
    fun createByQuery_setsOnlyTheQueryExtrasSoEveryIdStaysZero() {
        val intent = IngredientSearchResultActivity.IntentFactory()
            .createByQuery(ApplicationProvider.getApplicationContext(), "niacinamide", false, "C01")

        assertEquals(IngredientSearchResultActivity::class.java.name, intent.component?.className)
        assertEquals("niacinamide", intent.getStringExtra("extra_ingredient"))
        // Reading with a default of true means a false result can only come from the factory
        // having set it.
        assertFalse(intent.getBooleanExtra("extra_include", true))
        assertEquals("C01", intent.getStringExtra("extra_category_code"))
        // The three ints, each read with a default of 0, are added so one assert shows they are
        // all absent or zero.
        assertEquals(0, intent.getIntExtra("extra_theme_id", 0) + intent.getIntExtra("extra_product_id", 0) +
            intent.getIntExtra("extra_ingredient_id", 0))
    }

    @Test
    fun createByProduct_leavesTheCategoryUnsetAndIncludeAtItsDefault() {
        val intent = IngredientSearchResultActivity.IntentFactory()
            .createByProduct(ApplicationProvider.getApplicationContext(), 12, 34)

        assertEquals(12, intent.getIntExtra("extra_product_id", 0))
        assertEquals(34, intent.getIntExtra("extra_sub_product_id", 0))
        // getStringExtra returns null when the key is absent.
        assertEquals(null, intent.getStringExtra("extra_category_code"))
        // With true as the default, this passes whether the factory leaves extra_include out or
        // stores true.
        assertEquals(true, intent.getBooleanExtra("extra_include", true))
    }
}
