package usecase

import repository.VoteRepository

class GetVoteDetailUseCase(private val voteRepository: VoteRepository) {
    suspend operator fun invoke(voteId: Int) = voteRepository.getVote(voteId)
}
