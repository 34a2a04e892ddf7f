package usecase

import javax.inject.Inject
import repository.VoteRepository

/** Remaining vote count and recent voter nicknames. */
class GetUserVoteMetaUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke() = voteRepository.getVoteMeta()
}
