package usecase

import repository.VoteRepository
import javax.inject.Inject

/** The latest vote for the user, shown in the home vote section. */
class GetTodayVoteUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke() = voteRepository.getVoteStatus()
}
