/*
 * Tests the rating count list order and the exact other-label check on review images.
 */
package review

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReviewEntitiesTest {
    @Test fun ratingCountsListFromOneToFive() {
        assertEquals(listOf(1, 2, 3, 4, 5), ReviewStatsEntity.RatingCountMap(1, 2, 3, 4, 5).toList())
    }

    @Test fun onlyTheExactOtherLabelCountsAsOther() {
        assertTrue(Review.Image("기타", "t", "o").isOther)
        // A trailing space makes it no longer count, so the label comparison does no trimming.
        assertFalse(Review.Image("기타 ", "t", "o").isOther)
    }
}
