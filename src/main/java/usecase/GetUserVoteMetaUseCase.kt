package usecase

import repository.VoteRepository

/** Remaining vote count and recent voter nicknames. */
class GetUserVoteMetaUseCase(private val voteRepository: VoteRepository) {
    suspend operator fun invoke() = voteRepository.getVoteMeta()
}
