package repository

import androidx.paging.PagingData
import app.vote.model.VoteReportResult
import app.vote.model.PagingResultEntity
import app.vote.model.QuestionEntity
import app.vote.model.UserVoteEntity
import app.vote.model.UserVoteMetaEntity
import app.vote.model.VoteFailure
import app.vote.model.VoteNoticeEntity
import app.vote.model.VoteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import model.DeleteVoteResult
import model.GetVoteResult
import model.UnvoteResult

interface VoteRepository {
    suspend fun getVoteNotices(): List<VoteNoticeEntity>

    suspend fun getVote(voteId: Int): GetVoteResult

    suspend fun deleteVote(voteId: Int): DeleteVoteResult

    /** Reports the vote question voteId. */
    suspend fun reportVote(voteId: Int): VoteReportResult

    suspend fun unvote(voteId: Int): UnvoteResult

    /** All users' votes; the state flow reports the running total, cursor and last error. */
    suspend fun getPagedVotes(
        pageCursor: String?,
        pageSize: Int,
    ): Pair<Flow<PagingData<Any>>, StateFlow<PagingResultEntity>>

    /** The latest vote shown to the user (today's vote). */
    suspend fun getVoteStatus(): UserVoteEntity

    /** The user's own vote questions. */
    suspend fun getPagedVoteList(
        pageCursor: String?,
        pageSize: Int,
    ): Pair<Flow<PagingData<Any>>, StateFlow<PagingResultEntity>>

    suspend fun postVote(voteRequest: QuestionEntity): VoteFailure

    suspend fun castVote(
        voteId: Int,
        voteOptionId: Int,
    ): VoteResult

    suspend fun getVoteMeta(): UserVoteMetaEntity
}
