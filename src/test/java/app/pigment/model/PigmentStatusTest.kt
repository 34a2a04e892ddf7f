/*
 * Pins PigmentStatus.of with three cases. With no pending items, approvals plus rejections give
 * MIX and approvals alone give APPROVE. One pending item next to an approval gives null.
 */
package app.pigment.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PigmentStatusTest {

    @Test
    fun approvedAndRejectedWithoutPendingIsMix() {
        assertEquals(PigmentStatus.MIX, PigmentStatus.of(pendingCount = 0, approveCount = 2, rejectCount = 1))
    }

    @Test
    fun onlyApprovedIsApprove() {
        assertEquals(PigmentStatus.APPROVE, PigmentStatus.of(pendingCount = 0, approveCount = 3, rejectCount = 0))
    }

    @Test
    fun pendingNextToReviewedHasNoStatus() {
        assertNull(PigmentStatus.of(pendingCount = 1, approveCount = 1, rejectCount = 0))
    }
}
