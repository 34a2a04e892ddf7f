/*
 * Checks the extras RankingDetailIntentFactory writes. The theme id goes into EXTRA_SELECT_THEME,
 * and EXTRA_CATEGORY_ID is written only when a category is passed.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingDetailActivityTest {

    private val factory = RankingDetailActivity.RankingDetailIntentFactory()

    @Test
    fun categoryExtraLeftOutWhenNull() {
        // A null category leaves the key absent rather than storing a value, so the reader can
        // tell no category from category 0.
        val intent = factory.createIntent(ApplicationProvider.getApplicationContext(), 3, null)

        assertEquals(3, intent.getIntExtra("EXTRA_SELECT_THEME", 0))
        // handleIntent then falls back to the theme for the category
        assertFalse(intent.hasExtra("EXTRA_CATEGORY_ID"))
    }

    @Test
    fun categoryExtraWrittenWhenGiven() {
        val intent = factory.createIntent(ApplicationProvider.getApplicationContext(), 3, 42)

        // Reading with default 0 shows that 42 was actually written, not supplied by the default.
        assertEquals(42, intent.getIntExtra("EXTRA_CATEGORY_ID", 0))
    }
}
