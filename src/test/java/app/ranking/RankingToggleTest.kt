/*
 * Under Robolectric, reads real app strings to check CategoryToggle. Its label is the full "카테고리
 * 랭킹" text, and its title is the same text without the trailing "랭킹" word.
 */
package app.ranking

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingToggleTest {
    @Test fun titleDropsTrailingRankingWord() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("카테고리 랭킹", RankingToggle.CategoryToggle.getLabel(context))
        assertEquals("카테고리", RankingToggle.CategoryToggle.getTitle(context))
    }
}
