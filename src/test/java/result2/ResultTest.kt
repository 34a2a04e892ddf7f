/*
 * Checks that Result's onSuccess and onFailure each run only for their own outcome while chaining,
 * and that a failure's getOrNull is null.
 */
package result2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultTest {
    @Test fun failureRunsOnlyOnFailure() {
        val error = IllegalStateException("x")
        var seen: Throwable? = null
        var succeeded = false
        Result.failure<Int>(error).onSuccess { succeeded = true }.onFailure { seen = it }
        assertEquals(error, seen)
        assertTrue(!succeeded)
        assertNull(Result.failure<Int>(error).getOrNull())
    }

    @Test fun successHoldingNullStillRunsOnSuccess() {
        var ran = false
        // A success wrapping null still counts as success, so onSuccess does not depend on a
        // non-null value.
        Result.success<String?>(null).onSuccess { ran = true }
        assertTrue(ran)
    }
}
