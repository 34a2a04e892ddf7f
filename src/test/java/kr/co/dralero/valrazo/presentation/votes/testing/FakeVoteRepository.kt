/*
 * Implements VoteRepository for view-model tests by forwarding most calls to public suspend
 * lambdas that a test reassigns. Their defaults call error(), so an answer the test never set
 * fails with an IllegalStateException that names it. unvote answers Success, getVoteMeta returns
 * the meta field, and both paged methods return one shared pair. getVoteStatus also logs its name
 * into calls before answering. The companion's userVote builds a UserVoteEntity whose option
 * counts add up to its totalVoteCount.
 */
package kr.co.dralero.valrazo.presentation.votes.testing

import androidx.paging.PagingData
import app.vote.model.PagingResultEntity
import app.vote.model.QuestionEntity
import app.vote.model.UserVoteEntity
import app.vote.model.UserVoteMetaEntity
import app.vote.model.VoteFailure
import app.vote.model.VoteNoticeEntity
import app.vote.model.VoteReportResult
import app.vote.model.VoteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import model.DeleteVoteResult
import model.GetVoteResult
import model.UnvoteResult
import repository.VoteRepository

/** Vote repository for the view-model tests: each answer is a settable lambda; unset ones throw. */
class FakeVoteRepository : VoteRepository {
    /**
     * Each lambda is read at call time, so reassigning it in the middle of a test changes every
     * later answer.
     */
    var notices: suspend () -> List<VoteNoticeEntity> = { error("notices not set") }
    var vote: suspend (Int) -> GetVoteResult = { error("vote not set") }
    var delete: suspend (Int) -> DeleteVoteResult = { error("delete not set") }
    var status: suspend () -> UserVoteEntity = { error("status not set") }
    var post: suspend (QuestionEntity) -> VoteFailure = { error("post not set") }
    /**
     * Receives voteId, then voteOptionId, in the order castVote passes them.
     */
    var cast: suspend (Int, Int) -> VoteResult = { _, _ -> error("cast not set") }
    var report: suspend (Int) -> VoteReportResult = { error("report not set") }
    /**
     * A plain value rather than a lambda: it defaults to 0 with an empty list and never throws.
     */
    var meta = UserVoteMetaEntity(0, emptyList())
    /**
     * Only getVoteStatus appends to this list, so a test can count how many times status was
     * fetched.
     */
    val calls = mutableListOf<String>()

    /**
     * Built once, so both paged methods hand out the same instances. The flow completes without
     * emitting any PagingData, and the state starts at PagingResultEntity(0, null, null).
     */
    private val paged: Pair<Flow<PagingData<Any>>, StateFlow<PagingResultEntity>> =
        emptyFlow<PagingData<Any>>() to MutableStateFlow(PagingResultEntity(0, null, null))

    override suspend fun getVoteNotices() = notices()
    override suspend fun getVote(voteId: Int) = vote(voteId)
    override suspend fun deleteVote(voteId: Int) = delete(voteId)
    override suspend fun unvote(voteId: Int): UnvoteResult = UnvoteResult.Success
    override suspend fun getPagedVotes(pageCursor: String?, pageSize: Int) = paged
    /**
     * The name is recorded before delegating, so the call is logged even when status throws.
     */
    override suspend fun getVoteStatus(): UserVoteEntity {
        calls += "getVoteStatus"
        return status()
    }
    override suspend fun getPagedVoteList(pageCursor: String?, pageSize: Int) = paged
    override suspend fun postVote(voteRequest: QuestionEntity) = post(voteRequest)
    override suspend fun castVote(voteId: Int, voteOptionId: Int) = cast(voteId, voteOptionId)
    override suspend fun getVoteMeta() = meta
    override suspend fun reportVote(voteId: Int) = report(voteId)

    companion object {
        // The question is built from the id, so id 7 gives "Q7". The options 10 "A" with 3 votes
        // and 11 "B" with 1 vote sum to totalVoteCount 4. userVoteOptionId is null unless the
        // caller passes one.
        fun userVote(
            id: Int = 1,
            userVoteOptionId: Int? = null,
            kind: String = "admin",
            isMyVote: Boolean = false,
        ) = UserVoteEntity(
            id = id,
            question = "Q$id",
            startDateTime = "2024-01-01T00:00:00",
            user = null,
            options = listOf(UserVoteEntity.Option(10, "A", null, 3), UserVoteEntity.Option(11, "B", null, 1)),
            userVoteOptionId = userVoteOptionId,
            totalVoteCount = 4,
            votePoint = 5,
            kind = kind,
            isMyVote = isMyVote,
        )
    }
}
