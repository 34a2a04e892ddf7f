package usecase

import app.vote.model.VoteReportResult
import javax.inject.Inject
import repository.VoteRepository

/**
 * Reports a vote question (VoteDetailViewModel's report menu).
 */
class PostVoteReportUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(voteId: Int): VoteReportResult = voteRepository.reportVote(voteId)
}
