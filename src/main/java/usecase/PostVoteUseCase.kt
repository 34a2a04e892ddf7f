package usecase

import javax.inject.Inject
import repository.VoteRepository

/** Casts the user's choice on a vote. */
class PostVoteUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(
        voteId: Int,
        optionId: Int,
    ) = voteRepository.castVote(voteId, optionId)
}
