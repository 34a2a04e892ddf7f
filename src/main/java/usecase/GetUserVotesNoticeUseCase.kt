/*
 * Loads the vote notices, returning the repository's result unchanged.
 */
package usecase

import javax.inject.Inject
import repository.VoteRepository

class GetUserVotesNoticeUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke() = voteRepository.getVoteNotices()
}
