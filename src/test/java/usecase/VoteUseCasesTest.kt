/*
 * Checks that each vote use case forwards its arguments to exactly one VoteRepository call and
 * returns that call's result unchanged. A fake repository records every call it receives as a text
 * line in calls, so each test can assert both the returned value and the single call made. JUnit
 * creates a new test class instance for each test method, so each test gets a fresh fake and an
 * empty calls list.
 */
package usecase

import androidx.paging.PagingData
import app.vote.model.PagingResultEntity
import app.vote.model.QuestionEntity
import app.vote.model.UserVoteEntity
import app.vote.model.UserVoteMetaEntity
import app.vote.model.VoteFailure
import app.vote.model.VoteNoticeEntity
import app.vote.model.VoteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import model.DeleteVoteResult
import model.GetVoteResult
import model.UnvoteResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import repository.VoteRepository

class VoteUseCasesTest {
    /**
     * The fake does no I/O. Methods that record a call append "name(args)" to calls, while
     * getVoteNotices, unvote, getVoteStatus and getVoteMeta record nothing, and getVoteStatus
     * throws.
     */
    private class FakeVoteRepository : VoteRepository {
        val calls = mutableListOf<String>()
        /**
         * Both paging methods return this one shared pair, so assertSame can prove that a use case
         * passes the repository's object through rather than building its own.
         */
        val pagedResult: Pair<Flow<PagingData<Any>>, StateFlow<PagingResultEntity>> =
            emptyFlow<PagingData<Any>>() to MutableStateFlow(PagingResultEntity(0, null, null))

        override suspend fun getVoteNotices(): List<VoteNoticeEntity> = emptyList()

        override suspend fun getVote(voteId: Int): GetVoteResult {
            calls += "getVote($voteId)"
            return GetVoteResult.NotFoundError
        }

        override suspend fun reportVote(voteId: Int): app.vote.model.VoteReportResult {
            calls += "reportVote($voteId)"
            return app.vote.model.VoteReportResult.Success
        }

        override suspend fun deleteVote(voteId: Int): DeleteVoteResult {
            calls += "deleteVote($voteId)"
            return DeleteVoteResult.Success
        }

        override suspend fun unvote(voteId: Int): UnvoteResult = UnvoteResult.Success

        /**
         * also appends the call record and still returns the same pair.
         */
        override suspend fun getPagedVotes(pageCursor: String?, pageSize: Int) =
            pagedResult.also { calls += "getPagedVotes($pageCursor,$pageSize)" }

        override suspend fun getVoteStatus(): UserVoteEntity = throw UnsupportedOperationException()

        override suspend fun getPagedVoteList(pageCursor: String?, pageSize: Int) =
            pagedResult.also { calls += "getPagedVoteList($pageCursor,$pageSize)" }

        override suspend fun postVote(voteRequest: QuestionEntity): VoteFailure {
            calls += "postVote(${voteRequest.question})"
            return VoteFailure.Success
        }

        override suspend fun castVote(voteId: Int, voteOptionId: Int): VoteResult {
            calls += "castVote($voteId,$voteOptionId)"
            return VoteResult.NotFoundError
        }

        override suspend fun getVoteMeta(): UserVoteMetaEntity = UserVoteMetaEntity(0, emptyList())
    }

    private val repository = FakeVoteRepository()

    @Test
    fun userVoteListWithoutArgumentsLoadsFirstPageOfThirty() = runBlocking {
        // Invoked with no arguments, the use case must ask for the first page: a null cursor and a
        // page size of 30.
        val result = GetUserVoteListUseCase(repository)()

        assertSame(repository.pagedResult, result)
        assertEquals(listOf("getPagedVotes(null,30)"), repository.calls)
    }

    @Test
    fun myQuestionListPagesThroughOwnVotes() = runBlocking {
        // This list goes through getPagedVoteList, not getPagedVotes, with the cursor and size
        // passed on as given.
        GetVoteMyQuestionListUseCase(repository)("cursor", 10)

        assertEquals(listOf("getPagedVoteList(cursor,10)"), repository.calls)
    }

    @Test
    fun postVoteCastsOptionOnVote() = runBlocking {
        // optionId becomes castVote's voteOptionId, and the fake's NotFoundError must come back as
        // is.
        val result = PostVoteUseCase(repository)(voteId = 7, optionId = 3)

        assertEquals(VoteResult.NotFoundError, result)
        assertEquals(listOf("castVote(7,3)"), repository.calls)
    }

    @Test
    fun deleteMyQuestionDeletesVote() = runBlocking {
        assertEquals(DeleteVoteResult.Success, DeleteVoteMyQuestionUseCase(repository)(5))
        assertEquals(listOf("deleteVote(5)"), repository.calls)
    }

    @Test
    fun voteDetailLoadsVote() = runBlocking {
        assertEquals(GetVoteResult.NotFoundError, GetVoteDetailUseCase(repository)(9))
        assertEquals(listOf("getVote(9)"), repository.calls)
    }

    @Test
    fun createVotePostsQuestion() = runBlocking {
        val question = QuestionEntity("q?", listOf(QuestionEntity.QuestionOption("a")), false)

        // This use case is called through execute, not invoke; the fake logs the question text,
        // here "q?".
        assertEquals(VoteFailure.Success, PostCreateVoteUseCase(repository).execute(question))
        assertEquals(listOf("postVote(q?)"), repository.calls)
    }
}
