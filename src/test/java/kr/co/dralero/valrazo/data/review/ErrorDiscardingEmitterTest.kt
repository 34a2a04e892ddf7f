/*
 * Checks that ErrorDiscardingEmitter.discard, called from a flow's catch, turns the thrown
 * exception into a ReviewResult.Error value for the collector.
 */
package kr.co.dralero.valrazo.data.review

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import review.ReviewResult

class ErrorDiscardingEmitterTest {

    @Test
    fun aFailedReviewRequestReachesTheCollectorAsAnError() {
        val failure = IllegalStateException("offline")
        val results = runBlocking {
            // The flow throws before it emits anything.
            flow<ReviewResult> { throw failure }
                .catch { ErrorDiscardingEmitter.discard(this, it) }
                .toList()
        }
        // The only item collected is the error value wrapping the same exception.
        assertEquals(listOf(ReviewResult.Error(failure)), results)
    }
}
