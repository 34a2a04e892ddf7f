/*
 * Checks VoteState's helpers: formatElapsed turns an ISO-8601 instant into a Korean elapsed-time
 * label, and toState picks a state subtype from a UserVoteEntity and sets role flags from its
 * kind.
 */
package vote

import app.vote.model.UserVoteEntity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VoteStateTest {
    /**
     * Times are built relative to now, so each sample adds a small margin of 60 or 10 seconds to
     * stay inside its unit while the test runs.
     */
    private fun ago(seconds: Long) = Instant.now().minusSeconds(seconds).toString()

    @Test fun elapsedLabelsByUnit() {
        // Two days plus one minute is labelled in days, and three hours plus one minute in hours.
        assertEquals("2일 전", VoteState.formatElapsed(ago(2 * 86400 + 60)))
        assertEquals("3시간 전", VoteState.formatElapsed(ago(3 * 3600 + 60)))
        assertEquals("5분 전", VoteState.formatElapsed(ago(5 * 60 + 10)))
    }

    @Test fun missingUnreadableOrFutureTimeIsJustNow() {
        // Null, a string that does not parse, and a time one hour ahead all fall back to the "just
        // now" label.
        assertEquals("방금 전", VoteState.formatElapsed(null))
        assertEquals("방금 전", VoteState.formatElapsed("not a date"))
        assertEquals("방금 전", VoteState.formatElapsed(Instant.now().plusSeconds(3600).toString()))
    }

    /**
     * Two options with 3 and 1 votes, for a total of 4; only userVoteOptionId changes between
     * calls.
     */
    private fun entity(userVoteOptionId: Int?) = UserVoteEntity(
        id = 9, question = "q", startDateTime = "2024-01-01T00:00:00Z",
        user = UserVoteEntity.User("nick"),
        options = listOf(UserVoteEntity.Option(1, "a", null, 3), UserVoteEntity.Option(2, "b", null, 1)),
        userVoteOptionId = userVoteOptionId, totalVoteCount = 4, votePoint = 10, kind = "user", isMyVote = false
    )

    @Test fun votedEntityGivesEndedStateOtherwiseReady() {
        // A non-null userVoteOptionId means the user has already voted, which gives a
        // VoteEndedState that keeps the chosen option.
        val ended = VoteState.toState(entity(2), skipAnimation = true)
        assertTrue(ended is VoteState.VoteEndedState)
        assertEquals(2, (ended as VoteState.VoteEndedState).userVoteOptionId)
        assertTrue(VoteState.toState(entity(null), skipAnimation = false) is VoteState.VoteReadyState)
    }

    @Test fun kindDecidesAdminAndUserFlags() {
        val state = VoteState.toState(entity(null), false)
        // kind "user" sets isUser but not isAdmin; NothingState has neither flag.
        assertTrue(state.isUser)
        assertFalse(state.isAdmin)
        assertFalse(VoteState.NothingState.isUser || VoteState.NothingState.isAdmin)
    }
}
