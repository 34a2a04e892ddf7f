package usecase

import repository.VoteRepository

/** Deletes one of the user's own vote questions. */
class DeleteVoteMyQuestionUseCase(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(voteId: Int) = voteRepository.deleteVote(voteId)
}
