/*
 * Loads one vote by its id, returning the repository's result unchanged.
 */
package usecase

import javax.inject.Inject
import repository.VoteRepository

class GetVoteDetailUseCase @Inject constructor(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(voteId: Int) = voteRepository.getVote(voteId)
}
