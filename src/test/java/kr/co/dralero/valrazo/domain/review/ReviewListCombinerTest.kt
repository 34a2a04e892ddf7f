/*
 * Tests ReviewListCombiner.combine, which joins a review list result and a review config response
 * into one user review. A successful pair gives metadata whose total count comes from the list and
 * whose limited review number is the unlock limit, or 0 when that limit is null. An Error config
 * response makes combine throw.
 */
package kr.co.dralero.valrazo.domain.review

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import review.ReviewConfigResponse
import review.ReviewListResult
import review.UserReviewStatusEntity

class ReviewListCombinerTest {

    @Test
    fun `a missing unlock limit counts as zero and the total comes from the list result`() = runBlocking {
        val userReview = ReviewListCombiner().combine(
            ReviewListResult.Success(emptyList(), 12),
            ReviewConfigResponse.Success(UserReviewStatusEntity(unlockLimit = null))
        )

        // The null unlock limit becomes 0, and the total of 12 is taken from the list result.
        assertEquals(0, userReview.metadata!!.limitedReviewNumber)
        assertEquals(12, userReview.metadata!!.totalCount)
    }

    /**
     * Any Exception type satisfies the test.
     */
    @Test(expected = Exception::class)
    fun `a failed config response fails the combination`() {
        runBlocking {
            ReviewListCombiner().combine(
                ReviewListResult.Success(emptyList(), 1),
                ReviewConfigResponse.Error(IllegalStateException())
            )
        }
    }
}
