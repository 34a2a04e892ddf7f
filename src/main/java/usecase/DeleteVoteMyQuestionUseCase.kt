package usecase

import javax.inject.Inject
import repository.VoteRepository

/** Deletes one of the user's own vote questions. */
class DeleteVoteMyQuestionUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(voteId: Int) = voteRepository.deleteVote(voteId)
}
