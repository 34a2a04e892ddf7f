/*
 * Tests pure rules on Review: rating averages, percentages and maxima, age labels, blind codes,
 * blank-line cleanup, index and edit checks, and score scaling.
 */
package review2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReviewRulesTest {
    @Test fun averageWeightsCountsByRatingAndZeroTotalGivesZero() {
        // The counts are for ratings 1 to 5: one 1 and three 5s give (1 + 15) / 4 = 4.0. An
        // all-zero or null list gives 0.0 instead of dividing by zero.
        assertEquals(4.0, Review.calcAverageRating(listOf(1, 0, 0, 0, 3)), 0.0)
        assertEquals(0.0, Review.calcAverageRating(listOf(0, 0, 0, 0, 0)), 0.0)
        assertEquals(0.0, Review.calcAverageRating(null), 0.0)
    }

    @Test fun percentsAreRoundedSharesOfTheTotal() {
        // Counts 1 and 3 of a total of 4 give 25 and 75 percent; a zero total gives 0 for each.
        assertEquals(listOf(1 to 25, 3 to 75), Review.toRatingPercents(listOf(1, 3)))
        assertEquals(listOf(0 to 0, 0 to 0), Review.toRatingPercents(listOf(0, 0)))
    }

    @Test fun everyTiedMaximumIsReturnedOneBased() {
        // Both 5s tie for the maximum; their zero-based positions 1 and 2 come back as 2 and 3.
        assertEquals(listOf(2, 3), Review.findMaxRatingIndices(listOf(2, 5, 5)))
        assertEquals(emptyList<Int>(), Review.findMaxRatingIndices(emptyList()))
    }

    @Test fun ageBelowThousandIsAGroupAndLargerIsABirthYear() {
        assertEquals("", Review.formatAgeRange(null))
        assertEquals("30대", Review.formatAgeRange(30))
        // A value of 1000 or more is a birth year; the current year means age 0, under ten.
        assertEquals("10대 미만", Review.formatAgeRange(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)))
    }

    @Test fun blindCodesSplitIntoGuideAndOther() {
        // Code 10 is not over 11; 12 is the guide code, while 11 and 13 count as other.
        assertFalse(Review.isBlindedOver11(10))
        assertTrue(Review.isBlindGuide(12))
        assertFalse(Review.isBlindOther(12))
        assertTrue(Review.isBlindOther(11))
        assertTrue(Review.isBlindOther(13))
    }

    @Test fun blankLineRunsCollapseToOneNewline() {
        // Trailing spaces, the blank line and leading spaces between a and b collapse into one
        // newline.
        assertEquals("a\nb", Review.collapseBlankLines("a  \n\n  b"))
        assertEquals(null, Review.collapseBlankLines(null))
    }

    @Test fun indexBeyondCountAndFirstRating() {
        // Index 3 with a count of 3 is already past the end.
        assertTrue(Review.isIndexBeyond(3, 3))
        assertFalse(Review.isIndexBeyond(0, 5))
        assertFalse(Review.isFirstRatingEqual(null, 1))
        assertTrue(Review.isFirstRatingEqual(listOf(4, 1), 4))
    }

    @Test fun editableOnlyByOthersOnActiveNonAdminReviews() {
        // Equal ids or an admin viewer each give false here; different ids, a non-admin viewer and
        // an active user give true.
        assertTrue(Review.isEditable("a", "b", isAdmin = false, isActiveUser = true))
        assertFalse(Review.isEditable("a", "a", isAdmin = false, isActiveUser = true))
        assertFalse(Review.isEditable("a", "b", isAdmin = true, isActiveUser = true))
    }

    @Test fun scaledScoreRoundsHalfUp() {
        assertEquals(90, Review.toScaledScore(4.5))
        // Ratings scale by 20: 4.5 gives 90 and 2.45 gives 49.
        assertEquals(49, Review.toScaledScore(2.45))
    }
}
