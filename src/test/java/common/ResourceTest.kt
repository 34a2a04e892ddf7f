/*
 * Checks that Resource's onSuccess and onFailure chain off each other and that each fires only for
 * its own state. A success passes its data and skips the failure action, and an error passes its
 * exact throwable and skips the success action.
 */
package common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResourceTest {

    @Test
    fun successRunsOnlyTheSuccessAction() {
        var seen: List<Int>? = null
        var failed: Throwable? = null
        Resource.success(listOf(1, 2)).onSuccess { seen = it }.onFailure { failed = it }
        assertEquals(listOf(1, 2), seen)
        assertNull(failed)
    }

    @Test
    fun errorRunsOnlyTheFailureAction() {
        val error = IllegalStateException("x")
        var seen: List<Int>? = null
        var failed: Throwable? = null
        Resource.error<List<Int>>(error).onSuccess { seen = it }.onFailure { failed = it }
        assertNull(seen)
        assertEquals(error, failed)
    }
}
