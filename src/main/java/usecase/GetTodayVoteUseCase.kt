package usecase

import repository.VoteRepository

/** The latest vote for the user, shown in the home vote section. */
class GetTodayVoteUseCase(private val voteRepository: VoteRepository) {
    suspend operator fun invoke() = voteRepository.getVoteStatus()
}
